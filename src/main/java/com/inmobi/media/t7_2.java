package com.inmobi.media;

import android.view.KeyEvent;
import android.view.View;

/**
 * The app's key handling for a full-screen InMobi ad view: the back key closes the ad through
 * {@link #onClose} instead of leaving the screen. {@link app.dispatch4.SearchKeyListener} (kind 0)
 * forwards the view's keys to {@link #a}.
 */
public final class t7_2 {
    private final Runnable onClose;

    public t7_2(Runnable onClose) {
        this.onClose = onClose;
    }

    /**
     * Handles a key of the ad view: a back key is consumed on its release, which closes the ad;
     * every other key is left to the view.
     */
    public static boolean a(t7_2 handler, View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event == null) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            handler.onClose.run();
        }
        return true;
    }
}
