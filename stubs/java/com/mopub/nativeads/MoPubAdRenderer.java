// Stand-in for MoPub native ads: type of a renderer (nothing is rendered here).
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
