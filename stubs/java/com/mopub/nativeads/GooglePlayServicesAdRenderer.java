// Stand-in for the MoPub AdMob adapter's GooglePlayServicesAdRenderer: accepted by MoPubNative,
// renders nothing here.
package com.mopub.nativeads;

public class GooglePlayServicesAdRenderer implements MoPubAdRenderer {
    public GooglePlayServicesAdRenderer(MediaViewBinder mediaViewBinder) {
    }
}
