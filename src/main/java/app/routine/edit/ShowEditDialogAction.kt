/*
 * One callable with two behaviours, picked by which constructor built it. The activity-first
 * constructor sets kind 0 and opens the action plan edit dialog. The user-first constructor sets
 * kind 1 and only logs an analytics event with the user's uid and email. The dialog path inflates
 * the layout, checks its three required children in order, tints and wires both buttons, and shows
 * the dialog. The user and the dialog go on to the update button's dispatcher.
 */
package app.routine.edit

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBindings
import com.google.firebase.auth.FirebaseUser
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity
import app.helpers.AlertDialogBuilder
import app.helpers.AlertDialogParams
import app.color.GraphResponseHelper
import app.callback.DialogDismissClickListener
import app.setting.ClickDispatcher
import com.brivotra.android.milestone.R

class ShowEditDialogAction : (Any?) -> Unit {
    private lateinit var user: FirebaseUser
    private lateinit var activity: CategoryActionEditActivity
    /**
     * Only 0 or 1 is ever set, by the constructor; invoke handles every value other than 0 the
     * same way as 1.
     */
    private var kind: Int = 0

    /**
     * Takes the same parameters as the other constructor in swapped order; that order alone
     * selects kind 1, the analytics path.
     */
    constructor(user: FirebaseUser, activity: CategoryActionEditActivity) {
        this.user = user
        this.activity = activity
        this.kind = 1
    }

    constructor(activity: CategoryActionEditActivity, user: FirebaseUser) {
        this.activity = activity
        this.user = user
        this.kind = 0
    }

    override fun invoke(p0: Any?) {
        when(this.kind) {
            0 -> {
                val v = p0 as View
                val eActivity = this.activity
                val eItem = eActivity.viewModel
                val eItemValue = eItem.actionPlan.value
                val eUser = this.user

                // With no action plan loaded, the tap does nothing and raises no error.
                if (eItemValue == null) {
                    return
                }
                val root = eActivity.layoutInflater.inflate(R.layout.home_action_plan_edit_dialog, null, false)
                // Required views of the dialog layout; a missing one is reported by its resource name
                var missingId = R.id.actionPlanEditUpdateButton
                // missingId is moved on before each lookup, so the exception names the first view
                // that is absent; for example, if the update button is found but the cancel button
                // is not, it reports actionPlanEditCancelButton.
                val updateButton = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.actionPlanEditUpdateButton)
                if (updateButton != null) {
                    missingId = R.id.actionPlanEditCancelButton
                    val cancelButton = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.actionPlanEditCancelButton)
                    if (cancelButton != null) {
                        missingId = R.id.actionPlanEditMessageText
                        if (ViewBindings.findChildViewById<TextView>(root, R.id.actionPlanEditMessageText) != null) {
                            // The cast requires the layout's root to be a FrameLayout; any other
                            // root type throws ClassCastException.
                            val bData = root as FrameLayout
                            val builder = AlertDialogBuilder(eActivity, R.style.AlertDialog_Rounded)
                            (builder.params as AlertDialogParams).view = bData
                            val eDialog = builder.create()
                            // With a transparent window background, only the inflated layout's own
                            // background is drawn.
                            eDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            eDialog.window?.requestFeature(1)
                            // The update button's tint comes from the string form of viewModel.color.
                            updateButton.background.colorFilter = GraphResponseHelper.getColorFilter(eActivity, "one", eActivity.viewModel.color.value.toString())
                            // Cancel only dismisses the dialog, while the update dispatcher also
                            // receives the user and the dialog.
                            cancelButton.setOnClickListener(DialogDismissClickListener(eDialog, 8))
                            updateButton.setOnClickListener(ClickDispatcher(14, eActivity, eUser, eDialog))
                            eDialog.show()
                            return
                        }
                    }
                }
                // Reached only when one of the three lookups returns null.
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
            }
            else -> {
                // This path ignores the argument, and the cast accepts null.
                val v = p0 as Void?
                val eUser = this.user
                val eActivity = this.activity
                val eBundle = android.os.Bundle()
                eBundle.putString("uid", eUser.uid)
                // toString turns a null email into the text "null" instead of leaving the key out.
                eBundle.putString("email", eUser.email.toString())
                eActivity.analytics.logEvent("todo_edit_button_click", eBundle)
            }
        }

        return
    }
}
