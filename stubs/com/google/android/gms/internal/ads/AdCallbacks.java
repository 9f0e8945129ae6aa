// Stand-in for Google Mobile Ads (play-services-ads; its API AAR is not served): how the stand-in
// answers. Every load fills with a plain ad; showing a full-screen ad runs the callbacks of a user
// who watches it to the end and closes it; a banner shows a plain placeholder. Like the SDK, it
// delivers its callbacks on the main thread.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.function.Supplier;

public final class AdCallbacks {

    private AdCallbacks() {
    }

    /** Runs the callback later on the main thread, never inside the caller's load or show call. */
    public static void postToMainThread(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /**
     * A full-screen ad watched to the end and closed, in the SDK's order: shown, impression, the
     * reward (when [listener] is given), dismissed. The callback is read when the events arrive,
     * so one set right after show() is told.
     */
    public static void show(Supplier<FullScreenContentCallback> callback,
            OnUserEarnedRewardListener listener) {
        postToMainThread(() -> {
            FullScreenContentCallback shown = callback.get();
            if (shown != null) {
                shown.onAdShowedFullScreenContent();
                shown.onAdImpression();
            }
        });
        if (listener != null) {
            postToMainThread(() -> listener.onUserEarnedReward(new RewardItem() {
                @Override
                public int getAmount() {
                    return 1;
                }

                @Override
                public String getType() {
                    return "Reward";
                }
            }));
        }
        postToMainThread(() -> {
            FullScreenContentCallback closed = callback.get();
            if (closed != null) {
                closed.onAdDismissedFullScreenContent();
            }
        });
    }

    /** A plain native ad: a one-word headline. */
    public static NativeAd nativeAd() {
        return new NativeAd() {
            @Override
            public String getHeadline() {
                return "Ad";
            }

            @Override
            public void destroy() {
            }
        };
    }

    /** A banner's creative: one solid grey block of [heightPx] (the parent's height when 0). */
    public static View placeholder(Context context, int heightPx) {
        View view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                heightPx > 0 ? heightPx : ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
