/*
 * ArrayAdapter that fills img_lay_p rows from a list of ImageP items. For each position, initView
 * loads the item's image URL into img_view_p with Picasso. It also captures the item's id and URL
 * for a click handler on that ImageView. When tapped, the handler puts both values into the
 * fragment's arguments, or falls back to message, which builds the offline dialog. The adapter's
 * context is used as a FullImage for its fragment manager and as the dialog's host.
 */
package techno.project.app.newsfinal.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import techno.project.app.newsfinal.MainActivity2;
import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.activity.FullImage;
import techno.project.app.newsfinal.fragment.FullImage2;

/**
 * Picture rows from img_lay_p. Tapping a picture opens FullImage2 in an overlay when a network is
 * active at that moment, or shows an offline dialog otherwise.
 */
public class ImgArrAdapterP extends ArrayAdapter<ImageP> {

    Context context;
    ArrayList<ImageP> imageList;
    ImgArrAdapterP adapter;

    public  ImgArrAdapterP(Context context, ArrayList<ImageP> objects) {
        super(context, R.layout.img_lay_p, objects);
        this.context = context;
        imageList = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    private View initView(final int position, View convertView, ViewGroup parent) {

        // Final so the click listener below can keep this position's id and URL.
        final String id, image;

        // Inflation happens only when no recycled view is offered. A reused view gets a new
        // picture load and listener below.
        if (convertView == null) {

            if (parent == null)

                convertView = LayoutInflater.from(getContext()).inflate(R.layout.img_lay_p, null);
            else
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.img_lay_p, parent, false);
        }

        // img_view_p must exist in img_lay_p, or the Picasso call and setOnClickListener throw.
        ImageView ivMyImageView = (ImageView) convertView.findViewById(R.id.img_view_p);

        // With an empty list a long toast is shown. No picture is loaded and no listener is set.
        if (imageList.size() == 0) {
            Toast.makeText(context, "Product size is 0, Please try again", Toast.LENGTH_LONG).show();
        } else {
            id = imageList.get(position).getIdp();
            image = imageList.get(position).getImagep();
            Picasso.with(context)
                    .load(image)
                    .into(ivMyImageView);

            // The listener is on the ImageView alone, so taps elsewhere in the row do nothing.
            ivMyImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is read when the picture is tapped.
                    ConnectivityManager ConnectionManager = (ConnectivityManager) context.getApplicationContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    // getActiveNetworkInfo returns null when no network is active. The null check
                    // below covers that case.
                    NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
                    // The cast comes before the connectivity check, so even an offline tap throws
                    // ClassCastException if the context is not a FullImage.
                    FullImage myActivity = (FullImage) context;

                    // Both conditions must hold. A network that is present but not yet connected
                    // leads to the dialog.
                    if (networkInfo != null && networkInfo.isConnected()) {
                        // The arguments carry the row's id under key_id and its image URL under
                        // key_link.
                        Bundle bundle = new Bundle();
                        bundle.putString("key_id", id);
                        bundle.putString("key_link", image);
                        Fragment fragment2 = new FullImage2();
                        fragment2.setArguments(bundle);
                        FragmentManager ffm2 = myActivity.getSupportFragmentManager();
                        // replace removes any fragment currently in container_overlay_full and
                        // adds FullImage2 with the tag Z. Adding to the back stack means Back
                        // undoes this replace and restores the previous content. commit runs
                        // asynchronously, and it throws IllegalStateException if called after the
                        // activity has saved its state.
                        ffm2.beginTransaction().replace(R.id.container_overlay_full, fragment2, "Z")
                                .addToBackStack("FullImage2")
                                .commit();

                    } else {
                        // Only the dialog is shown. No fragment transaction takes place in this
                        // branch.
                        message();
                    }
                }
            });
        }

        return convertView;

    }

    /**
     * The dialog cannot be dismissed by Back or an outside tap, so one of the two buttons must be
     * chosen.
     */
    private void message(){
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setMessage("You don't have internet connection!").setCancelable(false)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel starts MainActivity2 through the context passed to the super
                        // constructor. Nothing here finishes the current activity.
                        Intent intent = new Intent(context, MainActivity2.class);
                        getContext().startActivity(intent);

                    }
                })
                .setPositiveButton("Turn On", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Turn On opens the system data roaming settings screen. Returning from it
                        // does not retry the tap.
                        Intent in = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                        getContext().startActivity(in);
                    }
                })
                .show();
    }
}
