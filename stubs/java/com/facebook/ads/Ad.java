// Stand-in for Facebook Audience Network's Ad (not served by Maven Central): the type of a loaded ad.
package com.facebook.ads;

public interface Ad {
}
