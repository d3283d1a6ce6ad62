// Stand-in for MoPub's MoPubErrorCode (MoPub is not served by Maven Central): why an ad did not load.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
