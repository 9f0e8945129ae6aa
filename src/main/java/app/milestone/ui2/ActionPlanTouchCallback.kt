/*
 * Handles drags and swipes on one goal's action plan rows. A drag reorders the list inside
 * viewModel step by step, and when the gesture ends the final order goes once to
 * presenter.listener. A swipe slides only the inner plan card by a fraction of the finger's
 * travel. On release, direction 4 opens a confirmation dialog and any other direction opens a
 * bottom-sheet calendar for the plan, and either way the row is put back at zero offset.
 */
package app.milestone.ui2

import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import java.time.DayOfWeek
import java.time.LocalDate
import ad.ClickDispatcher
import app.callbacks.UiCallback
import app.dialogs.DialogButtonAction
import selvelin.ActionClickListener
import app.messages.ViewUtils
import app.ui.binding.CalendarViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ui.widget.BottomSheetHolder

/**
 * Rows must be ItemHolder instances, since swipe drawing and onSwiped cast to it.
 */
class ActionPlanTouchCallback(
    val presenter: TodoCategoryAdapter,
    val viewModel: ActionPlanAdapter2,
    val host: CategoryViewHolder,
) : ItemTouchHelper.Callback() {

    /**
     * Set by onMove and cleared by onSelectedChanged, so a drag reports its final order once
     * rather than after every step.
     */
    var moved = false

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
    }

    /**
     * The swipe flags 12 combine ItemTouchHelper.LEFT (4) and RIGHT (8), so both horizontal swipes
     * reach onSwiped.
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 12)

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        when (actionState) {
            // The planItem card moves by the swipe offset divided by 6.8, so a 340 px swipe draws
            // it 50 px across.
            ItemTouchHelper.ACTION_STATE_SWIPE ->
                ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(
                    c,
                    recyclerView,
                    (viewHolder as ItemHolder).binding.planItem.root,
                    (dX / 6.8).toFloat(),
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            // Back at rest the row's offset is cleared, so a reused row is not drawn shifted.
            ItemTouchHelper.ACTION_STATE_IDLE -> {
                viewHolder.itemView.translationX = 0f
            }
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // With [A, B, C] and a drag from 0 to 2, removing A gives [B, C] and inserting at 2 gives
        // [B, C, A]. A new list is submitted so the adapter diffs it against the old one.
        val item = viewModel.currentList[viewHolder.absoluteAdapterPosition] as ActionPlan
        val list = ArrayList<ActionPlan>()
        list.addAll(viewModel.currentList)
        list.removeAt(viewHolder.absoluteAdapterPosition)
        list.add(target.absoluteAdapterPosition, item)
        this.viewModel.submitList(list)
        moved = true
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // This runs when a gesture starts and when it ends. Only the first call after a move
        // passes, and it hands currentList to onListLoaded.
        if (moved) {
            moved = false

            presenter.listener.onListLoaded(viewModel.currentList)
        }
    }

    //Slide on swipe
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val itemVH = viewHolder as ItemHolder
        val adapter = presenter
        val adapterViewModel = viewModel
        val self = host
        if (direction == 4) { // left swipe opens a confirmation dialog

            itemVH.binding.deleteOverlay.isVisible = true
            val dialogView: View = LayoutInflater.from(self.binding.root.context)
                .inflate(R.layout.edit_plan_dialog, null)



            // setCancelable(false) keeps back presses and outside taps from closing the dialog, so
            // only its buttons end it.
            val dialogBuilder = MaterialAlertDialogBuilder(self.binding.root.context)
            dialogBuilder.setView(dialogView)
            val alertDialog = dialogBuilder.create()
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            alertDialog.setCancelable(false)

            val btn_yes = dialogView.findViewById<Button>(R.id.btn_yes_delete)
            val btn_no = dialogView.findViewById<Button>(R.id.btn_no)

            alertDialog.show()


            // Any dismissal, from either button, rebinds this goal's plan rows so the swiped row is
            // redrawn (rebinding the goals would stack another touch helper on stale rows).
            alertDialog.setOnDismissListener {
                adapterViewModel.notifyDataSetChanged()
            }
            ViewUtils.setSafeClickListener(
                btn_yes,
                UiCallback(23, itemVH, adapterViewModel, alertDialog)
            )

            ViewUtils.setSafeClickListener(
                btn_no,
                DialogButtonAction(adapter, adapterViewModel, itemVH, alertDialog, viewHolder, self)
            )

        } else {
            val item = adapterViewModel.currentList[itemVH.absoluteAdapterPosition] as ActionPlan

            val builderInsert = CalendarViewBinding.inflate(
                LayoutInflater.from(self.binding.root.context), null, false
            )

            val addBuilder =
                BottomSheetHolder(
                    self.binding.root.context,
                    R.style.firstboarding_dialog
                ).apply {
                    setContentView(builderInsert.root)
                }
            val config: Configuration =
                self.binding.root.context.resources.configuration
            val json = adapter.selectedDate
            // The first configured locale is used unless its string form is blank, in which case
            // the second is used. The chosen locale goes to the month header binder.
            val selectedLocale = if (config.locales.get(0)
                    .toString().isBlank()
            ) config.locales.get(1) else config.locales.get(0)
            val firebase = FirebaseAnalytics.getInstance(self.binding.root.context)
            addBuilder.setOnDismissListener(
                SwipeResetDismissListener(itemVH, adapterViewModel, adapter)
            )
            val addAdapter = DateOptionBinder(
                json, firebase, item, builderInsert, self.binding.root.context
            )
            builderInsert.calendar.dayBinder = addAdapter
            // The calendar spans 12 months before to 12 months after the month derived from the
            // plan's st_date, and it opens on that month. st_date must parse as an ISO date.
            val startMonth = com.facebook.appevents.h_2.o(LocalDate.parse(item.st_date))
            val endMonth = startMonth.minusMonths(12)
            val endMonth2 = startMonth.plusMonths(12)
            val daysOfWeek = com.facebook.appevents.h_2.j(DayOfWeek.SUNDAY)
            val firstDayOfWeek = daysOfWeek.first()
            builderInsert.calendar.setup(endMonth, endMonth2, firstDayOfWeek)
            builderInsert.calendar.scrollToMonth(startMonth)
            // The !! throws if no user is signed in. The uid goes to the next-button listener.
            val currentUser = FirebaseAuth.getInstance().currentUser!!
            val userId = currentUser.uid
            builderInsert.calendar.monthHeaderBinder = MonthHeaderBinder(
                selectedLocale, daysOfWeek, builderInsert, 0
            )
            // Cancelling the sheet logs calendarcancel_todosection. Next goes to
            // ActionClickListener with the plan and sheet, and previous goes to ClickDispatcher
            // with the sheet.
            addBuilder.setOnCancelListener {
                firebase.logEvent("calendarcancel_todosection", Bundle())
            }
            val onItemClickListener = ActionClickListener(
                firebase, userId, item, addBuilder, 1
            )


            builderInsert.nextButton.setOnClickListener(onItemClickListener)
            //closeBtn
            val closeBottomDialog =
                ClickDispatcher(
                    6, firebase, addBuilder
                )
            builderInsert.previousButton.setOnClickListener(closeBottomDialog)
            addBuilder.show()

            itemVH.binding.dateChangeOverlay.isVisible = true
            val firebaseAnalytics = FirebaseAnalytics.getInstance(self.binding.root.context)
            firebaseAnalytics.logEvent("mainpage_datechage_slide_motion", Bundle())
            itemVH.itemView.translationX = 0f


        }

        // Both branches end with the row at zero offset, so the swiped-out view is drawn back in
        // place under the dialog or sheet.
        itemVH.itemView.translationX = 0f
    }

}
