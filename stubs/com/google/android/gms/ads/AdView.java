// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): a banner view, a
// real FrameLayout. Every load fills on the main thread: the banner shows a plain placeholder (one
// solid block of the ad size's height) and the listener is told onAdLoaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.AdCallbacks;

public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** As the SDK does, a banner in a layout takes its size and unit from ads:adSize / ads:adUnitId. */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if ("BANNER".equals(layoutValue(context, attrs, "adSize"))) adSize = AdSize.BANNER;
        adUnitId = layoutValue(context, attrs, "adUnitId");
    }

    private static String layoutValue(Context context, AttributeSet attrs, String name) {
        int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attr == 0) return null;
        TypedArray values = context.obtainStyledAttributes(attrs, new int[] {attr});
        String value = values.getString(0);
        values.recycle();
        return value;
    }

    public void setAdSize(AdSize adSize) {
        if (this.adSize != null) {
            throw new IllegalStateException("The ad size can only be set once on AdView.");
        }
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Fills; the listener set when the ad arrives is told. */
    public void loadAd(AdRequest adRequest) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException(
                    "The ad size and ad unit ID must be set before loadAd is called.");
        }
        AdCallbacks.postToMainThread(() -> {
            removeAllViews();
            addView(AdCallbacks.placeholder(getContext(), adSize.getHeightInPixels(getContext())));
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }
}
