/*
 * Binds SubZ items into article_layout2 rows, reading the image, heading, date-time and type
 * through the z-suffixed getters. Picasso loads the image, the heading gets the NikoshGrameen
 * asset typeface, and date and type are rendered from HTML. An image value equal to the bare
 * news-pics directory URL gets a fixed logo instead. Holders are marked non-recyclable, so a row
 * scrolled away is discarded, never reused for another SubZ item.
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

public class SubAdapterZ  extends RecyclerView.Adapter<SubAdapterZ.MyViewHolder> {
    Context context;
    List<SubZ> subList;

    Typeface typeface;


    public SubAdapterZ(Context context,List<SubZ> subList) {
        this.context = context;
        this.subList=subList;

    }
    @Override
    public SubAdapterZ.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_layout2, parent, false);
        SubAdapterZ.MyViewHolder viewHolder = new SubAdapterZ.MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SubAdapterZ.MyViewHolder holder, int position) {
        // Reloads the font from assets on each bind and replaces the field value every time.
        typeface = Typeface.createFromAsset(context.getAssets(),"NikoshGrameen.ttf");
        SubZ sub=subList.get(position);
        // Must be non-null because the equality test below calls equals on it.
        String image = subList.get(position).getImagez();


        // Keeps the holder out of the pool so a pending Picasso request cannot paint a row now
        // showing another item.
        holder.setIsRecyclable(false);

        // Only the exact directory string selects the logo; ".../news-pics/7.jpg" is loaded as
        // given.
        if(image.equals("http://www.portal.example/news/imgs/news-pics/")){
            Picasso.with(context).load("http://www.portal.example/news/your_logo.jpg").into(holder.imageArticle);
        }else {
            Picasso.with(context).load(subList.get(position).getImagez()).into(holder.imageArticle);
        }

        // Markup and entities in the heading are converted to styled text before the typeface is
        // applied.
        holder.tvTitle.setText(Html.fromHtml(sub.getHeadingsz()));
        holder.tvTitle.setTypeface(typeface);
        holder.tvDate.setText(Html.fromHtml(sub.getDatetimez()));
        holder.tvType.setText(Html.fromHtml(sub.getNewstype2z()));
    }

    @Override
    public int getItemCount() {
        return subList.size();
    }

    /**
     * Uses the same S-suffixed view ids of article_layout2 as SubAdapter, so both adapters depend
     * on that layout keeping those ids.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageArticle;
        TextView tvTitle, tvSubtitle, tvDate, tvType;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageArticle = (ImageView) itemView.findViewById(R.id.imageS);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_titleS);
            tvSubtitle = (TextView) itemView.findViewById(R.id.tv_sub_titleS);
            tvDate = (TextView) itemView.findViewById(R.id.dateS);
            tvType = (TextView) itemView.findViewById(R.id.tv_typeS);
        }
    }
}
