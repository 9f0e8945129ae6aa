package com.google.android.material.bottomsheet;

import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.Reference;

/**
 * The app's reach into a BottomSheetBehavior, for the settle steps it posts itself: the sheet's
 * view, the drag helper and the internal state change, which the behavior keeps package-private,
 * so this lives in the behavior's package.
 */
public final class BottomSheetAccess {

    private BottomSheetAccess() {
    }

    /** The sheet's view, or null before the behavior has laid out a view. */
    public static Reference viewRef(BottomSheetBehavior behavior) {
        return behavior.viewRef;
    }

    public static ViewDragHelper viewDragHelper(BottomSheetBehavior behavior) {
        return behavior.viewDragHelper;
    }

    public static void setStateInternal(BottomSheetBehavior behavior, int state) {
        behavior.setStateInternal(state);
    }
}
