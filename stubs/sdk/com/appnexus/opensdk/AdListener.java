// Stand-in for the Xandr (AppNexus) SDK's banner listener, which no registry serves: the callbacks
// that a listener may take; only the load outcome is required.
package com.appnexus.opensdk;

public interface AdListener {
    void onAdLoaded(AdView adView);

    void onAdRequestFailed(AdView adView, ResultCode resultCode);

    default void onAdLoaded(NativeAdResponse nativeAdResponse) {
    }

    default void onAdExpanded(AdView adView) {
    }

    default void onAdCollapsed(AdView adView) {
    }

    default void onAdClicked(AdView adView) {
    }

    default void onAdClicked(AdView adView, String clickUrl) {
    }

    default void onLazyAdLoaded(AdView adView) {
    }

    default void onAdImpression(AdView adView) {
    }
}
