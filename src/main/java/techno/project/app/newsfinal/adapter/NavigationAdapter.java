/*
 * Binds a list of NavigationItem to rows inflated from nav_item_layout and shows each item's name
 * in tv_nav_item. Binding and counting read the given list directly, so changes to that list
 * appear after a notify call. Clicks are not handled here.
 */
package techno.project.app.newsfinal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import techno.project.app.newsfinal.R;

/**
 * One drawer row per category in nav_item_layout, showing its name.
 */
public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.MyViewHolder> {

    Context mContext;
    List<NavigationItem> navList;

    public NavigationAdapter(Context mContext, List<NavigationItem> navList) {
        this.mContext = mContext;
        this.navList = navList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params,
        // while leaving it to the RecyclerView to attach the row.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_item_layout, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvItem.setText(navList.get(position).getNname());
    }

    @Override
    public int getItemCount() {
        // Reflects the list's current size at each call, so it changes along with the list.
        return navList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder, so binding does not search the view tree
            // again.
            tvItem = (TextView) itemView.findViewById(R.id.tv_nav_item);
        }
    }
}
