/*
 * Holds an id and a name as two public Strings, each with a getter and setter and no checks.
 */
package techno.project.app.newsfinal.adapter;

public class Zila {
    public String idz,zilaname;

    public String getIdz() {
        return idz;
    }

    public void setIdz(String idz) {
        this.idz = idz;
    }

    public String getZilaname() {
        return zilaname;
    }

    public void setZilaname(String zilaname) {
        this.zilaname = zilaname;
    }
}
