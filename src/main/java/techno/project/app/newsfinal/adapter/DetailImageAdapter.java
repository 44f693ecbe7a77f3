/*
 * ArrayAdapter that shows pictures from a list of DetailImage items, one per view inflated from
 * image_detail_page. getView passes straight to initView. initView reuses a recycled view when one
 * is given and loads the item's picture URL into img_detail with Picasso. The list given to the
 * constructor is both the adapter's backing data and the field read here.
 */
package techno.project.app.newsfinal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import techno.project.app.newsfinal.R;

public class DetailImageAdapter extends ArrayAdapter<DetailImage> {

    Context context;
    ArrayList<DetailImage> imageList;
    DetailImageAdapter adapter;

    public DetailImageAdapter(Context context, ArrayList<DetailImage> objects) {
        super(context, R.layout.image_detail_page, objects);
        this.context = context;
        imageList = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    private View initView(int position, View convertView, ViewGroup parent) {

        // A non-null convertView is reused as it is, which skips inflation. The Picasso call below
        // then replaces whatever picture it showed before.
        if (convertView == null) {
            // Without a parent, the layout is inflated with no root, so layout parameters from its
            // top element are not applied.
            if (parent == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.image_detail_page, null);
            } else {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.image_detail_page, parent, false);
            }
        }

        ImageView ivMyImageView = (ImageView) convertView.findViewById(R.id.img_detail);
        // For an empty list a long toast is shown, and the view is returned without loading a
        // picture.
        if (imageList.size() == 0) {
            Toast.makeText(context, "Product size is 0, Please try again", Toast.LENGTH_LONG).show();
        } else {
            // getPic supplies the URL. Picasso loads it asynchronously, so the picture appears
            // after this method returns.
            String image = imageList.get(position).getPic();
            Picasso.with(context)
                    .load(image)
                    .into(ivMyImageView);

        }

        return convertView;
    }
}
