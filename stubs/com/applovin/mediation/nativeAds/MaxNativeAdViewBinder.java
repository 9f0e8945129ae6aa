// Stand-in for the AppLovin MAX SDK (the served 13.1.0 lacks the internals the code calls, so the
// whole group is a plain stand-in): names the layout and the view ids a native ad is rendered into.
package com.applovin.mediation.nativeAds;

public final class MaxNativeAdViewBinder {
    final int layoutId;
    final int titleTextViewId;
    final int optionsContentViewGroupId;

    private MaxNativeAdViewBinder(Builder builder) {
        this.layoutId = builder.layoutId;
        this.titleTextViewId = builder.titleTextViewId;
        this.optionsContentViewGroupId = builder.optionsContentViewGroupId;
    }

    public static final class Builder {
        private final int layoutId;
        private int titleTextViewId;
        private int optionsContentViewGroupId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder setTitleTextViewId(int titleTextViewId) {
            this.titleTextViewId = titleTextViewId;
            return this;
        }

        public Builder setOptionsContentViewGroupId(int optionsContentViewGroupId) {
            this.optionsContentViewGroupId = optionsContentViewGroupId;
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(this);
        }
    }
}
