/*
 * Plain holder for one video in a list; its three public fields can be read or written directly or
 * through the getters and setters, which only return or assign them.
 */
package techno.project.app.newsfinal.adapter;

/**
 * One channel video: thumbnail URL, title and video id.
 */
public class VideoDetails {
    public String URL, videoName, videoId;

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
