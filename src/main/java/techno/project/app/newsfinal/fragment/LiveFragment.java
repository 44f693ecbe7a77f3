/*
 * Lists a channel's current live videos by querying the YouTube Data API search endpoint, and
 * shows a not-found panel when none come back. onCreateView copies the last row of the local user
 * table, sets up the RecyclerView and calls showLiveVideo. That method blocks the screen with a
 * progress dialog and queues a GET tagged with this fragment. JSON_LIVE_DATA then parses the items
 * into Live objects and attaches a new LiveAdapter. onDestroy cancels requests carrying that tag.
 */
package techno.project.app.newsfinal.fragment;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.adapter.Live;
import techno.project.app.newsfinal.adapter.LiveAdapter;
import techno.project.app.newsfinal.helper.AppController;
import techno.project.app.newsfinal.helper.DatabaseHandler;

public class LiveFragment extends Fragment {

    RecyclerView reViewL;
    LiveAdapter liveAdapter;
    TextView noVideo;
    String videoid;
    String TAG = "LiveFragment";
    LinearLayout liLive, liLiveVid, liNot;
    String getLat, getLan, sid, getId, getName;
    List<Live> liveList = new ArrayList<>();
    ProgressDialog loading;

    public LiveFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live, container, false);

        liLive = (LinearLayout) rootView.findViewById(R.id.li_live);
        liNot = (LinearLayout) rootView.findViewById(R.id.lin_not_found2);
        noVideo = (TextView) rootView.findViewById(R.id.text_view_live_vid);

        DatabaseHandler databaseHandler = new DatabaseHandler(getActivity());
        Cursor c = databaseHandler.getData();
        // The loop overwrites sid, getId and getName on every row, so afterwards they hold the
        // last row's values. With no rows they keep their previous values, which are null on first
        // creation.
        if (c.moveToFirst()) {
            do {
                sid = c.getString(0);
                getId = c.getString(1);
                getName = c.getString(2);
            } while (c.moveToNext());
        }
        // Closed right away because only the copied strings are needed after this point.
        c.close();
        databaseHandler.close();
        reViewL = (RecyclerView) rootView.findViewById(R.id.re_view_live_video);
        // Replaced on each onCreateView, so a recreated view does not keep rows from an earlier
        // response.
        liveList = new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        reViewL.setLayoutManager(mLayoutManager);
        reViewL.setHasFixedSize(true);
        // liveAdapter is still null here; JSON_LIVE_DATA attaches the adapter that holds data.
        reViewL.setAdapter(liveAdapter);
        loading = new ProgressDialog(getActivity());
        showLiveVideo();
        return rootView;
    }

    private void showLiveVideo() {
        loading.setMessage("Please Wait...");
        // Non-cancelable, so Back does not close it; only the response or error listener dismisses
        // it.
        loading.setCancelable(false);
        loading.show();

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "https://www.googleapis.com/youtube/v3/search?part=snippet&channelId=YOUR_CHANNEL_ID&eventType=live&type=video&key=YOUR_API_KEY",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the dialog closes even when the reply holds
                        // no usable items.
                        loading.dismiss();
                        JSON_LIVE_DATA(response);
                        Log.d("liv_res3", response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                loading.dismiss();
                // A failed request shows the same not-found panel as a zero-result reply.
                liNot.setVisibility(View.VISIBLE);
            }
        });
        // 30000 ms for the first attempt. With Volley's defaults of one retry and a multiplier of
        // 1, the retry waits 30000 + 30000 × 1 = 60000 ms.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // The tag set here is the one onDestroy matches in cancelAll.
        requestQueue.add(stringRequest).setTag(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An answer that comes after the screen is gone would need its activity and dialog.
        AppController.getInstance().getRequestQueue().cancelAll(this);
    }

    /**
     * Expects an object with "items" and "pageInfo.totalResults". One try wraps the whole loop, so
     * the first missing key ends parsing. Items added before the failure stay in liveList and are
     * still shown. For example, with three items where the second lacks "videoId", one row
     * appears.
     */
    private void JSON_LIVE_DATA(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            String no_res = jsonObject.getJSONObject("pageInfo").getString("totalResults");
            Log.d("totRes34", no_res);
            // getString turns the numeric count into text, so a count of 0 compares equal to "0";
            // any other count goes on to read the items.
            if (no_res.equals("0")) {
                liNot.setVisibility(View.VISIBLE);
            } else {
                liNot.setVisibility(View.GONE);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    JSONObject jsonVideoId = jsonObject1.getJSONObject("id");
                    JSONObject jsonsnippet = jsonObject1.getJSONObject("snippet");
                    // Only the "medium" thumbnail size is used for the row image.
                    JSONObject jsonObjectdefault = jsonsnippet.getJSONObject("thumbnails").getJSONObject("medium");
                    Live live = new Live();
                    videoid = jsonVideoId.getString("videoId");
                    Log.d("vid001", videoid);
                    Log.e(TAG, " New Video Id" + videoid);
                    live.setURL(jsonObjectdefault.getString("url"));
                    live.setVideoName(jsonsnippet.getString("title"));
                    live.setVideoDesc(jsonsnippet.getString("description"));
                    live.setVideoId(videoid);
                    liveList.add(live);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try, so the list is rebound even when parsing stopped early or the count
        // was zero.
        liveAdapter = new LiveAdapter(getActivity(), liveList);
        reViewL.setAdapter(liveAdapter);
    }
}
