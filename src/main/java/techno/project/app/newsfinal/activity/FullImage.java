/*
 * Shows one contest entry full size and lets the user vote for it or share the page. onCreate
 * reads the entry's id, image link, name and vote count from the launching Intent, loads the image
 * with Glide, and wires the terms, vote and share taps. It then starts two requests on the shared
 * Volley queue: one fetches the page's title, heading and body text, and the other fetches the
 * club's picture list for the flipper. Both replies arrive later on the main thread and fill the
 * views then, and the share text uses whatever body text has arrived by the time of the tap.
 * Voting posts the entry id with the device's ANDROID_ID and turns the server's coded reply into a
 * toast.
 */
package techno.project.app.newsfinal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.adapter.ImageP;
import techno.project.app.newsfinal.adapter.ImgArrAdapterP;
import techno.project.app.newsfinal.helper.AppController;
import techno.project.app.newsfinal.helper.Config;

public class FullImage extends AppCompatActivity {

    ImageView imageView;
    AdapterViewFlipper avfImageFlipper;
    ArrayList<ImageP> imageList;
    ImgArrAdapterP adapter;
    Toolbar toolbar;
    TextView tvClub, tvVote, tvShare, tvHead, tvText;
    LinearLayout liTerms;
    Button btnVote;
    /**
     * Settings.Secure.ANDROID_ID of this device, set in onCreate and sent as the device field of
     * each vote.
     */
    String device_id;
    private AVLoadingIndicatorView progressBar;


    /**
     * Page texts taken from the vote-page reply; text starts as an empty string so a share tapped
     * before that reply still builds a message.
     */
    String toolTitle, text = "", head;
    /**
     * Entry id, image link and name from the launching Intent; the id keys both the picture-list
     * request and the vote.
     */
    String getPid,getPimage,getPname;
    String getVote;
    String url = "http://192.168.74.1/MyApi/uploads/";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);

        toolbar = (Toolbar) findViewById(R.id.toolbar_full_img);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Puja Parikrama Contest");
        device_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // All four extras arrive as strings, and the vote count is shown exactly as given, with no
        // parsing.
        Intent intent = getIntent();
        getPid = intent.getStringExtra("key_pid");
        getPimage = intent.getStringExtra("key_pimage");
        getPname = intent.getStringExtra("key_pname");
        getVote = intent.getStringExtra("key_pvote");
        Log.d("pid123", getPimage);

        imageView = (ImageView) findViewById(R.id.iv_full_image);
        tvClub = (TextView) findViewById(R.id.tv_club_name);
        liTerms = (LinearLayout) findViewById(R.id.li_terms1);
        btnVote = (Button) findViewById(R.id.btn_vote);
        tvShare = (TextView) findViewById(R.id.tv_text_share);
        tvVote = (TextView) findViewById(R.id.tv_vote_P);
        tvHead = (TextView) findViewById(R.id.tv_text_h);
        tvText = (TextView) findViewById(R.id.tv_text_t);
        avfImageFlipper = (AdapterViewFlipper) findViewById(R.id.avfImageFlipperP);

        tvVote.setText(getVote);

        // Glide shows a half-size thumbnail first, cross-fades to the full image, and caches both
        // the source and the resized result on disk.
        Glide.with(this)
            .load(getPimage)
            .crossFade()
            .thumbnail(0.5f)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView);

        liTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FullImage.this, WebActivity.class).putExtra("key_web", "http://www.portal.example/termsandcondition.php"));
            }
        });

        btnVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vote_club_img();
            }
        });


        tvShare.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                // Any exception while building or launching the share chooser is caught and
                // dropped, so the tap then simply does nothing.
                try {

                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "News O Fact");
                    // text is set by the page fetch. Until that reply arrives, it is empty.
                    String sAux = "\n" + text + "\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=techno.project.app.newsfinal \n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "\u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));

                } catch (Exception e) {
                }
            }
        });
        tvClub.setText(getPname);
        // Both fetches only queue requests and return at once; their views fill in when the
        // replies land, in whatever order they arrive.
        FETCH_VOTE_PAGE_PUJA();
        FETCH_CLUB_IMAGES();


    }

    /**
     * Fills the flipper with the club's pictures; a tap on one opens it full size.
     */
    private void FETCH_CLUB_IMAGES() {
        // The list is created before the request is queued, so the reply handler always has a list
        // to append to.
        imageList = new ArrayList<>();
        // The two-argument StringRequest is a GET; the entry id is appended directly to the base
        // URL from Config.
        StringRequest stringRequest = new StringRequest(Config.URL_GET_PUJA_IMG + getPid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects a JSON object whose array sits under Config.JSON_ARRAY; each
                            // element supplies an id and an image link, copied into one ImageP.
                            JSONArray result = new JSONObject(response).getJSONArray(Config.JSON_ARRAY);
                            for (int i = 0; i < result.length(); i++) {
                                ImageP imageP = new ImageP();
                                imageP.setIdp(result.getJSONObject(i).getString(Config.FETCH_PUJA_ID));
                                imageP.setImagep(result.getJSONObject(i).getString(Config.FETCH_CLUB_IMAGE));
                                imageList.add(imageP);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The adapter is set even after a JSONException, holding whatever entries
                        // were added before it; if the third of five elements lacks a field, the
                        // flipper gets the first two.
                        adapter = new ImgArrAdapterP(FullImage.this, imageList);
                        avfImageFlipper.setAdapter(adapter);
                    }
                },
                new Response.ErrorListener() {
                    // On a network error nothing happens, and the flipper is left with no adapter.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });
        AppController.getInstance().getRequestQueue().add(stringRequest);
    }

    private void FETCH_VOTE_PAGE_PUJA() {
        // POST with no body parameters; the reply is read as plain text, not JSON.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.portal.example/news/puja_vote_page.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("selftxt2244", response);
                        // An empty reply leaves the fixed toolbar title and the empty share text
                        // in place.
                        if (!response.equals("")) {
                            // Response holds toolbar title, heading and body text separated by '*'
                            StringTokenizer tokens = new StringTokenizer(response, "*");
                            // The reply needs at least three non-empty tokens; StringTokenizer
                            // skips empty ones, so "Title**Head*Body" still yields Title, Head and
                            // Body, and any token past the third is ignored.
                            toolTitle = tokens.nextToken();
                            head = tokens.nextToken();
                            text = tokens.nextToken();
                            tvHead.setText(head);
                            tvText.setText(text);
                            // Replaces the fixed title set in onCreate.
                            getSupportActionBar().setTitle(toolTitle);

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {


                    }
                });
        // The request goes on the app's one shared RequestQueue.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    private void vote_club_img() {

        // The server answers with a short code: "1" is reported as a counted vote, "2" as already
        // voted, and anything else as a failure.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.portal.example/event/vote_club.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Trimmed so a reply such as "1\n" still matches; any other text,
                        // including an empty reply, falls through to the generic failure toast.
                        String res = response.trim();

                        if (res.equals("1")) {
                            Toast.makeText(FullImage.this, "Voting Successful.", Toast.LENGTH_LONG).show();
                        
                        } else if (res.equals("2")) {
                            Toast.makeText(FullImage.this, "You have already voted this Club..", Toast.LENGTH_LONG).show();
                        
                        } else {
                            Toast.makeText(FullImage.this, "Something went's wrong!Please try again.", Toast.LENGTH_LONG).show();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network and HTTP errors show the VolleyError's own text.
                        Toast.makeText(FullImage.this, volleyError.toString(), Toast.LENGTH_SHORT).show();

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", getPid);
                params.put("device", device_id);

                return params;
            }

        };
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    public AVLoadingIndicatorView getProgressBar() {
        return progressBar;
    }
}
