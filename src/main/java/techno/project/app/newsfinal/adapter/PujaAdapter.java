/*
 * Binds Pooja items into puja_image_layout rows, each with a Glide-loaded picture and the item's
 * tags as its caption. Glide first shows a half-size thumbnail, cross-fades to the full image and
 * keeps both the source and resized results on disk, so rows seen before can load from cache.
 * Holders are marked non-recyclable, so each row keeps its own views and image requests.
 */
package techno.project.app.newsfinal.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import techno.project.app.newsfinal.R;

public class PujaAdapter extends RecyclerView.Adapter<PujaAdapter.MyViewHolder> {
    Context context;
    List<Pooja> poojaList;
    Typeface typeface;

    public PujaAdapter(Context context, List<Pooja> poojaList) {
        this.context = context;
        this.poojaList = poojaList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.puja_image_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Pooja pooja = poojaList.get(position);
        String image = poojaList.get(position).getImage();


        // Keeps this holder out of the recycling pool, so a slow Glide load cannot show up under a
        // different item after scrolling.
        holder.setIsRecyclable(false);

            // thumbnail(0.5f) requests a copy at half the target size that is shown until the full
            // load ends; DiskCacheStrategy.ALL stores both the original and the resized image.
            Glide
                    .with(context)
                    .load(poojaList.get(position).getImage())
                    .crossFade()
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imgPuja);



            // The tags string is used as the row caption without any HTML handling, so markup
            // would show literally.
            holder.tvTitle.setText(pooja.getTags());

        }




    @Override
    public int getItemCount() {
        return poojaList.size();
    }


    /**
     * Only imgPuja and tvTitle are looked up in the layout; the other fields are never assigned
     * here and stay null.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPuja;
        TextView tvTitle;
        Button btnVote;
        TextView counter;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgPuja = (ImageView) itemView.findViewById(R.id.iv_place);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_club);
        }
    }


}
