/*
 * Puts a RecyclerView and an optional empty view in one FrameLayout, the swipe layout's only
 * child. A pull at the top calls the listener's onRefresh. Scrolling down into the end of the list
 * calls onLoadMore, which then stays blocked until setRefreshComplete or setLoadMoreFail.
 * emptyObserver swaps the recycler and empty view as the adapter's count reaches or leaves zero.
 */
package com.lanlevan.YoungRadioPlus.ui.widget.refreshrecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lanlevan.YoungRadioPlus.ui.widget.refreshrecyclerview.callback.PullToRefreshListener;

/** A RecyclerView under a pull-to-refresh spinner, with load-more at the end and an empty view. */
public class PullToRefreshRecyclerView extends SwipeRefreshLayout {
    private final FrameLayout content;
    private final RecyclerView recyclerView;
    private View emptyView;
    private RecyclerView.Adapter adapter;
    private PullToRefreshListener listener;
    private boolean loadingMoreEnabled = true;
    private boolean loadingMore;

    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        content.addView(recyclerView);
        addView(content);
        // The swipe layout's direct child is the frame, which cannot scroll, so it asks the
        // recycler whether it can move up; a pull starts only at the top of the list.
        setOnChildScrollUpCallback(new OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, View child) {
                return recyclerView.canScrollVertically(-1);
            }
        });
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) listener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Fires only on a downward scroll that has reached the bottom, with load-more
                // enabled, none already pending and a listener set.
                if (loadingMoreEnabled && !loadingMore && dy > 0 && !rv.canScrollVertically(1) && listener != null) {
                    // Set before calling out, so further scroll events during the load do not
                    // request another page.
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(emptyObserver);
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(emptyObserver);
        updateEmptyView();
    }

    public void setEmptyView(View view) {
        if (emptyView != null) content.removeView(emptyView);
        emptyView = view;
        // Added after the recycler, so it draws over it in the frame; only one empty view is kept
        // at a time.
        if (view != null) content.addView(view);
        updateEmptyView();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        // A disabled SwipeRefreshLayout does not intercept the pull gesture, so no refresh can
        // start.
        setEnabled(enabled);
    }

    /** The spinner shows no time, so there is nothing to switch. */
    public void displayLastRefreshTime(boolean show) {
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshComplete() {
        setRefreshing(false);
        loadingMore = false;
    }

    public void setLoadMoreFail() {
        // Clears only the flag, so the next scroll to the bottom retries.
        loadingMore = false;
    }

    private void updateEmptyView() {
        if (emptyView == null) return;
        // A null adapter counts as empty; with no empty view set, nothing is toggled.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
