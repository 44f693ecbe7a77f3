package techno.project.app.newsfinal.adapter;

/**
 * One picture of an article: its id and URL.
 */
public class DetailImage {
    public String id, pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
