/*
 * Binds Sub items into article_layout2 rows: Picasso loads the image, the heading is set in the
 * NikoshGrameen asset typeface, and date and type are rendered from HTML. When the image value is
 * exactly the bare news-pics directory URL, a fixed logo is shown in its place. Every holder is
 * marked non-recyclable, so each on-screen row gets its own views and a late image load cannot
 * appear under a different item.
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

public class SubAdapter extends RecyclerView.Adapter<SubAdapter.MyViewHolder> {
    Context context;
    List<Sub> subList;

    Typeface typeface;


    public SubAdapter(Context context,List<Sub> subList) {
        this.context = context;
        this.subList=subList;

    }
    @Override
    public SubAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_layout2, parent, false);
        SubAdapter.MyViewHolder viewHolder = new SubAdapter.MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SubAdapter.MyViewHolder holder, int position) {
        // The font is loaded from the asset file on every bind; the field is overwritten each time
        // and never read outside this method.
        typeface = Typeface.createFromAsset(context.getAssets(),"NikoshGrameen.ttf");
        Sub sub=subList.get(position);
        // Must be non-null because equals is called on it next.
        String image = subList.get(position).getImages();


        // Holders are kept out of the reuse pool, trading extra view creation while scrolling for
        // rows that never show another item's pending image.
        holder.setIsRecyclable(false);

        // Only an exact match gets the logo; for example ".../news-pics/12.jpg" fails the test and
        // is passed to Picasso unchanged.
        if(image.equals("http://www.portal.example/news/imgs/news-pics/")){
            Picasso.with(context).load("http://www.portal.example/news/your_logo.jpg").into(holder.imageArticle);
        }else {
            Picasso.with(context).load(subList.get(position).getImages()).into(holder.imageArticle);
        }

        // Html.fromHtml turns markup and entities in the stored heading into styled text before
        // the typeface is applied.
        holder.tvTitle.setText(Html.fromHtml(sub.getHeadingss()));
        holder.tvTitle.setTypeface(typeface);
        holder.tvDate.setText(Html.fromHtml(sub.getDatetimes()));
        holder.tvType.setText(Html.fromHtml(sub.getNewstype2s()));
    }

    @Override
    public int getItemCount() {
        return subList.size();
    }

    /**
     * Finds its views by the S-suffixed ids of article_layout2, the same ids SubAdapterZ uses with
     * this layout.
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
