package techno.project.app.newsfinal.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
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

    /**
     * Takes one item of a video search answer: its video id and its snippet.
     */
    interface SearchItem {
        void add(String videoId, JSONObject snippet) throws JSONException;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoAdapter = new VideoAdapter2(this, videoList);
        showVideo(this, getIntent().getStringExtra("key_vid_id"), videoAdapter);
        fetchVideos(this, Config.URL_VIDEOS, videoAdapter, new SearchItem() {
            @Override
            public void add(String videoId, JSONObject snippet) throws JSONException {
                VideoDetails video = new VideoDetails();
                video.setVideoId(videoId);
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
        activity.setContentView(R.layout.activity_video);
        WebView webView = (WebView) activity.findViewById(R.id.web_video);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Config.URL_VIDEO_SHARE + videoId);
        RecyclerView reViewVideos = (RecyclerView) activity.findViewById(R.id.re_view_videos);
        reViewVideos.setLayoutManager(new LinearLayoutManager(activity));
        reViewVideos.setAdapter(adapter);
    }

    /**
     * GETs a video search and reads its answer as LiveFragment does: each item's id.videoId and
     * snippet go to items, then adapter is refreshed.
     */
    static void fetchVideos(AppCompatActivity activity, String url, final RecyclerView.Adapter adapter, final SearchItem items) {
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("items");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = jsonArray.getJSONObject(i);
                                items.add(item.getJSONObject("id").getString("videoId"), item.getJSONObject("snippet"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                });
        AppController.getInstance().getRequestQueue().add(stringRequest);
    }
}
