/*
 * Lists download entries by title. A tap on a row's delete icon goes to the listener with the
 * row's current position, its item and the tapped view. The adapter reads the list it was given
 * but never changes it.
 */
package com.lanlevan.YoungRadioPlus.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.data.bean.DownVideoBean;

import java.util.List;

/** Download rows; a tap on iv_deletedown goes to the item click listener. */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.Holder> {
    private final Context context;
    private final List<DownVideoBean> datas;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener<DownVideoBean> listener;

    public DownloadAdapter(Context context, List<DownVideoBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setItemClickListener(OnItemClickListener<DownVideoBean> listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.tvTitle.setText(datas.get(position).getTitle());
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at tap time rather than captured at bind, because rows shift
                // after removals without being rebound. NO_POSITION means the row is already gone
                // from the data, so the tap is dropped.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(pos, datas.get(pos), v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        View ivDelete;

        Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_down_title);
            ivDelete = itemView.findViewById(R.id.iv_deletedown);
        }
    }
}
