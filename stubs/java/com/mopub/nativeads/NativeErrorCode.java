// Stand-in for MoPub native ads (not on Maven Central): why a native ad did not load.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}
