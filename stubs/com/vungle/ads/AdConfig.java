// Stand-in for the Vungle (Liftoff) SDK (not served, so a plain stand-in; no ad ever fills):
// options of an ad.
package com.vungle.ads;

public class AdConfig {
    private int adOrientation = 2;
    private String watermark;

    public AdConfig() {
    }

    public void setAdOrientation(int adOrientation) {
        this.adOrientation = adOrientation;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    @Override
    public String toString() {
        return "AdConfig{adOrientation=" + adOrientation + ", watermark=" + watermark + "}";
    }
}
