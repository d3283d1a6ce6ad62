// Stand-in for Facebook Audience Network's AbstractAdListener: an AdListener whose callbacks do nothing.
package com.facebook.ads;

public abstract class AbstractAdListener implements AdListener {
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }
}
