/*
 * Binds notice entries to rows showing title, content and a formatted time, with the title bold
 * while the entry's unread count is above zero. A row tap reaches the registered listener with the
 * view and the row's current adapter position. getDatas exposes the same list, so callers can look
 * up the entry at that position.
 */
package com.lanlevan.YoungRadioPlus.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.data.bean.MessageBean.DataBean.SystemBean;

import java.util.List;

/** Notice rows (title bold while unread); a row tap goes to the listener with its position. */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    private final Context context;
    private final List<SystemBean> datas;
    private IItemOnClickListener listener;

    public MessageAdapter(Context context, List<SystemBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setiItemOnClickListener(IItemOnClickListener listener) {
        this.listener = listener;
    }

    public List<SystemBean> getDatas() {
        return datas;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        SystemBean bean = datas.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvTitle.setTypeface(null, bean.getUnread() > 0 ? Typeface.BOLD : Typeface.NORMAL);
        holder.tvContent.setText(bean.getContent());
        String time = bean.getEffective_time();
        // The time string must be all digits and is read as seconds, so it is multiplied by 1000
        // to get milliseconds; for example, "90" becomes 90000. Null, empty or non-numeric values
        // leave the time blank.
        holder.tvTime.setText(time != null && time.matches("\\d+") ? DateFormat.format("yyyy-MM-dd HH:mm", Long.parseLong(time) * 1000) : "");
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // Position comes from the holder at tap time; a row that was removed but not yet laid
            // out reports NO_POSITION and is ignored.
            if (listener != null && pos != RecyclerView.NO_POSITION) listener.itemOnClickListener(v, pos);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return datas == null ? 0 : datas.size();
    }

    public interface IItemOnClickListener {
        void itemOnClickListener(View itemView, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvContent;
        final TextView tvTime;

        Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_msg_title);
            tvContent = itemView.findViewById(R.id.tv_msg_content);
            tvTime = itemView.findViewById(R.id.tv_msg_time);
        }
    }
}
