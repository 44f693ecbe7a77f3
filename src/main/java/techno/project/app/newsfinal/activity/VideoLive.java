/*
 * Uses the same screen as VideoActivity, but for live videos. VideoActivity.showVideo plays the
 * video named by the "key_vid_id1" extra and attaches a LiveAdapter2. fetchList then fills that
 * adapter from the "items" array of Config.URL_VIDEO_LIVE. Each item is read the way VideoActivity
 * reads it, plus the snippet's description.
 */
package techno.project.app.newsfinal.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import techno.project.app.newsfinal.adapter.Live;
import techno.project.app.newsfinal.adapter.LiveAdapter2;
import techno.project.app.newsfinal.helper.AppController;
import techno.project.app.newsfinal.helper.Config;

/**
 * Plays the live video of the "key_vid_id1" extra, with more live videos listed below it.
 */
public class VideoLive extends AppCompatActivity {

    List<Live> liveList = new ArrayList<>();
    LiveAdapter2 liveAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before showVideo, because showVideo attaches the adapter to the list view.
        liveAdapter = new LiveAdapter2(this, liveList);
        VideoActivity.showVideo(this, getIntent().getStringExtra("key_vid_id1"), liveAdapter);
        AppController.getInstance().fetchList(Config.URL_VIDEO_LIVE, "items", liveAdapter, new AppController.Entry() {
            @Override
            public void add(JSONObject item) throws JSONException {
                JSONObject snippet = item.getJSONObject("snippet");
                Live live = new Live();
                live.setVideoId(item.getJSONObject("id").getString("videoId"));
                live.setVideoName(snippet.getString("title"));
                // The description is the one field this parser reads that VideoActivity's does
                // not.
                live.setVideoDesc(snippet.getString("description"));
                live.setURL(snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url"));
                liveList.add(live);
            }
        });
    }
}
