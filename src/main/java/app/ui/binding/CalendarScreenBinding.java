/*
 * Binds a calendar layout without data. The public constructor builds a slot array from the root
 * and viewIdMap. The private constructor passes slot 2's CalendarView and the buttons in slots 4
 * and 5 to CalendarViewBinding, and casts the rest only to check their types. dirtyFlags starts
 * all ones, is set to 1 by the constructor's invalidateAll, and is simply cleared by
 * executeBindings.
 */
package app.ui.binding;

import binding.BindingMapper;

import android.view.View;

public final class CalendarScreenBinding extends CalendarViewBinding  {

    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        // Slots 1 and 3 are LinearLayouts, slot 2 is the calendar, and slots 4 and 5 are the
        // buttons. Slot 0 has no entry and is read as the root ConstraintLayout.
        viewIdMap.put(2131361900, 1);
        viewIdMap.put(2131361898, 2);
        viewIdMap.put(2131361924, 3);
        viewIdMap.put(2131361899, 4);
        viewIdMap.put(2131361901, 5);
    }

    public CalendarScreenBinding(View root) {
        this(root, binding.BindingMapper.mapBindings(root, 6, null, viewIdMap));
    }
    private CalendarScreenBinding(View root, Object[] bindings) {
        super(null, root
            , (com.kizitonwose.calendar.view.CalendarView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            );
        // views without a field are still type-checked
        android.widget.LinearLayout old2 = (android.widget.LinearLayout) bindings[1];
        android.widget.LinearLayout old3 = (android.widget.LinearLayout) bindings[3];
        androidx.constraintlayout.widget.ConstraintLayout old1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        old1.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
