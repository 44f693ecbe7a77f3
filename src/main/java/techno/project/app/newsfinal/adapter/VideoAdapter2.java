/*
 * Binds a list of VideoDetails to cards, each showing a network thumbnail, a title and the video
 * ID. Thumbnails load through the shared Volley ImageLoader taken from AppController. Each holder
 * sets its click listener once, when it is created. On a tap, the listener reads the ID back from
 * that card's own text view and starts VideoActivity with it under "key_vid_id". The list is
 * stored by reference and not copied, so the item count always follows whatever the caller
 * currently keeps in it.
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
import techno.project.app.newsfinal.activity.VideoActivity;
import techno.project.app.newsfinal.helper.AppController;

public class VideoAdapter2 extends RecyclerView.Adapter<VideoAdapter2.MyViewHolder> {

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    Context mContext;
    List<VideoDetails> videoDetails;

    /**
     * mContext has to be a VideoActivity, because the click handler casts it to one to set the
     * slide transition after starting the activity.
     */
    public VideoAdapter2(Context mContext, List<VideoDetails> videoDetails) {
        this.mContext = mContext;
        this.videoDetails = videoDetails;
    }


    @Override
    public VideoAdapter2.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.videolist2,parent,false);
        VideoAdapter2.MyViewHolder viewHolder = new VideoAdapter2.MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final VideoAdapter2.MyViewHolder Viewholder, int position) {
        VideoDetails video = videoDetails.get(position);
        // Holders are recycled, so every bind sets all three views again and overwrites whatever
        // the previous row left in them.
        Viewholder.networkImageView.setImageUrl(video.getURL(),imageLoader);
        Viewholder.imgtitle.setText(video.getVideoName());
        // The ID shown here is the value the click listener reads back and sends, so the card's
        // text and the opened video always match.
        Viewholder.tvVideoID.setText(video.getVideoId());
    }

    @Override
    public int getItemCount() {
        return videoDetails.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        NetworkImageView networkImageView;
        TextView imgtitle,tvVideoID;

        public MyViewHolder(View itemView) {
            super(itemView);

            networkImageView = (NetworkImageView) itemView.findViewById(R.id.video_image1);
            imgtitle = (TextView) itemView.findViewById(R.id.video_title1);
            tvVideoID = (TextView) itemView.findViewById(R.id.video_id1);

    itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Open the clicked video (its ID is taken from the list cell) in VideoActivity
            String VideoId = tvVideoID.getText().toString();
            Intent intent = new Intent(mContext, VideoActivity.class);
            intent.putExtra("key_vid_id", VideoId);
            mContext.startActivity(intent);
            ((VideoActivity)mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

        }
    });
        }
    }
}
