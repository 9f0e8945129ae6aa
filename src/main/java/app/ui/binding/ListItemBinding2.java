/*
 * Maps six view slots from root and hands slots 5 and 4 to the base binding as its two texts, then
 * schedules a first pass. There are no bound variables, so executeBindings only clears the flags,
 * and hasPendingBindings reports whether invalidateAll has run since the last pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingMapper;

public final class ListItemBinding2 extends TitleValueBaseBinding {
   public static final SparseIntArray VIEW_ID_MAP;
   public long dirtyFlags = -1L;

   static {
      SparseIntArray map = new SparseIntArray();
      VIEW_ID_MAP = map;
      map.put(2131362523, 1);
      VIEW_ID_MAP.put(2131362524, 2);
      VIEW_ID_MAP.put(2131362572, 3);
      VIEW_ID_MAP.put(2131362547, 4);
      VIEW_ID_MAP.put(2131362546, 5);
   }

   public ListItemBinding2(View root) {
      // Size 6 is one above the highest index, 5, in VIEW_ID_MAP.
      this(root, BindingMapper.mapBindings(root, 6, null, VIEW_ID_MAP));
   }

   private ListItemBinding2(View root, Object[] views) {
      super(null, root, (TextView) views[5], (TextView) views[4]);
      ((ConstraintLayout) views[0]).setTag(null);
      this.setRootTag(root);
      // Runs last, after the views are stored and the root tag is set; it sets the flags to 2 so
      // hasPendingBindings is true until the first pass.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // No local fields are observed here, so no field change ever marks work.
      return false;
   }
}
