// Stand-in for MoPub's NativeErrorCode (MoPub is not served by Maven Central): why a native ad did not load.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}
