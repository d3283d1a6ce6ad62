/*
 * Shows trending keywords as text tags in a flow layout and passes a tapped tag's keyword to an
 * optional listener. The static tag helper builds the tag views both here and in
 * SearchHistoryAdapter, so changing its look changes both lists.
 */
package com.lanlevan.YoungRadioPlus.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.data.bean.SearchHistory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/** Trending keyword tags: a tap searches the keyword. */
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

    /**
     * Creates a fresh TextView on each call. The padding is in pixels: 24 left and right, 12 top
     * and bottom.
     */
    static TextView tag(Context context, String text) {
        TextView tag = new TextView(context);
        tag.setText(text);
        tag.setPadding(24, 12, 24, 12);
        return tag;
    }

    @Override
    public View getView(FlowLayout parent, int position, String keyword) {
        TextView tag = tag(context, keyword);
        // The null check lets tags be shown before setListener is called.
        tag.setOnClickListener(v -> {
            if (listener != null) listener.onTagClickListener(keyword);
        });
        return tag;
    }

    public interface IHistoryListener {
        void onDeleteClickListener(SearchHistory history);

        void onTagClickListener(String keyword);
    }
}
