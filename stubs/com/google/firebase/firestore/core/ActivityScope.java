// Stand-in for Firebase Firestore internals (not served by the registry): runs a clean-up callback
// (such as removing a snapshot listener) when the activity or lifecycle owner it is bound to stops.
package com.google.firebase.firestore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityScope {
    private ActivityScope() {
    }

    /** Binds the callback to a scope: an Activity or a LifecycleOwner (other scopes never stop). */
    public static void a(Object scope, Runnable callback) {
        if (scope instanceof Activity) {
            b((Activity) scope, callback);
        } else if (scope instanceof LifecycleOwner) {
            ((LifecycleOwner) scope).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onStop(LifecycleOwner owner) {
                    owner.getLifecycle().removeObserver(this);
                    callback.run();
                }
            });
        }
    }

    /** Runs the callback once, when the activity stops. */
    public static void b(Activity activity, Runnable callback) {
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity stopped) {
                activity.unregisterActivityLifecycleCallbacks(this);
                callback.run();
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
    }
}
