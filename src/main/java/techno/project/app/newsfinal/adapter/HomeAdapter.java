/*
 * Binds top news items to RecyclerView rows inflated from top_news_layout2. Each bind reads the
 * Home item by position and picks a picture URL: either the item's own image or a fixed logo when
 * the stored value equals the bare picture-folder URL. It loads that picture with Picasso and
 * writes the heading as HTML in the custom typeface. The view holder finds the picture and heading
 * views once, and each bind reuses them.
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
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.List;

import techno.project.app.newsfinal.R;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {
    Context context;
    List<Home> homList;
    Typeface typeface;

    public HomeAdapter(Context context, List<Home> homList) {
        this.context = context;
        this.homList = homList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_news_layout2, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position){

        // The typeface is created from assets on each bind and kept in the shared field until the
        // next bind.
        typeface = Typeface.createFromAsset(context.getAssets(), "NikoshGrameen.ttf");
        final Home home = homList.get(position);
        // The image value is read here. It is compared with equals below, so a null value throws
        // once the list is non-empty.
        String image = homList.get(position).getImage();
        // Turning off recycling keeps this holder bound to one item, so a Picasso load finishing
        // late lands in the row it was started for.
        holder.setIsRecyclable(false);
        if (homList.size() == 0) {
            Toast.makeText(context, "Product size is 0, Please try again", Toast.LENGTH_LONG).show();
        } else {
            // An image URL without a file name means the news item has no picture
            if (image.equals("http://www.news-portal.example/news/imgs/news-pics/")){
                Picasso.with(context)
                        .load("http://www.news-portal.example/news/your_logo.jpg")
                        .into(holder.imageArticle);
            }else {
                Picasso.with(context)
                        .load(homList.get(position).getImage())
                        .into(holder.imageArticle);
            }
            // Only the heading is written. The holder's other text fields are never looked up, so
            // they stay null.
            holder.tvTitle.setText(Html.fromHtml(home.getHeadings()));
            holder.tvTitle.setTypeface(typeface);
        }
    }

    @Override
    public int getItemCount() {
        return homList.size();
    }
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSubtitle, tvDate, tvType;
        ImageView imageArticle;

        public MyViewHolder(View itemView) {
            super(itemView);
            // img_top and top_headings must exist in top_news_layout2, or bind throws on the null
            // view.
            imageArticle = (ImageView) itemView.findViewById(R.id.img_top);
            tvTitle = (TextView) itemView.findViewById(R.id.top_headings);
        }
    }
}
