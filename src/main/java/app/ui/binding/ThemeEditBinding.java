/*
 * Binds three strings from a DateFormViewModel, its label, inputValue and error holders, to
 * labelView, inputField and errorText. onFieldChange maps local fields 0, 1 and 2 to bits 0, 1 and
 * 2 when the field id is 0, and invalidateAll sets bit 4. executeBindings takes the bits under the
 * lock, re-registers each holder whose mask matches in its own slot, reads it with d() and passes
 * it on with f_2.w. On a full rebind it also passes mCallback to f_2.x with inputField.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.f0_2;

import binding.BindingMapper;
import f3.f_2;
import k4.c_2;
import app.translate.DateFormViewModel;

public final class ThemeEditBinding extends DropdownFormBaseBinding {
   public static final SparseIntArray VIEW_ID_MAP;
   // Bit 0: label, bit 1: input value, bit 2: error, bit 4: rebind everything.
   public long mDirtyFlags = -1L;
   /**
    * Created with this binding and 15; it is handed to f_2.x only on passes where bit 4 is set.
    */
   public final c_2 mCallback = new c_2(this, 15);

   static {
      SparseIntArray map = new SparseIntArray();
      VIEW_ID_MAP = map;
      map.put(2131364614, 4);
      VIEW_ID_MAP.put(2131364604, 5);
      VIEW_ID_MAP.put(2131364608, 6);
      VIEW_ID_MAP.put(2131364609, 7);
      VIEW_ID_MAP.put(2131364605, 8);
      VIEW_ID_MAP.put(2131364613, 9);
      VIEW_ID_MAP.put(2131364603, 10);
      VIEW_ID_MAP.put(2131364611, 11);
      VIEW_ID_MAP.put(2131364610, 12);
      VIEW_ID_MAP.put(2131364682, 13);
      VIEW_ID_MAP.put(2131364681, 14);
      VIEW_ID_MAP.put(2131364683, 15);
   }

   public ThemeEditBinding(View root) {
      // Size 16 is one above the highest index, 15, in VIEW_ID_MAP.
      this(root, BindingMapper.mapBindings(root, 16, null, VIEW_ID_MAP));
   }

   private ThemeEditBinding(View root, Object[] views) {
      super(null, root, (ImageView) views[5], (EditText) views[3], (TextView) views[1], (AutoCompleteTextView) views[7], (AppCompatButton) views[12], (AppCompatButton) views[11], (TextView) views[2], (LinearLayout) views[13]);
      ((ConstraintLayout) views[0]).setTag(null);
      this.inputField.setTag(null);
      this.labelView.setTag(null);
      this.errorText.setTag(null);
      this.setRootTag(root);
      // Runs after the tags are cleared and the root tag is set; it replaces the initial -1 with
      // 16, so the first pass is a full one.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized (this) {
         dirty = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      DateFormViewModel viewModel = this.viewModel;
      String label = null;
      String inputValue = null;
      String error = null;
      // Mask 31 is bits 0 to 4, the union of the three masks below.
      if ((dirty & 31L) != 0L) {
         // Each mask is one value bit plus bits 3 and 4: 25 = 1 + 8 + 16, 26 = 2 + 8 + 16, 28 = 4
         // + 8 + 16. After onFieldChange(2, 0, …) the flags are 4, so only the error holder is
         // re-read and errorText written. After invalidateAll the flags are 16, and all three run.
         if ((dirty & 25L) != 0L) {
            f0_2 labelData = viewModel != null ? viewModel.label : null;
            this.updateLiveDataRegistration(0, labelData);
            if (labelData != null) {
               label = (String) labelData.d();
            }
         }

         if ((dirty & 26L) != 0L) {
            f0_2 inputData = viewModel != null ? viewModel.inputValue : null;
            this.updateLiveDataRegistration(1, inputData);
            if (inputData != null) {
               inputValue = (String) inputData.d();
            }
         }

         if ((dirty & 28L) != 0L) {
            f0_2 errorData = viewModel != null ? viewModel.error : null;
            this.updateLiveDataRegistration(2, errorData);
            if (errorData != null) {
               error = (String) errorData.d();
            }
         }
      }

      // On a full rebind the input text is passed before mCallback is attached below.
      if ((dirty & 26L) != 0L) {
         f_2.w(this.inputField, inputValue);
      }

      if ((dirty & 16L) != 0L) {
         f_2.x(this.inputField, this.mCallback);
      }

      if ((dirty & 25L) != 0L) {
         f_2.w(this.labelView, label);
      }

      if ((dirty & 28L) != 0L) {
         f_2.w(this.errorText, error);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      boolean changed = false;
      // Local fields 0, 1 and 2 mark bits 0, 1 and 2; any other local field, or a field id other
      // than 0, returns false without marking work.
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               return false;
            }

            if (fieldId == 0) {
               synchronized (this) {
                  this.mDirtyFlags |= 4L;
                  changed = true;
               }
            }

            return changed;
         }

         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 2L;
               changed = true;
            }
         }

         return changed;
      }

      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }
}
