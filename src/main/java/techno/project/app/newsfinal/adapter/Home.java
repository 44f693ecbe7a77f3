/*
 * Holds one home-strip item as four strings: article id, image, video and headline. Each field is
 * public and has a plain getter and setter, with no checks or conversion.
 */
package techno.project.app.newsfinal.adapter;

/**
 * One item of the home article strip.
 */
public class Home {
    public String id, image, video, headings;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getHeadings() {
        return headings;
    }

    public void setHeadings(String headings) {
        this.headings = headings;
    }
}
