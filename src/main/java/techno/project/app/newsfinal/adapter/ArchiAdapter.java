/*
 * Binds a list of Archi articles to RecyclerView rows inflated from article_layout2. Each bind
 * looks up the item by position and loads its picture with Picasso into the row's ImageView. It
 * then renders the heading, date-time and type through Html.fromHtml. The view holder looks up the
 * row's views once, when the row is created, and every bind reuses those references.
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

public class ArchiAdapter extends RecyclerView.Adapter<ArchiAdapter.MyViewHolder> {
    Context context;
    List<Archi> archiList;
    /**
     * Replaced on every bind, so it only ever holds the font most recently loaded.
     */
    Typeface typeface;
    public ArchiAdapter(Context context, List<Archi> archiList) {
        this.context = context;
        this.archiList = archiList;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_layout2, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position){

        // The font is loaded from assets again on each bind. If the file is missing from assets,
        // createFromAsset throws.
        typeface = Typeface.createFromAsset(context.getAssets(), "NikoshGrameen.ttf");
        final Archi archi = archiList.get(position);
        String image = archiList.get(position).getImagesa();
        // While this flag is false, RecyclerView will not hand this holder to another position. A
        // Picasso load started below therefore stays tied to this item's row.
        holder.setIsRecyclable(false);
        // An image URL without a file name means the article has no picture
        if (image.equals("http://www.news-portal.example/news/imgs/news-pics/")){
            Picasso.with(context)
                    .load("http://www.news-portal.example/news/your_logo.jpg")
                    .into(holder.imageArticle);
        }else {
            Picasso.with(context)
                    .load(archiList.get(position).getImagesa())
                    .into(holder.imageArticle);
        }
        // Only the title receives the custom typeface. The date and type keep the font from the
        // layout.
        holder.tvTitle.setText(Html.fromHtml(archi.getHeadingsa()));
        holder.tvTitle.setTypeface(typeface);
        holder.tvDate.setText(Html.fromHtml(archi.getDatetimesa()));
        holder.tvType.setText(Html.fromHtml(archi.getNewstype2a()));
    }

    @Override
    public int getItemCount() {
        return archiList.size();
    }
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSubtitle, tvDate, tvType;
        ImageView imageArticle;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in article_layout2. Otherwise findViewById returns null and the
            // matching setText or Picasso call in bind throws.
            imageArticle = (ImageView) itemView.findViewById(R.id.imageS);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_titleS);
            tvSubtitle = (TextView) itemView.findViewById(R.id.tv_sub_titleS);
            tvDate = (TextView) itemView.findViewById(R.id.dateS);
            tvType = (TextView) itemView.findViewById(R.id.tv_typeS);
        }
    }
}
