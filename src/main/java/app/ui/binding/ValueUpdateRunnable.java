/*
 * Inverse-binding listener that copies text from an EditPlanBinding's edit views back into its
 * GoalFormState view model when onChange fires. The field id fixed at construction picks both the
 * edit view and the holder.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;

import dailyTime.actions.GoalFormState;
import androidx.lifecycle.f0_2;
import f3.f_2;

public final class ValueUpdateRunnable implements InverseBindingListener {
   // 0 writes the start field back, any other value the place field.
   public final int mFieldId;
   public final HistoryPageBindingImpl mListener;

   public ValueUpdateRunnable(HistoryPageBindingImpl listener, int fieldId) {
      this.mFieldId = fieldId;
      this.mListener = listener;
   }

   @Override
   public final void onChange() {
      int fieldId = this.mFieldId;
      // The place text goes to i on the getMealMinute() holder, and the start text to i on the
      // getCommutingHour() holder. With a null view model or holder, the value read by f_2.m is
      // dropped.
      if (fieldId != 0) {
         // The stored HistoryPageBindingImpl is used as an EditPlanBinding here to reach
         // placeEdit, startEdit and mViewModel.
         EditPlanBinding binding = this.mListener;
         String value = f_2.m(binding.placeEdit);
         GoalFormState viewModel = binding.mViewModel;
         if (viewModel != null) {
            f0_2 place = viewModel.getMealMinute();
            if (place != null) {
               place.i(value);
            }
         }
      } else {
         EditPlanBinding binding = this.mListener;
         String value = f_2.m(binding.startEdit);
         GoalFormState viewModel = binding.mViewModel;
         if (viewModel != null) {
            f0_2 start = viewModel.getCommutingHour();
            if (start != null) {
               start.i(value);
            }
         }
      }
   }
}
