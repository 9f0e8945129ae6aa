package com.google.firebase.storage

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.recyclerview.widget.ListAdapter
import app.milestone.ui2.ActionPlanAdapter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import ui.widget.BottomSheetHolder

/**
 * Completes the in-app review request of the rating sheet (ReviewPromptLambda: mode 1 for the
 * goal plan list, mode 3 for the date plan list; both act alike). With a review info the review
 * flow is launched on the activity behind context and the sheet is closed when it ends; when the
 * request failed, or no activity is found, the store page opens and the sheet is closed.
 */
class h_2(
    private val reviewManager: ReviewManager,
    private val context: Context,
    private val adapter: ListAdapter<*, *>,
    private val dialog: BottomSheetHolder,
    private val mode: Int
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        val activity = findActivity(context)
        if (task.isSuccessful && activity != null) {
            reviewManager.launchReviewFlow(activity, task.result)
                .addOnCompleteListener { dialog.dismiss() }
        } else {
            ActionPlanAdapter.openStorePage(adapter, context)
            dialog.dismiss()
        }
    }

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
