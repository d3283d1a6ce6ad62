/*
 * Turns each saved search entry into a plain text tag for a flow layout, using the shared tag
 * helper in SearchHotAdapter, and reports taps and long presses to one optional listener. The
 * lambdas read the listener field when the tag is tapped, so it may be set before or after the
 * tags are built.
 */
package com.lanlevan.YoungRadioPlus.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanlevan.YoungRadioPlus.data.bean.SearchHistory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/** History tags: a tap searches the keyword, a long press deletes the entry. */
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
    public View getView(FlowLayout parent, int position, SearchHistory history) {
        // The tag shows the entry's keyword. A tap hands back only the keyword, while a long press
        // hands back the whole entry so the listener can delete that exact record.
        TextView tag = SearchHotAdapter.tag(context, history.keyword);
        tag.setOnClickListener(v -> {
            if (listener != null) listener.onTagClickListener(history.keyword);
        });
        tag.setOnLongClickListener(v -> {
            if (listener != null) listener.onDeleteClickListener(history);
            // Returning true consumes the long press, so releasing the finger does not also fire
            // the click and start a search.
            return true;
        });
        return tag;
    }

    /**
     * Callbacks for the history tags; each one is skipped while no listener is set.
     */
    public interface IHistoryListener {
        void onTagClickListener(String keyword);

        void onDeleteClickListener(SearchHistory history);
    }
}
