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
import techno.project.app.newsfinal.adapter.Live;
import techno.project.app.newsfinal.adapter.LiveAdapter2;
import techno.project.app.newsfinal.helper.Config;

/**
 * Plays the live video of the "key_vid_id1" extra, with more live videos listed below it.
 */
public class VideoLive extends AppCompatActivity {

    WebView webView;
    RecyclerView reViewVideos;
    List<Live> liveList = new ArrayList<>();
    LiveAdapter2 liveAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        webView = (WebView) findViewById(R.id.web_video);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Config.URL_VIDEO_SHARE + getIntent().getStringExtra("key_vid_id1"));

        reViewVideos = (RecyclerView) findViewById(R.id.re_view_videos);
        reViewVideos.setLayoutManager(new LinearLayoutManager(this));
        liveAdapter = new LiveAdapter2(this, liveList);
        reViewVideos.setAdapter(liveAdapter);
        fetchLiveVideos();
    }

    private void fetchLiveVideos() {
        StringRequest stringRequest = new StringRequest(Config.URL_VIDEO_LIVE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray items = new JSONObject(response).getJSONArray("items");
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet");
                                Live live = new Live();
                                live.setVideoId(items.getJSONObject(i).getJSONObject("id").getString("videoId"));
                                live.setVideoName(snippet.getString("title"));
                                live.setVideoDesc(snippet.getString("description"));
                                live.setURL(snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url"));
                                liveList.add(live);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        liveAdapter.notifyDataSetChanged();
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
