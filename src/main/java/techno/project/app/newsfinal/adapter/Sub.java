/*
 * Data holder for one news item with two ids, date-time, type, heading, image URL and video value,
 * all public strings. No field is initialised, so unset ones are null. SubAdapter and SubAdapterR
 * call equals on the images value and render heading and type through Html.fromHtml, so those
 * fields must be filled before a Sub is bound.
 */
package techno.project.app.newsfinal.adapter;

public class Sub {
    public String ids,idr,datetimes,newstype2s,headingss,images,videos;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getIdr() {
        return idr;
    }

    public void setIdr(String idr) {
        this.idr = idr;
    }

    public String getDatetimes() {
        return datetimes;
    }

    public void setDatetimes(String datetimes) {
        this.datetimes = datetimes;
    }

    public String getNewstype2s() {
        return newstype2s;
    }

    public void setNewstype2s(String newstype2s) {
        this.newstype2s = newstype2s;
    }

    public String getHeadingss() {
        return headingss;
    }

    public void setHeadingss(String headingss) {
        this.headingss = headingss;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }
}
