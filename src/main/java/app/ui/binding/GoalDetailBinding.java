/*
 * Binds two strings from a ChatSettingsViewModel, its timeLabel and dateLabel holders, to
 * titleText and dateText. onFieldChange marks bit 0 or bit 1 when local field 0 or 1 reports field
 * id 0, and invalidateAll sets bit 3. executeBindings takes the bits under the lock, re-registers
 * each holder in its local slot, reads it with d() and passes the string on with f_2.w. Each text
 * is touched only when its own mask matches, so a change to one label leaves the other alone.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.f0_2;

import app.chatbot.ChatSettingsViewModel;
import f3.f_2;

public final class GoalDetailBinding extends EntryFormBaseBinding {
   public static final SparseIntArray VIEW_ID_MAP;
   // Bit 0: title, bit 1: date, bit 3: rebind everything.
   public long _dirtyFlags;

   static {
      SparseIntArray map = new SparseIntArray();
      VIEW_ID_MAP = map;
      map.put(2131362407, 3);
      VIEW_ID_MAP.put(2131362405, 4);
      VIEW_ID_MAP.put(2131362387, 5);
      VIEW_ID_MAP.put(2131362390, 6);
      VIEW_ID_MAP.put(2131362389, 7);
      VIEW_ID_MAP.put(2131362391, 8);
      VIEW_ID_MAP.put(2131362388, 9);
      VIEW_ID_MAP.put(2131362393, 10);
      VIEW_ID_MAP.put(2131362394, 11);
      VIEW_ID_MAP.put(2131362392, 12);
      VIEW_ID_MAP.put(2131362337, 13);
      VIEW_ID_MAP.put(2131362339, 14);
      VIEW_ID_MAP.put(2131362299, 15);
   }

   public GoalDetailBinding(Object component, View root, TextView firstText, ImageButton firstButton, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, ImageButton secondButton, ImageButton thirdButton, ConstraintLayout layout) {
      super(component, root, firstText, firstButton, secondText, thirdText, fourthText, fifthText, secondButton, thirdButton, layout);
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized (this) {
         dirty = this._dirtyFlags;
         this._dirtyFlags = 0L;
      }

      ChatSettingsViewModel viewModel = this.viewModel;
      String title = null;
      String date = null;
      // Mask 15 is the union of the two masks below; with none of its bits set, nothing is read or
      // registered.
      if ((dirty & 15L) != 0L) {
         // Mask 13 is bits 0, 2 and 3 and mask 14 is bits 1, 2 and 3. For example, after
         // onFieldChange(1, 0, …) the flags are 2: 2 & 13 = 0 skips the title, while 2 & 14 = 2
         // refreshes the date.
         if ((dirty & 13L) != 0L) {
            f0_2 titleData = viewModel != null ? viewModel.timeLabel : null;
            // Called even when the holder is null, so slot 0 is updated on every pass that reaches
            // here with the view model current at that time.
            this.updateLiveDataRegistration(0, titleData);
            if (titleData != null) {
               title = (String) titleData.d();
            }
         }

         if ((dirty & 14L) != 0L) {
            f0_2 dateData = viewModel != null ? viewModel.dateLabel : null;
            this.updateLiveDataRegistration(1, dateData);
            if (dateData != null) {
               date = (String) dateData.d();
            }
         }
      }

      if ((dirty & 13L) != 0L) {
         f_2.w(this.titleText, title);
      }

      if ((dirty & 14L) != 0L) {
         f_2.w(this.dateText, date);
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
         this._dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      boolean changed = false;
      // Local field 1 maps to bit 1 and local field 0 to bit 0; any other local field, or a field
      // id other than 0, returns false without marking work.
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            return false;
         }

         if (fieldId == 0) {
            synchronized (this) {
               this._dirtyFlags |= 2L;
               changed = true;
            }
         }

         return changed;
      }

      if (fieldId == 0) {
         synchronized (this) {
            this._dirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }
}
