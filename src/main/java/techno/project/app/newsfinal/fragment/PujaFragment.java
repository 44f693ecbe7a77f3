/*
 * Shows the puja contest entries in a list and opens FullImage for a tapped one. onCreateView
 * builds a PujaAdapter over poojaList and hands it to showEntries, which sets up the list and its
 * tap listener and then starts the fetch. The Entry callback turns each JSON object into a Pooja
 * and appends it to that same list, so the adapter shows it once fetchList notifies. showEntries
 * is static and SelfieFragment uses it too.
 */
package techno.project.app.newsfinal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.activity.FullImage;
import techno.project.app.newsfinal.adapter.Pooja;
import techno.project.app.newsfinal.adapter.PujaAdapter;
import techno.project.app.newsfinal.helper.AppController;
import techno.project.app.newsfinal.helper.Config;
import techno.project.app.newsfinal.helper.RecyclerTouchListener;

/**
 * The puja contest's entries; a tap opens the entry's page.
 */
public class PujaFragment extends Fragment {

    /**
     * Shared by the adapter, the fetch callback and the tap handler; a tapped position is used as
     * an index into this list.
     */
    List<Pooja> poojaList = new ArrayList<>();
    PujaAdapter pujaAdapter;

    public PujaFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_puja, container, false);
        pujaAdapter = new PujaAdapter(getActivity(), poojaList);
        showEntries(this, (RecyclerView) rootView.findViewById(R.id.re_view_puja), pujaAdapter, Config.FETCH_PUJA_IMG, new AppController.Entry() {
            @Override
            public void add(JSONObject job) throws JSONException {
                Pooja pooja = new Pooja();
                pooja.setId(job.getString(Config.FETCH_PUJA_ID));
                pooja.setTags(job.getString(Config.FETCH_PUJA_NAME));
                pooja.setImage(job.getString(Config.FETCH_PUJA_IMAGE));
                pooja.setVotes(job.getString(Config.FETCH_PUJA_COUNT));
                poojaList.add(pooja);
            }
        }, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Pooja pooja = poojaList.get(position);
                // FullImage reads these four extras; the vote count travels as the server's
                // string, unparsed.
                startActivity(new Intent(getActivity(), FullImage.class)
                        .putExtra("key_pid", pooja.getId())
                        .putExtra("key_pimage", pooja.getImage())
                        .putExtra("key_pname", pooja.getTags())
                        .putExtra("key_pvote", pooja.getVotes()));
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        });
        return rootView;
    }

    /**
     * Shows adapter in list with taps going to onTap, and fills it from the entries at url.
     */
    static void showEntries(Fragment fragment, RecyclerView list, RecyclerView.Adapter adapter, String url,
                            AppController.Entry entries, RecyclerTouchListener.ClickListener onTap) {
        // The layout manager must be set before any row can be laid out. The fetch is queued last,
        // and its answer comes later on the main thread, after this method has returned.
        list.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        list.setAdapter(adapter);
        list.addOnItemTouchListener(new RecyclerTouchListener(fragment.getActivity(), list, onTap));
        AppController.getInstance().fetchList(url, Config.JSON_ARRAY, adapter, entries);
    }
}
