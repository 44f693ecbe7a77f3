/*
 * Lists the news of one entry chosen in SubCategoryZila, page by page, with the entry's name as
 * the title, and opens the detail screen for a tapped row. onCreateView reads "key_zid" and
 * "key_zname", wires the list, scroll and tap listeners, and asks for page 1. fetchAllData4 asks
 * for each later page when a scroll reaches the last row. fetchAllData4 and dataFromServer4 share
 * the requestCount4 counter and the progress spinner, which marks a page in flight. parseData4
 * appends each answered page to subList, which the adapter draws, or offers the archive when no
 * results remain.
 */
package techno.project.app.newsfinal.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import techno.project.app.newsfinal.activity.DetailAndVideo;
import techno.project.app.newsfinal.adapter.SubAdapterZ;
import techno.project.app.newsfinal.adapter.SubZ;
import techno.project.app.newsfinal.helper.AppController;
import techno.project.app.newsfinal.helper.RecyclerTouchListener;

public class SubCategoryZila2 extends Fragment {
    TextView tvTitle;
    String getId, getName, plcId;
    RecyclerView reView;
    ProgressDialog loading;
    LinearLayout liReSub;
    ProgressBar progress;

    RecyclerView.LayoutManager layoutManager;

    RecyclerView.Adapter adapter;

    List<SubZ> subList;

    /**
     * Next page number to request: it starts at 1, rises by one per queued request, and falls back
     * to the failed page on error.
     */
    int requestCount4 = 1;

    RequestQueue requestQueue;

    public SubCategoryZila2() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_sub_category_zila2, container, false);

        progress = (ProgressBar) rootView.findViewById(R.id.spin_kit4);

        // getId goes to the server as "id"; getName is only shown as the title.
        getId = getArguments().getString("key_zid");
        getName = getArguments().getString("key_zname");


        liReSub = (LinearLayout) rootView.findViewById(R.id.li_re_sub_holderZ);



        tvTitle = (TextView) rootView.findViewById(R.id.tvTitleZ);


        tvTitle.setText(getName);

        reView = (RecyclerView) rootView.findViewById(R.id.re_view_sub);

        layoutManager = new LinearLayoutManager(getActivity());

        reView.setLayoutManager(layoutManager);

        subList     = new ArrayList<>();
        // A new view (as when Back returns from the archive) lists from page 1 again.
        requestCount4 = 1;

        requestQueue = AppController.getInstance().getRequestQueue();

        // Each scroll event that finds the last row fully visible requests the next page, unless the
        // spinner shows that a page is still on its way.
        reView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The spinner is visible from the moment a request is built until its answer or
                // error arrives, so scroll events at the bottom during that time queue nothing
                // more.
                if (isLastItemDisplaying(recyclerView) && progress.getVisibility() != View.VISIBLE) {


                    fetchAllData4();
                }
            }
        });


        // The adapter keeps subList itself, so parseData4 only appends to it and notifies.
        adapter     = new SubAdapterZ(getActivity(), subList);

        reView.setAdapter(adapter);

        reView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), reView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                //Values are passed to the detail activity
                SubZ sub = subList.get(position);
                String id = sub.getIdz();
                String vid = sub.getVideoz();

                // CLEAR_TOP reuses a DetailAndVideo already in the task and drops the activities
                // above it, instead of stacking a new one.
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

        // Requests page 1; every later page comes from the scroll listener.
        fetchAllData4();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A page that answers after the screen is gone would need its activity.
        AppController.getInstance().getRequestQueue().cancelAll(this);
    }

    /**
     * Queues the page named by requestCount4, tagged for onDestroy, then advances the counter; the
     * first call sends page 1 and leaves the counter at 2.
     */
    private void fetchAllData4() {

        requestQueue.add(dataFromServer4(requestCount4)).setTag(this);
        requestCount4++;
    }

    /**
     * The parameter shadows the field, so getParams and the error listener use the page number
     * fixed when this request was built.
     */
    private StringRequest dataFromServer4(final int requestCount4) {

        // Setting the spinner before the request is queued is what holds off the scroll listener
        // until this page ends.
        progress.setVisibility(View.VISIBLE);
        getActivity().setProgressBarIndeterminateVisibility(true);


        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.portal.example/news/fetch_sub_det_zila_j.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        parseData4(response);
                        progress.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // For example, queuing page 3 leaves the counter at 4; on failure the line
                        // below puts it back to 3.
                        progress.setVisibility(View.GONE);
                        // The failed page is asked for again by the next scroll.
                        SubCategoryZila2.this.requestCount4 = requestCount4;
                        Toast.makeText(getActivity(), "No more items!", Toast.LENGTH_SHORT).show();
                        Log.d("error_vol",error.toString());
                    }
                }){
            @Override
            protected Map<String, String> getParams() {

                Map<String,String> params = new HashMap<String,String>();


                // For example, the second request built sends page "2" along with the entry id.
                params.put("page",String.valueOf(requestCount4));
                params.put("id", getId);
                Log.d("ides",getId+"/"+String.valueOf(requestCount4));
                return  params;

            }
        };
        return  stringRequest;
    }


    /**
     * Branches on the "totalResults" string in "list": "0" offers the archive, "1" appends each
     * item's "post" to subList, and any other value adds nothing. The adapter is notified in every
     * case, even after a JSONException.
     */
    private void parseData4(String response) {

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
                                // Archive2 replaces container_overlay and goes on the back stack,
                                // so Back rebuilds this view from page 1.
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
                // Each item needs a "post" object with all six string fields; a missing one throws
                // and stops the loop, with the page's earlier items still in the list.
                for (int i = 0; i < jarray.length(); i++) {
                    //1st create an object sub class


                    SubZ sub = new SubZ();
                    //2nd create an object JSONObject to cover "post" of json array
                    JSONObject job = jarray.getJSONObject(i).getJSONObject("post");


                    //Now update data into object sub

                    sub.setIdz(job.getString("id"));
                    sub.setImagez(job.getString("image"));
                    sub.setHeadingsz(job.getString("headings"));
                    sub.setDatetimez(job.getString("date_time"));
                    sub.setNewstype2z(job.getString("news_type2"));
                    sub.setVideoz(job.getString("vdolnk"));

                    subList.add(sub);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * True only when the list has rows and its last row is fully on screen: with 5 rows, a last
     * completely visible position of 4 gives true, while 3 or NO_POSITION gives false. The cast
     * holds because onCreateView sets a LinearLayoutManager.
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
