/*
 * Fetches the list of entries for the "key_tid" id, shows it, and opens SubCategoryZila2 for the
 * tapped entry. onCreateView reads the arguments, sets up the list and its tap listener, and calls
 * all_zila_data. The response listener in all_zila_data fills zilaList and only then creates the
 * adapter. The ProgressDialog covers the screen from the request until its answer or error.
 */
package techno.project.app.newsfinal.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import techno.project.app.newsfinal.adapter.Zila;
import techno.project.app.newsfinal.adapter.ZilaAdapter;
import techno.project.app.newsfinal.helper.AppController;
import techno.project.app.newsfinal.helper.RecyclerTouchListener;

public class SubCategoryZila extends Fragment {

    ZilaAdapter zilaAdapter;
    List<Zila> zilaList;
    RecyclerView reViewZila;
    String getLink, getId;
    ProgressDialog loading;


    public SubCategoryZila() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_sub_category_zila, container, false);

        // The dialog is created here so that all_zila_data can show it at once and both of its
        // listeners can dismiss it.
        loading = new ProgressDialog(getActivity());


        getLink = getArguments().getString("key_link");
        getId = getArguments().getString("key_tid");

        reViewZila = (RecyclerView) rootView.findViewById(R.id.re_view_zila);
        zilaList = new ArrayList<>();



        //Setting layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        reViewZila.setLayoutManager(mLayoutManager);
        reViewZila.setHasFixedSize(true);
        //Setting adapter to recycler view
        reViewZila.setAdapter(zilaAdapter);

        reViewZila.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), reViewZila, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                //Values are passed to the next fragment
                Zila zila = zilaList.get(position);
                String zname = zila.getZilaname();
                String zid = zila.getIdz();

                Bundle bundle = new Bundle();
                bundle.putString("key_zid",zid);
                bundle.putString("key_zname",zname);
                // Passes the entry's id and name as "key_zid" and "key_zname". The new fragment
                // replaces container_overlay, and Back recreates this view, which fetches the list
                // again.
                Fragment fragment               = new SubCategoryZila2();
                fragment.setArguments(bundle);

                FragmentManager ffm = getActivity().getSupportFragmentManager();
                ffm.beginTransaction().replace(R.id.container_overlay, fragment, "SZ").
                        addToBackStack("SubCategoryZila").
                        commit();

            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        all_zila_data();

        return rootView;
    }





    /**
     * Posts the id to the server and expects a "list2" array whose elements each hold a "post2"
     * object with "id" and "tn" strings.
     */
    private void all_zila_data() {

        loading.setMessage("Loading...");
        loading.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.portal.example/news/all_zila.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            JSONArray jarray = jsonObject.getJSONArray("list2");
                            for (int i = 0; i < jarray.length(); i++) {
                                //1st create an object zila class

                                Zila zila = new Zila();
                                //2nd create an object JSONObject to cover "post2" of json array
                                JSONObject job = jarray.getJSONObject(i).getJSONObject("post2");


                                //Now update data into object zila
                                zila.setIdz(job.getString("id"));
                                zila.setZilaname(job.getString("tn"));
                                zilaList.add(zila);



                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The dialog is dismissed and the adapter created after the catch, so a
                        // malformed response still shows any entries parsed before the error, or
                        // an empty list.
                        loading.dismiss();

                        zilaAdapter = new ZilaAdapter(getActivity(), zilaList);


                        reViewZila.setAdapter(zilaAdapter);



                    }

                },

                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error){
                        // An error only closes the dialog and logs, so the list stays empty.
                        loading.dismiss();
                        Log.d("VollieError", error.toString());
                    }
                }){

            @Override
            protected Map<String, String> getParams(){
                Map<String, String> params = new HashMap<String, String>();
                // The id is the "key_tid" argument read in onCreateView.
                params.put("id", getId);
                Log.d("getid",getId);


                return params;
            }
        };


        // The request goes on the app's one shared request queue.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // Tagging the request with this fragment lets onDestroy cancel it.
        requestQueue.add(strReq).setTag(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An answer that comes after the screen is gone would need its activity and dialog.
        AppController.getInstance().getRequestQueue().cancelAll(this);
    }
}
