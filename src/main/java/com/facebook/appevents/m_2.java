package com.facebook.appevents;

/**
 * The hub of the ad controller that the ad web views talk to (see the ads package). The
 * dispatchers name it as the owner of its crash-shield checks; its members come with the ad code
 * that uses them. It also holds the two tint adapters (A, B) the timer screen's binding
 * (DashboardBreakBinding) calls.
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

    /**
     * Timer screen binding: tints a button's background with slot "one" of the colour theme
     * (colorType; null uses the default palette).
     */
    public static void A(@androidx.annotation.NonNull androidx.appcompat.widget.AppCompatButton button,
            @androidx.annotation.Nullable String colorType) {
        android.graphics.drawable.Drawable background = button.getBackground();
        if (background != null) {
            background.setColorFilter(app.color.GraphResponseHelper.getColorFilter(button.getContext(), "one",
                    colorType == null ? "" : colorType));
        }
    }

    /**
     * Timer screen binding: tints an icon with the colour theme, slot "ten" during a break
     * (state "BREAK" or "BREAK_START") and slot "one" otherwise.
     */
    public static void B(@androidx.annotation.NonNull android.widget.ImageView icon,
            @androidx.annotation.Nullable String colorType, @androidx.annotation.Nullable String state) {
        android.graphics.drawable.Drawable drawable = icon.getDrawable();
        if (drawable != null) {
            String slot = "BREAK".equals(state) || "BREAK_START".equals(state) ? "ten" : "one";
            drawable.setColorFilter(app.color.GraphResponseHelper.getColorFilter(icon.getContext(), slot,
                    colorType == null ? "" : colorType));
        }
    }
}
