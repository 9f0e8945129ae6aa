package com.google.android.material.sidesheet;

import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.Reference;
import java.lang.reflect.Field;

/**
 * The app's reach into a SideSheetBehavior, for the settle steps it posts itself: the sheet's
 * view, the drag helper and the internal state change. The helper and the state change are
 * package-private, so this lives in the behavior's package; the view reference is private to the
 * behavior and is read by reflection.
 */
public final class SideSheetAccess {

    private SideSheetAccess() {
    }

    /** The sheet's view, or null before the behavior has laid out a view or when it can't be read. */
    public static Reference viewRef(SideSheetBehavior behavior) {
        try {
            Field field = SideSheetBehavior.class.getDeclaredField("viewRef");
            field.setAccessible(true);
            return (Reference) field.get(behavior);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public static ViewDragHelper viewDragHelper(SideSheetBehavior behavior) {
        return behavior.getViewDragHelper();
    }

    public static void setStateInternal(SideSheetBehavior behavior, int state) {
        behavior.setStateInternal(state);
    }
}
