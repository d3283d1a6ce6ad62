/*
 * Keeps one process-wide interstitial ad, preloads it, and places it in front of in-app
 * navigation. showAd either shows a ready ad and stores the pending navigation request, or carries
 * out that request at once. When a shown ad is dismissed, adDismissed resumes the players that the
 * saved flags mark as on, runs the stored request, clears it and loads the next ad. initAd must
 * run first with an Activity, because the dismiss path starts screens and sends broadcasts through
 * the stored mContext. A failed load is retried after five seconds, and releaseSourse drops the ad
 * so that a later initAd builds a new one.
 */
package com.lanlevan.YoungRadioPlus.mvc.apptools.admopub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.lanlevan.YoungRadioPlus.base.App;
import com.lanlevan.YoungRadioPlus.data.event.ShowAdEvent;
import com.lanlevan.YoungRadioPlus.localplayer.AudioPlayer;
import com.lanlevan.YoungRadioPlus.mvc.utils.LogUtils;
import com.lanlevan.YoungRadioPlus.newplayer.player.BackgroundPlayerActivity;
import com.lanlevan.YoungRadioPlus.ui.activity.AlbumActivity;
import com.lanlevan.YoungRadioPlus.ui.activity.LocalPlayerActivity;
import com.lanlevan.YoungRadioPlus.util.SPUtil;
import com.lanlevan.YoungRadioPlus.util.SharedPreferencesUtil;
import com.lanlevan.YoungRadioPlus.util.UIHelper;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class AdInterstitialTool {
    private String TAG = getClass().getSimpleName();
    /**
     * Lazily created single instance.
     */
    private static AdInterstitialTool _manager = null;
    private MoPubInterstitial mMoPubInterstitial;
    private AdInterstitialListener adListener;
    /**
     * Activity from the initAd call that created the ad; used after dismissal to start some
     * screens and send broadcasts, and cleared by releaseSourse.
     */
    private Activity mContext;
    /**
     * Time in ms of the last show that succeeded; it starts at 0, so the first ready ad always
     * passes the interval check.
     */
    private long showTime;
    /**
     * Read from preferences on each showAd call; used after dismissal to decide whether to resume
     * the video player.
     */
    private boolean playState;
    /**
     * Read from preferences on each showAd call; used after dismissal to decide whether to resume
     * the local audio player.
     */
    private boolean localPlayState;
    /**
     * Non-null only between a successful show and its dismissal.
     */
    private ShowAdEvent showAdEvent;

    private AdInterstitialTool() {
    }

    /**
     * Double-checked locking, so two first calls racing each other still create a single instance.
     */
    public static AdInterstitialTool getInstance() {
        if (_manager == null)
            synchronized (AdInterstitialTool.class) {
                if (_manager == null) {
                    _manager = new AdInterstitialTool();
                }
            }
        return _manager;
    }

    /**
     * Only one listener is held; setting a new one replaces the old.
     */
    public void setAdListener(AdInterstitialListener adListener) {
        this.adListener = adListener;
    }

    public interface AdInterstitialListener {
        void ready();

        void failed(String error);

        void close();
        void click();
    }

    /**
     * When the ad already exists this only reloads it; the passed Activity is then ignored and
     * mContext keeps the earlier one.
     */
    public void initAd(Activity context) {
        if (mMoPubInterstitial != null) {
            mMoPubInterstitial.load();
            return;
        }

        mContext = context;
        mMoPubInterstitial = new MoPubInterstitial(context, "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
        mMoPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                LogUtils.i(TAG, "onInterstitialLoaded");
                // The interstitial has been loaded/cached and can be shown.
                if (adListener != null) {
                    // Ready is reported only when isReady confirms a show would succeed; otherwise
                    // the listener receives failed.
                    if (mMoPubInterstitial.isReady()) {
                        LogUtils.i(TAG, "isReady..");
                        adListener.ready();
                    } else {
                        LogUtils.i(TAG, "onInterstitialLoaded but not Ready..");
                        adListener.failed("onInterstitialLoaded but not Ready..");
                    }
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                Log.i(TAG, "onInterstitialFailed:" + errorCode.toString());
                // The interstitial has failed to load; retry after a delay.
                if (adListener != null) {
                    adListener.failed(errorCode.toString());
                }

                // Retries after 5000 ms on the Looper of the thread that runs this callback; the
                // null check covers an ad destroyed by releaseSourse during the wait.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mMoPubInterstitial != null)
                            mMoPubInterstitial.load();
                    }
                }, 5000);
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                LogUtils.i(TAG, "onInterstitialShown");
                // Interstitial is showing.
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                LogUtils.i(TAG, "onInterstitialClicked");
                if (adListener != null) {
                    adListener.click();
                }
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                LogUtils.i(TAG, "onInterstitialDismissed");
                // Interstitial has been dismissed.
                adDismissed();
            }
        });

        mMoPubInterstitial.load();
    }

    /**
     * Order: notify the listener, resume playback, navigate, clear the request, then preload the
     * next ad.
     */
    private void adDismissed() {
        if (adListener != null) {
            adListener.close();
        }

        // onVideoPlayPause toggles playback, so it is called only when the player is paused;
        // calling it on a playing player would pause it.
        if (playState) {
            if (App.getInstance().getBasePlayer() != null) {
                if (!App.getInstance().getBasePlayer().isPlaying()) {
                    App.getInstance().getBasePlayer().onVideoPlayPause();
                }
            }
        }

        if (localPlayState) {
            if (AudioPlayer.get() != null) {
                // Local audio is resumed only when no navigation request is pending.
                if (showAdEvent == null) {
                    if (!AudioPlayer.get().isPlaying()) {
                        AudioPlayer.get().playPause();
                    }
                }
            }
        }

        if (showAdEvent != null) {
            // Each showType from 1 to 10 selects one destination, matching the branches in showAd;
            // any other value navigates nowhere.
            if (showAdEvent.getShowType() == 1) {
                UIHelper.gotoDetailNew(showAdEvent.getContext(), showAdEvent.getPlayList(),
                        showAdEvent.getSource(), showAdEvent.isShuffed(), showAdEvent.getType(), showAdEvent.getSource1(), showAdEvent.getPage_type(), showAdEvent.getPlaylist_id());
            }

            if (showAdEvent.getShowType() == 2) {
                // Unlike the matching branch in showAd, this uses mContext, so it depends on the
                // Activity stored by initAd.
                mContext.startActivity(new Intent(mContext, LocalPlayerActivity.class));
            }

            if (showAdEvent.getShowType() == 3) {
                Intent intent = new Intent(showAdEvent.getContext(), BackgroundPlayerActivity.class);
                intent.putExtra("MAIN_COME_FROM2", showAdEvent.getSource1());
                intent.putExtra("MAIN_COME_PAGE_TYPE",showAdEvent.getPage_type());
                showAdEvent.getContext().startActivity(intent);
            }
            if (showAdEvent.getShowType() == 4) {
                // Types 4 to 6 send the CLOSE broadcast here before opening the local player; the
                // immediate path in showAd does not.
                mContext.sendBroadcast(new Intent("com.lanlevan.YoungRadioPlus.player.BackgroundPlayer.CLOSE"));
                Intent intent = new Intent();
                intent.setClass(showAdEvent.getContext(), LocalPlayerActivity.class);
                intent.putExtra("PATH_LOCAL", showAdEvent.getPath());
                intent.putExtra("PATH_TYPE", showAdEvent.getType());
                showAdEvent.getContext().startActivity(intent);
            }
            if (showAdEvent.getShowType() == 5) {
                mContext.sendBroadcast(new Intent("com.lanlevan.YoungRadioPlus.player.BackgroundPlayer.CLOSE"));
                Intent intent = new Intent(showAdEvent.getContext(), LocalPlayerActivity.class);
                intent.putExtra("PATH_LOCAL", showAdEvent.getPath());
                intent.putExtra("PATH_TYPE", showAdEvent.getType());
                showAdEvent.getContext().startActivity(intent);
            }
            if (showAdEvent.getShowType() == 6) {
                mContext.sendBroadcast(new Intent("com.lanlevan.YoungRadioPlus.player.BackgroundPlayer.CLOSE"));
                Intent intent = new Intent(showAdEvent.getContext(), LocalPlayerActivity.class);
                intent.putExtra("PATH_LOCAL", showAdEvent.getPath());
                // Type 6 always passes path type 1, together with the playlist id.
                intent.putExtra("PATH_TYPE", 1);
                intent.putExtra("PATH_PLAYLIST", showAdEvent.getPlaylistId());
                showAdEvent.getContext().startActivity(intent);
            }

            if (showAdEvent.getShowType() == 7) {
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_TITLE", showAdEvent.gettitle());
                bundle.putString("key_id", showAdEvent.getid());
                bundle.putInt("KEY_type", showAdEvent.getType());
                bundle.putInt("SOURCE_FROM", showAdEvent.getSource());
                bundle.putString("COVER_IMG", showAdEvent.getimgs());

                Intent intent = new Intent(mContext, AlbumActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }

            if (showAdEvent.getShowType() == 8) {
                UIHelper.gotoPodcastDetailNew(mContext, showAdEvent.getPlayList(), showAdEvent.getPodcast(), showAdEvent.getType(), showAdEvent.getIndex(), showAdEvent.getSource1(), showAdEvent.getPage_type());
            }

            if (showAdEvent.getShowType() == 9) {
                UIHelper.gotoPlayerStorageActivity(mContext, showAdEvent.getPlayQueue(), showAdEvent.getSource1(), showAdEvent.getPage_type());
            }

            if (showAdEvent.getShowType() == 10) {
                UIHelper.gotoPlayerActivity(showAdEvent.getContext(), showAdEvent.getPlayQueue(), showAdEvent.getType(),
                        showAdEvent.getSource(), showAdEvent.getSource1(), showAdEvent.getPage_type());
            }
        }

        // Cleared so that a later dismissal does not repeat this navigation.
        showAdEvent = null;

        // Preloads so the next showAd call can find a ready ad.
        if (mMoPubInterstitial != null) {
            mMoPubInterstitial.load();
        }
    }

    /**
     * Creates the ad on first use, otherwise only reloads it.
     */
    public void toRefeshloadAd(Activity context) {
        if (mMoPubInterstitial == null) {
            initAd(context);
        } else {
            mMoPubInterstitial.load();
        }
    }

    /**
     * Returns true only when an ad was shown, in which case navigation waits for dismissal;
     * otherwise it navigates at once and returns false.
     */
    public boolean showAd(Context context, ShowAdEvent showAdEvent) {
        playState = SharedPreferencesUtil.getBoolean(context, "IS_NEW_PLAYER_ON", false);
        localPlayState = SharedPreferencesUtil.getBoolean(context, "IS_LOCAL_PLAYER_ON", false);
        // The stored value is in seconds, and 0 (the default) means 30 s; for example, a stored 45
        // becomes 45000 ms.
        int adtime = (int) SPUtil.getData(context, "ADTIME_TIME_NEW3", 0);
        if (adtime == 0) {
            adtime = 30000;
        } else {
            adtime = adtime * 1000;
        }

        // An ad is considered only when either preference switch is on.
        boolean showAD = SharedPreferencesUtil.getBoolean(context, "DOWNLOAD_MODE", false) || (boolean) SPUtil.getData(context, "PRIORITY_SWITCH_STATUS", false);
        // Example: showTime 100000, now 125000, adtime 30000 gives 25000, which is not greater
        // than 30000, so no ad is shown and navigation happens directly.
        if (showAD && System.currentTimeMillis() - showTime > adtime) {
            if (mMoPubInterstitial != null && mMoPubInterstitial.isReady()) {
                mMoPubInterstitial.show();
                // The cooldown restarts only on a real show; a not-ready ad leaves showTime
                // unchanged.
                showTime = System.currentTimeMillis();
                // Stored for adDismissed, which carries out the navigation after the ad closes.
                this.showAdEvent = showAdEvent;
                return true;
            }
        }

        // With no request and no ad shown, it returns before the reload below.
        if (showAdEvent == null) {
            return false;
        }

        if (showAdEvent.getShowType() == 1) {
            UIHelper.gotoDetailNew(showAdEvent.getContext(), showAdEvent.getPlayList(),
                    showAdEvent.getSource(), showAdEvent.isShuffed(), showAdEvent.getType(), showAdEvent.getSource1(), showAdEvent.getPage_type(), showAdEvent.getPlaylist_id());
        }

        if (showAdEvent.getShowType() == 2) {
            // Type 2 here starts the local player through the event's own context.
            showAdEvent.getContext().startActivity(new Intent(showAdEvent.getContext(), LocalPlayerActivity.class));
        }

        if (showAdEvent.getShowType() == 3) {
            Intent intent = new Intent(showAdEvent.getContext(), BackgroundPlayerActivity.class);
            intent.putExtra("MAIN_COME_FROM2", showAdEvent.getSource1());
            intent.putExtra("MAIN_COME_PAGE_TYPE",showAdEvent.getPage_type());
            showAdEvent.getContext().startActivity(intent);
        }
        if (showAdEvent.getShowType() == 4) {
            Intent intent = new Intent();
            intent.setClass(showAdEvent.getContext(), LocalPlayerActivity.class);
            intent.putExtra("PATH_LOCAL", showAdEvent.getPath());
            intent.putExtra("PATH_TYPE", showAdEvent.getType());
            showAdEvent.getContext().startActivity(intent);
        }
        if (showAdEvent.getShowType() == 5) {
            Intent intent = new Intent(showAdEvent.getContext(), LocalPlayerActivity.class);
            intent.putExtra("PATH_LOCAL", showAdEvent.getPath());
            intent.putExtra("PATH_TYPE", showAdEvent.getType());
            showAdEvent.getContext().startActivity(intent);
        }
        if (showAdEvent.getShowType() == 6) {
            Intent intent = new Intent(showAdEvent.getContext(), LocalPlayerActivity.class);
            intent.putExtra("PATH_LOCAL", showAdEvent.getPath());
            intent.putExtra("PATH_TYPE", 1);
            intent.putExtra("PATH_PLAYLIST", showAdEvent.getPlaylistId());
            showAdEvent.getContext().startActivity(intent);
        }

        if (showAdEvent.getShowType() == 7) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_TITLE", showAdEvent.gettitle());
            bundle.putString("key_id", showAdEvent.getid());
            bundle.putInt("KEY_type", showAdEvent.getType());
            bundle.putInt("SOURCE_FROM", showAdEvent.getSource());
            bundle.putString("COVER_IMG", showAdEvent.getimgs());

            // Types 7 to 9 use the context passed to this method rather than the event's context.
            Intent intent = new Intent(context, AlbumActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        if (showAdEvent.getShowType() == 8) {
            UIHelper.gotoPodcastDetailNew(context, showAdEvent.getPlayList(), showAdEvent.getPodcast(), showAdEvent.getType(), showAdEvent.getIndex(), showAdEvent.getSource1(), showAdEvent.getPage_type());
        }

        if (showAdEvent.getShowType() == 9) {
            UIHelper.gotoPlayerStorageActivity(context, showAdEvent.getPlayQueue(), showAdEvent.getSource1(), showAdEvent.getPage_type());
        }

        if (showAdEvent.getShowType() == 10) {
            UIHelper.gotoPlayerActivity(showAdEvent.getContext(), showAdEvent.getPlayQueue(), showAdEvent.getType(), showAdEvent.getSource(), showAdEvent.getSource1(), showAdEvent.getPage_type());
        }

        // Reloads so that a later call may find a ready ad.
        if (mMoPubInterstitial != null) {
            mMoPubInterstitial.load();
        }
        return false;
    }

    /**
     * The listener and any pending request are kept; a later initAd creates a fresh ad bound to a
     * new Activity.
     */
    public void releaseSourse() {
        mContext = null;
        if (mMoPubInterstitial != null) {
            mMoPubInterstitial.destroy();
            mMoPubInterstitial = null;
        }
    }
}
