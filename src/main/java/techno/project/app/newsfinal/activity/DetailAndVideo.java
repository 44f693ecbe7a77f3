/*
 * Builds the article page for the id passed in "key_id". Four POST requests, each sending that id,
 * fill the headline and story, the picture flipper, the comment list and the related-news list.
 * All four go through fetchResult, which takes the reply's Config.JSON_ARRAY array and hands it to
 * a per-section listener. Each section therefore renders on its own, in whatever order the replies
 * arrive. The video button appears only when "key_video" names a video, and sharing sends
 * Config.URL_NEWS_SHARE joined with the id.
 */
package techno.project.app.newsfinal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.adapter.Comm;
import techno.project.app.newsfinal.adapter.CommAdapter;
import techno.project.app.newsfinal.adapter.DetailImage;
import techno.project.app.newsfinal.adapter.DetailImageAdapter;
import techno.project.app.newsfinal.adapter.Sub;
import techno.project.app.newsfinal.adapter.SubAdapterR;
import techno.project.app.newsfinal.fragment.DialogFrag;
import techno.project.app.newsfinal.helper.AppController;
import techno.project.app.newsfinal.helper.Config;
import techno.project.app.newsfinal.helper.RecyclerTouchListener;

/**
 * Article page for the "key_id" extra: story, pictures, share, its video ("key_video"),
 * comments and related news.
 */
public class DetailAndVideo extends AppCompatActivity {

    /**
     * getId is read by fetchResult's getParams and by the share and comment handlers, so it is set
     * before any of them can run.
     */
    String getId, getVideo;
    TextView tvHead, tvDate, tvStory, tvShare;
    AdapterViewFlipper avfDetailImages;
    /**
     * Only grows: each image reply appends to it, and nothing here clears it.
     */
    ArrayList<DetailImage> imageList = new ArrayList<>();
    RecyclerView reViewComm, reViewReleted;
    List<Comm> commList = new ArrayList<>();
    List<Sub> subList = new ArrayList<>();
    CommAdapter commAdapter;
    SubAdapterR subAdapterR;
    EditText etComment;
    Button btnComment, btnVideo;
    /**
     * Assigned just before the four fetches, because fetchResult adds every request to it.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_and_video);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_detail));
        getId = getIntent().getStringExtra("key_id");
        getVideo = getIntent().getStringExtra("key_video");

        tvHead = (TextView) findViewById(R.id.tv_detail_head);
        tvDate = (TextView) findViewById(R.id.tv_detail_date);
        tvStory = (TextView) findViewById(R.id.tv_detail_story);
        tvShare = (TextView) findViewById(R.id.tv_detail_share);
        avfDetailImages = (AdapterViewFlipper) findViewById(R.id.avf_detail_images);
        etComment = (EditText) findViewById(R.id.et_comment);
        btnComment = (Button) findViewById(R.id.btn_comment);
        btnVideo = (Button) findViewById(R.id.btn_video);

        // "" and "0" both mean the article has no video.
        if (getVideo == null || getVideo.equals("") || getVideo.equals("0")) {
            btnVideo.setVisibility(View.GONE);
        } else {
            btnVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards the id as "key_vid_id", the extra VideoActivity reads.
                    startActivity(new Intent(DetailAndVideo.this, VideoActivity.class).putExtra("key_vid_id", getVideo));
                }
            });
        }

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                // The id is appended as is; an id of "123" shares Config.URL_NEWS_SHARE followed
                // by "123".
                i.putExtra(Intent.EXTRA_TEXT, Config.URL_NEWS_SHARE + getId);
                // createChooser always shows the app picker, even when the user has a default app
                // for sending text.
                startActivity(Intent.createChooser(i, "\u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));
            }
        });

        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = etComment.getText().toString();
                // The trim is used only for the emptiness check, so whitespace-only input is
                // rejected but the untrimmed text is what the dialog receives.
                if (comment.trim().isEmpty()) {
                    Toast.makeText(DetailAndVideo.this, "Please write your comment", Toast.LENGTH_LONG).show();
                } else {
                    Bundle args = new Bundle();
                    args.putString("key_cmnt", comment);
                    args.putString("key_art_id", getId);
                    DialogFrag dialogFrag = new DialogFrag();
                    dialogFrag.setArguments(args);
                    // Uses the framework fragment manager, so DialogFrag has to be a framework
                    // DialogFragment rather than a support one.
                    dialogFrag.show(getFragmentManager(), "DialogFrag");
                }
            }
        });

        reViewComm = (RecyclerView) findViewById(R.id.re_view_comm);
        reViewComm.setLayoutManager(new LinearLayoutManager(this));
        // Keeps this list out of nested scrolling so it does not scroll separately from a
        // scrolling parent; the related list below is set up the same way.
        reViewComm.setNestedScrollingEnabled(false);
        commAdapter = new CommAdapter(this, commList);
        reViewComm.setAdapter(commAdapter);

        reViewReleted = (RecyclerView) findViewById(R.id.re_view_releted);
        reViewReleted.setLayoutManager(new LinearLayoutManager(this));
        reViewReleted.setNestedScrollingEnabled(false);
        subAdapterR = new SubAdapterR(subList, this);
        reViewReleted.setAdapter(subAdapterR);
        reViewReleted.addOnItemTouchListener(new RecyclerTouchListener(this, reViewReleted, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Sub sub = subList.get(position);
                // Reopens this same activity with the tapped item's id and video. Under the
                // standard launch mode, CLEAR_TOP finishes the current page and creates a fresh
                // one, so following related links does not pile up article pages on the back
                // stack.
                startActivity(new Intent(DetailAndVideo.this, DetailAndVideo.class)
                        .putExtra("key_id", sub.getIds())
                        .putExtra("key_video", sub.getVideos())
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }

            // Long presses are deliberately ignored.
            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        requestQueue = AppController.getInstance().getRequestQueue();
        // The four requests are independent, and none depends on another's reply.
        fetchStory();
        fetchImages();
        fetchComments();
        fetchReleted();
    }

    private void fetchStory() {
        fetchResult(Config.URL_FETCH_STORY_J, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray result) {
                try {
                    // Only the first element is used. An empty array throws JSONException, which
                    // is printed, and the headline stays blank.
                    JSONObject job = result.getJSONObject(0);
                    // Html.fromHtml turns the markup in the heading and story into styled text,
                    // while the date is shown raw.
                    tvHead.setText(Html.fromHtml(job.getString(Config.KEY_HEADING)));
                    tvDate.setText(job.getString(Config.KEY_DATE));
                    tvStory.setText(Html.fromHtml(job.getString(Config.KEY_STORY)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void fetchImages() {
        fetchResult(Config.URL_DETAIL_PAGE_IMAGE_J, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray result) {
                try {
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject job = result.getJSONObject(i);
                        DetailImage detailImage = new DetailImage();
                        detailImage.setId(job.getString(Config.KEY_IMAGE_ID));
                        detailImage.setPic(job.getString(Config.KEY_IMAGE_URL));
                        imageList.add(detailImage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A new adapter is set after the loop even when parsing stopped early, so any
                // images parsed before the error are still shown.
                avfDetailImages.setAdapter(new DetailImageAdapter(DetailAndVideo.this, imageList));
            }
        });
    }

    private void fetchComments() {
        fetchResult(Config.ALL_COMMENT, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray result) {
                try {
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject job = result.getJSONObject(i);
                        Comm comm = new Comm();
                        comm.setName(job.getString(Config.KEY_COMM_NAME));
                        comm.setComm(job.getString(Config.KEY_COMM));
                        commList.add(comm);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a parse error, so comments read before the failure still appear.
                commAdapter.notifyDataSetChanged();
            }
        });
    }

    private void fetchReleted() {
        fetchResult(Config.USL_RELETED_NEWS_J, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray result) {
                try {
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject job = result.getJSONObject(i);
                        Sub sub = new Sub();
                        sub.setIds(job.getString(Config.KEY_ID));
                        sub.setImages(job.getString(Config.KEY_IMAGE));
                        sub.setHeadingss(job.getString(Config.KEY_HEADING));
                        sub.setNewstype2s(job.getString(Config.KEY_TYPE2));
                        // The video id is kept so a tap can pass it on as "key_video" to the next
                        // page.
                        sub.setVideos(job.getString(Config.KEY_VIDEO));
                        subList.add(sub);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Refreshes the related list with whatever was parsed, including a partial list
                // after an error.
                subAdapterR.notifyDataSetChanged();
            }
        });
    }

    /**
     * POSTs this article's id to url and hands the answer's result array to listener.
     */
    private void fetchResult(String url, final Response.Listener<JSONArray> listener) {
        // Every endpoint receives the same single form parameter, "id", set to this article's id.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // If the outer object or array is missing, the listener never runs and
                            // that section stays empty. Errors inside the listener are caught
                            // there instead.
                            listener.onResponse(new JSONObject(response).getJSONArray(Config.JSON_ARRAY));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Each failed request shows its own toast, so an offline page can show up
                        // to four.
                        Toast.makeText(DetailAndVideo.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", getId);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }
}
