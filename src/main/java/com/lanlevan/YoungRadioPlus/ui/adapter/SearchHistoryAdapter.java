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
 * One tag per search history entry: a tap searches its keyword, the cross deletes it.
 */
public class SearchHistoryAdapter extends TagAdapter<SearchHistory> {
    private final Context context;
    private IHistoryListener listener;

    public SearchHistoryAdapter(Context context, List<SearchHistory> datas) {
        super(datas);
        this.context = context;
    }

    public void setListener(IHistoryListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(FlowLayout parent, int position, final SearchHistory history) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_tag, parent, false);
        ((TextView) view.findViewById(R.id.tv_tag)).setText(history.keyword);
        view.findViewById(R.id.tv_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onTagClickListener(history.keyword);
            }
        });
        view.findViewById(R.id.tv_tag_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDeleteClickListener(history);
            }
        });
        return view;
    }

    public interface IHistoryListener {
        void onTagClickListener(String keyword);

        void onDeleteClickListener(SearchHistory history);
    }
}
