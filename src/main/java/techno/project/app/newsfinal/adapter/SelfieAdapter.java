/*
 * Binds Userpic items into selfie_image_layout2 rows. Each row shows a Glide-loaded picture from
 * the item's simage value and its stag text as the caption. On every bind the item's sid is
 * written to the debug log under the tag sid333. Holders are marked non-recyclable, so a row
 * scrolled off screen is not reused for another user picture.
 */
package techno.project.app.newsfinal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import techno.project.app.newsfinal.R;

public class SelfieAdapter extends RecyclerView.Adapter<SelfieAdapter.MyViewHolder> {
    Context context;
    List<Userpic> userpicList;


    public SelfieAdapter(Context context, List<Userpic> userpicList) {
        this.context = context;
        this.userpicList = userpicList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.selfie_image_layout2, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Userpic userpic = userpicList.get(position);
        final String image = userpicList.get(position).getSimage();
        // Read on every bind so the sid of each shown item appears in the debug log.
        final String getSid = userpicList.get(position).getSid();
        final String getPlaceid = userpicList.get(position).getPlaceid();
        Log.d("sid333", getSid);
        // Prevents the holder from being reused for another position while its Glide request may
        // still be running.
        holder.setIsRecyclable(false);

            // Shows a half-size thumbnail first, then cross-fades to the full picture; ALL caches
            // both the source image and the resized result on disk.
            Glide
                    .with(context)
                    .load(userpicList.get(position).getSimage())
                    .crossFade()
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imgSelf);



            // The stag value is shown as plain text; there is no HTML conversion as in the news
            // adapters.
            holder.tvTitle.setText(userpic.getStag());

    }




    @Override
    public int getItemCount() {
        return userpicList.size();
    }



    /**
     * Only imgSelf and tvTitle are found in the layout; counter and VoteDone are never assigned
     * here.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgSelf;
        TextView tvTitle;
        TextView counter;
        LinearLayout VoteDone;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgSelf = (ImageView) itemView.findViewById(R.id.iv_self);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_self_name);
        }
    }




}
