/*
 * Shows the selfie contest entries the same way PujaFragment shows the puja ones, through its
 * static showEntries: a SelfieAdapter over userpicList is filled from the selfie list address, and
 * a tap opens FullImage2 for that entry.
 */
package techno.project.app.newsfinal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.activity.FullImage2;
import techno.project.app.newsfinal.adapter.SelfieAdapter;
import techno.project.app.newsfinal.adapter.Userpic;
import techno.project.app.newsfinal.helper.AppController;
import techno.project.app.newsfinal.helper.Config;
import techno.project.app.newsfinal.helper.RecyclerTouchListener;

/**
 * The selfie contest's entries; a tap opens the entry's page.
 */
public class SelfieFragment extends Fragment {

    List<Userpic> userpicList = new ArrayList<>();
    SelfieAdapter selfieAdapter;

    public SelfieFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_selfie, container, false);
        // The adapter is built before showEntries runs, so the list already has it when the
        // fetch's notify comes.
        selfieAdapter = new SelfieAdapter(getActivity(), userpicList);
        PujaFragment.showEntries(this, (RecyclerView) rootView.findViewById(R.id.re_view_selfie), selfieAdapter, Config.FETCH_SELFIE_IMG, new AppController.Entry() {
            @Override
            public void add(JSONObject job) throws JSONException {
                Userpic userpic = new Userpic();
                // The id, name and vote count are read under the same keys as a puja entry; only
                // the picture has its own key, FETCH_SELFIE_IMAGE.
                userpic.setSid(job.getString(Config.FETCH_PUJA_ID));
                userpic.setStag(job.getString(Config.FETCH_PUJA_NAME));
                userpic.setSimage(job.getString(Config.FETCH_SELFIE_IMAGE));
                userpic.setScount(job.getString(Config.FETCH_PUJA_COUNT));
                userpicList.add(userpic);
            }
        }, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The entry is looked up by the tapped row's position in userpicList, the list the
                // adapter was built on.
                Userpic userpic = userpicList.get(position);
                // The vote count goes under key_vote, unlike the key_s names of the other three,
                // and the receiving screen looks it up under that exact name.
                startActivity(new Intent(getActivity(), FullImage2.class)
                        .putExtra("key_sid", userpic.getSid())
                        .putExtra("key_simage", userpic.getSimage())
                        .putExtra("key_sname", userpic.getStag())
                        .putExtra("key_vote", userpic.getScount()));
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        });
        return rootView;
    }
}
