// Stand-in for the Vungle (Liftoff) SDK (not served, so a plain stand-in; no ad ever fills): a
// banner size in dp.
package com.vungle.ads;

public final class VungleAdSize {
    private final int width;
    private final int height;

    public VungleAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
