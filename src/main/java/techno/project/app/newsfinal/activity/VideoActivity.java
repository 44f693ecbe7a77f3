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
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.adapter.VideoAdapter2;
import techno.project.app.newsfinal.adapter.VideoDetails;
import techno.project.app.newsfinal.helper.Config;

/**
 * Plays the video of the "key_vid_id" extra, with the channel's videos listed below it.
 */
public class VideoActivity extends AppCompatActivity {

    WebView webView;
    RecyclerView reViewVideos;
    List<VideoDetails> videoList = new ArrayList<>();
    VideoAdapter2 videoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        webView = (WebView) findViewById(R.id.web_video);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Config.URL_VIDEO_SHARE + getIntent().getStringExtra("key_vid_id"));

        reViewVideos = (RecyclerView) findViewById(R.id.re_view_videos);
        reViewVideos.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new VideoAdapter2(this, videoList);
        reViewVideos.setAdapter(videoAdapter);
        fetchVideos();
    }

    /**
     * Reads the channel's search answer as LiveFragment does: id.videoId, the snippet's title and
     * its medium thumbnail.
     */
    private void fetchVideos() {
        StringRequest stringRequest = new StringRequest(Config.URL_VIDEOS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray items = new JSONObject(response).getJSONArray("items");
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet");
                                VideoDetails video = new VideoDetails();
                                video.setVideoId(items.getJSONObject(i).getJSONObject("id").getString("videoId"));
                                video.setVideoName(snippet.getString("title"));
                                video.setURL(snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url"));
                                videoList.add(video);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        videoAdapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                });
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
