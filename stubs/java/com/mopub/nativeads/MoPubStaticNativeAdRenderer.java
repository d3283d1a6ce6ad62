// Stand-in for MoPub's MoPubStaticNativeAdRenderer: accepted by MoPubNative, renders nothing here.
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer {
    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
    }
}
