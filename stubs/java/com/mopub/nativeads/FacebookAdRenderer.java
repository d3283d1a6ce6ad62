// Stand-in for MoPub's Audience Network adapter: a renderer that renders nothing here.
package com.mopub.nativeads;

public class FacebookAdRenderer implements MoPubAdRenderer {
    public FacebookAdRenderer(FacebookViewBinder viewBinder) {
    }

    public static class FacebookViewBinder {
        public static class Builder {
            /**
             * Layout and view ids are dropped, so the binder built here is empty; the library's
             * binder keeps them for rendering.
             */
            public Builder(int layoutId) {
            }

            public Builder titleId(int id) {
                return this;
            }

            public Builder textId(int id) {
                return this;
            }

            public Builder mediaViewId(int id) {
                return this;
            }

            public Builder adIconViewId(int id) {
                return this;
            }

            public Builder callToActionId(int id) {
                return this;
            }

            public Builder advertiserNameId(int id) {
                return this;
            }

            public Builder adChoicesRelativeLayoutId(int id) {
                return this;
            }

            public FacebookViewBinder build() {
                return new FacebookViewBinder();
            }
        }
    }
}
