/*
 * Shows a screen over the keyguard with a clock, the current track's title, artist and artwork,
 * and previous, play/pause and next controls for the background player, plus a native ad area.
 * onCreate sets the window flags, starts the clock runnable, binds to the BackgroundPlayer service
 * and sends the first ad request. Once the service connects, the activity takes its player and
 * registers as its listener, so state and metadata callbacks drive the controls. Each control tap
 * acts on the player, then shows the last loaded ad and requests another. onDestroy ends the
 * clock, the ad, the binding and the shared isShowLock flag.
 */
package com.lanlevan.YoungRadioPlus.newplayer.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdLayout;
import com.lanlevan.YoungRadioPlus.R;
import com.lanlevan.YoungRadioPlus.base.BaseActivity;
import com.lanlevan.YoungRadioPlus.newplayer.player.event.PlayerEventListener;
import com.lanlevan.YoungRadioPlus.newplayer.playlist.PlayQueueItem;
import com.lanlevan.YoungRadioPlus.ui.activity.MainActivity;
import com.lanlevan.YoungRadioPlus.ui.dialogs.TurnOffLockDialog;
import com.lanlevan.YoungRadioPlus.util.GlideUtil;
import com.lanlevan.YoungRadioPlus.util.HandlerUtil;
import com.lanlevan.YoungRadioPlus.util.MyPopupwindow;
import com.lanlevan.YoungRadioPlus.util.PointEvent;
import com.lanlevan.YoungRadioPlus.util.SPUtil;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The player's event callbacks reach this activity only after startPlayerListener has registered
 * it with a BasePlayerImpl.
 */
public class MyLockScreenActivity extends BaseActivity implements PlayerEventListener {
    private static final String TAG = "LockActivity";
    @BindView(R.id.iv_bkg)
    ImageView ivBkg;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.singer_name)
    TextView singer_name;
    @BindView(R.id.song_name)
    TextView song_name;
    @BindView(R.id.iv_pre_music)
    ImageView ivPreMusic;
    @BindView(R.id.iv_pause_music)
    ImageView ivPauseMusic;
    @BindView(R.id.iv_next_music)
    ImageView ivNextMusic;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.rl_control)
    RelativeLayout rlControl;
    @BindView(R.id.lock_time)
    TextView mTime;
    @BindView(R.id.lock_date)
    TextView mDate;
    @BindView(R.id.fram_banner)
    RelativeLayout framBanner;
    @BindView(R.id.rl_ad_view)
    RelativeLayout rl_ad_view;
    @BindView(R.id.control_progress_bar)
    ProgressBar progressBar;

    /**
     * Runs the clock runnable, and onDestroy uses the same handler to remove it.
     */
    private Handler mHandler;
    /**
     * Set from the service binder on connect and null before that and after unbind, so every
     * control checks it before use.
     */
    protected BasePlayer player;
    boolean isFirstShow = true;
    private MoPubNative moPubNative;
    private View adView;
    private Ad mAdInfo;
    private NativeAdLayout adParent;
    private AdapterHelper adapterHelper;
    private boolean isClostAd = false;
    /**
     * Holds the latest ad from onNativeLoad; each load replaces it, showAD renders it, and
     * onDestroy destroys it.
     */
    private NativeAd nativeAd;
    /**
     * Gates the retry in onNativeFail and is cleared by a successful load; while it is false, a
     * failed request is not repeated.
     */
    private boolean isNeedRequestAd;
    @Override
    protected int getLayoutId() {
        return R.layout.layout_lock_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar is requested only on KitKat and later, where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // These flags let the window appear over the keyguard and dismiss a non-secure keyguard.
        // They are added before the base onCreate runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);
        // A static flag read through MainActivity; onDestroy resets it to false.
        MainActivity.isShowLock = true;
        PointEvent.youngtunes_lock_screen_sh();

        mHandler = HandlerUtil.getInstance(this);
        // Draws the clock at once, after which updateRunnable keeps reposting itself.
        mHandler.post(updateRunnable);
        // The connection must exist before bind(), which passes it to bindService.
        serviceConnection = getServiceConnection();
        bind();


        adParent = new NativeAdLayout(this);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adParent.setLayoutParams(adParams);

        // Builds the loader and sends the first request, so an ad may be ready before the first
        // control tap.
        initAd();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null bound view means the views are already released, so the tap is ignored.
                if (framBanner == null)
                    return;
                // Marks that the user closed the ad, then empties the container and hides the
                // close button until showAD shows it again.
                isclosetype = true;
                rl_ad_view.removeAllViews();
                ivClose.setVisibility(View.GONE);
            }
        });
    }

    private void initAd() {
        // Results arrive through this listener: a load stores the ad for later display, and a
        // failure may schedule a retry.
        moPubNative = new MoPubNative(this, "YOUR_MOPUB_AD_UNIT_ID", new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(final NativeAd ad) {
                Log.i(TAG, "onNativeLoad ..");
                nativeAd = ad;
                if (isNeedRequestAd){
                    isNeedRequestAd = false;
                }

            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                Log.i(TAG, "Native ad failed to load with error: " + errorCode.toString());
                // Retries after 5000 ms, and only if a request is still wanted and the loader
                // still exists.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isNeedRequestAd){
                            if(moPubNative != null) {
                                moPubNative.makeRequest();
                            }
                        }
                    }
                }, 5000);

            }
        });

        // Each renderer pairs a layout with view ids for one ad format. All four are registered on
        // the same loader, which uses the one matching the returned ad.
        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(
                new ViewBinder.Builder(R.layout.native_ad_list_item)
                        .mainImageId(R.id.native_main_image)
                        .iconImageId(R.id.native_icon_image)
                        .titleId(R.id.native_title)
                        .textId(R.id.native_text)
                        .callToActionId(R.id.native_cta)
                        .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                        .build());
        MoPubVideoNativeAdRenderer moPubVideoNativeAdRenderer = new MoPubVideoNativeAdRenderer(
                new MediaViewBinder.Builder(R.layout.video_ad_list_item)
                        .titleId(R.id.native_title)
                        .textId(R.id.native_text)
                        .mediaLayoutId(R.id.native_media_layout)
                        .iconImageId(R.id.native_icon_image)
                        .callToActionId(R.id.native_cta)
                        .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                        .build());

        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_new_ad_layout)
                        .titleId(R.id.native_title)
                        .textId(R.id.native_text)
                        .mediaViewId(R.id.native_media_view)
                        .adIconViewId(R.id.native_icon)
                        .callToActionId(R.id.native_cta)
                        .advertiserNameId(R.id.native_title)
                        .adChoicesRelativeLayoutId(R.id.native_privacy_information_icon_layout)
                        .build()
        );

        GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(
                new MediaViewBinder.Builder(R.layout.video_ad_list_item)
                        .titleId(R.id.native_title)
                        .textId(R.id.native_text)
                        .mediaLayoutId(R.id.native_media_layout)
                        .iconImageId(R.id.native_icon_image)
                        .callToActionId(R.id.native_cta)
                        .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                        .build());
        moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
        moPubNative.registerAdRenderer(moPubVideoNativeAdRenderer);
        moPubNative.registerAdRenderer(facebookAdRenderer);
        moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);
        // Requested only after every renderer is registered.
        loadNativeAd();

    }

    /**
     * Asynchronous: the result comes back through onNativeLoad or onNativeFail, not as a return
     * value.
     */
    public void loadNativeAd(){
        moPubNative.makeRequest();
    }

    private ServiceConnection serviceConnection;
    private boolean serviceBound;

    private void bind() {
        // BIND_AUTO_CREATE creates the BackgroundPlayer service if it is not running.
        boolean bindSuccessful = bindService(getBindIntent(), serviceConnection, Context.BIND_AUTO_CREATE);

        // On failure the connection is unbound at once and serviceBound stays false, so a later
        // unbind() does nothing.
        if (!bindSuccessful) {
            unbindService(serviceConnection);
        }
        serviceBound = bindSuccessful;
    }

    private void unbind() {
        // Guarded by serviceBound, so a second call, such as onServiceStopped followed by
        // onDestroy, does not unbind twice.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
            // The listener is removed before player is nulled, because stopPlayerListener returns
            // early on a null player.
            stopPlayerListener();
            player = null;
        }
    }

    public Intent getBindIntent() {
        return new Intent(this, BackgroundPlayer.class);
    }

    public void stopPlayerListener() {
        // Only a BasePlayerImpl takes the activity listener; any other player type is left alone.
        if (player == null || !(player instanceof BackgroundPlayer.BasePlayerImpl)) return;
        ((BackgroundPlayer.BasePlayerImpl) player).removeActivityListener(this);
    }

    private ServiceConnection getServiceConnection() {
        return new ServiceConnectionObj(this);
    }

    public void startPlayerListener() {
        if (player == null || !(player instanceof BackgroundPlayer.BasePlayerImpl)) return;
        ((BackgroundPlayer.BasePlayerImpl) player).setActivityListener(this);
    }

    /**
     * Static, with a weak reference, so the binding does not keep a destroyed activity alive;
     * callbacks that arrive after the activity is collected do nothing.
     */
    static class ServiceConnectionObj implements ServiceConnection {

        private WeakReference<MyLockScreenActivity> reference;

        ServiceConnectionObj(MyLockScreenActivity activity){
            reference = new WeakReference<>(activity);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(getTag(), "Player service is connected");
            MyLockScreenActivity activity = reference.get();
            if (activity == null){
                return;
            }

            // Any other binder type leaves player unchanged, and the null check below then
            // decides.
            if (service instanceof PlayerServiceBinder) {
                activity.player = ((PlayerServiceBinder) service).getPlayerInstance();
            }

            // Without a player, its queue, its queue adapter or its underlying player, the screen
            // cannot work, so the activity unbinds; otherwise it starts receiving updates.
            if (activity.player == null || activity.player.getPlayQueue() == null || activity.player.getPlayQueueAdapter() == null ||
                    activity.player.getPlayer() == null) {
                activity.unbind();
            } else {
                activity.startPlayerListener();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(getTag(), "Player service is disconnected");
        }

        public String getTag(){
            return TAG;
        }
    }


    Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            //get current time
            String strDateFormat = "HH:mm-EEE MMM d";
            SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat, Locale.ENGLISH);
            // The format puts a dash between the HH:mm time and the weekday-month-day text, so the
            // split gives the clock text first and the date text second.
            String[] resultString = sdf.format(new Date()).split("-");
            mTime.setText(resultString[0]);
            mDate.setText(resultString[1]);
            // Reposts every 300 ms so a new minute shows soon after it begins; onDestroy removes
            // it.
            mHandler.postDelayed(updateRunnable, 300);
        }
    };

    /**
     * Set when the user closes the ad with ivClose.
     */
    boolean isclosetype = false;
    @OnClick(R.id.iv_more)
    public void onMoreClickListener() {
        // Logs the tap with code 7, the code this screen uses for the more button.
        PointEvent.youngtunes_lock_screen_cl(7);
        TurnOffLockDialog turnOffLockDialog = new TurnOffLockDialog(this);
        if (!turnOffLockDialog.isShowing()) {
            turnOffLockDialog.show();
        }
    }

    /**
     * The native ad, the service binding and the loader are released here, the clock stops and
     * the lock flag is cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // updateRunnable reposts itself, so without this removal it would keep touching views
        // after the activity is gone.
        mHandler.removeCallbacks(updateRunnable);
        if(nativeAd != null){
            nativeAd.destroy();
        }
        unbind();
        MainActivity.isShowLock = false;
        if(moPubNative != null){
            moPubNative.destroy();
        }
    }

    @OnClick({R.id.lock_slide_tip, R.id.iv_pre_music, R.id.iv_next_music, R.id.iv_pause_music, R.id.iv_setting})
    public void onClickController(View view) {
        // A tap on lock_slide_tip matches no case, so it does nothing here.
        switch (view.getId()) {
            case R.id.iv_setting:
                showPop(0, iv_setting);
                break;
            case R.id.iv_next_music:
                // Each playback tap logs its own code (1 previous, 2 next, 3 pause). It acts only
                // if a player is bound, but shows an ad either way.
                PointEvent.youngtunes_lock_screen_cl(2);
                if (player != null)
                    player.onPlayNext();
                showAD();
                break;
            case R.id.iv_pre_music:
                PointEvent.youngtunes_lock_screen_cl(1);
                if (player != null)
                    player.onPlayPrevious();
                showAD();
                break;
            case R.id.iv_pause_music:
                PointEvent.youngtunes_lock_screen_cl(3);
                if (player != null)
                    player.onVideoPlayPause();
                showAD();
                break;
        }
    }

    private void showAD() {
        // There is nothing to show until onNativeLoad has delivered an ad.
        if( nativeAd == null) {
            return;
        }
        // The close button reappears even if the user closed an earlier ad.
        ivClose.setVisibility(View.VISIBLE);
        nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
            @Override
            public void onImpression(View view) {
                Log.d(TAG, "Native ad recorded an impression.");
            }

            @Override
            public void onClick(View view) {
                Log.d(TAG, "Native ad recorded a click.");
            }

        });


        // A new helper is built for each display, and its view replaces whatever the container
        // held.
        adapterHelper = new AdapterHelper(this, 0, 3);
        View adView = adapterHelper.getAdView(null, rl_ad_view, nativeAd, new ViewBinder.Builder(0).build());
        rl_ad_view.removeAllViews();
        rl_ad_view.addView(adView);
        // Requests the next ad right away; once it loads, onNativeLoad replaces nativeAd, so the
        // next tap shows the new ad.
        loadNativeAd();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the back key cannot leave this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPlaybackUpdate(int state, int repeatMode, boolean shuffled, PlaybackParameters parameters) {
        // Only the state is used; repeat mode, shuffle and playback parameters are ignored.
        onStateChanged(state);
    }

    @Override
    public void onProgressUpdate(int currentProgress, int duration, int bufferPercent) {

    }

    @Override
    public void onMetadataUpdate(PlayQueueItem info) {
        // A null item leaves the current texts and background unchanged.
        if (info != null) {
            if (!TextUtils.isEmpty(info.getTitle())) {
                // Titles containing .mp3 are cut at their last dot, so track.mp3 shows as track.
                if (info.getTitle().contains(".mp3")) {
                    song_name.setText(info.getTitle().substring(0, info.getTitle().lastIndexOf(".")));
                } else
                    song_name.setText(info.getTitle());
                song_name.setVisibility(View.VISIBLE);
            }else {
                song_name.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(info.getUploader())) {
                singer_name.setText(info.getUploader());
                singer_name.setVisibility(View.VISIBLE);
            }else {
                singer_name.setVisibility(View.GONE);
            }
            // Values containing http load as URLs and others as local file paths; an empty value
            // keeps the current background.
            if (!TextUtils.isEmpty(info.getThumbnailUrl())) {
                if (info.getThumbnailUrl().contains("http")) {
                    GlideUtil.setImageDefault(this, ivBkg, info.getThumbnailUrl(), R.drawable.bg_lock_default);
                } else {
                    GlideUtil.setImageDefault(this, ivBkg, new File(info.getThumbnailUrl()), R.drawable.bg_lock_default);
                }
            }
        }
    }

    @Override
    public void onServiceStopped() {
        // When the service stops, the binding is released and the player dropped, so later taps
        // only log and show ads.
        unbind();
    }

    @Override
    public void onPlayBackError(ExoPlaybackException error) {

    }

    private void showPop(int position, View parentView) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_lock_select, null);
        new MyPopupwindow(position, contentView, parentView).getInstance();
        View ly_select_on = contentView.findViewById(R.id.ly_select_on);
        final ImageView iv_on_image = contentView.findViewById(R.id.iv_on_image);
        View ly_select_off = contentView.findViewById(R.id.ly_select_off);
        final ImageView iv_off_image = contentView.findViewById(R.id.iv_off_image);

        // The preference defaults to 1, shown as on. The off choice saves 2, and any value other
        // than 1 shows as off.
        int model_selected = (int) SPUtil.getData(this, "USER_SELF_SHOW_LOCK", 1);
        if (model_selected == 1) {
            iv_on_image.setVisibility(View.VISIBLE);
            iv_off_image.setVisibility(View.INVISIBLE);
        } else {
            iv_off_image.setVisibility(View.VISIBLE);
            iv_on_image.setVisibility(View.INVISIBLE);
        }
        // Each choice writes the preference at once and swaps the check marks, with no separate
        // confirm step.
        ly_select_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_on_image.setVisibility(View.VISIBLE);
                iv_off_image.setVisibility(View.INVISIBLE);
                SPUtil.saveData(MyLockScreenActivity.this, "USER_SELF_SHOW_LOCK", 1);
            }
        });
        ly_select_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_off_image.setVisibility(View.VISIBLE);
                iv_on_image.setVisibility(View.INVISIBLE);
                SPUtil.saveData(MyLockScreenActivity.this, "USER_SELF_SHOW_LOCK", 2);


            }
        });
    }

    @Override
    public boolean isLockScreen() {
        return true;
    }

    @Override
    public boolean enableSlideClose() {
        return true;
    }

    /**
     * Maps the player state to the centre button's icon: playing, paused and completed each get
     * their own image.
     */
    protected void onStateChanged(int state) {
        switch (state) {
            case BasePlayer.STATE_PLAYING:
                ivPauseMusic.setImageResource(R.drawable.button_lock_start);
                break;
            case BasePlayer.STATE_PAUSED:
                ivPauseMusic.setImageResource(R.drawable.button_lock_stop);
                break;
            case BasePlayer.STATE_COMPLETED:
                ivPauseMusic.setImageResource(R.drawable.ic_replay_white);
                break;
            default:
                break;
        }

        // any other state shows the progress bar instead of the play/pause button
        if (state == BasePlayer.STATE_PLAYING || state == BasePlayer.STATE_PAUSED || state == BasePlayer.STATE_COMPLETED) {
            ivPauseMusic.setClickable(true);
            ivPauseMusic.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            ivPauseMusic.setClickable(false);
            ivPauseMusic.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String pageName() {
        return null;
    }

}
