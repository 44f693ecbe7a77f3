/*
 * Binds a list of Zila objects to a RecyclerView, one zila_layout row each, with the item's name
 * put into the row's tv_zila text view. The adapter keeps the list it was given rather than a
 * copy, so later changes to it show once the adapter is notified.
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
 * One row per district in zila_layout, showing its name.
 */
public class ZilaAdapter extends RecyclerView.Adapter<ZilaAdapter.MyViewHolder> {

    Context mContext;
    List<Zila> zilaList;

    public ZilaAdapter(Context mContext, List<Zila> zilaList) {
        this.mContext = mContext;
        this.zilaList = zilaList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params without adding it; the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.zila_layout, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvZila.setText(zilaList.get(position).getZilaname());
    }

    @Override
    public int getItemCount() {
        return zilaList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvZila;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvZila = (TextView) itemView.findViewById(R.id.tv_zila);
        }
    }
}
