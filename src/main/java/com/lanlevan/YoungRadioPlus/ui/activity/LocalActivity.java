/*
 * Shows the list of downloaded videos, lets the user delete one or all of them, and toggles a
 * pause/resume label. onCreate asks for write-storage permission and attaches a DownloadAdapter
 * over mData. The system DownloadManager is fetched, and the first load made, only in the
 * permission success callback. getData fetches from AppRepository on the io scheduler, delivers on
 * the main thread and refills mData in place; refreshAdapter then switches between the list and
 * the error layout. The same reload runs after a delete-all, after a single delete, and whenever a
 * RefreshEvent arrives on the RxBus.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.BaseActivity;
import com.lanlevan.YoungRadioPlus.data.AppRepository;
import com.lanlevan.YoungRadioPlus.data.bean.DownVideoBean;
import com.lanlevan.YoungRadioPlus.data.bean.RefreshEvent;
import com.lanlevan.YoungRadioPlus.permission.OnPerssiomison;
import com.lanlevan.YoungRadioPlus.ui.adapter.DownloadAdapter;
import com.lanlevan.YoungRadioPlus.ui.adapter.LocalAdapter;
import com.lanlevan.YoungRadioPlus.ui.adapter.OnItemClickListener;
import com.lanlevan.YoungRadioPlus.util.D;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;
import com.shapps.mintubeapp.utils.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Also receives the adapter's item clicks, of which only the delete button's are acted on.
 */
public class LocalActivity extends BaseActivity implements OnItemClickListener<DownVideoBean> {
    @BindView(R.id.local_videos)
    RecyclerView mListView;
    @BindView(R.id.ll_emptied)
    View ll_emptied;
    @BindView(R.id.ll_sus)
    View ll_sus;
    @BindView(R.id.layout_error)
    View error;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_all_sus)
    TextView mTvSus;
    @BindView(R.id.iv_sus)
    ImageView ivSus;
    /**
     * Drives only the text and icon of the ll_sus toggle through switchPause.
     */
    private boolean isPause = false;
    /**
     * This is the same list instance handed to the adapter, so it is cleared and refilled rather
     * than reassigned.
     */
    private List<DownVideoBean> mData = new ArrayList<>();
    private DownloadAdapter mAdapter;
    LocalAdapter adapter;
    List<File> list;
    /**
     * Stays null until the write-storage permission succeeds, and single deletes are skipped while
     * it is null.
     */
    DownloadManager mManager;



    @Override
    protected String pageName() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.ll_emptied, R.id.ll_sus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_emptied:

                try {
                    // Clears every stored video on the io thread, then reloads on the main thread.
                    // Errors reach an empty onError, so a failed clear leaves the list as it was.
                    // The surrounding catch only covers exceptions thrown while building the
                    // chain.
                    AppRepository.getInstance().clearVideo().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Boolean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    D.log("========delete-all" + aBoolean);
                                    getData();
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ll_sus:
                // The flag is flipped before switchPause and restored if switchPause throws, so
                // the flag keeps matching the label. A failure also shows the no-downloading-task
                // toast.
                if (!isPause) {
                    try {
                        isPause = true;
                        switchPause(isPause);
                    } catch (Exception e) {
                        isPause = false;
                        ToastUtil.showToast(this, getResources().getString(R.string.no_downloading_task));
                    }
                } else {
                    try {
                        isPause = false;
                        switchPause(isPause);
                    } catch (Exception e) {
                        isPause = true;
                        ToastUtil.showToast(this, getResources().getString(R.string.no_downloading_task));
                    }
                }
                break;
        }
    }

    /**
     * b true is the paused state, which shows the resume text with the play icon; false shows the
     * suspend text with the pause icon.
     */
    private void switchPause(boolean b) {
        if (b) {
            mTvSus.setText(R.string.all_resume_to_download);
            ivSus.setImageResource(R.drawable.ic_item_playall);
        } else {
            mTvSus.setText(R.string.all_suspended);
            ivSus.setImageResource(R.drawable.ic_all_pause);
        }
    }

    /**
     * true hides the list and shows the error layout; false does the reverse. Both branches set
     * the same no-download text.
     */
    private void isEmpty(boolean isEmiety){
        if(isEmiety){
            mListView.setVisibility(View.GONE);
            error.setVisibility(View.VISIBLE);
            tvError.setText(R.string.no_down_load_task);
        }else {
            mListView.setVisibility(View.VISIBLE);
            error.setVisibility(View.GONE);
            tvError.setText(R.string.no_down_load_task);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_local;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The manager and the first load come only from this permission callback, so the list
        // stays empty until permission is granted.
        requestPermission();

        mAdapter = new DownloadAdapter(this, mData);
        mAdapter.setItemClickListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mAdapter);
    }

    /**
     * The adapter is notified first, then the empty check picks the view: a null or zero-size list
     * shows the error layout, and three items show the list.
     */
    private void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
        if (mData == null || mData.size() ==0){
            isEmpty(true);
        }else {
            isEmpty(false);
        }
    }

    /**
     * The repository takes this context for the query. A null result leaves mData empty, so the
     * empty layout appears. Errors are ignored and keep the previous list on screen.
     */
    private void getData() {
        AppRepository.getInstance().getDownloads(this)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DownVideoBean>>() {


                    @Override
                    public void onNext(List<DownVideoBean> downVideoBeen) {
                        // Clearing before adding replaces the contents instead of appending
                        // duplicates on each reload.
                        mData.clear();
                        if (downVideoBeen != null)
                            mData.addAll(downVideoBeen);
                        D.log("==============获取结果=====" + (downVideoBeen == null ? 0 : downVideoBeen.size()));
                        refreshAdapter();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof RefreshEvent) {
                            getData();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(int position, DownVideoBean item, View view) {
        // The system download is removed by its tag id first, then the stored record is removed
        // off the main thread, and the list reloads once the repository answers. Nothing happens
        // before permission has set mManager.
        switch (view.getId()) {
            case R.id.iv_deletedown:
                if (mManager != null) {
                    mManager.remove(item.getDownTagId());
                    AppRepository.getInstance().removeDownVideo(item)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Boolean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    D.log("========delete-one" + aBoolean);
                                    getData();
                                }
                            });
                }

                break;
        }

    }

    /**
     * Only the success callback is handled, so a denied permission leaves mManager null and the
     * list unloaded.
     */
    private void requestPermission(){
        requestWriteStorage(new OnPerssiomison() {
            @Override
            public void onSucceed(int what) {
                mManager=(DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
                getData();
            }
        });
    }
}
