// Stand-in for MoPub's AdMob adapter: a renderer that renders nothing here.
package com.mopub.nativeads;

public class GooglePlayServicesAdRenderer implements MoPubAdRenderer {
    public GooglePlayServicesAdRenderer(MediaViewBinder mediaViewBinder) {
    }
}
