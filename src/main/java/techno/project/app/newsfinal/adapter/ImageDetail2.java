/*
 * Has the same shape as ImageDetail, with every field and accessor name ending in 1; it is used
 * for top-news slides and does no checks or conversion.
 */
package techno.project.app.newsfinal.adapter;

/**
 * One top-news slide: article id, headline and video id.
 */
public class ImageDetail2 {
    public String id1, title1, vidolink1;

    public String getId1() {
        return id1;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getVidolink1() {
        return vidolink1;
    }

    public void setVidolink1(String vidolink1) {
        this.vidolink1 = vidolink1;
    }
}
