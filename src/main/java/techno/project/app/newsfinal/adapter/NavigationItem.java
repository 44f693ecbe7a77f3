package techno.project.app.newsfinal.adapter;

/**
 * One drawer category: id, name, web link ("" for none) and dis ("1" opens the districts).
 */
public class NavigationItem {
    public String nid, nname, link, dis;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getNname() {
        return nname;
    }

    public void setNname(String nname) {
        this.nname = nname;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }
}
