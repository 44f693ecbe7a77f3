/*
 * Shows user comments in RecyclerView rows inflated from user_comm_lay. Each bind takes the Comm
 * at that position and writes its name and comment text through Html.fromHtml. Markup in either
 * value is therefore rendered rather than shown as raw tags.
 */
package techno.project.app.newsfinal.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import techno.project.app.newsfinal.R;

public class CommAdapter extends RecyclerView.Adapter<CommAdapter.MyViewHolder> {
    Context context;
    List<Comm> comList;
    Typeface typeface;
    public CommAdapter(Context context, List<Comm> comList) {
        this.context = context;
        this.comList = comList;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_comm_lay, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position){

        // The font is read from assets on every bind. A missing asset file makes this call throw.
        typeface = Typeface.createFromAsset(context.getAssets(), "NikoshGrameen.ttf");
        final Comm comm = comList.get(position);
        // With recycling turned off for this holder, a row keeps the views it was bound with.
        holder.setIsRecyclable(false);

        // Html.fromHtml turns tags and entities into styled text. For example, an ampersand entity
        // in a name is shown as the character it encodes.
        holder.tvName.setText(Html.fromHtml(comm.getName()));
        holder.tvComm.setText(Html.fromHtml(comm.getComm()));

    }

    @Override
    public int getItemCount() {
        return comList.size();
    }
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvComm;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in user_comm_lay, or the matching setText in bind throws.
            tvName = (TextView) itemView.findViewById(R.id.tv_per_name);
            tvComm = (TextView) itemView.findViewById(R.id.tv_cmnt);
        }
    }
}
