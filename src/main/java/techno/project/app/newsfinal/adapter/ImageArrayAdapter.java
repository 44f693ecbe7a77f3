/*
 * ArrayAdapter that shows a title for each ImageDetail item in a row inflated from image_row.
 * initView reuses or inflates the row and writes the title as HTML. It also attaches a click
 * handler that opens DetailAndVideo with that item's id and video link as extras. The handler
 * starts the activity through the adapter's context, which must be a SecondActivity.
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

public class ImageArrayAdapter extends ArrayAdapter<ImageDetail> {

    Context context;
    ArrayList<ImageDetail> imageList;
    ImageArrayAdapter adapter;

    public ImageArrayAdapter(Context context, ArrayList<ImageDetail> objects) {
        super(context, R.layout.image_row, objects);
        this.context = context;
        imageList = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    private View initView(final int position, View convertView, ViewGroup parent) {

        // Declared final so the anonymous click listener below can capture the values for this
        // position.
        final String id, video;

        // A recycled row is reused. Its click listener is replaced below, so a tap opens the item
        // now shown rather than the one shown before.
        if (convertView == null) {

            if (parent == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.image_row, null);
            } else {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.image_row, parent, false);
            }
        }
        TextView tvSliderText = (TextView) convertView.findViewById(R.id.slider_text);
        // For an empty list only a toast is shown. The row keeps whatever text and listener it had
        // before.
        if (imageList.size() == 0) {
            Toast.makeText(context, "Product size is 0, Please try again", Toast.LENGTH_LONG).show();
        } else {
            tvSliderText.setText(Html.fromHtml(imageList.get(position).getTitle()));
            id = imageList.get(position).getId();
            video = imageList.get(position).getVidolink();
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast runs at tap time. A context that is not a SecondActivity throws
                    // ClassCastException there.
                    SecondActivity myActivity = (SecondActivity) context;
                    // key_id and key_video carry the captured values. FLAG_ACTIVITY_CLEAR_TOP
                    // makes an existing DetailAndVideo in the task come forward, and the
                    // activities above it are closed, rather than a new copy being stacked on top.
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
