// Stand-in for MoPub's MoPubAdRenderer: the type of the renderers a MoPubNative accepts. Nothing is
// rendered here, since the stand-in MoPubNative never loads an ad.
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
