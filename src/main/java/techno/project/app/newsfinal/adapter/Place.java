/*
 * Plain holder for one news item's id, date-time, type, heading, image URL and video value, all
 * public strings with matching getters and setters. No field has an initial value, so any field
 * left unset reads as null.
 */
package techno.project.app.newsfinal.adapter;

public class Place {
    public String id1;
    public String datetime1;
    public String newstype21;
    public String headings1;
    /**
     * PlaceAdaper calls equals on this value, so it must be set before a Place is bound there.
     */
    public String image1;
    public String video1;

    public String getId1() {
        return id1;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public String getDatetime1() {
        return datetime1;
    }

    public void setDatetime1(String datetime1) {
        this.datetime1 = datetime1;
    }

    public String getNewstype21() {
        return newstype21;
    }

    public void setNewstype21(String newstype21) {
        this.newstype21 = newstype21;
    }

    public String getHeadings1() {
        return headings1;
    }

    public void setHeadings1(String headings1) {
        this.headings1 = headings1;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getVideo1() {
        return video1;
    }

    public void setVideo1(String video1) {
        this.video1 = video1;
    }
}
