// Stand-in for Facebook Audience Network (not on Maven Central): type of an ad.
package com.facebook.ads;

public interface Ad {
}
