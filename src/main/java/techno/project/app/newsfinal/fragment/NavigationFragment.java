/*
 * Builds the navigation panel: fixed entries for home, archive and device deregistration, plus a
 * list of categories fetched from the server. onCreateView creates the session, the database
 * handler and the device id, attaches an empty NavigationAdapter, wires the taps and calls
 * FETCH_NAV_DATA. That call's response is parsed by FETCH_DATA_NAV_ITEM into navList. Tapping a
 * category calls the host SecondActivity's onClickNavigation and replaces the overlay container
 * with a SubCategoryZila or SubCategory fragment on the back stack. Deregistration posts the
 * device id and, on a success reply, clears the login state and local users and ends the process.
 */
package techno.project.app.newsfinal.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.activity.SecondActivity;
import techno.project.app.newsfinal.adapter.NavigationAdapter;
import techno.project.app.newsfinal.adapter.NavigationItem;
import techno.project.app.newsfinal.helper.AppController;
import techno.project.app.newsfinal.helper.DatabaseHandler;
import techno.project.app.newsfinal.helper.RecyclerTouchListener;
import techno.project.app.newsfinal.helper.SessionManager;

public class NavigationFragment extends Fragment {

    LinearLayout liHometown, liArchive, liHome, liUma, liZilaSub;
    Typeface typeface;
    JsonArrayRequest jsonArrayRequest;
    RequestQueue requestQueue;
    NavigationAdapter navAdapter;
    List<NavigationItem> navList;
    RecyclerView rvNavigation;
    ProgressDialog loading;
    DatabaseHandler db;
    private SessionManager session;
    String divId;

    /**
     * The Bundle is empty, but setting it means getArguments returns a Bundle rather than null.
     */
    public static NavigationFragment newInstance(){
        NavigationFragment navigationFragment = new NavigationFragment();
        Bundle bundle = new Bundle();
        navigationFragment.setArguments(bundle);
        return navigationFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_navigation, container, false);
        loading = new ProgressDialog(getActivity());
        session = new SessionManager(getActivity().getApplicationContext());
        db = new DatabaseHandler(getActivity().getApplicationContext());
        // ANDROID_ID is the only value sent by deletRegistration; it is read once each time the
        // view is created.
        divId = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        liArchive = (LinearLayout) rootView.findViewById(R.id.li_archive);
        liHometown = (LinearLayout) rootView.findViewById(R.id.li_hometown);
        liHome = (LinearLayout) rootView.findViewById(R.id.li_home);

        rvNavigation=(RecyclerView)rootView.findViewById(R.id.rvNavigation);
        navList=new ArrayList<>();
        // An empty adapter is attached at once; FETCH_DATA_NAV_ITEM later swaps in a new one over
        // the same navList.
        navAdapter=new NavigationAdapter(getActivity(),navList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        rvNavigation.setLayoutManager(mLayoutManager);
        rvNavigation.setHasFixedSize(true);
        rvNavigation.setAdapter(navAdapter);
        rvNavigation.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvNavigation, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // position indexes navList directly, which matches because the adapter is built
                // over that same list.
                NavigationItem nav=navList.get(position);
                ((SecondActivity)getActivity()).onClickNavigation();
                String nid=nav.getNid();
                String link=nav.getLink();
                String dis=nav.getDis();
                Bundle bundle = new Bundle();
                bundle.putString("key_tid", nid);
                bundle.putString("key_link", link);
                // A "dis" value of "1" opens SubCategoryZila; any other value, such as "0" or "",
                // opens SubCategory. Both receive the same "key_tid" and "key_link" bundle.
                if(dis.equals("1")){
                    SubCategoryZila subCategoryZila = new SubCategoryZila();
                    subCategoryZila.setArguments(bundle);
                    FragmentManager ffm2 = getActivity().getSupportFragmentManager();
                    // Each replace is pushed under the back-stack name "NavigationFragment", so
                    // Back undoes it and restores the previous overlay content.
                    ffm2.beginTransaction().replace(R.id.container_overlay, subCategoryZila, "Z")
                            .addToBackStack("NavigationFragment").commit();
                }else {
                    SubCategory subCategory = new SubCategory();
                    subCategory.setArguments(bundle);
                    FragmentManager ffm = getActivity().getSupportFragmentManager();
                    ffm.beginTransaction().replace(R.id.container_overlay, subCategory, "N")
                            .addToBackStack("NavigationFragment").commit();
                }
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        liArchive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Archive2 archive2 = new Archive2();
                FragmentManager ffm = getActivity().getSupportFragmentManager();
                // Same overlay container and back-stack name as the category taps, so the archive
                // also closes with Back.
                ffm.beginTransaction().replace(R.id.container_overlay, archive2, "F")
                        .addToBackStack("NavigationFragment").commit();
                ((SecondActivity)getActivity()).onClickNavigation();
            }
        });
        liHometown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletRegistration();
            }
        });
        liHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With FLAG_ACTIVITY_CLEAR_TOP, if a SecondActivity is already in the task, the
                // activities above it are finished rather than a new copy being stacked on top.
                startActivity(new Intent(getActivity(), SecondActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        FETCH_NAV_DATA();
        return rootView;
    }


    /**
     * Posts divId and expects {"list2":[{"post2":{"response":...}}]}. Each element is checked in
     * turn. "success" clears the login flag and the local users, then kills the process; any other
     * value shows a retry toast. A network error or a reply that cannot be parsed shows nothing.
     */
    private void deletRegistration() {
        StringRequest strDlt = new StringRequest(Request.Method.POST,
                "https://www.portal.example/news/delet_device.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                JSONObject jsonObject = new JSONObject(response);
                    JSONArray jarray = jsonObject.getJSONArray("list2");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject jobj = jarray.getJSONObject(i);
                        jobj = jobj.getJSONObject("post2");
                        String resDel = jobj.getString("response");
                        if (resDel.equals("success")) {
                            session.setLogin(false);
                            db.deleteUsers();
                            // The login flag and user rows are cleared before this step because no
                            // code in this process runs after killProcess.
                            int pid = android.os.Process.myPid();
                            android.os.Process.killProcess(pid);
                        } else {
                            Toast.makeText(getActivity(), "Please try again!", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("key_div_id", divId);
                return params;
            }

        };
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(strDlt);
    }

    private void FETCH_NAV_DATA(){
        // Queued on the app's shared request queue. The error listener is empty, so a failure
        // leaves the category list empty with no message.
        jsonArrayRequest=new JsonArrayRequest("https://www.portal.example/news/nav_items.php", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                FETCH_DATA_NAV_ITEM(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(jsonArrayRequest);
    }
    /**
     * Each element has its own try, so an object missing "id", "item_name", "web" or "dis" is
     * skipped and the rest still appear. For example, five items with one bad yield four rows.
     * Items are appended to navList, which onCreateView created empty.
     */
    private void FETCH_DATA_NAV_ITEM(JSONArray array){
        for(int i=0;i<array.length();i++){
            try {
                JSONObject json=array.getJSONObject(i);
                NavigationItem nav=new NavigationItem();
                nav.setNid(json.getString("id"));
                nav.setNname(json.getString("item_name"));
                nav.setLink(json.getString("web"));
                nav.setDis(json.getString("dis"));
                navList.add(nav);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A new adapter over the same list replaces the empty one attached in onCreateView.
        navAdapter=new NavigationAdapter(getActivity(),navList);
        rvNavigation.setAdapter(navAdapter);
    }
}
