package techno.project.app.newsfinal.adapter;

/**
 * The hometown stored on this device: row id, the server's place id and the place name.
 */
public class SQLPlace {
    public String id, placeid, placename;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlaceid() {
        return placeid;
    }

    public void setPlaceid(String placeid) {
        this.placeid = placeid;
    }

    public String getPlacename() {
        return placename;
    }

    public void setPlacename(String placename) {
        this.placename = placename;
    }
}
