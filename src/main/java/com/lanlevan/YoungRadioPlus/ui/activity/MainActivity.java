/*
 * Hosts the app's four main pages in a ViewPager under a toolbar whose entries change with the
 * page. onCreate records the first install time, prepares interstitial ads for non-VIP users,
 * fetches server switches, builds the pager and routes every page change to selectTab, the single
 * place that syncs tab icons, labels, title and toolbar entries. The unread-message badge
 * refreshes on every resume and whenever "unread" is posted on RxBus. Keyboard searches and tag
 * clicks both go through search, which trims, saves history and opens the result screen. Back may
 * first show a download or rating dialog, and activity results go to the Facebook callback manager
 * for sharing.
 */
package com.lanlevan.YoungRadioPlus.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.App;
import com.lanlevan.YoungRadioPlus.base.BaseActivity;
import com.lanlevan.YoungRadioPlus.data.AppRepository;
import com.lanlevan.YoungRadioPlus.data.bean.SwitchBean;
import com.lanlevan.YoungRadioPlus.data.event.ShowAdEvent;
import com.lanlevan.YoungRadioPlus.data.newnet.ApiCallback2;
import com.lanlevan.YoungRadioPlus.data.newnet.RequestSources;
import com.lanlevan.YoungRadioPlus.downservice.DownloadFileService;
import com.lanlevan.YoungRadioPlus.localplayer.AudioPlayer;
import com.lanlevan.YoungRadioPlus.mvc.apptools.admopub.AdInterstitialTool;
import com.lanlevan.YoungRadioPlus.ui.dialogs.DownloaddingBackDialog;
import com.lanlevan.YoungRadioPlus.ui.dialogs.Enough150Dialog;
import com.lanlevan.YoungRadioPlus.ui.dialogs.FullScreenShareDialog;
import com.lanlevan.YoungRadioPlus.ui.dialogs.RateStarDialog;
import com.lanlevan.YoungRadioPlus.ui.fragment.MyMusicNewFragment;
import com.lanlevan.YoungRadioPlus.ui.fragment.NewHomeFragment;
import com.lanlevan.YoungRadioPlus.ui.fragment.NewSearchFragment;
import com.lanlevan.YoungRadioPlus.ui.fragment.NoiseFragment;
import com.lanlevan.YoungRadioPlus.ui.widget.ClearEditText;
import com.lanlevan.YoungRadioPlus.util.SPUtil;
import com.lanlevan.YoungRadioPlus.util.ShareUtils;
import com.lanlevan.YoungRadioPlus.util.SharedPreferencesUtil;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;
import com.lanlevan.YoungRadioPlus.util.UIHelper;
import com.shapps.mintubeapp.utils.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Launcher: tabs 0 home, 1 search, 2 me, 3 sounds, under the toolbar entries. */
public class MainActivity extends BaseActivity implements NewSearchFragment.ITagClickListener {

    /** True while MyLockScreenActivity is shown. */
    public static boolean isShowLock = false;

    TextView title;
    TextView mTvGoSearch;
    ViewPager mViewPager;
    ImageView home;
    ImageView search;
    ImageView me;
    ImageView iv_noise;
    ImageView mIvIconPlay;
    LinearLayout mIvIconTask;
    ImageView iv_icon_adtime;
    /**
     * Badge with the unread message count; hidden when the count is 0.
     */
    TextView mTvMsgBox;
    /**
     * Search bar, shown only while page 1 is selected.
     */
    LinearLayout mLlSearch;
    RelativeLayout mRlRight;
    ImageView ivFeedback;
    TextView tv_home;
    TextView tv_search;
    TextView tv_mine;
    TextView tv_sounds;
    ClearEditText mEtSearch;
    ImageView ivMine;
    TextView tvMeDownedNew;

    /**
     * Created in onCreate; shared by FullScreenShareDialog and onActivityResult so Facebook share
     * results come back.
     */
    private CallbackManager callbackManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored 0 means no time was saved yet, so only the first launch writes it and later
        // launches keep the original value.
        if ((long) SPUtil.getData(this, "FIRST_INSTALL_TIME", 0L) == 0L) {
            SPUtil.saveData(this, "FIRST_INSTALL_TIME", System.currentTimeMillis());
        }
        callbackManager = CallbackManager.Factory.create();
        // VIP users skip ad setup here; onDestroy still calls releaseSourse on the ad tool either
        // way.
        if (!ShareUtils.isVIP()) AdInterstitialTool.getInstance().initAd(this);
        loadSwitches();

        // A limit of 3 with 4 pages keeps every page alive once created, so switching tabs does
        // not rebuild fragments.
        mViewPager.setOffscreenPageLimit(3);
        // Positions 0 to 2 map to home, search and mine; the default branch covers position 3, the
        // sounds page.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return NewHomeFragment.newInstance();
                    case 1:
                        return NewSearchFragment.newInstance();
                    case 2:
                        return MyMusicNewFragment.newInstance();
                    default:
                        return new NoiseFragment();
                }
            }

            @Override
            public int getCount() {
                return 4;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The sounds tab is wired here, while the other three tabs go through onAction.
        iv_noise.setOnClickListener(v -> mViewPager.setCurrentItem(3));
        tv_sounds.setOnClickListener(v -> mViewPager.setCurrentItem(3));
        // Only the keyboard's search action is handled; returning false for others keeps their
        // default behaviour.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            onViewSearch();
            return true;
        });
        // onPageSelected does not fire for the page shown at start, so the tab state is synced
        // once by hand.
        selectTab(mViewPager.getCurrentItem());
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUnread();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Setting the listener on attach also covers a NewSearchFragment that the system
        // recreates, so tag clicks keep reaching onTagClickListener.
        if (fragment instanceof NewSearchFragment) {
            ((NewSearchFragment) fragment).setListener(this);
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        // Only the exact string "unread" triggers a refresh; bus errors are swallowed.
        return RxBus.getInstance().toObservable().filter("unread"::equals)
                .subscribe(o -> refreshUnread(), e -> {
                });
    }

    private void refreshUnread() {
        AppRepository.getInstance().unreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    // The result arrives on the main thread later and is dropped if the badge view
                    // is missing.
                    if (mTvMsgBox == null) return;
                    mTvMsgBox.setText(String.valueOf(count));
                    // A count of 0 hides the badge; for example 3 shows "3".
                    mTvMsgBox.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                }, e -> {
                });
    }

    /** Marks the page's tab and shows its toolbar entries. */
    private void selectTab(int position) {
        // Both arrays follow pager order 0 to 3, so position must be in that range;
        // labels[position] would throw otherwise.
        ImageView[] icons = {home, search, me, iv_noise};
        TextView[] labels = {tv_home, tv_search, tv_mine, tv_sounds};
        for (int i = 0; i < icons.length; i++) {
            icons[i].setSelected(i == position);
            icons[i].setAlpha(i == position ? 1f : 0.3f);
            labels[i].setSelected(i == position);
            labels[i].setTextColor(i == position ? ContextCompat.getColor(this, R.color.colorPrimary) : Color.GRAY);
        }
        title.setText(labels[position].getText());
        // Page 1 shows the search bar, page 0 the go-search entry and page 2 the task entry; page
        // 3 shows none of them.
        mLlSearch.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        mTvGoSearch.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        mIvIconTask.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    void onAction(View v) {
        switch (v.getId()) {
            case R.id.ll_home:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_searchs:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.ll_me:
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Switches to the search page and focuses the field so typing can start right away.
     */
    void goSearch() {
        mViewPager.setCurrentItem(1);
        mLlSearch.setVisibility(View.VISIBLE);
        mEtSearch.requestFocus();
    }

    /**
     * A null text becomes "", which search rejects with the empty-keyword toast.
     */
    void onViewSearch() {
        search(mEtSearch.getText() == null ? "" : mEtSearch.getText().toString());
    }

    @Override
    public void onTagClickListener(String name) {
        // The tag fills the field so the search bar shows what was searched.
        mEtSearch.setText(name);
        search(name);
    }

    /** Stores the keyword in the history and opens its search result. */
    private void search(String keyword) {
        // Trimming first makes a keyword of only spaces count as empty, for example "  " shows the
        // toast and opens nothing.
        keyword = keyword.trim();
        if (keyword.isEmpty()) {
            ToastUtil.showToast(this, getString(R.string.search_empty));
            return;
        }
        // The history write runs on an IO thread and is not awaited; its result and errors are
        // ignored, so the result screen opens at once.
        AppRepository.getInstance().addSearchHistory(keyword).subscribeOn(Schedulers.io()).subscribe(ok -> {
        }, e -> {
        });
        UIHelper.gotoAlbum(this, keyword, keyword, AlbumActivity.TYPE_SEARCH, null, -1);
    }

    /**
     * Prefers the YouTube player (event 3); otherwise a local player with a current song (event
     * 2); with neither it only shows a toast.
     */
    void onViewClicked() {
        if (App.getInstance().getBasePlayer() != null) {
            AdInterstitialTool.getInstance().showAd(this, new ShowAdEvent(this, 3));
        } else if (AudioPlayer.get() != null && AudioPlayer.get().getCurrent() != null) {
            AdInterstitialTool.getInstance().showAd(this, new ShowAdEvent(this, 2));
        } else {
            ToastUtil.showToast(this, getString(R.string.no_player_on));
        }
    }

    void onViewAdTime() {
        new Enough150Dialog(this).show();
    }

    void onfeedBackClickd() {
        UIHelper.gotoSimplePage(this, SimpleBackPage.FEEDBACK);
    }

    /**
     * Opens the message list for any view passed in.
     */
    void onClickListener(View v) {
        startActivity(new Intent(this, MessageActivity.class));
    }

    /**
     * Opens the local files editor with IS_ALL_LOCAL true.
     */
    void onViewTask() {
        Intent intent = new Intent(this, LocalEditAllActivity.class);
        intent.putExtra(LocalEditAllActivity.IS_ALL_LOCAL, true);
        startActivity(intent);
    }

    void onMainClick(View v) {
        new FullScreenShareDialog(this, callbackManager).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to Facebook so the share dialogs opened from here can finish.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /** A running download asks first, then the rating is asked until the user has rated. */
    @Override
    public void onBackPressed() {
        // With a running download, both dialog buttons finish the activity; otherwise the rating
        // dialog shows until RATE_5_STAR is true, and its rateNow button does not finish.
        if (DownloadFileService.isDownloading(this)) {
            DownloaddingBackDialog dialog = new DownloaddingBackDialog(this);
            dialog.setOnYesClickLister(new DownloaddingBackDialog.onYesClickLister() {
                @Override
                public void onYes() {
                    finish();
                }

                @Override
                public void tv_cloae() {
                    finish();
                }
            });
            dialog.show();
        } else if (!SharedPreferencesUtil.getBoolean(this, "RATE_5_STAR", false)) {
            RateStarDialog dialog = new RateStarDialog(this);
            dialog.setCancelRateListener(new RateStarDialog.ICancelRateListener() {
                @Override
                public void cancelRate() {
                    finish();
                }

                @Override
                public void rateNow() {
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Ad resources are released before the base class tears down the activity.
        AdInterstitialTool.getInstance().releaseSourse();
        super.onDestroy();
    }

    // The server's switches: the priority flag and the interstitial interval in seconds that showAd reads.
    private void loadSwitches() {
        // The request uses RxJava 2, so its schedulers are fully qualified to avoid the imported
        // RxJava 1 classes of the same name.
        RequestSources.getBussinessDownLoad().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback2<SwitchBean>() {
                    @Override
                    public void onSuccess(SwitchBean bean) {
                        // Values are stored only on status 200 with data present; any failure
                        // keeps the previously saved values.
                        if (bean != null && bean.getStatus() == 200 && bean.getData() != null) {
                            SPUtil.saveData(MainActivity.this, "PRIORITY_SWITCH_STATUS", bean.getData().isPriority_switch());
                            SPUtil.saveData(MainActivity.this, "ADTIME_TIME_NEW3", bean.getData().getAd_time());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
