/*
 * Holds one live video as filled by VideoLive's parser. videoDesc can be set but has no getter in
 * this class, so it is reachable only through the public field.
 */
package techno.project.app.newsfinal.adapter;

/**
 * One live video: thumbnail URL, title, description and video id.
 */
public class Live {
    public String URL, videoName, videoDesc, videoId;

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

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
