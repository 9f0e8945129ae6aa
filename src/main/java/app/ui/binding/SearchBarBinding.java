/*
 * Keeps an EditText in step with the name holder of an ItemViewModel. onFieldChange marks bit 0
 * when local field 0 reports field id 0, and invalidateAll sets bit 2. executeBindings
 * re-registers the holder in slot 0, reads it with d() and hands the string to f_2.w along with
 * inputField. On a full rebind it also passes the key listener to f_2.x.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.f0_2;

import binding.BindingMapper;
import app.bridge.EventBridge;
import f3.f_2;
import app.listeners.ItemViewModel;

/**
 * Binds an ItemViewModel's name (the query slot) to the input. The key listener is attached once per full rebind.
 */
public final class SearchBarBinding extends InputFieldBaseBinding {
   public static final SparseIntArray sViewsWithIds;
   public final EventBridge mboundView1androidKeyListener = new EventBridge(this, 23);
   // Bit 0: query, bit 2: rebind everything.
   public long dirtyFlags = -1L;

   static {
      SparseIntArray map = new SparseIntArray();
      sViewsWithIds = map;
      map.put(2131363586, 2);
      sViewsWithIds.put(2131363585, 3);
      sViewsWithIds.put(2131363584, 4);
      sViewsWithIds.put(2131363583, 5);
   }

   public SearchBarBinding(View root) {
      // Size 6 is one above the highest index, 5, in sViewsWithIds.
      this(root, BindingMapper.mapBindings(root, 6, null, sViewsWithIds));
   }

   private SearchBarBinding(View root, Object[] views) {
      super(null, root, (EditText) views[1], (FrameLayout) views[5], (ImageButton) views[4]);
      ((ConstraintLayout) views[0]).setTag(null);
      // Slot 1, which becomes inputField, is not a key in sViewsWithIds; its tag is cleared here
      // along with the root layout's.
      this.inputField.setTag(null);
      this.setRootTag(root);
      // Runs after inputField and the root tag are set, because the first pass it schedules uses
      // inputField.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ItemViewModel viewModel = this.viewModel;
      // Mask 7 is bits 0 to 2. After onFieldChange(0, 0, …) the flags are 1, so the query is read
      // and written, but 1 & 4 = 0 leaves the key listener alone. After invalidateAll the flags
      // are 4, and both steps run.
      long changed = dirty & 7L;
      String query = null;
      if (changed != 0L) {
         f0_2 queryData = viewModel != null ? viewModel.getName() : null;
         this.updateLiveDataRegistration(0, queryData);
         if (queryData != null) {
            query = (String) queryData.d();
         }
      }

      if (changed != 0L) {
         f_2.w(this.inputField, query);
      }

      if ((dirty & 4L) != 0L) {
         f_2.x(this.inputField, this.mboundView1androidKeyListener);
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
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // Only local field 0 with field id 0 marks work, setting bit 0; every other combination
      // returns false.
      boolean changed = false;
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
