package techno.project.app.newsfinal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.activity.FullImage2;
import techno.project.app.newsfinal.adapter.Userpic;
import techno.project.app.newsfinal.adapter.SelfieAdapter;
import techno.project.app.newsfinal.helper.Config;
import techno.project.app.newsfinal.helper.RecyclerTouchListener;

/**
 * The selfie contest's entries; a tap opens the entry's page.
 */
public class SelfieFragment extends Fragment {

    RecyclerView reViewSelfie;
    List<Userpic> userpicList = new ArrayList<>();
    SelfieAdapter selfieAdapter;

    public SelfieFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_selfie, container, false);
        reViewSelfie = (RecyclerView) rootView.findViewById(R.id.re_view_selfie);
        reViewSelfie.setLayoutManager(new LinearLayoutManager(getActivity()));
        selfieAdapter = new SelfieAdapter(getActivity(), userpicList);
        reViewSelfie.setAdapter(selfieAdapter);
        reViewSelfie.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), reViewSelfie, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Userpic userpic = userpicList.get(position);
                startActivity(new Intent(getActivity(), FullImage2.class)
                        .putExtra("key_sid", userpic.getSid())
                        .putExtra("key_simage", userpic.getSimage())
                        .putExtra("key_sname", userpic.getStag())
                        .putExtra("key_vote", userpic.getScount()));
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        fetchEntries();
        return rootView;
    }

    private void fetchEntries() {
        StringRequest stringRequest = new StringRequest(Config.FETCH_SELFIE_IMG,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray result = new JSONObject(response).getJSONArray(Config.JSON_ARRAY);
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject job = result.getJSONObject(i);
                                Userpic userpic = new Userpic();
                                userpic.setSid(job.getString(Config.FETCH_PUJA_ID));
                                userpic.setStag(job.getString(Config.FETCH_PUJA_NAME));
                                userpic.setSimage(job.getString(Config.FETCH_SELFIE_IMAGE));
                                userpic.setScount(job.getString(Config.FETCH_PUJA_COUNT));
                                userpicList.add(userpic);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        selfieAdapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                });
        Volley.newRequestQueue(getActivity()).add(stringRequest);
    }
}
