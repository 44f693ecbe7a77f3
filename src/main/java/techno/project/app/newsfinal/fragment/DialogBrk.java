/*
 * Shows a dialog listing breaking-news items that are fetched from the server as a JSON array.
 * onCreateView inflates the layout, clears the window background and wires the close button to
 * dismiss. It then starts breakingData, whose Volley response reaches FETCH_BREK_ITEM. That method
 * turns each object into a Breaking and builds a fresh BreakingAdapter over brkList. The list and
 * the RecyclerView are shared between the view setup and the callback, so both must exist before
 * the request is started.
 */
package techno.project.app.newsfinal.fragment;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.adapter.Breaking;
import techno.project.app.newsfinal.adapter.BreakingAdapter;
import techno.project.app.newsfinal.helper.AppController;

public class DialogBrk extends DialogFragment{

    Button btnClose;
    BreakingAdapter brkAdapter;
    RequestQueue requestQueue;
    RecyclerView reViewBrk;
    /**
     * Filled only by FETCH_BREK_ITEM and created anew in each onCreateView, so a recreated view
     * starts with no rows.
     */
    List<Breaking> brkList;
    JsonArrayRequest jsonArrayRequest;

    public DialogBrk(){

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lay_custom_dialog3, container, false);

        // Replaces the dialog window's default background with a transparent one, so only the
        // inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        btnClose=(Button)rootView.findViewById(R.id.btn_close);
        reViewBrk=(RecyclerView)rootView.findViewById(R.id.re_view_brk5);
        brkList=new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        reViewBrk.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that content changes do not change its own size, so it can skip
        // re-measuring itself.
        reViewBrk.setHasFixedSize(true);
        // brkAdapter is still null at this point; the adapter that holds data is attached in
        // FETCH_BREK_ITEM once the response arrives.
        reViewBrk.setAdapter(brkAdapter);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Called last because the response callback writes to brkList and reViewBrk, which are set
        // up above.
        breakingData();
        return rootView;
    }

    /**
     * The request goes on the app's shared queue. An error leaves the list empty and shows
     * no message.
     */
    private void breakingData() {
        jsonArrayRequest=new JsonArrayRequest("https://www.portal.example/news/breaking_data.php", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                FETCH_BREK_ITEM(response);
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
     * Runs on the main thread as the Volley listener. Each element has its own try, so an element
     * that is not an object or lacks "id" or "breaking" is logged and skipped while the rest still
     * appear. For example, three elements with one bad yield two rows. An empty array gives an
     * empty adapter.
     */
    private void FETCH_BREK_ITEM(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject json = array.getJSONObject(i);
                Breaking breaking = new Breaking();
                breaking.setId(json.getString("id"));
                breaking.setBrk(json.getString("breaking"));
                // Read a second time only for the debug log.
                String res_brk = json.getString("breaking");
                Log.d("res_brk", res_brk);
                brkList.add(breaking);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A new adapter is built on each response over the same brkList instead of notifying an
        // existing one.
        brkAdapter = new BreakingAdapter(getActivity(), brkList);
        reViewBrk.setAdapter(brkAdapter);
    }
}
