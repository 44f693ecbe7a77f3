/*
 * Displays one image, loaded by Picasso from the URL passed in the "key_link" argument.
 */
package techno.project.app.newsfinal.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import techno.project.app.newsfinal.R;

public class FullImage2 extends Fragment {

    String getLink1, getId1;
    ImageView imgFull;
    Button btnClose;
    public FullImage2() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_full_image2, container, false);

        // The link must be non-null: Log.d throws on a null message.
        getLink1 = getArguments().getString("key_link");
        getId1 = getArguments().getString("key_id");

        imgFull = (ImageView) rootView.findViewById(R.id.imgDisplay);
        Log.d("sname222", getLink1);
        // Picasso loads and decodes the image off the main thread, then sets it into imgFull when
        // it is ready.
        Picasso.with(getActivity()).load(getLink1).into(imgFull);
        return rootView;
    }
}
