// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): a mediation
// adapter's native ad, its assets copied in through setters. zzd and zze are the SDK's obfuscated
// setters for the media content and the underlying ad object.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

public abstract class UnifiedNativeAdMapper {
    private String headline;
    private List<NativeAd.Image> images;
    private String body;
    private NativeAd.Image icon;
    private String callToAction;
    private String advertiser;
    private Double starRating;
    private String store;
    private String price;
    private Object mediaContent;
    private Object nativeAdObject;
    private boolean overrideImpressionRecording;
    private boolean overrideClickHandling;

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setImages(List<NativeAd.Image> images) {
        this.images = images;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setIcon(NativeAd.Image icon) {
        this.icon = icon;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /** Sets the media content. */
    public void zzd(Object mediaContent) {
        this.mediaContent = mediaContent;
    }

    /** Sets the underlying native-ad object. */
    public void zze(Object nativeAdObject) {
        this.nativeAdObject = nativeAdObject;
    }

    public void setOverrideImpressionRecording(boolean overrideImpressionRecording) {
        this.overrideImpressionRecording = overrideImpressionRecording;
    }

    public void setOverrideClickHandling(boolean overrideClickHandling) {
        this.overrideClickHandling = overrideClickHandling;
    }
}
