/*
 * Shows one selfie entry full size with vote, share and terms actions, following the same flow as
 * the club-image screen but without a picture flipper. onCreate reads the entry's id, image link,
 * name and vote count from the Intent, loads the image with Glide, and starts one POST for the
 * page's title, heading and body text. Tapping the image places a fragment over the screen, passes
 * it the id and link, and adds it to the back stack. Voting posts the id with the device's
 * ANDROID_ID and turns the server's coded reply into a toast.
 */
package techno.project.app.newsfinal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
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

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.helper.AppController;

public class FullImage2 extends AppCompatActivity {

    /**
     * Id, image link, name and vote count from the launching Intent; the id is sent with votes and
     * passed to the overlay fragment.
     */
    String getSid,getSimage,getSname,getVote;
    ImageView ivSelfie;
    LinearLayout liTerms,voteCountr;
    Button btnVote;
    TextView tvClubName,tvShare,tvVote,tvHead,tvText;
    /**
     * device_id holds this device's ANDROID_ID for vote posts, while toolText, head and text are
     * filled from the page reply.
     */
    String device_id,toolText,head,text = "";
    String voteBtnStatus,shareBtnStatus;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image2);
        toolbar = (Toolbar) findViewById(R.id.toolbar_full_img2);
        setSupportActionBar(toolbar);
        ivSelfie=(ImageView) findViewById(R.id.iv_full_image2);
        device_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Intent intent=getIntent();
        getSid=intent.getStringExtra("key_sid");
        getSimage=intent.getStringExtra("key_simage");
        getSname=intent.getStringExtra("key_sname");
        getVote=intent.getStringExtra("key_vote");

        tvClubName=(TextView)findViewById(R.id.tv_club_name2);
        liTerms=(LinearLayout)findViewById(R.id.li_terms2);
        btnVote=(Button)findViewById(R.id.btn_vote2);
        tvShare=(TextView)findViewById(R.id.tv_text_share_s);
        tvVote=(TextView)findViewById(R.id.tv_vote_s);
        tvHead=(TextView)findViewById(R.id.tv_text_h);
        tvText=(TextView)findViewById(R.id.tv_text_w);
        voteCountr=(LinearLayout)findViewById(R.id.li_vote_counter);
        tvVote.setText(getVote);

        Log.d("selhhh",getSid+"/"+getSimage);
        // Same Glide setup as the club screen: a half-size thumbnail first, then a cross-fade,
        // with full disk caching.
        Glide.with(this)
                .load(getSimage)
                .crossFade()
                .thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivSelfie);

        liTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FullImage2.this, WebActivity.class).putExtra("key_web", "http://www.portal.example/termsandcondition.php"));
            }
        });
        ivSelfie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle args = new Bundle();
                args.putString("key_id", getSid);
                args.putString("key_link", getSimage);
                // Fully qualified because the fragment shares its simple name with this activity
                // class.
                Fragment f=new techno.project.app.newsfinal.fragment.FullImage2();
                f.setArguments(args);
                FragmentManager ffm2=getSupportFragmentManager();
                // Replaces whatever sits in the overlay container and pushes the change onto the
                // back stack, so Back removes the fragment and shows this screen again; a repeat
                // tap swaps in a fresh fragment.
                ffm2.beginTransaction().replace(R.id.container_overlay_full2,f,"Z").addToBackStack("FullImage2").commit();
            }
        });
        btnVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vote_selfie_img();
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                // Exceptions from building or starting the chooser are swallowed, so a failed
                // share does nothing visible.
                try {

                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "News O Fact");
                    // text is assigned when the page fetch succeeds. Before that, it is empty.
                    String sAux = "\n" + text + "\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=techno.project.app.newsfinal \n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "\u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));

                } catch (Exception e) {
                }
            }
        });
        // Volley delivers the reply on the main thread only after onCreate returns, so setting the
        // name after queuing cannot race with the reply handler.
        FETCH_PAGE_DATA();
        tvClubName.setText(getSname);
    }

    private void FETCH_PAGE_DATA() {
        // POST with no parameters; the plain-text reply feeds the toolbar title, heading and body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.portal.example/news/selfie_vote_page.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("selftxt2244",response);
                      // An empty reply leaves the title and texts unset.
                      if(!response.equals("")){
                          // Response holds toolbar title, heading and body text separated by '*'
                          StringTokenizer tokens = new StringTokenizer(response, "*");
                       // Needs three non-empty tokens; empty ones are skipped, so "T*H*Body*extra"
                       // gives T, H and Body and drops the rest.
                       toolText=tokens.nextToken();
                          head=tokens.nextToken();
                          text=tokens.nextToken();
                          tvHead.setText(head);
                          tvText.setText(text);
                          getSupportActionBar().setTitle(toolText);

                      }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {


                    }});
        // The request goes on the app's one shared RequestQueue.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }
    private void vote_selfie_img() {

        // Same coded reply as club voting, with the "2" message worded for a picture.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.portal.example/event/vote_selfie.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Trimming lets "1\r\n" match; anything else, an empty reply included,
                        // shows the generic failure toast.
                        String res = response.trim();

                        if (res.equals("1")) {
                            Toast.makeText(FullImage2.this, "Voting Successful.", Toast.LENGTH_LONG).show();

                        } else if (res.equals("2")) {
                            Toast.makeText(FullImage2.this, "You have already voted this Picture..", Toast.LENGTH_LONG).show();

                        } else {
                            Toast.makeText(FullImage2.this, "Something went's wrong!Please try again.", Toast.LENGTH_LONG).show();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On a network or HTTP failure, the toast shows the VolleyError's string.
                        Toast.makeText(FullImage2.this, volleyError.toString(), Toast.LENGTH_SHORT).show();

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", getSid);
                params.put("device", device_id);

                return params;
            }

        };
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }
}
