package com.lanlevan.YoungRadioPlus.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.data.bean.MessageBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of notices: title, text, date and a dot while unread. A row tap goes to the listener with
 * the row's position.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    private final Context context;
    private final List<MessageBean.DataBean.SystemBean> datas;
    private IItemOnClickListener listener;

    public MessageAdapter(Context context, List<MessageBean.DataBean.SystemBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setiItemOnClickListener(IItemOnClickListener listener) {
        this.listener = listener;
    }

    public List<MessageBean.DataBean.SystemBean> getDatas() {
        return datas;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        MessageBean.DataBean.SystemBean bean = datas.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(formatTime(bean.getEffective_time()));
        holder.vUnread.setVisibility(bean.getUnread() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.itemOnClickListener(v, pos);
                }
            }
        });
    }

    /** effective_time is in seconds. */
    private static String formatTime(String seconds) {
        if (TextUtils.isEmpty(seconds) || !TextUtils.isDigitsOnly(seconds)) return "";
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(seconds) * 1000));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public interface IItemOnClickListener {
        void itemOnClickListener(View itemView, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        View vUnread;

        Holder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_msg_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_msg_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_msg_time);
            vUnread = itemView.findViewById(R.id.v_msg_unread);
        }
    }
}
