/*
 * Same row handling as ImageArrayAdapter, but over ImageDetail2 items and their getTitle1, getId1
 * and getVidolink1 values. Each row inflated from image_row shows the item's title as HTML.
 * Tapping the row starts DetailAndVideo with the id and video link, using the adapter's context,
 * which must be a SecondActivity.
 */
package techno.project.app.newsfinal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.activity.DetailAndVideo;
import techno.project.app.newsfinal.activity.SecondActivity;

public class ImageArrayAdapter2 extends ArrayAdapter<ImageDetail2> {

    Context context;
    ArrayList<ImageDetail2> imageList1;


    public ImageArrayAdapter2(Context context, ArrayList<ImageDetail2> objects) {
        super(context, R.layout.image_row, objects);
        this.context = context;
        imageList1 = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    private View initView(final int position, View convertView, ViewGroup parent) {

        // Final so the click listener can keep this position's id and video value after initView
        // returns.
        final String id, video;
        // A recycled row is used as given. A new one is inflated with the parent only when there
        // is a parent.
        if (convertView == null) {
            if (parent == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.image_row, null);
            } else {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.image_row, parent, false);
            }
        }

        TextView tvSliderText1 = (TextView) convertView.findViewById(R.id.slider_text);
        // When the list is empty, a long toast appears, and the row gets neither new text nor a
        // new listener.
        if (imageList1.size() == 0) {
            Toast.makeText(context, "Product size is 0, Please try again", Toast.LENGTH_LONG).show();
        } else {
            tvSliderText1.setText(Html.fromHtml(imageList1.get(position).getTitle1()));
            id = imageList1.get(position).getId1();
            video = imageList1.get(position).getVidolink1();
            // Setting the listener again on each call replaces the one from the row's previous
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context is cast only when the row is tapped. Any context other than a
                    // SecondActivity fails with ClassCastException.
                    SecondActivity myActivity = (SecondActivity) context;
                    // The extras reuse the keys key_id and key_video. CLEAR_TOP removes activities
                    // above an existing DetailAndVideo instead of adding a second one.
                    myActivity.startActivity(new Intent(getContext(), DetailAndVideo.class)
                            .putExtra("key_id", id)
                            .putExtra("key_video",video)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            });
        }

        return convertView;

    }

}
