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

/**
 * Rows of download records: title and file path, and a delete button whose tap goes to the
 * item click listener with the button as the view.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.Holder> {
    private final Context context;
    private final List<DownVideoBean> datas;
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
        DownVideoBean bean = datas.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvPath.setText(bean.getPath());
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(pos, datas.get(pos), v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvPath;
        View ivDelete;

        Holder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_down_title);
            tvPath = (TextView) itemView.findViewById(R.id.tv_down_path);
            ivDelete = itemView.findViewById(R.id.iv_deletedown);
        }
    }
}
