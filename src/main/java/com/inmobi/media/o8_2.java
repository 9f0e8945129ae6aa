package com.inmobi.media;

import android.view.View;

/**
 * The app's renderer of a native ad's asset views (ClickDispatcher kind 2 routes a click on one of
 * them here); no ad ever fills, so no asset view is ever shown or clicked.
 */
public abstract class o8_2 {

    /** Handles a click on the view of {@code asset}. */
    public abstract void onAssetClicked(c8_2 asset, View view);

    /** The click of {@code view}, which shows {@code asset} of {@code renderer}'s ad. */
    public static void a(o8_2 renderer, c8_2 asset, View view) {
        renderer.onAssetClicked(asset, view);
    }
}
