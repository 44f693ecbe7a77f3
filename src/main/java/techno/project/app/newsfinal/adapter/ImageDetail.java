/*
 * Holds one breaking-news slide as three public strings: id, title and vidolink. Each has a plain
 * getter and setter, and nothing is validated.
 */
package techno.project.app.newsfinal.adapter;

/**
 * One breaking-news slide: article id, headline and video id.
 */
public class ImageDetail {
    public String id, title, vidolink;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVidolink() {
        return vidolink;
    }

    public void setVidolink(String vidolink) {
        this.vidolink = vidolink;
    }
}
