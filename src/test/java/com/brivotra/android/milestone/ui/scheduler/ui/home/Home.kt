package com.brivotra.android.milestone.ui.scheduler.ui.home

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.brivotra.android.milestone.model.ActionPlan
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import host.AppHost
import java.time.LocalDate

/** A returning guest past onboarding on the home screen, and the data the app keeps for them. */
object Home {
    /**
     * First run signs a guest in; with onboarding skipped (SP brireVio) the next start opens the
     * scheduler on Home. [before] writes the guest's data between the two starts.
     */
    fun returningGuest(before: (DocumentReference) -> Unit = {}): Activity {
        AppHost.boot()
        AppHost.launch()
        AppHost.leave()
        AppHost.app.getSharedPreferences("brireVio", 0).edit().putBoolean("setDailyTime", true).commit()
        before(user())
        return AppHost.launch()
    }

    fun guest(before: (DocumentReference) -> Unit = {}): HomeFragment = fragment(returningGuest(before))

    fun fragment(screen: Activity) = AppHost.fragments(screen).filterIsInstance<HomeFragment>().single()

    fun user(): DocumentReference =
        FirebaseFirestore.getInstance().collection("User").document(FirebaseAuth.getInstance().currentUser!!.uid)

    /** A category and one plan in it, as the plan editor stores them. */
    fun plan(user: DocumentReference, title: String, date: LocalDate = LocalDate.now(), done: Boolean = false,
             hh: String = "0", mm: String = "25"): ActionPlan {
        user.collection("category_list").document("c-work")
            .set(mapOf("color" to "one", "id" to "c-work", "index" to 1, "title" to "Work"))
        val plan = ActionPlan(id = "p-$title", category_id = "c-work", title = title, est_time_hh = hh, est_time_mm = mm,
            st_date = date.toString(), ed_date = date.toString(),
            cplt_dates = if (done) mutableListOf(date.toString()) else mutableListOf())
        user.collection("action_plan_list").document(plan.id).set(plan)
        return plan
    }

    /** The data bindings of type [T] under [root] (rows of the lists shown), in layout order. */
    inline fun <reified T : androidx.databinding.ViewDataBinding> bindings(root: View): List<T> =
        views(root) { true }.mapNotNull { androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as? T }

    /** The views of [root] and its children that match [pick], in layout order. */
    fun views(root: View, pick: (View) -> Boolean): List<View> {
        val found = mutableListOf<View>()
        fun walk(v: View) {
            if (pick(v)) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** The views of [root] and its children with the id [id], in layout order. */
    fun views(root: View, id: Int): List<View> = views(root) { it.id == id }

    /** A finger down and up on the middle of [view], delivered to its window as a touch of the screen. */
    fun touch(view: View) {
        val at = IntArray(2).also(view::getLocationInWindow)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }
}
