/*
 * Builds a news home screen from five server feeds: a scrolling ticker, two auto-flipping
 * carousels of breaking and top headlines, a horizontal article strip, and a vertical list that
 * loads more articles page by page as the user reaches its end. onCreateView reads the stored user
 * row from the local database, wires the views and click listeners, then sends every request
 * through the app-wide Volley queue, each tagged with the fragment so onDestroy can cancel them.
 * Each POST request carries the stored id plus latitude and longitude strings, which start as
 * "null2" until fused location updates replace them after the client connects in onStart. Article
 * taps open the detail screen only if a network was present when the view was created, and the
 * refresh button clears all four lists and reloads from page one.
 */
package techno.project.app.newsfinal.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import techno.project.app.newsfinal.MainActivity2;
import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.activity.DetailAndVideo;
import techno.project.app.newsfinal.adapter.Home;
import techno.project.app.newsfinal.adapter.HomeAdapter;
import techno.project.app.newsfinal.adapter.ImageArrayAdapter;
import techno.project.app.newsfinal.adapter.ImageArrayAdapter2;
import techno.project.app.newsfinal.adapter.ImageDetail;
import techno.project.app.newsfinal.adapter.ImageDetail2;
import techno.project.app.newsfinal.adapter.Place;
import techno.project.app.newsfinal.adapter.PlaceAdaper;
import techno.project.app.newsfinal.helper.AppController;
import techno.project.app.newsfinal.helper.DatabaseHandler;
import techno.project.app.newsfinal.helper.RecyclerTouchListener;

public class HomeFragment5 extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Both scrollText and onCreateView assign this field, each time to the queue from
     * AppController, so it holds the same shared queue.
     */
    RequestQueue requestQueue;
    JsonArrayRequest jsonArrayRequest;
    HomeAdapter homeAdapter;
    /**
     * Backs the horizontal strip. parseData appends to it and then wraps it in a fresh
     * HomeAdapter, and the tap handler reads items straight from this list by position.
     */
    List<Home> homList;
    /**
     * liBreak and liTop are two panels that the tab labels show one at a time: a click makes one
     * VISIBLE and the other GONE.
     */
    RelativeLayout liBreak, liTop, reProgress, liArt1, liArt2, reInv;
    TextView tvTop1, tvTop2, tvBreaking1, tvBreaking2, tv, tvIdddd, tvInv;
    LinearLayout btnRefresh;
    private AVLoadingIndicatorView progressBar, progressBarBrk, progressBarTop;
    ProgressBar progressBarT;
    ImageArrayAdapter adapter;
    ImageArrayAdapter2 adapter1;
    /**
     * Backs the breaking-news carousel, while imageList1 backs the top-news one. Replies only
     * append, so the refresh button clears both before refetching.
     */
    ArrayList<ImageDetail> imageList;
    ArrayList<ImageDetail2> imageList1;
    AdapterViewFlipper avfImageFlipper, avfImageFlipper2;

    DatabaseHandler databaseHandler;
    /**
     * sid, getId and getName are taken from the last row the local database returns. getId is sent
     * as "id" in every POST, and it stays null when the table is empty.
     */
    String id, text, getId, getName, sid;
    TextView scrollingText;
    RecyclerView.LayoutManager layoutManager3;

    /**
     * Next page number for the vertical list. It starts at 1, fetchAllData moves it forward, and
     * both the refresh button and a failed page reset it.
     */
    int rqstCount2 = 1;
    RecyclerView.Adapter adapter2;
    List<Place> plcList;
    RecyclerView reViewTop, reViewPlace;
    NestedScrollView mScrollView;
    private LocationManager locationManager;
    private LocationListener listener;
    private static final String TAG = "HomeFragment5";
    LocationManager mLocationManager;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private Location mLocation;
    /**
     * Passed to the LocationRequest in startLocationUpdates as the desired interval; 1 * 720000 ms
     * gives the 12 minutes.
     */
    private long UPDATE_INTERVAL = 1 * 720000;  /* 12 min */
    /**
     * The fastest interval the location client may deliver at, 7 * 60000 = 420000 ms.
     */
    private long FASTEST_INTERVAL = 7 * 60000; /* 7 min */
    private static final int REQUEST_LOCATION = 1;

    /**
     * Coordinates are kept as strings because they go straight into request parameters. Until the
     * first location fix arrives, every request sends "null2" for both.
     */
    String lattitude = "null2";
    String longitude = "null2";

    long Delay = 4000;

    public HomeFragment5() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_home5, container, false);
        // Network state is read once here. The value may be null when no network is active, and
        // both tap handlers below reuse this snapshot instead of checking again.
        ConnectivityManager ConnectionManager = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();

        databaseHandler = new DatabaseHandler(getActivity());

        // Every row overwrites the three fields, so only the last row's values remain. With an
        // empty cursor moveToFirst is false and the fields keep their earlier values, null on
        // first creation.
        Cursor c = databaseHandler.getData();
        if (c.moveToFirst()) {
            do {
                sid = c.getString(0);
                getId = c.getString(1);
                getName = c.getString(2);
            } while (c.moveToNext());
        }
        c.close();
        scrollingText = rootView.findViewById(R.id.scrollingtext);
        // A TextView only runs a marquee while it is selected, so this lets the ticker scroll once
        // text arrives.
        scrollingText.setSelected(true);
        scrollText();

        imageList = new ArrayList<>();
        avfImageFlipper = (AdapterViewFlipper) rootView.findViewById(R.id.avfImageFlipper1);
        // The flipper is configured and started before it has an adapter. FETCH_BREAKING_IMG sets
        // one when its reply arrives.
        imageFlipper1();


        imageList1 = new ArrayList<>();
        avfImageFlipper2 = (AdapterViewFlipper) rootView.findViewById(R.id.avfImageFlipper2);
        imageFlipper2();

        tvIdddd = rootView.findViewById(R.id.idddddd);

        progressBar = rootView.findViewById(R.id.loading_bar);
        progressBarT = rootView.findViewById(R.id.loading_bar_t);
        progressBarBrk = rootView.findViewById(R.id.loading_bar_brk);
        progressBarTop = rootView.findViewById(R.id.loading_bar_top);

        reProgress = rootView.findViewById(R.id.re_progress);

        btnRefresh = rootView.findViewById(R.id.btn_refresh);

        liArt1 = rootView.findViewById(R.id.lin_art1);
        liArt2 = rootView.findViewById(R.id.lin_art2);

        tvIdddd.setText(getId);

        tv = rootView.findViewById(R.id.textView);
        tvBreaking1 = rootView.findViewById(R.id.tv_braking1);
        tvTop1 = rootView.findViewById(R.id.tv_top1);

        tvBreaking2 = rootView.findViewById(R.id.tv_braking2);
        tvTop2 = rootView.findViewById(R.id.tv_top2);

        liBreak = rootView.findViewById(R.id.re_break);
        liTop = rootView.findViewById(R.id.re_top);

        reInv = rootView.findViewById(R.id.re_inv);
        tvInv = rootView.findViewById(R.id.tvNoNews);

        // The two breaking labels and the two top labels form matching pairs. Each breaking label
        // shows liBreak and hides liTop, and each top label does the reverse.
        tvBreaking1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liBreak.setVisibility(View.VISIBLE);
                liTop.setVisibility(View.GONE);
            }
        });

        tvTop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liBreak.setVisibility(View.GONE);
                liTop.setVisibility(View.VISIBLE);
            }
        });

        tvBreaking2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liBreak.setVisibility(View.VISIBLE);
                liTop.setVisibility(View.GONE);
            }
        });

        tvTop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liBreak.setVisibility(View.GONE);
                liTop.setVisibility(View.VISIBLE);
            }
        });

        reViewTop = rootView.findViewById(R.id.re_view_arti);
        homList = new ArrayList<>();
        homeAdapter = new HomeAdapter(getActivity(), homList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Makes the strip scroll sideways. isLastItemDisplaying hides or shows this whole view
        // based on how far the vertical list has scrolled.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        reViewTop.setLayoutManager(layoutManager);
        // setHasFixedSize tells RecyclerView that content changes do not resize the view itself,
        // so it can skip a layout pass.
        reViewTop.setHasFixedSize(true);
        reViewTop.setAdapter(homeAdapter);
        reViewTop.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), reViewTop, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Home home = homList.get(position);
                if (homList.size() == 0) {
                    Toast.makeText(getActivity(), "Product list size is 0...Please try again!", Toast.LENGTH_LONG).show();
                }
                String id = home.getId();
                String vid = home.getVideo();
                // Uses the network snapshot taken when the view was created. A connection lost or
                // gained later does not change which branch runs.
                if (networkInfo != null && networkInfo.isConnected()) {
                    // The detail screen gets the item's id and video link as extras. CLEAR_TOP
                    // removes any activities above an existing DetailAndVideo instance instead of
                    // stacking a new copy.
                    startActivity(new Intent(getActivity(), DetailAndVideo.class)
                            .putExtra("key_id", id)
                            .putExtra("key_video", vid)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    message();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        reViewPlace = rootView.findViewById(R.id.re_view_arti_place);
        reViewPlace.setHasFixedSize(true);
        // LinearLayoutManager is vertical by default. isLastItemDisplaying casts to this type to
        // find the last fully visible item.
        layoutManager3 = new LinearLayoutManager(getActivity());
        reViewPlace.setLayoutManager(layoutManager3);
        plcList = new ArrayList<>();
        // The app's shared queue, the same one scrollText uses. The paging requests from
        // fetchAllData and the refresh button go through this field.
        requestQueue = AppController.getInstance().getRequestQueue();

        // Paging for the vertical list is driven entirely by this listener. Each scroll event that
        // reaches the end with the spinner hidden queues exactly one more page.
        reViewPlace.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Load the next page once the last item is fully visible, unless the spinner
                // shows that a page is still on its way
                if (isLastItemDisplaying(recyclerView) && getProgressBar().getVisibility() != View.VISIBLE) {
                    fetchAllData();
                }

            }
        });
        // Unlike the strip, this adapter is created once. parseData3 appends to plcList and calls
        // notifyDataSetChanged on it.
        adapter2 = new PlaceAdaper(getActivity(), plcList);
        reViewPlace.setAdapter(adapter2);
        reViewPlace.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), reViewPlace, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Place place = plcList.get(position);
                String id = place.getId1();
                String vid1 = place.getVideo1();
                // As in the strip's handler, the tap is decided by the network snapshot from view
                // creation. Without a network, the offline dialog appears instead.
                if (networkInfo != null && networkInfo.isConnected()) {
                    startActivity(new Intent(getActivity(), DetailAndVideo.class)
                            .putExtra("key_id", id)
                            .putExtra("key_video", vid1)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    message();
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the four lists is emptied before refetching, because every reply handler
                // only appends. Without this, old items would show up twice.
                imageList.clear();
                imageList1.clear();
                homList.clear();
                plcList.clear();
                // The two recycler adapters are told about the cleared lists right away. The
                // carousel adapters are rebuilt when their replies arrive.
                homeAdapter.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();

                rqstCount2 = 1;
                FETCH_BREAKING_IMG();
                FETCH_TOP_IMG();
                // Paging starts over at page 1.
                fetchAllData();
                parseData();
                // The button stays hidden until showOnGPSon makes it visible again.
                btnRefresh.setVisibility(View.INVISIBLE);
            }
        });

        // Initial load: the strip, page 1 of the vertical list (after which the counter is 2),
        // then both carousels. The four requests go out in parallel, so their replies can arrive
        // in any order.
        parseData();
        fetchAllData();
        FETCH_BREAKING_IMG();
        FETCH_TOP_IMG();

        // The client is only built here. onStart connects it, and this fragment receives the
        // connected, suspended and failed callbacks.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // The boolean result is ignored. The call only shows the settings dialog when neither GPS
        // nor the network provider is enabled.
        checkLocation();

        return rootView;
    }

    /**
     * onConnected calls this once a last known location exists. The refresh button becomes visible
     * unless both coordinate strings are null.
     */
    private void showOnGPSon() {
        if (lattitude == null && longitude == null) {
            btnRefresh.setVisibility(LinearLayout.INVISIBLE);
        } else {
            btnRefresh.setVisibility(LinearLayout.VISIBLE);
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Cancel goes to MainActivity2, and Turn
     * On opens the system data roaming settings.
     */
    private void message() {
        new AlertDialog.Builder(getActivity())
                .setMessage("You don't have internet connection!")
                .setCancelable(false)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(getActivity(), MainActivity2.class));
                    }
                })
                .setPositiveButton("Turn On", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent in = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                        startActivity(in);
                    }
                })
                .show();
    }

    /**
     * A plain GET that expects a JSON array. Errors are ignored, so on failure the ticker keeps
     * its layout text.
     */
    private void scrollText() {
        jsonArrayRequest = new JsonArrayRequest("https://www.headlines.example/news/fetch_text.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        FETCH_DATA_SCROLL_TEXT(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(jsonArrayRequest).setTag(this);
    }

    /**
     * Each element overwrites id and text, so only the last element's text is shown. For example,
     * an array of three objects shows the third one's text. An element that fails to parse leaves
     * the previous value in place, and an empty array sets the ticker to whatever text held
     * before, null on the first load.
     */
    private void FETCH_DATA_SCROLL_TEXT(JSONArray response) {
        for (int i = 0; i < response.length(); i++) {
            try {

                JSONObject json = response.getJSONObject(i);
                id = json.getString("id");
                text = json.getString("text");

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
        scrollingText.setText(text);
    }

    private void imageFlipper1() {

        // Each item stays on screen for 4000 ms. setAutoStart makes flipping resume when the view
        // is attached again.
        avfImageFlipper.setFlipInterval(4000);
        avfImageFlipper.setAutoStart(true);
        // set the animation type to AdapterViewFlipper
        avfImageFlipper.setInAnimation(getActivity().getApplicationContext(), R.animator.left_in);
        avfImageFlipper.setOutAnimation(getActivity().getApplicationContext(), R.animator.right_out);
        avfImageFlipper.startFlipping();
    }

    private void imageFlipper2() {

        avfImageFlipper2.setFlipInterval(4000);
        avfImageFlipper2.setAutoStart(true);
        // set the animation type to AdapterViewFlipper
        avfImageFlipper2.setInAnimation(getActivity().getApplicationContext(), R.animator.left_in);
        avfImageFlipper2.setOutAnimation(getActivity().getApplicationContext(), R.animator.right_out);
        avfImageFlipper2.startFlipping();
    }

    /**
     * Shows the breaking spinner, then POSTs id and coordinates. The reply must be an object whose
     * "list2" holds "totalResults" and, when that is "1", an "items" array whose entries each wrap
     * their fields in "post2".
     */
    private void FETCH_BREAKING_IMG() {

        getProgressBarBrk().setVisibility(View.VISIBLE);
        StringRequest strq = new StringRequest(Request.Method.POST, "https://www.headlines.example/news/fetch_breaking_img_j.php", new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.d("brk1_res", response);

                try {

                    JSONObject obj = new JSONObject(response);

                    JSONObject data_list = obj.getJSONObject("list2");
                    String tot_result = data_list.getString("totalResults");
                    // totalResults is compared as a string, so only the exact values "0" and "1"
                    // are handled. Any other value adds nothing and leaves the spinner showing.
                    if (tot_result.equals("0")) {
                        // An empty feed still gets one carousel card, with id "0", a fixed title
                        // and video link "0", so the flipper is never left without content.
                        ImageDetail imageN = new ImageDetail();
                        String id = "0";
                        String title = "No Breaking News Right Now!";
                        String vdolink = "0";
                        imageN.setId(id);
                        imageN.setTitle(title);
                        imageN.setVidolink(vdolink);
                        imageList.add(imageN);
                        getProgressBarBrk().setVisibility(View.GONE);
                        adapter = new ImageArrayAdapter(getActivity(), imageList);
                        avfImageFlipper.setAdapter(adapter);

                    } else if (tot_result.equals("1")) {
                        JSONArray jarray = data_list.getJSONArray("items");
                        for (int i = 0; i < jarray.length(); i++) {

                            ImageDetail image = new ImageDetail();

                            JSONObject job = jarray.getJSONObject(i);
                            JSONObject job1 = job.getJSONObject("post2");
                            // The spinner is hidden on the first item. If the "items" array is
                            // empty, it stays visible.
                            getProgressBarBrk().setVisibility(View.GONE);


                            image.setId(job1.getString("id"));
                            image.setTitle(job1.getString("headings"));
                            image.setVidolink(job1.getString("vdolnk"));

                            imageList.add(image);

                            // A new adapter is built after every item. Only the one built on the
                            // last pass matters, and it covers the whole list.
                            adapter = new ImageArrayAdapter(getActivity(), imageList);
                            avfImageFlipper.setAdapter(adapter);

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or server error the spinner is hidden and the carousel keeps
                // whatever it already showed.
                getProgressBarBrk().setVisibility(View.GONE);
            }


        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // getId may be null here. checkParams then sends it as id=id, while lat and long
                // are never null and pass through unchanged.
                params.put("id", getId);
                params.put("lat", lattitude);
                params.put("long", longitude);
                return checkParams(params);
            }

            // Replaces null parameter values with their key's name as a placeholder
            private Map<String, String> checkParams(Map<String, String> map) {
                // put on a key that is already present only replaces the value. HashMap does not
                // count that as a structural change, so this iterator stays valid.
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = (Map.Entry<String, String>) it.next();
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), pairs.getKey());

                    }
                }
                return map;
            }
        };

        // This local variable hides the field of the same name, but both refer to the shared
        // queue.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

        requestQueue.add(strq).setTag(this);
    }

    /**
     * Same request and reply shape as FETCH_BREAKING_IMG, but it fills imageList1 with
     * ImageDetail2 items for the second carousel and drives the top spinner.
     */
    private void FETCH_TOP_IMG() {

        getProgressBarTop().setVisibility(View.VISIBLE);
        StringRequest strq = new StringRequest(Request.Method.POST, "https://www.headlines.example/news/fetch_top_img2_j.php", new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.d("top_res", response);

                try {

                    JSONObject obj = new JSONObject(response);

                    JSONObject data_list = obj.getJSONObject("list2");
                    String tot_result = data_list.getString("totalResults");
                    // As with breaking news, a "0" reply becomes a single placeholder card with id
                    // "0".
                    if (tot_result.equals("0")) {
                        ImageDetail2 imageT = new ImageDetail2();
                        String id = "0";
                        String title = "No Top News Right Now!";
                        String vdolink = "0";
                        imageT.setId1(id);
                        imageT.setTitle1(title);
                        imageT.setVidolink1(vdolink);
                        imageList1.add(imageT);
                        getProgressBarTop().setVisibility(View.GONE);

                        adapter1 = new ImageArrayAdapter2(getActivity(), imageList1);
                        avfImageFlipper2.setAdapter(adapter1);

                    } else if (tot_result.equals("1")) {
                        JSONArray jarray = data_list.getJSONArray("items");
                        for (int i = 0; i < jarray.length(); i++) {
                            ImageDetail2 imageT = new ImageDetail2();
                            JSONObject job = jarray.getJSONObject(i);
                            JSONObject job1 = job.getJSONObject("post2");
                            // Hidden on the first item, so an empty "items" array leaves the top
                            // spinner visible.
                            getProgressBarTop().setVisibility(View.GONE);

                            imageT.setId1(job1.getString("id"));
                            imageT.setTitle1(job1.getString("headings"));
                            imageT.setVidolink1(job1.getString("vdolnk"));
                            imageList1.add(imageT);
                            // Rebuilt after each item. The flipper ends up showing the complete
                            // list.
                            adapter1 = new ImageArrayAdapter2(getActivity(), imageList1);
                            avfImageFlipper2.setAdapter(adapter1);

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors only hide the spinner, and earlier carousel content is kept.
                getProgressBarTop().setVisibility(View.GONE);
            }


        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", getId);
                params.put("lat", lattitude);
                params.put("long", longitude);
                return checkParams(params);
            }

            // Replaces null parameter values with their key's name as a placeholder
            private Map<String, String> checkParams(Map<String, String> map) {
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = (Map.Entry<String, String>) it.next();
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), pairs.getKey());
                    }
                }
                return map;
            }
        };

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

        requestQueue.add(strq).setTag(this);
    }

    /**
     * Loads the horizontal strip. A "0" reply hides the strip's container liArt1, while a "1"
     * reply shows it and appends one Home per item from "post2" (id, image, vdolnk, headings).
     */
    private void parseData() {

        progressBarT.setVisibility(View.VISIBLE);
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://www.headlines.example/news/timer1_j.php", new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.d("hom_res_n", response);

                try {

                    JSONObject obj = new JSONObject(response);

                    JSONObject data_list = obj.getJSONObject("list2");
                    String tot_result = data_list.getString("totalResults");
                    if (tot_result.equals("0")) {
                        // In this branch both the spinner and the container are hidden, so the
                        // section disappears.
                        progressBarT.setVisibility(View.GONE);
                        liArt1.setVisibility(View.GONE);


                    } else if (tot_result.equals("1")) {
                        JSONArray jarray = data_list.getJSONArray("items");
                        for (int i = 0; i < jarray.length(); i++) {

                            Home home = new Home();

                            JSONObject job = jarray.getJSONObject(i);
                            JSONObject job1 = job.getJSONObject("post2");
                            progressBarT.setVisibility(View.GONE);
                            liArt1.setVisibility(View.VISIBLE);

                            home.setId(job1.getString("id"));
                            home.setImage(job1.getString("image"));
                            home.setVideo(job1.getString("vdolnk"));
                            home.setHeadings(job1.getString("headings"));
                            Log.d("hom_res_1234", home.getId());
                            homList.add(home);

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }

                // Runs after the try block, so the adapter is rebuilt over homList even when
                // parsing failed. homeAdapter is replaced rather than notified.
                homeAdapter = new HomeAdapter(getActivity(), homList);
                reViewTop.setAdapter(homeAdapter);
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On error this sets the strip's spinner to VISIBLE, so it stays on screen.
                progressBarT.setVisibility(View.VISIBLE);
                Log.d("VollieError", volleyError.toString());
            }


        }) {

            // Unlike the other POSTs there is no null replacement here. String.valueOf turns a
            // null getId into the four-letter text "null", so an empty database sends id=null.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", String.valueOf(getId));
                params.put("lat", lattitude);
                params.put("long", longitude);
                Log.d("getid", String.valueOf(getId));
                return params;
            }
        };
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(strReq).setTag(this);
    }

    /**
     * The counter advances as soon as the request is queued, before any reply. A failed page sets
     * it back, so the next call asks for that page again.
     */
    private void fetchAllData() {
        // The request is built with the page number as it is now. Its listeners and parameters
        // keep that copy even after the field moves on.
        requestQueue.add(dataFromServer(rqstCount2)).setTag(this);
        rqstCount2 = rqstCount2 + 1;
    }

    /**
     * The parameter hides the field, so getParams and the error handler see the page this request
     * was built for. The spinner shown here is the one the scroll listener checks, which blocks
     * further pages until this one finishes.
     */
    private StringRequest dataFromServer(final int rqstCount2) {
        getProgressBar().setVisibility(View.VISIBLE);
        reProgress.setVisibility(View.VISIBLE);
        getActivity().setProgressBarIndeterminateVisibility(true);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.headlines.example/news/populate_top_news_timer3_j.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("hmres22r", response);
                        // The spinner is hidden only after the items are appended, so the scroll
                        // listener cannot ask for the next page before this one is in the list.
                        parseData3(response);
                        getProgressBar().setVisibility(View.GONE);
                        reProgress.setVisibility(View.GONE);
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                getProgressBar().setVisibility(View.GONE);
                reProgress.setVisibility(View.GONE);
                // Restores the field to this request's page. For example, page 3 is queued, the
                // field moves to 4, the request fails, and the field goes back to 3.
                HomeFragment5.this.rqstCount2 = rqstCount2;
                Log.d("error_volly", error.toString());

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The page number and the same id and coordinate parameters as the other feeds,
                // with nulls replaced by checkParams.
                params.put("page", String.valueOf(rqstCount2));
                params.put("id", getId);
                params.put("lat", lattitude);
                params.put("long", longitude);

                Log.d("page", String.valueOf(rqstCount2));
                return checkParams(params);
            }

            // Replaces null parameter values with their key's name as a placeholder
            private Map<String, String> checkParams(Map<String, String> map) {
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pairs = (Map.Entry<String, String>) it.next();
                    if (pairs.getValue() == null) {
                        map.put(pairs.getKey(), pairs.getKey());
                    }
                }
                return map;
            }

        };

        return stringRequest;


    }

    /**
     * Unlike the other feeds, this one reads "list1" and "post1". Each item adds a Place with id,
     * image, headings, date_time, news_type2 and vdolnk.
     */
    private void parseData3(String response) {
        try {
            JSONObject obj = new JSONObject(response);

            JSONObject data_list = obj.getJSONObject("list1");
            String tot_result = data_list.getString("totalResults");
            if (tot_result.equals("0")) {
                // The counter has already moved on, so later scrolls to the end keep requesting
                // the next page numbers and may show this toast again.
                Toast.makeText(getActivity(), "No More News!", Toast.LENGTH_LONG).show();
            } else if (tot_result.equals("1")) {

                JSONArray jarray = data_list.getJSONArray("items");
                for (int i = 0; i < jarray.length(); i++) {
                    Place place = new Place();
                    JSONObject job = jarray.getJSONObject(i);
                    JSONObject job1 = job.getJSONObject("post1");

                    place.setId1(job1.getString("id"));
                    place.setImage1(job1.getString("image"));
                    place.setHeadings1(job1.getString("headings"));
                    place.setDatetime1(job1.getString("date_time"));
                    place.setNewstype21(job1.getString("news_type2"));
                    place.setVideo1(job1.getString("vdolnk"));

                    plcList.add(place);

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

        // Runs whether or not parsing succeeded, so any items appended before an error still show.
        adapter2.notifyDataSetChanged();

    }

    /**
     * Returns true only when the last item is fully visible. For example, with 10 items, position
     * 9 gives true. The cast requires a LinearLayoutManager, which the vertical list uses.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (recyclerView.getAdapter().getItemCount() != 0) {
            // findLastCompletelyVisibleItemPosition is NO_POSITION (-1) when no item is fully
            // visible, so the test below fails.
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1) {


                return true;
            }
            // Hide the horizontal list once the user has scrolled past the first items
            if (lastVisibleItemPosition > 4) {
                reViewTop.setVisibility(View.GONE);
            } else if (lastVisibleItemPosition < 4) {
                reViewTop.setVisibility(View.VISIBLE);
            }
            Log.d("position", String.valueOf(lastVisibleItemPosition));

        }
        return false;
    }

    /**
     * The paging spinner. The scroll listener reads its visibility to decide whether a page is
     * still loading.
     */
    public AVLoadingIndicatorView getProgressBar() {
        return progressBar;
    }

    public AVLoadingIndicatorView getProgressBarBrk() {
        return progressBarBrk;
    }

    public AVLoadingIndicatorView getProgressBarTop() {
        return progressBarTop;
    }


    //---------------Check if location is enable-----------------------

    private boolean checkLocation() {
        // The provider check runs twice, once to decide whether to show the dialog and again for
        // the return value. The dialog does not block, so the value reflects the settings before
        // the user acts.
        if (!isLocationEnabled()) {
            showAlert();
        }
        return isLocationEnabled();
    }

    /**
     * Uses the support-library dialog. The positive button opens the system location source
     * settings, and Cancel only dismisses, leaving location off.
     */
    private void showAlert() {
        final android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(getActivity());
        dialog.setTitle("Enable Location")
                .setMessage("Your Locations Settings is set to 'Off'.\nPlease Enable Location to " +
                        "use this app")
                .setPositiveButton("Location Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
                        startActivity(myIntent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    paramDialogInterface.dismiss();
                    }
                });
        dialog.show();
    }

    private boolean isLocationEnabled() {
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // True if either the GPS or the network provider is enabled. Only when both are off is
        // location treated as disabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    //----------------Lat Long--------------------
    @Override
    public void onConnected(Bundle connectionHint) {
        // Without fine or coarse permission nothing happens here, so the coordinates stay "null2"
        // and the refresh button keeps its state.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();

            // The last known fix only decides whether the refresh button appears. Its coordinates
            // are not copied, because lattitude and longitude change only in onLocationChanged.
            mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            // Note that this can be NULL if last location isn't already known.
            if (mLocation == null) {
                // Begin polling for new location updates.
                startLocationUpdates();
            } else {
                showOnGPSon();
            }
        }

    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Asks the client to connect again, so onConnected runs again once the connection is back.
        Log.i(TAG, "Connection Suspended");
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Failure is only logged, and requests keep sending the current coordinate strings.
        Log.i(TAG, "Connection failed. Error: " + connectionResult.getErrorCode());
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreateView builds the client before onStart runs. The null check covers an onStart
        // without a view having been created.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnecting also stops the location updates started in onConnected. They start again
        // when onStart reconnects and onConnected fires.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An answer that comes after the screen is gone would need its activity.
        AppController.getInstance().getRequestQueue().cancelAll(this);
    }

    /**
     * High accuracy with the two intervals above, and this fragment as the listener. The
     * permission check is repeated because requestLocationUpdates needs a granted permission at
     * the point of the call.
     */
    protected void startLocationUpdates() {
        // Create the location request
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL);
        // Request location updates
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,
                    mLocationRequest, this);
            Log.d("reque", "--->>>>");
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // String.valueOf gives text such as "51.5". Requests whose parameters are built after this
        // point send the new values instead of "null2".
        lattitude = String.valueOf(location.getLatitude());
        longitude = String.valueOf(location.getLongitude());

    }


}
