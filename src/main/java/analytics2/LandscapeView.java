/*
 * Stacks an ad's portrait and landscape views in one frame and shows one of them at a time,
 * falling back to the other when the requested one is null.
 */
package analytics2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows an ad's portrait or landscape content, whichever {@link #setLandscape} asks for; a missing
 * one leaves the other shown.
 */
public class LandscapeView extends FrameLayout {
    private final View portraitView;
    private final View landscapeView;

    public LandscapeView(Context context, View portraitView, View landscapeView) {
        super(context);
        this.portraitView = portraitView;
        this.landscapeView = landscapeView;
        // Both present views fill the frame (-1 is MATCH_PARENT). Until setLandscape runs, both
        // stay visible, with the landscape one drawn on top because it is added last.
        if (portraitView != null) {
            addView(portraitView, new LayoutParams(-1, -1));
        }
        if (landscapeView != null) {
            addView(landscapeView, new LayoutParams(-1, -1));
        }
    }

    public void setLandscape(boolean landscape) {
        // Picks the requested view, or else the other one; with both null nothing changes.
        View shown = landscape ? (landscapeView != null ? landscapeView : portraitView)
                : (portraitView != null ? portraitView : landscapeView);
        if (portraitView != null) {
            portraitView.setVisibility(portraitView == shown ? View.VISIBLE : View.GONE);
        }
        if (landscapeView != null) {
            landscapeView.setVisibility(landscapeView == shown ? View.VISIBLE : View.GONE);
        }
    }
}
