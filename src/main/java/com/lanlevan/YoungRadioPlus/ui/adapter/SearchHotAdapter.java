package com.lanlevan.YoungRadioPlus.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.data.bean.SearchHistory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * One tag per trending keyword; a tap searches it. Hot tags cannot be deleted.
 */
public class SearchHotAdapter extends TagAdapter<String> {
    private final Context context;
    private IHistoryListener listener;

    public SearchHotAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    public void setListener(IHistoryListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(FlowLayout parent, int position, final String keyword) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_tag, parent, false);
        TextView tag = view.findViewById(R.id.tv_tag);
        tag.setText(keyword);
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onTagClickListener(keyword);
            }
        });
        view.findViewById(R.id.tv_tag_delete).setVisibility(View.GONE);
        return view;
    }

    public interface IHistoryListener {
        void onDeleteClickListener(SearchHistory history);

        void onTagClickListener(String keyword);
    }
}
