/*
 * Binds Live video entries to RecyclerView rows inflated from videolist. Each bind shows the
 * thumbnail through Volley's NetworkImageView and writes the title and video id as HTML. The click
 * handler is set once per holder, in its constructor. It reads the id back from the row's
 * TextView, so it always sees the id of the item most recently bound. It then opens VideoLive with
 * that id and plays a slide animation on the SecondActivity context.
 */
package techno.project.app.newsfinal.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.activity.SecondActivity;
import techno.project.app.newsfinal.activity.VideoLive;
import techno.project.app.newsfinal.helper.AppController;

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.MyViewHolder> {

    Context mContext;
    List<Live> liveDetails;
    /**
     * Taken from the AppController singleton when the adapter is constructed, and shared by every
     * row's thumbnail request.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public LiveAdapter(Context mContext, List<Live> liveDetails) {
        this.mContext = mContext;
        this.liveDetails = liveDetails;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.videolist, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder Viewholder, int position) {
        Live live = liveDetails.get(position);
        // setImageUrl cancels any earlier request for this view when the URL changes, so a rebound
        // row does not show the previous item's thumbnail.
        Viewholder.networkImageView.setImageUrl(live.getURL(), imageLoader);
        Viewholder.imgtitle.setText(Html.fromHtml(live.getVideoName()));
        // The id is kept in a visible TextView because the listener reads it from there. After
        // Html.fromHtml, the stored text is the rendered form, with tags removed and entities
        // decoded.
        Viewholder.tvVideoID.setText(Html.fromHtml(live.getVideoId()));
    }


    @Override
    public int getItemCount() {
        return liveDetails.size();

    }

   class MyViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView networkImageView;
        TextView imgtitle, tvVideoID;

        public MyViewHolder(View itemView) {
            super(itemView);

            networkImageView = (NetworkImageView) itemView.findViewById(R.id.video_image);
            imgtitle = (TextView) itemView.findViewById(R.id.video_title);
            tvVideoID = (TextView) itemView.findViewById(R.id.video_id);

            // The listener is on the asser view, not the whole row. That id must exist in
            // videolist, or construction throws.
            itemView.findViewById(R.id.asser).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This reads the current text rather than a captured value. A holder rebound
                    // to another position therefore sends that position's id.
                    String VideoId = tvVideoID.getText().toString();

                    Intent intent = new Intent(view.getContext(), VideoLive.class);
                    // The id is passed under key_vid_id1.
                    intent.putExtra("key_vid_id1", VideoId);
                    view.getContext().startActivity(intent);
                    // overridePendingTransition must follow startActivity to apply these
                    // animations. The cast requires mContext to be a SecondActivity, or the tap
                    // throws after the activity has already been started.
                    SecondActivity myActivity = (SecondActivity) mContext;
                    myActivity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                }
            });

        }
    }
}
