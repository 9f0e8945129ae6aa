package com.facebook.appevents;

import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import app.bridge.EventBridge;
import sdkutils.DelayedTask;

/**
 * The queue of app events waiting to be flushed: {@link #a} holds them by the pair they were
 * logged under, {@link #b} runs the scheduled flush {@link #d} (15 s after an event, see the event
 * step of com.applovin.adview.a_2) and {@link #c} is that flush while it is scheduled.
 */
public final class g_2 {
    private static final String TAG = "AppEventQueue";

    public static final EventBridge a = new EventBridge();

    public static final ScheduledExecutorService b = Executors.newSingleThreadScheduledExecutor();

    public static volatile ScheduledFuture<?> c;

    /** The scheduled flush: unless only explicit flushes are wanted, it flushes the queue. */
    public static final Runnable d = () -> {
        c = null;
        if (DelayedTask.flushBehavior() != i.EXPLICIT_ONLY) {
            d(n_2.TIMER);
        }
    };

    private g_2() {
    }

    /**
     * Flushes the waiting events; {@code reason} says why. Nothing is ever sent to the network
     * here, so the events are taken off the queue and dropped, and their count is logged.
     */
    public static void d(n_2 reason) {
        int dropped = 0;
        for (b_2 pair : new ArrayList<>(a.getKeys())) {
            r_2 state = a.get(pair);
            if (state == null) {
                continue;
            }
            synchronized (state) {
                dropped += state.c.size();
                state.c.clear();
            }
        }
        Log.d(TAG, "flush (" + reason + "): " + dropped + " app events dropped, none sent");
    }
}
