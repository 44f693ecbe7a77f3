/*
 * Shows a list of Live items as RecyclerView rows inflated from videolist2. Each row has a network
 * image fetched through the app-wide Volley ImageLoader, a title and a video id. The id is written
 * into a text view during binding and read back from that view when the row is tapped, so a tap
 * always uses the item currently bound to that holder. A tap starts VideoLive with the id under
 * the extra key_vid_id1 and then plays a slide-up transition, which needs the adapter's context to
 * be a VideoLive activity.
 */
package techno.project.app.newsfinal.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

import techno.project.app.newsfinal.R;
import techno.project.app.newsfinal.activity.VideoLive;
import techno.project.app.newsfinal.helper.AppController;

public class LiveAdapter2 extends RecyclerView.Adapter<LiveAdapter2.MyViewHolder> {

    Context mContext;
    List<Live> liveList;
    /**
     * Fetched once when the adapter is built and shared by every row; each NetworkImageView
     * requests its bitmap through this loader.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public LiveAdapter2(Context mContext, List<Live> liveList) {
        this.mContext = mContext;
        this.liveList = liveList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.videolist2, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder Viewholder, int position) {
        Live live = liveList.get(position);
        Viewholder.networkImageView.setImageUrl(live.getURL(), imageLoader);
        Viewholder.imgtitle.setText(live.getVideoName());
        // The id is kept in a view so the click handler can recover it without holding a position
        // or an item reference.
        Viewholder.tvVideoID.setText(live.getVideoId());

    }

    @Override
    public int getItemCount() {
        return liveList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView imgtitle;
        TextView tvVideoID;
        NetworkImageView networkImageView;

        public MyViewHolder(View itemView) {

            super(itemView);
            networkImageView = (NetworkImageView) itemView.findViewById(R.id.video_image1);
            imgtitle = (TextView) itemView.findViewById(R.id.video_title1);
            tvVideoID = (TextView) itemView.findViewById(R.id.video_id1);


            // Attached once per holder at creation rather than on each bind, so it must read its
            // data from the views, not from captured values.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String VideoId = tvVideoID.getText().toString();
                    Intent intent = new Intent(mContext, VideoLive.class);
                    intent.putExtra("key_vid_id1", VideoId);
                    // The transition override is made right after startActivity so that it applies
                    // to this launch; the cast fails unless mContext is a VideoLive.
                    mContext.startActivity(intent);
                    ((VideoLive) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

                }
            });
        }

    }

}
