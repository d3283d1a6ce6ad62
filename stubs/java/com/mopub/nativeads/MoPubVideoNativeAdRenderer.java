// Stand-in for MoPub's MoPubVideoNativeAdRenderer: accepted by MoPubNative, renders nothing here.
package com.mopub.nativeads;

public class MoPubVideoNativeAdRenderer implements MoPubAdRenderer {
    public MoPubVideoNativeAdRenderer(MediaViewBinder mediaViewBinder) {
    }
}
