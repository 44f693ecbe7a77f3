/*
 * Shows one section's news as a list that loads page by page from the server, or a web page in
 * place of the list when a link argument is given, along with a banner ad. onCreateView reads the
 * arguments, wires the list, scroll and tap listeners, and asks for page 1. fetchAllData3 asks for
 * each later page when a scroll reaches the last row. fetchAllData3 and dataFromServer share the
 * requestCount3 page counter and the progress spinner, which also marks that a page is in flight.
 * parseData3 appends each answered page to subList, which the adapter draws, or offers the archive
 * when the server reports no results.
 */
package techno.project.app.newsfinal.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.activity.DetailAndVideo;
import techno.project.app.newsfinal.adapter.Sub;
import techno.project.app.newsfinal.adapter.SubAdapter;
import techno.project.app.newsfinal.helper.AppController;
import techno.project.app.newsfinal.helper.DatabaseHandler;
import techno.project.app.newsfinal.helper.RecyclerTouchListener;

public class SubCategory extends Fragment {

    TextView tvTitle;
    String getId, getLink, plcId;
    RecyclerView reView;
    ProgressDialog loading;
    Button btnArchive;
    LinearLayout liReSub,liweb, noVidHolder;
    ProgressBar progress;

    RecyclerView.LayoutManager layoutManager;

    RecyclerView.Adapter adapter;

    List<Sub> subList;

    WebView webView;

    /**
     * Next page number to request: it starts at 1, rises by one each time a request is queued, and
     * falls back to the failed page when a request fails.
     */
    int requestCount3 = 1;

    RequestQueue requestQueue;

    DatabaseHandler databaseHandler;

    private AdView mAdViewT;



    public SubCategory() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_sub_category, container, false);

        progress = (ProgressBar) rootView.findViewById(R.id.spin_kit3);



        // Initializes the ads SDK with the id from the string resource, then requests a banner for
        // the ad view; the listener below only logs ad events.
        MobileAds.initialize(getActivity(),
                getString(R.string.add_id));
        mAdViewT = (AdView) rootView.findViewById(R.id.adViewT);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdViewT.loadAd(adRequest);
        mAdViewT.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed(){
                Log.d("add_viewT", "Ad is closed!");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("add_viewT", "Ad failed to load! error code: "+ errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("add_viewT", "Ad left application!");
            }

            @Override
            public void onAdOpened() {

                super.onAdOpened();
            }
        });

        databaseHandler = new DatabaseHandler(getActivity());
        // The loop keeps overwriting plcId, so it ends up holding column 1 of the last row the
        // cursor returns, and it stays unset if the cursor has no rows.
        Cursor c = databaseHandler.getData();
        if (c.moveToFirst()){
            do {
                plcId = c.getString(1);

            }while (c.moveToNext());
        }
        c.close();

        getId = getArguments().getString("key_tid");
        getLink = getArguments().getString("key_link");
        liReSub = (LinearLayout) rootView.findViewById(R.id.li_re_sub_holder);
        liweb = (LinearLayout) rootView.findViewById(R.id.li_web);
        // A non-empty link swaps the news list for the web view; the list is still set up below
        // and page 1 is still requested.
        if (!getLink.equals("")){
            liReSub.setVisibility(View.GONE);
            liweb.setVisibility(View.VISIBLE);
        }

        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        // The title shows the "key_tid" argument as given, which is the same value sent to the
        // server as "id".
        tvTitle.setText(getId);


        reView = (RecyclerView) rootView.findViewById(R.id.re_view_sub);

        reView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());

        reView.setLayoutManager(layoutManager);

        subList     = new ArrayList<>();
        // A new view (as when Back returns from the archive) lists from page 1 again.
        requestCount3 = 1;

        requestQueue = AppController.getInstance().getRequestQueue();

        // Infinite scroll: each scroll event that finds the last row fully visible asks the server
        // for the next page, unless the spinner shows that a page is still on its way.
        reView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The spinner check matters because the spinner is visible from the moment a
                // request is built until its answer or error arrives, so repeated scroll events at
                // the bottom queue only one page at a time.
                if (isLastItemDisplaying(recyclerView) && progress.getVisibility() != View.VISIBLE) {


                    fetchAllData3();
                }
            }
        });


        // The adapter holds subList itself, so parseData3 only appends to that list and calls
        // notifyDataSetChanged.
        adapter     = new SubAdapter(getActivity(), subList);

        reView.setAdapter(adapter);

        reView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), reView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                //Values are passed to the detail activity
                Sub sub = subList.get(position);
                String id = sub.getIds();
                String vid = sub.getVideos();

                // FLAG_ACTIVITY_CLEAR_TOP reuses a DetailAndVideo already in the task and removes
                // the activities above it, instead of stacking another copy.
                startActivity(new Intent(getActivity(), DetailAndVideo.class)
                        .putExtra("key_id",id)
                        .putExtra("key_video",vid)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                );

            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        webView = (WebView) rootView.findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is turned on for the loaded page, and the plain WebViewClient keeps followed
        // links inside this WebView instead of handing them to a browser.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(getLink);
        webView.setWebViewClient(new WebViewClient());


        // Asks for page 1 on creation; later pages come only from the scroll listener.
        fetchAllData3();

        return rootView;
    }

    /**
     * Cancels the requests that fetchAllData3 tagged with this fragment, so none of their
     * listeners runs after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A page that answers after the screen is gone would need its activity.
        AppController.getInstance().getRequestQueue().cancelAll(this);
    }

    /**
     * Queues the page named by requestCount3, tagged with this fragment for onDestroy, then moves
     * the counter on; the first call sends page 1 and leaves the counter at 2.
     */
    private void fetchAllData3() {

        requestQueue.add(dataFromServer(requestCount3)).setTag(this);
        requestCount3++;
    }

    /**
     * Builds the POST for one page; the parameter shadows the field, so the listeners and
     * getParams use the page number fixed when the request was built, not the counter's later
     * value.
     */
    private StringRequest dataFromServer(final int requestCount3) {

        // Showing the spinner here, before the request is queued, is what stops the scroll
        // listener from asking for another page until this one ends.
        progress.setVisibility(View.VISIBLE);
        getActivity().setProgressBarIndeterminateVisibility(true);


        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.portal.example/news/fetch_sub_det_j.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("sub_res567",response);
                        parseData3(response);
                        progress.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Hiding the spinner lets the next scroll at the bottom request again; for
                        // example, if page 3 was queued the counter stood at 4, and the line below
                        // puts it back to 3.
                        progress.setVisibility(View.GONE);
                        // The failed page is asked for again by the next scroll.
                        SubCategory.this.requestCount3 = requestCount3;
                        Toast.makeText(getActivity(), "No more items!", Toast.LENGTH_SHORT).show();
                        Log.d("error_vol",error.toString());
                    }
                }){
            @Override
            protected Map<String, String> getParams() {

                // Sends the section id and the page number as form fields; for example, the third
                // request built carries page "3".
                Map<String,String> params = new HashMap<String,String>();

                params.put("id",getId);
                params.put("page",String.valueOf(requestCount3));
                Log.d("ides",getId+"/"+String.valueOf(requestCount3));
                return  params;
            }
        };
        return  stringRequest;
    }



    /**
     * Reads the "list" object, then branches on its "totalResults" string: "0" shows a dialog, "1"
     * appends every item to subList, and any other value adds nothing. The adapter is notified in
     * every case, including after a JSONException.
     */
    private void parseData3(String response) {
        try {
            JSONObject data_list = new JSONObject(response).getJSONObject("list");
            String tot_result = data_list.getString("totalResults");


            if (tot_result.equals("0")){
                AlertDialog.Builder ab = new AlertDialog.Builder(getActivity());
                ab.setMessage("No more news in this section!")
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
                            }
                        })
                        .setPositiveButton("Archive", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Archive replaces whatever is in container_overlay with Archive2
                                // and records the step on the back stack, so Back returns here and
                                // builds a new view that starts again from page 1.
                                Fragment fragment               = new Archive2();
                                FragmentManager ffm = getActivity().getSupportFragmentManager();
                                ffm.beginTransaction().replace(R.id.container_overlay, fragment, "op").
                                        addToBackStack("SubCategory").
                                        commit();
                            }
                        });
                ab.show();

            }else if (tot_result.equals("1")){

                JSONArray jarray = data_list.getJSONArray("items");
                // Each item must hold a "post" object with all six string fields; a missing one
                // throws, ends the loop, and leaves the page's earlier items in the list.
                for (int i = 0; i < jarray.length(); i++) {
                    //1st create an object sub class


                    Sub sub = new Sub();
                    //2nd create an object JSONObject to cover "post" of json array
                    JSONObject job = jarray.getJSONObject(i).getJSONObject("post");


                    //Now update data into object sub

                    sub.setIds(job.getString("id"));
                    sub.setImages(job.getString("image"));
                    sub.setHeadingss(job.getString("headings"));
                    sub.setDatetimes(job.getString("date_time"));
                    sub.setNewstype2s(job.getString("news_type2"));
                    sub.setVideos(job.getString("vdolnk"));

                    subList.add(sub);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }



    /**
     * True only when the list is non-empty and its last row is fully on screen: with 10 rows, a
     * last completely visible position of 9 gives true, while 8 or NO_POSITION gives false. The
     * cast holds because onCreateView gives the list a LinearLayoutManager.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (recyclerView.getAdapter().getItemCount() != 0) {

            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();

            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)

                return true;
        }
        return false;
    }



}
