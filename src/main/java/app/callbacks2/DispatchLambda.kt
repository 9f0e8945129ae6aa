/*
 * Bundles many unrelated one-argument callbacks into a single Function1, and the integer type
 * fixed at construction picks which one runs. Each call to invoke switches on type, casts the
 * captured key to the class that branch expects and, where needed, casts the call's argument too.
 * A mismatch between type and key class throws ClassCastException when invoke runs, not when the
 * object is built. Most branches return Unit, while a few return a Boolean or a String so the same
 * object can serve as a predicate or a formatter. Branches share no state beyond key, and any type
 * outside 0 to 28 falls into the last branch.
 */
package app.callbacks2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.NavHostFragment
import app.callbacks.DialogDismissAction
import app.binding.adapter.DataHolder
import app.messages.ViewUtils as ViewExtensions
import app.helpers.LoadingDialog
import app.listener.AppHelpers
import app.milestone.ui.ResultCallbackListener
import app.purchase.DialogDismissListener
import app.purchase.StepCounterActivity
import ui.widget.BottomSheetHolder
import app.startup.MultiFailureListener
import app.zaldelix.ThemeStickerFragment
import app.widget.TypefaceStyleSpan
import calendar.sync.CalendarImportCallback
import calendar.sync.CategoryCleanup as SyncedCalendarQueryCallback
import com.github.mikephil.charting.data.PieEntry
import com.google.firebase.analytics.FirebaseAnalytics
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ChatItem
import com.brivotra.android.milestone.model.EventItem
import com.brivotra.android.milestone.ui.onboarding.main.OnboardingCompleteNameFragment
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.tracker.TrackerActivity
import com.brivotra.android.milestone.ui.setting.ChangeLanguageFragment
import com.brivotra.android.milestone.ui.setting.PrivacyPolicyFragment
import com.brivotra.android.milestone.ui.setting.SettingActivity
import com.brivotra.android.milestone.ui.setting.TermsOfUseFragment
import com.brivotra.android.milestone.ui.setting.calendar.ImportExternalCalendarActivity
import com.brivotra.android.milestone.ui.sign.SetDailyTimeFragment
import com.brivotra.android.milestone.ui.sign.SignUpActivity
import com.brivotra.android.milestone.utils.base.ErrorHandleDialogActivity
import java.time.LocalDateTime
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.ResponseBody

@Suppress("UNCHECKED_CAST")
class DispatchLambda(val key: Any?, val type: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (type) {
            0 -> {
                (key as ResponseBody?)?.close()
                Unit
            }

            1 -> {
                (key as Call).cancel()
                Unit
            }

            2 -> {
                (key as Continuation<Unit>).resume(Unit)
                Unit
            }

            3 -> {
                val entry = arg as Map.Entry<*, *>
                val names: Iterable<String?> = key as Collection<String?>
                // Returns a Boolean rather than Unit: true when the transition name of the entry's
                // View is in the captured collection. For example, names {"hero"} and a view named
                // "hero" give true. A view without a transition name yields null, which matches
                // only if the collection holds null.
                names.contains(ViewCompat.getTransitionName(entry.value as View))
            }

            4 -> {
                // A null throwable means normal completion, and require then throws
                // IllegalArgumentException if future.b is not done yet. A cancellation cancels it
                // with interruption allowed. Any other error is set on it, unwrapped to its cause
                // when one exists.
                val throwable = arg as Throwable?
                val future = key as androidx.work.n_2<*>
                if (throwable == null) {
                    require(future.b.isDone)
                } else if (throwable is CancellationException) {
                    future.b.cancel(true)
                } else {
                    future.b.setException(throwable.cause ?: throwable)
                }
                Unit
            }

            5 -> {
                val activity = key as TrackerActivity
                val totalGoals = activity.viewModel.totalCount.d()
                val dataSet: q6.e_2
                // Only a total of exactly zero takes the single grey slice branch below; a null or
                // non-zero total builds the two-slice chart.
                if (totalGoals == null || totalGoals != 0) {
                    // Slices are fractions, not percentages: with 7 completed and 3 pending out of
                    // 10, the entries are 0.7 and 0.3.
                    val totallyAttained =
                        activity.viewModel.completedCount.d()!!.toFloat() / activity.viewModel.totalCount.d()!!
                    val successEntry = PieEntry(totallyAttained, activity.getString(R.string.success_rate))
                    val failedCount = activity.viewModel.pendingCount.d()!!.toFloat()
                    val failedPercent = failedCount / activity.viewModel.totalCount.d()!!
                    val failureEntry = PieEntry(failedPercent, activity.getString(R.string.failure_rate))

                    dataSet = q6.e_2(listOf(successEntry, failureEntry))
                    dataSet.e = false
                    dataSet.a = listOf(
                        ContextCompat.getColor(activity, R.color.blue),
                        ContextCompat.getColor(activity, R.color.green)
                    )
                    dataSet.j = false

                    // Index 0: failure, 1: success, 2: not attained
                    val cardCount = mutableListOf(
                        activity.viewModel.pendingCount.d(),
                        activity.viewModel.completedCount.d(),
                        activity.viewModel.todayCount.d()
                    )

                    // maxBy returns the largest of the three counts; the filter below then tells
                    // whether that value is shared.
                    val maxCount = cardCount.maxBy { it!! }

                    val maxEntries = cardCount.filter { it == maxCount }
                    // A tie for the largest count, such as pending 5, completed 5 and today 2,
                    // sets both result texts to the undetermined string instead of picking one.
                    if (maxEntries.size >= 2) {
                        activity.viewModel.resultTitle.i(activity.getString(R.string.undetermined))
                        activity.viewModel.resultDescription.i(activity.getString(R.string.undetermined))
                    } else {
                        // With no tie, indexOf finds the single largest count, so exactly one of
                        // the three cases runs; for counts 3, 7 and 2 it is index 1.
                        when (cardCount.indexOf(maxCount)) {
                            0 -> {
                                activity.viewModel.resultTitle.i(activity.getString(R.string.failure_rate))
                                activity.viewModel.resultDescription.i(activity.getString(R.string.failure_experience))
                            }

                            1 -> {
                                activity.viewModel.resultTitle.i(activity.getString(R.string.success_rate))
                                activity.viewModel.resultDescription.i(activity.getString(R.string.success_experience))
                            }

                            2 -> {
                                activity.viewModel.resultTitle.i(activity.getString(R.string.not_attained))
                                activity.viewModel.resultDescription.i(activity.getString(R.string.not_attained_experience))
                            }
                        }
                    }
                } else {
                    activity.viewModel.resultTitle.i(activity.getString(R.string.none))
                    activity.viewModel.resultDescription.i(activity.getString(R.string.none))
                    // With nothing to show, one full slice of weight 1 fills the ring, and both
                    // result texts use the none string.
                    dataSet = q6.e_2(listOf(PieEntry(1f, "None")))
                    dataSet.e = false
                    dataSet.a = listOf(Color.parseColor("#76797F"))
                    dataSet.j = false
                }

                // Each bound starts at an extreme so that any real value from a data set replaces
                // it in the comparisons below.
                val data = q6.d_2()
                data.a = -Float.MAX_VALUE
                data.b = Float.MAX_VALUE
                data.c = -Float.MAX_VALUE
                data.d = Float.MAX_VALUE
                data.e = -Float.MAX_VALUE
                data.f = Float.MAX_VALUE
                data.g = -Float.MAX_VALUE
                data.h = Float.MAX_VALUE
                val dataSets = ArrayList<q6.e_2>()
                dataSets.add(dataSet)
                data.i = dataSets

                // Overall bounds of all data sets, then the bounds per axis side
                data.a = -Float.MAX_VALUE
                data.b = Float.MAX_VALUE
                data.c = -Float.MAX_VALUE
                data.d = Float.MAX_VALUE
                // a and c keep the largest o and q seen, b and d the smallest p and r; the side
                // bounds are first split by whether d is 1 or not.
                for (item in dataSets) {
                    if (data.a < item.o) {
                        data.a = item.o
                    }
                    if (data.b > item.p) {
                        data.b = item.p
                    }
                    if (data.c < item.q) {
                        data.c = item.q
                    }
                    if (data.d > item.r) {
                        data.d = item.r
                    }
                    if (item.d == 1) {
                        if (data.e < item.o) {
                            data.e = item.o
                        }
                        if (data.f > item.p) {
                            data.f = item.p
                        }
                    } else {
                        if (data.g < item.o) {
                            data.g = item.o
                        }
                        if (data.h > item.p) {
                            data.h = item.p
                        }
                    }
                }
                // The side bounds from the previous loop are discarded and rebuilt. Each side is
                // seeded from the first set whose d is 1 or 2, then widened by every set on that
                // side. A side with no matching set keeps the sentinel extremes. With the single
                // set built here, both passes yield its own o and p.
                data.e = -Float.MAX_VALUE
                data.f = Float.MAX_VALUE
                data.g = -Float.MAX_VALUE
                data.h = Float.MAX_VALUE
                val firstLeft = dataSets.firstOrNull { it.d == 1 }
                if (firstLeft != null) {
                    data.e = firstLeft.o
                    data.f = firstLeft.p
                    for (item in dataSets) {
                        if (item.d == 1) {
                            if (item.p < data.f) {
                                data.f = item.p
                            }
                            if (item.o > data.e) {
                                data.e = item.o
                            }
                        }
                    }
                }
                val firstRight = dataSets.firstOrNull { it.d == 2 }
                if (firstRight != null) {
                    data.g = firstRight.o
                    data.h = firstRight.p
                    for (item in dataSets) {
                        if (item.d == 2) {
                            if (item.p < data.h) {
                                data.h = item.p
                            }
                            if (item.o > data.g) {
                                data.g = item.o
                            }
                        }
                    }
                }

                val pieChart = activity.binding.pieChart
                pieChart.setData(data)
                val attainedCount = activity.viewModel.completedCount.d()!!.toFloat()
                // The percentage is truncated by toInt: 2 of 3 gives 66.67, shown as "66%". When
                // the total is zero, 0/0 is NaN and NaN.toInt() is 0, so the none chart reads
                // "0%".
                val successPercent =
                    "${(attainedCount / activity.viewModel.totalCount.d()!! * 100).toInt()}%"
                pieChart.centerText = successPercent + activity.getString(R.string.attained)
                pieChart.setCenterTextSize(14f)
                pieChart.setCenterTextColor(Color.parseColor("#76797F"))
                pieChart.setDrawEntryLabels(false)
                pieChart.isRotationEnabled = false
                pieChart.holeRadius = 85f
                pieChart.setHoleColor(ContextCompat.getColor(activity, R.color.black))
                pieChart.isHighlightPerTapEnabled = false
                pieChart.description.a = false
                pieChart.legend.a = false
                pieChart.setDrawSlicesUnderHole(true)

                // start is where the converted percentage text first appears in the center text,
                // and end is start plus its length.
                val start = pieChart.centerText.indexOf(kotlin.text.z_2.C(1, successPercent))
                val end = kotlin.text.z_2.C(1, successPercent).length + start
                val s = SpannableStringBuilder(pieChart.centerText)
                // The percentage part is enlarged 2.3 times, made bold, coloured white and given
                // its own font; all spans are exclusive at both ends.
                s.setSpan(RelativeSizeSpan(2.3f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                s.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                s.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                s.setSpan(
                    TypefaceStyleSpan(ResourcesCompat.getFont(activity, R.font.nanum_square_round_b)!!),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The rest of the text gets the other font, starting one character after the
                // highlighted part and running to the end.
                s.setSpan(
                    TypefaceStyleSpan(ResourcesCompat.getFont(activity, R.font.nanum_square_round_r)!!),
                    end + 1,
                    pieChart.centerText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Assigning the span builder replaces the plain center text, so the styling takes
                // effect only after this line.
                pieChart.centerText = s
                Unit
            }

            6 -> {
                // Copies f from the captured object into the argument's c and appends a new block
                // to its list a; the argument is mutated, not replaced.
                val config = arg as cf.o_2
                config.c = (key as we.f_2<*>).f
                val block = cf.f_2(2, null)
                config.a.add(block)
                Unit
            }

            7 -> {
                // An error, if any, is first passed on through the store's g. The path removal
                // below runs on both success and failure.
                val throwable = arg as Throwable?
                if (throwable != null) {
                    (key as d1.g0_2<Any?>).g.e(d1.j(throwable))
                }
                val store = key as d1.g0_2<Any?>
                // The removal happens under the shared lock d1.g0_2.k, so other code holding that
                // lock never sees the map change halfway through.
                synchronized(d1.g0_2.k) {
                    d1.g0_2.j_2.remove(store.c().absolutePath)
                }
                Unit
            }

            8 -> {
                // Logs the click with an empty bundle, then opens the product page through an
                // ACTION_VIEW intent.
                val bundle = Bundle()
                val fragment = key as ThemeStickerFragment
                fragment.analytics.logEvent("shop_see_more_button_click", bundle)
                val uri = Uri.parse("https://store.example/products/1000000001")
                fragment.startActivity(Intent("android.intent.action.VIEW", uri))
                Unit
            }

            9 -> {
                // Pops this fragment's navigation back stack; the argument is ignored.
                NavHostFragment.findNavController(key as ChangeLanguageFragment).popBackStack()
                Unit
            }

            10 -> {
                NavHostFragment.findNavController(key as PrivacyPolicyFragment).popBackStack()
                Unit
            }

            11 -> {
                (key as SettingActivity).onBackPressedDispatcher.onBackPressed()
                Unit
            }

            12 -> {
                (key as Toast).show()
                // The toast is built elsewhere and only shown here; the log line is written after
                // it is shown.
                Log.e("success", "Successfully subscribed to sleep data.")
                Unit
            }

            13 -> {
                NavHostFragment.findNavController(key as TermsOfUseFragment).popBackStack()
                Unit
            }

            14 -> {
                val bundle = Bundle()
                val activity = key as ImportExternalCalendarActivity
                // toString on a null user gives the text "null", so without a signed-in user the
                // bundle holds "null" and the document path is User/null.
                bundle.putString("uid", activity.auth.currentUser?.uid.toString())
                bundle.putString("email", activity.auth.currentUser?.email.toString())
                activity.analytics.logEvent("setting_sync_save", bundle)
                val documentReference = activity.fireStore.collection("User")
                    .document(activity.auth.currentUser?.uid.toString())
                // Three cases: nothing selected with some unselected, nothing selected at all, and
                // at least one selected.
                if (activity.viewModel.selectedCalendars.isEmpty()) {
                    if (activity.viewModel.unselectedCalendars.isNotEmpty()) {
                        activity.viewModel.unselectedCalendars.forEachIndexed { index, calendarItem ->
                            val task = documentReference.collection("synchronized_calendar_list")
                                .whereEqualTo("id", calendarItem.id.toString()).get()
                            val callback = SyncedCalendarQueryCallback(documentReference, 1)
                            // Each query's success is handled by the cleanup callback kind 1
                            // wrapped in listener kind 16; no failure listener is attached here.
                            task.addOnSuccessListener(ResultCallbackListener(callback, 16))
                            // The activity finishes and the toast shows right after the last query
                            // is started, without waiting for any query result.
                            if (index == activity.viewModel.unselectedCalendars.lastIndex) {
                                activity.finish()
                                AppHelpers.showDateToast(activity, LocalDateTime.now(), activity.locale)
                            }
                        }
                    } else {
                        // With both lists empty there is nothing to query, so the activity closes
                        // at once.
                        activity.finish()
                        AppHelpers.showDateToast(activity, LocalDateTime.now(), activity.locale)
                    }
                } else {
                    activity.viewModel.unselectedCalendars.forEach { calendarItem ->
                        val task = documentReference.collection("synchronized_calendar_list")
                            .whereEqualTo("id", calendarItem.id.toString()).get()
                        // Unselected calendars use cleanup kind 3 with listener kind 17 in this
                        // branch.
                        val callback = SyncedCalendarQueryCallback(documentReference, 3)
                        task.addOnSuccessListener(ResultCallbackListener(callback, 17))
                    }
                    // Each selected calendar gets its own holder for its loaded events and its own
                    // random id. This branch never finishes the activity itself.
                    activity.viewModel.selectedCalendars.forEachIndexed { index, calendarItem ->
                        val counter = Ref.ObjectRef<List<EventItem>>()
                        // A fresh random id is drawn per selected calendar, so two calendars never
                        // share one.
                        val uuid = UUID.randomUUID().toString()
                        val task = documentReference.collection("synchronized_calendar_list")
                            .whereEqualTo("id", calendarItem.id.toString()).get()
                        val callback = CalendarImportCallback(
                            counter,
                            activity,
                            calendarItem,
                            index,
                            documentReference,
                            uuid
                        )
                        // Only selected calendars get a failure listener, which receives the
                        // calendar the query was for.
                        task.addOnSuccessListener(ResultCallbackListener(callback as (Any?) -> Unit, 18))
                            .addOnFailureListener(MultiFailureListener(calendarItem, 6))
                    }
                }
                Unit
            }

            15 -> {
                (key as ih.i).e()
                Unit
            }

            16 -> {
                // Only a failure resumes the continuation, with the error; a null throwable leaves
                // it untouched.
                val throwable = arg as Throwable?
                if (throwable != null) {
                    (key as io.ktor.utils.io.jvm.javaio.c_2).b.resumeWithException(throwable)
                }
                Unit
            }

            17 -> {
                val fragment = key as SetDailyTimeFragment
                val intent = Intent(fragment.context, SchedulerActivity::class.java)
                intent.putExtra("type", "sign")
                val bundle = Bundle()
                bundle.putString("uid", fragment.auth.currentUser?.uid.toString())
                bundle.putString("email", fragment.auth.currentUser?.email.toString())
                fragment.analytics.logEvent("tutorial_page_access", bundle)
                // commit writes the flag synchronously, so it is stored before the next screen
                // starts and this task's activities are closed.
                val editor = fragment.mContext.getSharedPreferences("signUp", Context.MODE_PRIVATE).edit()
                editor.putBoolean("signUp", true)
                editor.commit()
                fragment.startActivity(intent)
                // finishAffinity closes this activity and the activities below it in the task,
                // leaving the scheduler as the way back.
                fragment.requireActivity().finishAffinity()
                Unit
            }

            18 -> {
                // Same flow as the fragment branch above, run from the activity itself, so its own
                // context supplies the preferences.
                val activity = key as SignUpActivity
                val intent = Intent(activity, SchedulerActivity::class.java)
                intent.putExtra("type", "sign")
                val bundle = Bundle()
                bundle.putString("uid", activity.auth.currentUser?.uid.toString())
                bundle.putString("email", activity.auth.currentUser?.email.toString())
                activity.analytics.logEvent("tutorial_page_access", bundle)
                val editor = activity.getSharedPreferences("signUp", Context.MODE_PRIVATE).edit()
                editor.putBoolean("signUp", true)
                editor.commit()
                activity.startActivity(intent)
                activity.finishAffinity()
                Unit
            }

            19 -> {
                (key as StringBuilder).append(kf.c_2.a((arg as Number).toByte()))
                Unit
            }

            20 -> {
                val builder = arg as mh.a_2
                // Replaces the argument's list b with an empty list.
                builder.b = emptyList()
                Unit
            }

            21 -> {
                val builder = arg as mh.a_2
                androidx.work.e0_2.E(kotlin.jvm.internal.i0_2.a)
                // The descriptor gets two elements in order, "type" then "value"; the value
                // element's name wraps the text returned by the serializer's e() in the
                // Polymorphic angle brackets.
                mh.a_2.a(builder, "type", oh.p1_2.b)
                val serializer = key as kh.f_2<*>
                mh.a_2.a(
                    builder,
                    "value",
                    AppHelpers.buildSerialDescriptorOfKind(
                        "kotlinx.serialization.Polymorphic<" + (serializer.a as kotlin.jvm.internal.h_2).e() + ">",
                        mh.l_2.e,
                        *arrayOf<mh.g_2>(),
                        builder = mh.k_2.g
                    )
                )
                // b on the builder is then taken from the captured serializer, replacing whatever
                // the steps above left there.
                builder.b = serializer.b
                Unit
            }

            22 -> {
                val bundle = Bundle()
                val fragment = key as OnboardingCompleteNameFragment
                // A null analytics instance skips the event, but navigation still runs.
                val analytics = fragment.viewModel.analytics.d() as FirebaseAnalytics?
                analytics?.logEvent("onboarding_good_click", bundle)
                val destination = NavHostFragment.findNavController(fragment).currentDestination
                // Navigating only while the current destination is this fragment means a second
                // tap after the move finds another destination and does nothing.
                if (destination != null && destination.id == R.id.onboardingCompleteNameFragment) {
                    NavHostFragment.findNavController(fragment)
                        .navigate(R.id.action_onboardingCompleteNameFragment_to_onboardingCompleteFragment, null)
                }
                Unit
            }

            23 -> {
                (key as m3.f_2).m = true
                Unit
            }

            24 -> {
                val activity = key as StepCounterActivity
                // DataHolder kind 4 is the purchase-complete layout: its root, then its close button.
                val binding = DataHolder.inflate(activity.layoutInflater)
                val dialog = BottomSheetHolder(activity, R.style.RoundedBottomSheetDialogTheme)
                dialog.setContentView(binding.first as View)
                // Both dismiss and cancel get listeners, so closing by the button and by a back
                // press or outside tap are each handled.
                dialog.setOnDismissListener(DialogDismissListener(activity, 1))
                dialog.setOnCancelListener(com.facebook.internal.m0_2(activity, 2))
                val closeButton = binding.second as View
                // The close button dismisses the dialog, which then also triggers the dismiss
                // listener set above.
                ViewExtensions.setOnClickAction(closeButton, DialogDismissAction(dialog, 6))
                dialog.show()
                Unit
            }

            // Returns whatever restartApp returns instead of an explicit Unit.
            25 -> {
                (key as ErrorHandleDialogActivity).restartApp()
            }

            26 -> {
                val index = (arg as Number).toInt()
                val descriptor = key as mh.h_2
                // Returns the element name and the result of i() on its descriptor, for example
                // "value: " followed by that text; an index outside either array throws.
                descriptor.f[index] + ": " + descriptor.g[index].i()
            }

            27 -> {
                val item = arg as ChatItem
                // Returns true when the argument's id equals the captured item's id; a null key
                // compares against null, matching only an item whose id is null.
                item.id == (key as ChatItem?)?.id
            }

            // Dismisses the captured loading dialog; the argument is ignored.
            28 -> {
                (key as LoadingDialog).dismiss()
                Unit
            }

            else -> {
                // Any unlisted type, including negative values, lands here and copies c_4 from the
                // captured object into the builder's b.
                val builder = arg as mh.a_2
                builder.b = (key as kh.a_2).c_4
                Unit
            }
        }
    }
}
