/*
 * Binds a DailyTimeData's title into the time input. executeBindings takes and clears the dirty
 * bits under the lock, reads the title and hands it with timeInput to f_2.w. invalidateAll
 * schedules that pass, and onFieldChange never adds work, so a pass runs only after invalidateAll
 * or after something else sets bits in _dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivotra.android.milestone.model.DailyTimeData;

import f3.f_2;

public final class DailyTimeBinding extends TimeInputBaseBinding {
   public static final SparseIntArray VIEW_ID_MAP;
   /**
    * Bit 1 (value 2) is the full-rebind bit set by invalidateAll; executeBindings acts on bits 0
    * and 1 together.
    */
   public long _dirtyFlags;

   static {
      SparseIntArray map = new SparseIntArray();
      VIEW_ID_MAP = map;
      map.put(2131362709, 2);
      VIEW_ID_MAP.put(2131362710, 3);
      VIEW_ID_MAP.put(2131362713, 4);
   }

   public DailyTimeBinding(Object component, View root, EditText editText, ConstraintLayout layout, ImageButton button) {
      super(component, root, editText, layout, button);
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized (this) {
         dirty = this._dirtyFlags;
         this._dirtyFlags = 0L;
      }

      DailyTimeData timeData = this.timeData;
      // Mask 3 covers bits 0 and 1; after invalidateAll the flags are 2, and 2 & 3 = 2 triggers
      // the update.
      long changed = dirty & 3L;
      String title = null;
      // With no timeData the title stays null, and that null is still handed to f_2.w below when a
      // bit is set.
      if (changed != 0L && timeData != null) {
         title = timeData.getTitle();
      }

      if (changed != 0L) {
         f_2.w(this.timeInput, title);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this._dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this._dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      return false;
   }
}
