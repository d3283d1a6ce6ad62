/*
 * Callbacks for PullToRefreshRecyclerView: a pull at the top, and reaching the end of the list.
 */
package com.lanlevan.YoungRadioPlus.ui.widget.refreshrecyclerview.callback;

public interface PullToRefreshListener {
    void onRefresh();

    void onLoadMore();
}
