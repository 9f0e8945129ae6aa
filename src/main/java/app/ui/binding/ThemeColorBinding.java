/*
 * Binds a ThemeColorData's title both to nameText and to an included IconGridBinding.
 * executeBindings writes the title into the inner binding's itemText, sets the inner bit 0,
 * notifies property 16 and requests an inner rebind. It then runs the inner binding's pending work
 * through executeBindingsOn on every pass. hasPendingBindings and invalidateAll also reach into
 * the inner binding, so both act as one unit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.brivotra.android.milestone.model.ThemeColorData;
import f3.f_2;

public final class ThemeColorBinding extends ThemePickerBaseBinding {
   public static final IncludedLayouts CHILD_BINDING_INCLUDE;
   public static final SparseIntArray VIEW_ID_MAP;
   public long dirtyFlags;

   static {
      // Six slots in all: the included layout plus the two ids below at 4 and 5.
      IncludedLayouts includes = new IncludedLayouts(6);
      CHILD_BINDING_INCLUDE = includes;
      // The color circle item layout sits inside view 2 and is bound at index 3.
      includes.setIncludes(2, new String[]{"theme_shop_color_circle_item_layout"}, new int[]{3}, new int[]{2131558827});
      VIEW_ID_MAP = new SparseIntArray();
      VIEW_ID_MAP.put(2131364446, 4);
      VIEW_ID_MAP.put(2131364448, 5);
   }

   public ThemeColorBinding(Object component, View root, IconGridBinding innerBinding, TextView nameText) {
      super(component, root, innerBinding, nameText);
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ThemeColorData themeColor = this.themeColor;
      // Mask 6 is bits 1 and 2. invalidateAll sets 4, so 4 & 6 = 4 pushes the title, which is null
      // when themeColor is null.
      long changed = dirty & 6L;
      String title = null;
      if (changed != 0L && themeColor != null) {
         title = themeColor.getTitle();
      }

      if (changed != 0L) {
         IconGridBinding inner = this.innerBinding;
         inner.itemText = title;
         // Locks inner rather than this while setting inner's bit 0.
         synchronized (inner) {
            inner.mDirtyFlags |= 1L;
         }

         inner.notifyPropertyChanged(16);
         inner.requestRebind();
         f_2.w(this.nameText, title);
      }

      // Runs on every pass, even when this binding had nothing to update, so work already marked
      // on the inner binding is carried out too.
      executeBindingsOn(this.innerBinding);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // This binding counts as pending while the inner binding still has work.
      if (this.innerBinding.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 4L;
      }

      // The full rebind is passed on to the inner binding before requestRebind.
      this.innerBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      boolean changed = false;
      // Returns true only for local field 0 with field id 0, after setting bit 0.
      if (localFieldId != 0) {
         return false;
      }

      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }
}
