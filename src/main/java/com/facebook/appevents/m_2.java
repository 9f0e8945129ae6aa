package com.facebook.appevents;

/**
 * The hub of the ad controller that the ad web views talk to (see the ads package). The
 * dispatchers name it as the owner of its crash-shield checks; its members come with the ad code
 * that uses them.
 */
public final class m_2 {
    /** The context the ad SDK was configured with (the current activity when there is one). */
    @androidx.annotation.Nullable
    public static android.content.Context a;

    @androidx.annotation.Nullable
    private static ads.AdColonySession controller;

    private m_2() {
    }

    /** The ad controller, created on first use. */
    @androidx.annotation.NonNull
    public static synchronized ads.AdColonySession d() {
        if (controller == null) {
            controller = new ads.AdColonySession();
        }
        return controller;
    }

    /** The ad controller if one was created, else null. */
    @androidx.annotation.Nullable
    public static synchronized ads.AdColonySession peek() {
        return controller;
    }

    /** Registers [handler] for the controller's messages of [type]. */
    public static void c(@androidx.annotation.NonNull String type, @androidx.annotation.NonNull ads.MessageHandler handler) {
        d().eventRegistry().addListener(type, handler);
    }

    /** Whether the ad SDK has been configured (it has a context). */
    public static boolean g() {
        return a != null;
    }

    /** Whether the ad SDK is running: configured, with a controller that is not disabled. */
    public static boolean l() {
        ads.AdColonySession current = peek();
        return a != null && current != null && !current.disabled;
    }
}
