/*
 * Handles a view click in one of two ways, chosen by the kind each constructor sets. Kind 0 saves
 * the chosen period, job and field into the signed-in user's User document. Only after the save
 * succeeds does it hand the job and field refs to FilterQueryLambda, which re-runs the user search
 * and closes the bottom sheet. Kind 1 takes the plan at the clicked row and either updates it
 * directly or first ends it before the selected date. Either way the work runs in a main-thread
 * coroutine, between the adapter listener's onReset and onDismiss calls.
 */
package app.milestone.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.helpers.LoadingDialog
import app.milestone.ui2.ActionPlanAdapter2
import app.milestone.ui2.ActionPlanUpdateCoroutine
import app.milestone.ui2.ItemHolder
import app.milestone.ui2.CategoryTestUpdateAction
import app.milestone.ui2.CategoryViewHolder
import app.milestone.ui2.TodoCategoryAdapter
import com.google.firebase.auth.FirebaseAuth
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.widget.BottomSheetHolder

internal class ActionClickListener : Lambda<Any>, Function1<View, Any> {
    /**
     * Six untyped slots shared by both constructors. Which object sits in which slot depends on
     * kind, and invoke casts each one back, so reading a slot under the other kind throws
     * ClassCastException.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?
    private val fifth: Any?
    private val sixth: Any?
    private val kind: Int

    constructor(
        period: Ref.ObjectRef<String?>,
        year: Ref.IntRef,
        fragment: SocialUsersFragment,
        pair: Ref.ObjectRef<String?>,
        fourth: Ref.ObjectRef<String?>,
        bottomSheet: BottomSheetHolder,
    ) : super(1) {
        first = period
        second = year
        third = fragment
        this.fourth = pair
        fifth = fourth
        sixth = bottomSheet
        kind = 0
    }

    /**
     * Arguments are stored out of parameter order: loading goes to second, plan to third, position
     * to fourth and holder to fifth. The casts in invoke rely on this mapping.
     */
    constructor(
        adapter: TodoCategoryAdapter,
        position: ActionPlanAdapter2,
        holder: ItemHolder,
        loading: LoadingDialog,
        plan: RecyclerView.ViewHolder,
        todayPlan: CategoryViewHolder,
    ) : super(1) {
        first = adapter
        second = loading
        third = plan
        fourth = position
        fifth = holder
        sixth = todayPlan
        kind = 1
    }

    override fun invoke(view: View): Any = when (kind) {
        0 -> {
            val period = (first as Ref.ObjectRef<String?>).element
            val year = second as Ref.IntRef
            // With "Y" the count is read as years and stored as months, e.g. 2 becomes 24; the
            // shared ref keeps the entered count.
            val months = if (period == "Y") year.element * 12 else year.element
            val fragment = third as SocialUsersFragment
            val pair = fourth as Ref.ObjectRef<String?>
            val fourth = fifth as Ref.ObjectRef<String?>
            // With no signed-in user, uid.toString() gives the text "null" rather than null. All
            // three fields are written in one update.
            fragment.fireStore.collection("User")
                .document(fragment.auth.currentUser?.uid.toString()).update(
                    "period",
                    months,
                    "job",
                    pair.element,
                    "field",
                    fourth.element
                ).addOnSuccessListener(
                    FilterQueryLambda(
                        pair,
                        fourth,
                        fragment,
                        sixth as BottomSheetHolder,
                        0,
                    )
                )
            Unit
        }

        else -> {
            val helper = first as TodoCategoryAdapter
            helper.listener.onReset()
            // A signed-in user is required; otherwise !! throws after onReset has already run.
            val uid = FirebaseAuth.getInstance().currentUser!!.uid
            // The holder's absolute position indexes currentList directly, so the holder must
            // still be bound to a row.
            val plan =
                (fourth as ActionPlanAdapter2).currentList[(fifth as ItemHolder).absoluteAdapterPosition]
            // The dates are compared as text, so st_date must be stored in the same text form as
            // selectedDate.toString().
            if (helper.selectedDate.toString() == plan.st_date)
                CoroutineScope(Dispatchers.Main).launch(
                    block = {
                        ActionPlanUpdateCoroutine(
                            second as LoadingDialog,
                            fifth as ItemHolder,
                            fourth as ActionPlanAdapter2,
                            third as RecyclerView.ViewHolder,
                            sixth as CategoryViewHolder,
                            helper,
                            uid,
                            plan,
                        ).run()
                    },
                )
            else {
                // Ends the plan the day before the selected date, changing the list item itself
                // before the coroutine runs.
                plan.ed_date = helper.selectedDate.minusDays(1).toString()
                CoroutineScope(Dispatchers.Main).launch(
                    block = {
                        CategoryTestUpdateAction(
                            uid,
                            plan,
                            fifth as ItemHolder,
                            second as LoadingDialog,
                            fourth as ActionPlanAdapter2,
                            third as RecyclerView.ViewHolder,
                        ).run()
                    },
                )
            }
            // launch returns at once, so onDismiss runs before either coroutine finishes.
            helper.listener.onDismiss()
            Unit
        }
    }

}
