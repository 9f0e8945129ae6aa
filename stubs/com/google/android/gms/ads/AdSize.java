// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): a banner size in
// density-independent pixels, converted to pixels for a given context.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    /** As a width: the banner takes the full width of the screen. */
    public static final int FULL_WIDTH = -1;
    /** The standard banner, 320x50 dp (layout value "BANNER"). */
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        if (width < 0 && width != FULL_WIDTH) {
            throw new IllegalArgumentException("Invalid width for AdSize: " + width);
        }
        if (height < 0) {
            throw new IllegalArgumentException("Invalid height for AdSize: " + height);
        }
        this.width = width;
        this.height = height;
    }

    /** The width in pixels: the screen width for FULL_WIDTH, otherwise the dp width scaled. */
    public int getWidthInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (width == FULL_WIDTH) {
            return metrics.widthPixels;
        }
        return Math.round(width * metrics.density);
    }

    /** The height in pixels; 0 when the size has no height. */
    public int getHeightInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(height * metrics.density);
    }
}
