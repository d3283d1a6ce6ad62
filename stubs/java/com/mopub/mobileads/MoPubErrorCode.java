// Stand-in for MoPub (not on Maven Central): why an ad did not load.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
