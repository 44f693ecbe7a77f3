/*
 * Holds seven String values, each with a getter and setter pair and no checks, conversion or
 * defaults.
 */
package techno.project.app.newsfinal.adapter;

public class Userpic {
    /**
     * These fields are package-private, so classes in this package can also read and write them
     * directly. All of them stay null until set, and scount is kept as text rather than as a
     * number.
     */
    String sid,stag,simage,sphone,scount,sdevice,placeid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getStag() {
        return stag;
    }

    public void setStag(String stag) {
        this.stag = stag;
    }

    public String getSimage() {
        return simage;
    }

    public void setSimage(String simage) {
        this.simage = simage;
    }

    public String getSphone() {
        return sphone;
    }

    public void setSphone(String sphone) {
        this.sphone = sphone;
    }

    public String getScount() {
        return scount;
    }

    public void setScount(String scount) {
        this.scount = scount;
    }

    public String getSdevice() {
        return sdevice;
    }

    public void setSdevice(String sdevice) {
        this.sdevice = sdevice;
    }

    public String getPlaceid() {
        return placeid;
    }

    public void setPlaceid(String placeid) {
        this.placeid = placeid;
    }
}
