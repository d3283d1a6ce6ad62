/*
 * Inflates a banner ad view from a layout, starts loading it, and adds it to the caller's
 * container only once the banner reports it has loaded, replacing whatever the container held. One
 * banner is kept in mMoPubView: each show call destroys the previous banner first, and destroyAd
 * detaches and destroys it.
 */
package com.lanlevan.YoungRadioPlus.mvc.apptools.admopub;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanlevan.YoungRadioPlus.R;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class AdBannerTool {
    private final String TAG = AdBannerTool.class.getSimpleName();
    /**
     * The one live banner; null before the first show and after destroyAd.
     */
    private MoPubView mMoPubView;

    public AdBannerTool() {

    }

    public void show(Context context, final ViewGroup adContainer) {
        initView(context, adContainer);
    }

    /**
     * If inflating or setup throws, the exception is only printed and whatever mMoPubView holds at
     * that point is returned, which may be null.
     */
    private MoPubView initView(Context context, final ViewGroup adContainer) {
        // Destroying the earlier banner first means at most one banner is alive and attached at a
        // time.
        if (mMoPubView != null) {
            destroyAd();
        }

        try {
            View view = View.inflate(context, R.layout.ad_banner, null);
            mMoPubView = view.findViewById(R.id.adview);

            mMoPubView.setAdUnitId("YOUR_MOPUB_BANNER_AD_UNIT_ID");
            mMoPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(MoPubView banner) {
                    Log.i(TAG, "onBannerLoaded");
                    // The inflated layout is still the view's parent, and adding a view that
                    // already has a parent throws IllegalStateException, so it is detached first.
                    if (mMoPubView.getParent() != null) {
                        ((ViewGroup)mMoPubView.getParent()).removeView(mMoPubView);
                    }

                    adContainer.removeAllViews();
                    // These are RelativeLayout params, so CENTER_IN_PARENT takes effect only when
                    // the container is a RelativeLayout.
                    RelativeLayout.LayoutParams adsLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    adsLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    adContainer.addView(mMoPubView, adsLayoutParams);
                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                    Log.i(TAG, "onBannerFailed:" + errorCode.toString());
                }

                @Override
                public void onBannerClicked(MoPubView banner) {
                    Log.i(TAG, "onBannerClicked");
                }

                @Override
                public void onBannerExpanded(MoPubView banner) {
                    Log.i(TAG, "onBannerExpanded");
                }

                @Override
                public void onBannerCollapsed(MoPubView banner) {
                    Log.i(TAG, "onBannerCollapsed");
                }
            });

            // Loading is asynchronous; the banner becomes visible only when onBannerLoaded runs.
            mMoPubView.loadAd();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return mMoPubView;
    }

    /**
     * Does nothing when no banner exists, so a second call in a row has no effect.
     */
    public void destroyAd() {
        if (mMoPubView != null) {
            if (mMoPubView.getParent() != null) {
                ((ViewGroup)mMoPubView.getParent()).removeView(mMoPubView);
            }
            mMoPubView.destroy();
            mMoPubView = null;
        }
    }
}
