/*
 * Binds a screen layout that has no bound variables. It maps fifteen view slots and passes seven
 * of them to the base binding. On each full rebind it hands labelText and the string "sign" to
 * e0_2.L and then to e0_2.I.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.e0_2;

import binding.BindingMapper;
import com.brivotra.android.milestone.R;

public final class SignBinding extends ButtonRowBaseBinding {
   public static final SparseIntArray VIEW_ID_MAP;
   /**
    * Holds -1 until the constructor's invalidateAll sets it to 2; bit 1 is the only bit
    * executeBindings checks.
    */
   public long dirtyFlags = -1L;

   static {
      SparseIntArray map = new SparseIntArray();
      VIEW_ID_MAP = map;
      map.put(2131364162, 2);
      VIEW_ID_MAP.put(2131362915, 3);
      VIEW_ID_MAP.put(2131364174, 4);
      VIEW_ID_MAP.put(2131363378, 5);
      VIEW_ID_MAP.put(2131364173, 6);
      VIEW_ID_MAP.put(2131364208, 7);
      VIEW_ID_MAP.put(2131362916, 8);
      VIEW_ID_MAP.put(2131362811, 9);
      VIEW_ID_MAP.put(2131363660, 10);
      VIEW_ID_MAP.put(2131364172, 11);
      VIEW_ID_MAP.put(2131363066, 12);
      VIEW_ID_MAP.put(2131363376, 13);
      VIEW_ID_MAP.put(R.id.googleLoginLoadingImg, 14);
   }

   public SignBinding(View root) {
      // 15 is one past the highest index in VIEW_ID_MAP (14).
      this(root, BindingMapper.mapBindings(root, 15, null, VIEW_ID_MAP));
   }

   private SignBinding(View root, Object[] views) {
      // Each cast needs its slot to hold that view type, or construction fails with a
      // ClassCastException. Slot 1 becomes labelText, whose tag is cleared below.
      super(null, root, (AppCompatButton) views[9], (ImageView) views[3], (AppCompatButton) views[8], (AppCompatButton) views[12], (TextView) views[1], (ImageView) views[6], (ImageView) views[14]);
      ((ConstraintLayout) views[0]).setTag(null);
      this.labelText.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Only invalidateAll sets bit 1 here, and onFieldChange never marks anything, so these two
      // calls run once per full rebind.
      if ((dirty & 2L) != 0L) {
         e0_2.L(this.labelText, "sign");
         e0_2.I(this.labelText, "sign");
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
      return false;
   }
}
