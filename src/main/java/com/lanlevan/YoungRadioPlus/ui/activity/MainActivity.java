package com.lanlevan.YoungRadioPlus.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.BaseActivity;
import com.lanlevan.YoungRadioPlus.data.AppRepository;
import com.lanlevan.YoungRadioPlus.data.event.ShowAdEvent;
import com.lanlevan.YoungRadioPlus.downservice.DownloadFileService;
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
import com.lanlevan.YoungRadioPlus.util.SharedPreferencesUtil;
import com.lanlevan.YoungRadioPlus.util.ToastUtil;
import com.lanlevan.YoungRadioPlus.util.UIHelper;
import com.shapps.mintubeapp.utils.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Launcher: four tabs in a ViewPager (0 home, 1 search, 2 me, 3 sounds) under a toolbar with the
 * search field, the player, ad-time, feedback, messages, edit-all and share entries.
 */
public class MainActivity extends BaseActivity implements NewSearchFragment.ITagClickListener {

    /**
     * True while MyLockScreenActivity is shown.
     */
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
    TextView mTvMsgBox;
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

    private CallbackManager callbackManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((long) SPUtil.getData(this, "FIRST_INSTALL_TIME", 0L) == 0L) {
            SPUtil.saveData(this, "FIRST_INSTALL_TIME", System.currentTimeMillis());
        }
        callbackManager = CallbackManager.Factory.create();
        AdInterstitialTool.getInstance().initAd(this);

        mViewPager.setOffscreenPageLimit(3);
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
        View.OnClickListener sounds = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(3);
            }
        };
        iv_noise.setOnClickListener(sounds);
        tv_sounds.setOnClickListener(sounds);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onViewSearch();
                    return true;
                }
                return false;
            }
        });
        selectTab(mViewPager.getCurrentItem());
        refreshUnread();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof NewSearchFragment) {
            ((NewSearchFragment) fragment).setListener(this);
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .filter(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object o) {
                        return "unread".equals(o);
                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        refreshUnread();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void refreshUnread() {
        AppRepository.getInstance().unreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer count) {
                        if (mTvMsgBox == null) return;
                        mTvMsgBox.setText(String.valueOf(count));
                        mTvMsgBox.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Marks the tab of the page and shows the toolbar entries of that page.
     */
    private void selectTab(int position) {
        ImageView[] icons = {home, search, me, iv_noise};
        TextView[] labels = {tv_home, tv_search, tv_mine, tv_sounds};
        int on = ContextCompat.getColor(this, R.color.main_tab_selected);
        int off = ContextCompat.getColor(this, R.color.main_tab_normal);
        for (int i = 0; i < icons.length; i++) {
            icons[i].setSelected(i == position);
            icons[i].setAlpha(i == position ? 1f : 0.4f);
            labels[i].setSelected(i == position);
            labels[i].setTextColor(i == position ? on : off);
        }
        title.setText(labels[position].getText());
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

    void goSearch() {
        mViewPager.setCurrentItem(1);
        mLlSearch.setVisibility(View.VISIBLE);
        mEtSearch.requestFocus();
    }

    void onViewSearch() {
        search(mEtSearch.getText() == null ? "" : mEtSearch.getText().toString());
    }

    @Override
    public void onTagClickListener(String name) {
        mEtSearch.setText(name);
        search(name);
    }

    /**
     * Stores the keyword in the search history and opens its search result in AlbumActivity.
     */
    private void search(String keyword) {
        keyword = keyword.trim();
        if (keyword.isEmpty()) {
            ToastUtil.showToast(this, getString(R.string.search_empty));
            return;
        }
        AppRepository.getInstance().addSearchHistory(keyword)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean ok) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        UIHelper.gotoAlbum(this, keyword, keyword, AlbumActivity.TYPE_SEARCH, null, -1);
    }

    void onViewClicked() {
        if (SharedPreferencesUtil.getBoolean(this, "IS_NEW_PLAYER_ON", false)) {
            AdInterstitialTool.getInstance().showAd(this, new ShowAdEvent(this, 3));
        } else if (SharedPreferencesUtil.getBoolean(this, "IS_LOCAL_PLAYER_ON", false)) {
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

    void onClickListener(View v) {
        startActivity(new Intent(this, MessageActivity.class));
    }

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
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A running download asks first (DownloaddingBackDialog); else the rating is asked until the
     * user has rated; else the app leaves.
     */
    @Override
    public void onBackPressed() {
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
        AdInterstitialTool.getInstance().releaseSourse();
        super.onDestroy();
    }
}
