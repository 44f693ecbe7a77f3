/*
 * Binds Place items into article_layout rows: the image is loaded with Picasso, the heading is
 * shown in the NikoshGrameen asset typeface, and date and type are rendered from HTML. An image
 * value equal to the bare news-pics directory URL means no picture was given, so a fixed logo is
 * loaded in its place. Every holder is marked non-recyclable, so rows scrolled away are dropped
 * rather than reused for other positions.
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

public class PlaceAdaper extends RecyclerView.Adapter<PlaceAdaper.MyViewHolder> {
    Context context;
    List<Place> placeList;
    Typeface typeface;

    public PlaceAdaper(Context context, List<Place> placeList) {
        this.context = context;
        this.placeList = placeList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The font is loaded from assets again on every bind and overwrites the field each time;
        // all rows end up sharing the last one created.
        typeface = Typeface.createFromAsset(context.getAssets(), "NikoshGrameen.ttf");
        Place place = placeList.get(position);
        // Must be non-null, since equals is called on it below.
        String image = placeList.get(position).getImage1();


        // Stops RecyclerView from returning this holder to its pool, so a pending Picasso load
        // cannot land in a row that now shows another item; the cost is a new holder for each row
        // that comes on screen.
        holder.setIsRecyclable(false);


        if (placeList.size() == 0) {
            Toast.makeText(context, "Product size is 0, Please try again", Toast.LENGTH_LONG).show();
        } else {
            if (image.equals("http://www.portal.example/news/imgs/news-pics/")) {
                Picasso.with(context).load("http://www.portal.example/news/your_logo.jpg").into(holder.imageArticle);
            } else {
                Picasso.with(context).load(placeList.get(position).getImage1()).into(holder.imageArticle);
            }

            // Html.fromHtml turns tags and entities in the stored text into styled characters, so
            // markup such as &amp; shows as a plain ampersand.
            holder.tvTitle.setText(Html.fromHtml(place.getHeadings1()));
            holder.tvTitle.setTypeface(typeface);
            holder.tvDate.setText(Html.fromHtml(place.getDatetime1()));
            holder.tvType.setText(Html.fromHtml(place.getNewstype21()));
        }
    }

    @Override
    public int getItemCount() {
        return placeList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageArticle;
        TextView tvTitle, tvSubtitle, tvDate, tvType;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageArticle = (ImageView) itemView.findViewById(R.id.image);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvSubtitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
            tvDate = (TextView) itemView.findViewById(R.id.date);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }
}
