package p0;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

/**
 * The app's view accessibility helper: {@link #h} tells accessibility services that a view's
 * accessibility state changed, e.g. after app.accessibility.TagIterator stored a property as a
 * view tag on an API level that has no platform setter for it.
 */
public final class x0_2 {
    private x0_2() {
    }

    /**
     * Reports a change of kind {@code changeType} (an AccessibilityEvent CONTENT_CHANGE_TYPE_*
     * value) on {@code view}, and only while accessibility is on. A live region sends the change
     * itself; any other view leaves it to its parent, which reports its subtree as changed.
     */
    public static void h(int changeType, View view) {
        AccessibilityManager manager =
                (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager == null || !manager.isEnabled()) {
            return;
        }
        ViewParent parent = view.getParent();
        if (view.getAccessibilityLiveRegion() != View.ACCESSIBILITY_LIVE_REGION_NONE || parent == null) {
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
            event.setContentChangeTypes(changeType);
            view.sendAccessibilityEventUnchecked(event);
        } else {
            parent.notifySubtreeAccessibilityStateChanged(view, view, changeType);
        }
    }
}
