/*
 * Displays the system notice list: stored notices are read from AppRepository, and newer ones are
 * fetched from the server starting at a time cursor. Both results are appended to the one list
 * that the adapter also holds. Each non-empty server reply moves the cursor to the first notice's
 * effective time, saves the notices through AppRepository and posts "unread" on RxBus.
 * Pull-to-refresh repeats the server fetch; load-more is turned off. Tapping a row clears the
 * unread flag on every row, writes the tapped notice back, and opens the detail screen with a
 * playlist built from all the notices.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.App;
import com.lanlevan.YoungRadioPlus.base.BaseActivity;
import com.lanlevan.YoungRadioPlus.data.AppRepository;
import com.lanlevan.YoungRadioPlus.data.DataSource;
import com.lanlevan.YoungRadioPlus.data.bean.MessageBean;
import com.lanlevan.YoungRadioPlus.data.bean.PlayList;
import com.lanlevan.YoungRadioPlus.data.bean.SongList;
import com.lanlevan.YoungRadioPlus.data.event.ICallback;
import com.lanlevan.YoungRadioPlus.ui.adapter.MessageAdapter;
import com.lanlevan.YoungRadioPlus.ui.widget.refreshrecyclerview.PullToRefreshRecyclerView;
import com.lanlevan.YoungRadioPlus.ui.widget.refreshrecyclerview.callback.PullToRefreshListener;
import com.lanlevan.YoungRadioPlus.util.PointEvent;
import com.lanlevan.YoungRadioPlus.util.SPUtil;
import com.lanlevan.YoungRadioPlus.util.UIHelper;
import com.lanlevan.YoungRadioPlus.util.UiUtils;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class MessageActivity extends BaseActivity implements PullToRefreshListener, MessageAdapter.IItemOnClickListener {
    /**
     * These three fields are assigned by MessageActivity_ViewBinding's constructor and nulled by
     * its unbind.
     */
    @BindView(R.id.listview)
    PullToRefreshRecyclerView mRecyclerView;

    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.imv_right)
    ImageView ivRight;

    private MessageAdapter adapter;
    /**
     * This is the same list instance passed to MessageAdapter, so appending here and calling
     * notifyDataSetChanged updates the rows. In this class entries are only ever appended or have
     * their unread flag changed.
     */
    private List<MessageBean.DataBean.SystemBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PointEvent.youngtunes_msg_sh();
        initToolBar(UiUtils.getString(R.string.message_box));
        // The layout's right-hand toolbar image is not used on this screen.
        ivRight.setVisibility(View.GONE);
        initListView();

    }

    @Override
    protected String pageName() {
        return getResources().getString(R.string.message_box);
    }

    /**
     * Installs the toolbar as the support action bar and writes the given text into its custom
     * toolbar_title view. The built-in title is hidden so the text does not appear twice, and the
     * up arrow is enabled.
     */
    @Override
    public Toolbar initToolBar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_1);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            TextView title_tv = toolbar.findViewById(R.id.toolbar_title);
            title_tv.setText(title);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        return toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    /**
     * Picks the fetch cursor. A non-empty cached LAST_NOTICE_TIME is used as is. Otherwise the
     * FIRST_INSTALL_TIME preference is used, divided by 1000 with long division: 1600000000123
     * becomes 1600000000, and a missing preference gives 0. Long.valueOf throws if the cached
     * string is not numeric.
     */
    @Override
    public void onRefresh() {
        String time = App.mACache.getAsString("LAST_NOTICE_TIME");
        if (time != null && !TextUtils.isEmpty(time)) {
            getData(Long.valueOf(time));
        } else {
            time = String.valueOf((long) SPUtil.getData(MessageActivity.this, "FIRST_INSTALL_TIME", 0L) / 1000);
            getData(Long.valueOf(time));
        }
    }

    /**
     * Left empty because setLoadingMoreEnabled(false) in initListView turns load-more off.
     */
    @Override
    public void onLoadMore() {

    }

    private void initListView() {
        data = new ArrayList<>();
        View emptyView = View.inflate(MessageActivity.this, R.layout.layout_empty_view, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView textView = emptyView.findViewById(R.id.tv_tmpty);
        textView.setText(R.string.msg_empty);
        // Tapping the empty-state text runs the same fetch as a pull-to-refresh, which lets the
        // user retry.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        mRecyclerView.setEmptyView(emptyView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MessageActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(this, data);
        adapter.setiItemOnClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.displayLastRefreshTime(false);
        mRecyclerView.setPullToRefreshListener(this);
        // The stored-notice read and the server fetch that follows both complete asynchronously.
        // Either one may append to data first, so row order depends on which returns first.
        getDBLists();
        // Uses the same cursor choice as onRefresh.
        String time = App.mACache.getAsString("LAST_NOTICE_TIME");
        if (time != null && !TextUtils.isEmpty(time)) {
            getData(Long.valueOf(time));
        } else {
            time = String.valueOf((long) SPUtil.getData(MessageActivity.this, "FIRST_INSTALL_TIME", 0L) / 1000);
            getData(Long.valueOf(time));
        }
    }

    private void getData(long time) {
        DataSource.onGetNoticeList(String.valueOf(time), new ICallback<MessageBean>() {
            @Override
            public void onResponse(Call<MessageBean> call, Response<MessageBean> response) {
                super.onResponse(call, response);
                // The refresh indicator is stopped on every response, whether or not it carries
                // notices.
                mRecyclerView.setRefreshComplete();
                MessageBean bean = response.body();
                if (bean != null && bean.getData() != null && bean.getData().getSystem() != null && bean.getData().getSystem().size() > 0) {
                    // The first notice's effective time becomes the cursor for the next fetch, in
                    // both onRefresh and initListView.
                    App.mACache.put("LAST_NOTICE_TIME", bean.getData().getSystem().get(0).getEffective_time());
                    // "unread" is posted whenever a reply contains at least one notice.
                    RxBus.getInstance().post("unread");
                }
                if (bean != null && bean.getData() != null && bean.getData().getSystem() != null && bean.getData().getSystem().size() > 0) {
                    // Inserts are persisted on the io thread. The fetched rows are shown right
                    // away without waiting for the insert, and a failed insert is ignored.
                    AppRepository.getInstance().insertNotices(bean.getData().getSystem())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Actions.empty(), Actions.empty());

                    data.addAll(bean.getData().getSystem());
                    adapter.notifyDataSetChanged();
                } else {
                    // A null body, missing data or an empty notice list ends the refresh and marks
                    // load-more as failed.
                    mRecyclerView.setRefreshComplete();
                    mRecyclerView.setLoadMoreFail();
                }
            }

            @Override
            public void onFailure(Call<MessageBean> call, Throwable t) {
                // A network failure is handled the same way as an empty reply.
                super.onFailure(call, t);
                mRecyclerView.setRefreshComplete();
                mRecyclerView.setLoadMoreFail();
            }
        });
    }

    /**
     * Reads the stored notices on the io thread and appends them on the main thread, where the
     * adapter can safely be notified. Errors are ignored, leaving only the server rows.
     */
    private void getDBLists() {
        AppRepository.getInstance().noticeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MessageBean.DataBean.SystemBean>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(List<MessageBean.DataBean.SystemBean> notices) {
                        data.addAll(notices);
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * playingIndex is the tapped row's position in the adapter's list. It is used both to pick the
     * notice and as the start position in the playlist built from data.
     */
    @Override
    public void itemOnClickListener(View itemView, int playingIndex) {
        if (adapter != null) {
            final MessageBean.DataBean.SystemBean bean = adapter.getDatas().get(playingIndex);
            List<MessageBean.DataBean.SystemBean> datas = adapter.getDatas();
            // This loop indexes data with the adapter list's size, so data must be at least as
            // long as adapter.getDatas().
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setUnread(0);
                data.get(i).setUnread(0);
            }
            adapter.notifyDataSetChanged();
            // In memory every row is marked read, but only the tapped notice is written back
            // through updateNotice. "unread" is posted after that write delivers its result.
            AppRepository.getInstance().updateNotice(bean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<MessageBean.DataBean.SystemBean>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {}

                        @Override
                        public void onNext(MessageBean.DataBean.SystemBean systemBean) {
                            RxBus.getInstance().post("unread");
                        }
                    });
            // Each notice becomes one song built only from its own_sid and own_songname. Album,
            // artist and picture are empty strings.
            List<SongList> songListEntities = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                String url = data.get(i).getOwn_sid();
                String name = data.get(i).getOwn_songname();
                String album = "";
                String pic = "";
                String ar = "";
                songListEntities.add(new SongList(name, album, ar, pic, url));
            }

            PlayList playList = new PlayList();
            playList.songs = songListEntities;
            // prepare() runs before name and playingIndex are set.
            playList.prepare();
            playList.name = getString(R.string.message_box);
            playList.playingIndex = playingIndex;
            PointEvent.youngtunes_msg_cl("" + bean.getId(), 1);
            // Opens the detail screen with this playlist. The other arguments are passed through
            // as they stand.
            UIHelper.gotoDetail(MessageActivity.this, playList, -2, 113, 1, null);
        }
    }
}
