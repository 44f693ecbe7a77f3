/*
 * Binds Sub items into releted_news_layout rows with a Picasso-loaded image, the heading in the
 * NikoshGrameen asset typeface, and the type rendered from HTML; no date is shown. The constructor
 * takes the list first and the context second, the reverse of the other Sub adapters. An image
 * equal to the bare news-pics directory URL is replaced by a fixed logo. Holders are marked
 * non-recyclable, so rows are never rebound to other positions.
 */
package techno.project.app.newsfinal.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import techno.project.app.newsfinal.R;

public class SubAdapterR extends RecyclerView.Adapter<SubAdapterR.MyViewHolder> {
    Context context;
    List<Sub> subList;

    Typeface typeface;


    /**
     * Argument order is list then context, so callers must not assume the order used by
     * SubAdapter.
     */
    public SubAdapterR(List<Sub> subList,Context context) {
        this.context = context;
        this.subList=subList;
    }


    @Override
    public SubAdapterR.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.releted_news_layout, parent, false);
        SubAdapterR.MyViewHolder viewHolder = new SubAdapterR.MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SubAdapterR.MyViewHolder holder, int position) {
        // A new Typeface is created from assets on every bind and stored in the field.
        typeface = Typeface.createFromAsset(context.getAssets(),"NikoshGrameen.ttf");
        Sub sub=subList.get(position);
        String image = subList.get(position).getImages();


        // Disables reuse of this holder, so an image still loading for this item cannot end up in
        // another row.
        holder.setIsRecyclable(false);

        // Exact match on the directory URL; any other value, including one with a file name after
        // that path, is loaded as given.
        if(image.equals("http://www.portal.example/news/imgs/news-pics/")){
            Picasso.with(context).load("http://www.portal.example/news/your_logo.jpg").into(holder.imageArticle);
        }else {
            Picasso.with(context).load(subList.get(position).getImages()).into(holder.imageArticle);
        }

        holder.tvTitle.setText(Html.fromHtml(sub.getHeadingss()));
        holder.tvTitle.setTypeface(typeface);
        holder.tvType.setText(Html.fromHtml(sub.getNewstype2s()));
    }

    @Override
    public int getItemCount() {
        return subList.size();
    }

    /**
     * Only the image, heading and tags views are looked up; tvSubtitle and tvDate stay null, so
     * binding must not touch them.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageArticle;
        TextView tvTitle, tvSubtitle, tvDate, tvType;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageArticle = (ImageView) itemView.findViewById(R.id.iv_releted);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_head_releted);
            tvType = (TextView) itemView.findViewById(R.id.tv_tags);
        }
    }
}
