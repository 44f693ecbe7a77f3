/*
 * Shows one video with a list of more videos below it. showVideo sets the shared layout, loads the
 * video id into a web view and attaches the given adapter. The list is then filled from
 * Config.URL_VIDEOS through AppController.fetchList, which receives the reply's "items" key, the
 * adapter and an Entry that turns each item into a VideoDetails. showVideo is static and
 * package-visible so VideoLive can reuse it with its own adapter.
 */
package techno.project.app.newsfinal.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.adapter.VideoAdapter2;
import techno.project.app.newsfinal.adapter.VideoDetails;
import techno.project.app.newsfinal.helper.AppController;
import techno.project.app.newsfinal.helper.Config;

/**
 * Plays the video of the "key_vid_id" extra, with the channel's videos listed below it.
 */
public class VideoActivity extends AppCompatActivity {

    List<VideoDetails> videoList = new ArrayList<>();
    VideoAdapter2 videoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before showVideo because showVideo attaches it. It wraps videoList, the list
        // that the entries below append to.
        videoAdapter = new VideoAdapter2(this, videoList);
        showVideo(this, getIntent().getStringExtra("key_vid_id"), videoAdapter);
        // The search answer is read as LiveFragment reads it: each item's id.videoId and snippet.
        AppController.getInstance().fetchList(Config.URL_VIDEOS, "items", videoAdapter, new AppController.Entry() {
            @Override
            public void add(JSONObject item) throws JSONException {
                JSONObject snippet = item.getJSONObject("snippet");
                VideoDetails video = new VideoDetails();
                video.setVideoId(item.getJSONObject("id").getString("videoId"));
                video.setVideoName(snippet.getString("title"));
                video.setURL(snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url"));
                videoList.add(video);
            }
        });
    }

    /**
     * Plays videoId in the page's web view, with adapter's list below it.
     */
    static void showVideo(AppCompatActivity activity, String videoId, RecyclerView.Adapter adapter) {
        // Replaces the caller's entire content view, so the caller should not set a layout of its
        // own.
        activity.setContentView(R.layout.activity_video);
        WebView webView = (WebView) activity.findViewById(R.id.web_video);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, page navigations load inside this WebView instead of being
        // handed to a browser app.
        webView.setWebViewClient(new WebViewClient());
        // The video id is appended as is to Config.URL_VIDEO_SHARE.
        webView.loadUrl(Config.URL_VIDEO_SHARE + videoId);
        RecyclerView reViewVideos = (RecyclerView) activity.findViewById(R.id.re_view_videos);
        reViewVideos.setLayoutManager(new LinearLayoutManager(activity));
        reViewVideos.setAdapter(adapter);
    }
}
