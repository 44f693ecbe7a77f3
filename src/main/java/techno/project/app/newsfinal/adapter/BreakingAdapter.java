/*
 * Shows one breaking-news text per RecyclerView row inflated from layout_braking. The holder finds
 * the single TextView once, and each bind copies getBrk of the item at that position into it.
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

public class BreakingAdapter extends RecyclerView.Adapter<BreakingAdapter.MyViewHolder> {

    Context mContext;
    List<Breaking> brkList;


    public BreakingAdapter(Context mContext, List<Breaking> brkList) {
        this.mContext = mContext;
        this.brkList = brkList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_braking, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder Viewholder, int position) {
        Breaking brk = brkList.get(position);
        // The text is set as it is, without Html.fromHtml, so any markup in it appears literally.
        Viewholder.tvBrk.setText(brk.getBrk());
    }


    @Override
    public int getItemCount() {
        return brkList.size();

    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvBrk;

        public MyViewHolder(View itemView) {
            super(itemView);

            // tv_brkng must be present in layout_braking, or this field stays null and bind
            // throws.
            tvBrk = (TextView) itemView.findViewById(R.id.tv_brkng);

        }
    }
}
