/*
 * Bundles many unrelated one-argument callbacks into one Function1 type: the constructor's kind
 * chooses which private handler invoke runs, and receiver and extra hold the two captured values
 * that the handler casts to the types it needs. The handlers respond to Firestore snapshots,
 * activity results, clicks, dialog buttons, LiveData updates, location fixes and a coroutine's
 * completion, and each one returns Unit. Instances share no mutable state. Each kind must be
 * created with a receiver and extra of the types its handler expects, or the first cast throws
 * ClassCastException when the callback fires.
 */
package app.dispatch2

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.activity.result.ActivityResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.purchase.StepCounterActivity
import app.purchase.acknowledgePurchase
import app.callbacks.TaskSuccessListener
import app.callbacks.UiCallback
import app.callbacks.UserScheduleViewHolder
import app.chatbot.ChatBotFragment
import app.chatbot.CommaSeparator
import app.chatbot.network.AppUtils
import app.helpers.MiscHelpers
import app.milestone.ui.DataLoadFailureListener
import app.milestone.ui.SocialUsersFragment
import app.milestone.ui2.ActionPlanAdapter
import app.milestone.ui2.ItemHolder as ActionPlanViewHolder
import app.milestone.ui2.FeedAdapter
import app.wrapper.TypedHolder
import ui.widget.DelegateWrapper
import app.milestone.ui2.ItemViewHolder
import app.milestone.ui2.PlanRemoveDateCoroutine
import app.milestone.ui2.BindingViewHolder3
import app.signin.Function1SuccessListener
import app.startup.LogFailureListener
import app.ui.binding.DrawableTintManager
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.facebook.CallbackManager
import com.google.android.gms.location.Geofence
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.kizitonwose.calendar.core.CalendarDay
import com.brivotra.android.milestone.MainActivity
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.ChatBotSavedMsgItem
import com.brivotra.android.milestone.model.ChatItem
import com.brivotra.android.milestone.model.DailyTimeData
import com.brivotra.android.milestone.model.LanbeRaData
import com.brivotra.android.milestone.model.ThemeColorData
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import com.brivotra.android.milestone.ui.onboarding.OnboardingActivity
import com.brivotra.android.milestone.ui.onboarding.dailyTime.OnboardingDailyTimeSummaryFragment
import com.brivotra.android.milestone.ui.onboarding.preset.OnboardingPresetFragment
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing.BackgroundLocationPermissionActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing.SetGeoFencingActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.burnoutTest.BurnoutTestActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.CrastinationTestResultActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.calendar.CalendarActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime.EditDailyTimeActivity
import com.brivotra.android.milestone.ui.scheduler.ui.zaldeLix.ThemeDetailInfoActivity
import com.brivotra.android.milestone.ui.setting.SettingFragment
import com.brivotra.android.milestone.ui.sign.EmailVerificationFragment
import com.brivotra.android.milestone.ui.sign.SetDailyTimeFragment
import com.brivotra.android.milestone.ui.sign.SignFragment
import com.brivotra.android.milestone.ui.sign.SignUpActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import kotlin.random.Random
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * One Function1 of arity 1 whose behaviour is fixed at construction: kind selects the handler, and
 * receiver and extra are the values that handler captures. They are typed Any? and are only
 * checked by casts inside each handler, so a wrong pairing fails late, at invocation, not when the
 * object is built.
 */
class DispatchLambda(val kind: Int, val receiver: Any?, val extra: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Runs the handler chosen by kind and returns its result, which is always Unit; p1 is the
     * single value the caller passes, such as a snapshot, an activity result, a throwable or a
     * location.
     */
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 to 28 each map to their own handler; any other value, negative ones included,
        // runs invoke_default, the calendar save handler.
        when (kind) {
            0 -> return invoke_0(p1)
            1 -> return invoke_1(p1)
            2 -> return invoke_2(p1)
            3 -> return invoke_3(p1)
            4 -> return invoke_4(p1)
            5 -> return invoke_5(p1)
            6 -> return invoke_6(p1)
            7 -> return invoke_7(p1)
            8 -> return invoke_8(p1)
            9 -> return invoke_9(p1)
            10 -> return invoke_10(p1)
            11 -> return invoke_11(p1)
            12 -> return invoke_12(p1)
            13 -> return invoke_13(p1)
            14 -> return invoke_14(p1)
            15 -> return invoke_15(p1)
            16 -> return invoke_16(p1)
            17 -> return invoke_17(p1)
            18 -> return invoke_18(p1)
            19 -> return invoke_19(p1)
            20 -> return invoke_20(p1)
            21 -> return invoke_21(p1)
            22 -> return invoke_22(p1)
            23 -> return invoke_23(p1)
            24 -> return invoke_24(p1)
            25 -> return invoke_25(p1)
            26 -> return invoke_26(p1)
            27 -> return invoke_27(p1)
            28 -> return invoke_28(p1)
            else -> return invoke_default(p1)
        }
    }

    // Completes the future with the outcome of the deferred
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun invoke_0(p1: Any?): Any? {
        // A null p1 means the deferred finished normally; any non-null throwable means it failed
        // or was cancelled.
        val t = p1 as Throwable?
        @Suppress("UNCHECKED_CAST")
        val f = receiver as CallbackToFutureAdapter.Completer<Any?>
        if (t != null) {
            // Cancellation is reported as a cancelled future rather than as a failure, so callers
            // of the future see isCancelled instead of an ExecutionException.
            if (t is CancellationException) {
                f.setCancelled()
            } else {
                f.setException(t)
            }
        } else {
            // getCompleted throws IllegalStateException if the deferred has not completed yet, so
            // this branch relies on the handler running only after completion. It needs the
            // experimental opt-in above.
            f.set((extra as Deferred<*>).getCompleted())
        }
        return Unit
    }

    /**
     * Sets the visibility of a calendar day row and its two icons from the day document's burnout
     * and depression flags.
     */
    private fun invoke_1(p1: Any?): Any? {
        val p = p1 as DocumentSnapshot
        val holder = receiver as UserScheduleViewHolder
        if (p.exists()) {
            // get returns Any?, so only a stored Boolean true matches; a missing field, a false
            // value or a non-Boolean value all hide the left icon.
            if (p.get("burnout") == true) {
                holder.rowLayout.setVisibility(View.VISIBLE)
                holder.leftIcon.setVisibility(View.VISIBLE)
            } else {
                holder.leftIcon.setVisibility(View.GONE)
            }
            if (p.get("depression") == true) {
                holder.rowLayout.setVisibility(View.VISIBLE)
                holder.rightIcon.setVisibility(View.VISIBLE)
            } else {
                holder.rightIcon.setVisibility(View.GONE)
            }
            // The row is hidden only when both fields are stored as false. With one field missing
            // and the other false, only the icons change and the row keeps the visibility it
            // already had.
            if (p.get("burnout") == false && p.get("depression") == false) {
                holder.rowLayout.setVisibility(View.GONE)
            }
        } else {
            // A missing document is logged with the day's position as the tag, and its row is
            // hidden.
            Log.e(
                (extra as CalendarDay).position.toString(), "not exists"
            )
            holder.rowLayout.setVisibility(View.GONE)
        }
        return Unit
    }

    /**
     * Handles the signed-in user's document at app start. It schedules the chat reminder, records
     * the subscription state, normalises job and field to fixed English names, writes those back
     * with the messaging token and alarm language, then moves on to SchedulerActivity.
     */
    private fun invoke_2(p1: Any?): Any? {
        val p = (p1 as DocumentSnapshot).toObject(UserInfo::class.java)
        val a = receiver as MainActivity
        val i = a.getSharedPreferences("isPaidStatus", Context.MODE_PRIVATE)
        // A reminder is scheduled only after the chatbot tutorial is complete and a non-blank
        // repeat time is stored.
        if (p != null && p.chatBotSetting?.cpltTutorial == true) {
            val repeatTime = p.chatBotSetting?.repeatTime
            if (!repeatTime.isNullOrBlank()) {
                val g = p.chatBotSetting?.repeatTime ?: "06:00 AM"
                // parseTime returns a pair whose parts are read as numbers for the hour and minute
                // passed to scheduleReminder.
                val pair = MainActivity.parseTime(a, g)
                val hour = (pair.first as Number).toInt()
                val minute = (pair.second as Number).toInt()
                MainActivity.scheduleReminder(a, p.name, hour, minute)
            }
        }
        // A status other than Expired, Pending or empty stores isExpired=false. A null status also
        // counts here, since null is not in the array. For example, "Expired" stores true and runs
        // initSdks, while "Active" stores false and skips initSdks.
        if (p?.billingInfo != null && !arrayOf("Expired", "Pending", "").contains(p.billingInfo?.status)) {
            val editor = i.edit()
            editor.putBoolean("isExpired", false)
            editor.apply()
        } else {
            // With no billing info at all, the isExpired flag is left as it was, but initSdks
            // still runs.
            val billingInfo = p?.billingInfo
            if (billingInfo != null && arrayOf("Expired", "Pending", "").contains(billingInfo.status)) {
                val editor = i.edit()
                editor.putBoolean("isExpired", true)
                editor.apply()
            }
            MainActivity.initSdks(a)
        }
        // The job array resource can differ by locale. A stored value that is already one of the
        // English names is kept. A value equal to entry i of the array becomes the English name at
        // position i, and anything else becomes "Choose Your Job". The array order must therefore
        // match this English list.
        val c = a.resources.getStringArray(R.array.job)
        val x = when (p?.job) {
            in arrayOf(
                "Choose Your Job",
                "High school Student",
                "College Student",
                "Graduate Student",
                "Job Seeker",
                "Business Man",
                "Freelancer",
                "Office Worker"
            ) -> p?.job
            c[0] -> "Choose Your Job"
            c[1] -> "High school Student"
            c[2] -> "College Student"
            c[3] -> "Graduate Student"
            c[4] -> "Job Seeker"
            c[5] -> "Business Man"
            c[6] -> "Freelancer"
            c[7] -> "Office Worker"
            else -> "Choose Your Job"
        }

        // Same mapping for the field: ten array entries, each mapped by position to an English
        // name, with "Choose Your Field" as the fallback.
        val y = a.resources.getStringArray(R.array.field)
        val z2 = when (p?.field) {
            in arrayOf(
                "Choose Your Field",
                "IT/ Software Development",
                "Arts/ Design /Media",
                "Healthcare / Medical",
                "Sales / Marketing",
                "Management / Business",
                "Science / Engineering",
                "Education / Training",
                "Legal / Law enforcement",
                "Other"
            ) -> p?.field
            y[0] -> "Choose Your Field"
            y[1] -> "IT/ Software Development"
            y[2] -> "Arts/ Design /Media"
            y[3] -> "Healthcare / Medical"
            y[4] -> "Sales / Marketing"
            y[5] -> "Management / Business"
            y[6] -> "Science / Engineering"
            y[7] -> "Education / Training"
            y[8] -> "Legal / Law enforcement"
            y[9] -> "Other"
            else -> "Choose Your Field"
        }

        val sp = a.getSharedPreferences("app_theme", Context.MODE_PRIVATE)
        val stickerTheme = sp.getString(
            "sticker_theme", "Demian"
        )
        val colorTheme = sp.getString(
            "color_theme", "Color-full"
        )
        // update takes alternating field names and values. The token comes from extra, and the
        // language code "zh" is stored as "cn" while any other language is stored unchanged.
        a.fireStore.collection("User").document(a.auth.currentUser?.uid.toString()).update(
            "job",
            x,
            "field",
            z2,
            "fcmToken",
            extra as String?,
            "alarmLanguage",
            if (a.language == "zh") "cn" else a.language
        )
        val intent = Intent(a, SchedulerActivity::class.java)
        if (a.intent.getStringExtra("type") == "widget") intent.putExtra(
            "type", "widget"
        ) else intent.putExtra("type", "todo")
        a.startActivity(intent)
        // MainActivity finishes after starting the scheduler, so Back does not return to it.
        a.finish()
        return Unit
    }

    /**
     * Sends a user to onboarding after sign-in, passing the UserInfo from extra as "data". It
     * first marks signUp true and resets setDailyTime to false so the daily time step runs again.
     */
    private fun invoke_3(p1: Any?): Any? {
        val a = receiver as MainActivity
        val i = Intent(a, OnboardingActivity::class.java)
        i.putExtra("data", extra as UserInfo?)
        i.putExtra("type", "sign")
        val editor = a.getSharedPreferences("signUp", Context.MODE_PRIVATE).edit()
        editor.putBoolean("signUp", true)
        editor.apply()
        val editor2 = a.getSharedPreferences("brireVio", Context.MODE_PRIVATE).edit()
        editor2.putBoolean("setDailyTime", false)
        editor2.apply()
        // finishAffinity closes this activity and the ones below it in the task, so onboarding
        // becomes the bottom screen.
        a.startActivity(i)
        a.finishAffinity()
        return Unit
    }

    /**
     * Receives the result of the Facebook login activity.
     */
    private fun invoke_4(p1: Any?): Any? {
        val result = p1 as ActivityResult
        // Only RESULT_OK is forwarded to the CallbackManager. Any other code, including a
        // cancelled login, finishes the hosting activity.
        if (result.resultCode == Activity.RESULT_OK) {
            // 0xface is the request code of the Facebook SDK's login (its request-code offset plus
            // the login offset 0).
            (receiver as CallbackManager).onActivityResult(0xface, result.resultCode, result.data)
        } else {
            (extra as FragmentActivity).finish()
        }
        return Unit
    }

    /**
     * Resets the social user filters. It clears all three filter values in the view model, puts
     * the prompt texts back in the three dropdowns, and rebinds each dropdown after its text is
     * set.
     */
    private fun invoke_5(p1: Any?): Any? {
        val a = receiver as SocialUsersFragment
        a.viewModel.jobTitleFilter.value = ""
        a.viewModel.genderFilter.value = ""
        a.viewModel.ageFilter.value = ""
        val b = extra as DrawableTintManager
        (b.jobDropdown as AutoCompleteTextView).setText(a.getString(R.string.choose_your_job))
        (b.genderDropdown as AutoCompleteTextView).setText(R.string.choose_your_field)
        val periodText = a.getString(R.string.choose_your_period)
        (b.ageDropdown as AutoCompleteTextView).setText(periodText)
        a.bindJobDropdown(b)
        a.bindGenderDropdown(b)
        a.bindAgeDropdown(b)
        return Unit
    }

    // Filters the loaded users locally while a search term is entered, otherwise queries Firestore
    private fun invoke_6(p1: Any?): Any? {
        // Logs the filter completion tap, then copies the three chosen filter values into the
        // summary chips.
        val a = receiver as SocialUsersFragment
        FirebaseAnalytics.getInstance(a.mContext).logEvent(
            "filter_sortcomplte_tap", Bundle()
        )
        a.binding.jobFilterText.setText(a.viewModel.jobTitleFilter.value)
        a.binding.fieldFilterText.setText(a.viewModel.genderFilter.value)
        a.binding.periodFilterText.setText(a.viewModel.ageFilter.value)
        val x = a.resources.getStringArray(R.array.job)
        val y = a.resources.getStringArray(R.array.field)
        // Maps the chosen job label, which can be localised, to the English name stored in user
        // documents, by its position in the job array. A blank or unknown choice becomes "Choose
        // Your Job".
        val z = when (a.viewModel.jobTitleFilter.value) {
            x[0] -> "Choose Your Job"
            x[1] -> "High school Student"
            x[2] -> "College Student"
            x[3] -> "Graduate Student"
            x[4] -> "Job Seeker"
            x[5] -> "Business Man"
            x[6] -> "Freelancer"
            x[7] -> "Office Worker"
            else -> "Choose Your Job"
        }
        // Same mapping for the field filter, with "Choose Your Field" as the fallback.
        val x2 = when (a.viewModel.genderFilter.value) {
            y[0] -> "Choose Your Field"
            y[1] -> "IT/ Software Development"
            y[2] -> "Arts/ Design /Media"
            y[3] -> "Healthcare / Medical"
            y[4] -> "Sales / Marketing"
            y[5] -> "Management / Business"
            y[6] -> "Science / Engineering"
            y[7] -> "Education / Training"
            y[8] -> "Legal / Law enforcement"
            y[9] -> "Other"
            else -> "Choose Your Field"
        }
        a.binding.filterLayout.setVisibility(View.VISIBLE)
        // Each summary chip is shown only while its filter holds a non-blank value.
        a.binding.jobFilterText.setVisibility(if (a.viewModel.jobTitleFilter.value.isNullOrBlank()) View.GONE else View.VISIBLE)
        a.binding.fieldFilterText.setVisibility(if (a.viewModel.genderFilter.value.isNullOrBlank()) View.GONE else View.VISIBLE)
        a.binding.periodFilterText.setVisibility(if (a.viewModel.ageFilter.value.isNullOrBlank()) View.GONE else View.VISIBLE)
        val w = a.resources.getStringArray(R.array.fragment_period_of_anxiety)
        // Turns the chosen period label into a code equal to the lower bound of its period range
        // divided by 12. For example, w[3] gives 3, which selects period 36 to 59. Codes -1 and 11
        // match no range below, so they accept any period of 0 or more.
        val z2 = when (a.viewModel.ageFilter.value) {
            w[0] -> -1
            w[1] -> 0
            w[2] -> 1
            w[3] -> 2
            w[4] -> 3
            w[5] -> 5
            w[6] -> 7
            w[7] -> 10
            else -> 11
        }
        val adapter = a.adapter
        val currentList = adapter?.currentList
        // With search text entered and users already on screen, the filter runs in memory over the
        // loaded list. A user passes when the job or the field matches and the period fits the
        // range. For example, with job "Freelancer", no field and code 2, a freelancer with period
        // 30 is kept.
        if (a.binding.searchInput.text.toString().isNotBlank() && adapter != null && currentList != null && currentList.isNotEmpty()) {
            val filtered = a.viewModel.userList.value?.filter {
                (it.job == z || it.field == x2) && when (z2) {
                    0 -> it.period in 0..11
                    1 -> it.period in 12..23
                    2 -> it.period in 24..35
                    3 -> it.period in 36..59
                    5 -> it.period in 60..83
                    7 -> it.period in 84..119
                    10 -> it.period >= 120
                    else -> it.period >= 0
                }
            }
            // Submits the filtered result. If the loaded list is null, the submitted list is null
            // too.
            a.adapter?.submitList(filtered)
        } else if (a.viewModel.jobTitleFilter.value.isNullOrBlank() && a.viewModel.genderFilter.value.isNullOrBlank() && a.viewModel.ageFilter.value.isNullOrBlank()) {
            // The reload starts from the newest entry with an empty list, as the first load does.
            a.binding.resultList.setVisibility(View.VISIBLE)
            a.lastDocument = null
            a.viewModel.users.value?.clear()
            SocialUsersFragment.loadUsers(a)
        } else {
            // A server-side filter starts from an empty list. hasMore=false stops further paging,
            // and listType tells the result handler this is a filtered list.
            a.viewModel.userList.value = emptyList()
            a.adapter?.submitList(a.viewModel.userList.value)
            a.hasMore = false
            a.lastDocument = null
            a.viewModel.listType.value = "FilterUser"
            // Only users whose social profile is enabled and open are queried. For job and field,
            // an unset choice compares the field with the literal string "job" or "field" inside
            // the OR. The result is sorted by views, most first, and capped at 30 documents.
            var query: Query = a.fireStore.collection("User").where(
                Filter.and(
                    Filter.equalTo(
                        "socialInfo.enabled", true
                    ), Filter.equalTo("socialInfo.profileOpen", true)
                )
            ).where(
                Filter.and(
                    Filter.or(
                        Filter.equalTo(
                            "job",
                            if (z in arrayOf("", a.getString(R.string.choose_your_job), "Choose Your Job")) "job" else z
                        ), Filter.equalTo(
                            "field",
                            if (x2 in arrayOf("", a.getString(R.string.choose_your_field), "Choose Your Field")) "field" else x2
                        )
                    ), when (z2) {
                        // Query period ranges, upper bound excluded: 0 to 12, 12 to 24, 24 to 36,
                        // 36 to 60, 60 to 84, 84 to 120, then 120 and up.
                        0 -> Filter.and(
                            Filter.greaterThanOrEqualTo("period", 0), Filter.lessThan("period", 12)
                        )
                        1 -> Filter.and(
                            Filter.greaterThanOrEqualTo("period", 12), Filter.lessThan("period", 24)
                        )
                        2 -> Filter.and(
                            Filter.greaterThanOrEqualTo("period", 24), Filter.lessThan("period", 36)
                        )
                        3 -> Filter.and(
                            Filter.greaterThanOrEqualTo("period", 36), Filter.lessThan("period", 60)
                        )
                        5 -> Filter.and(
                            Filter.greaterThanOrEqualTo("period", 60), Filter.lessThan("period", 84)
                        )
                        7 -> Filter.and(
                            Filter.greaterThanOrEqualTo("period", 84), Filter.lessThan("period", 120)
                        )
                        10 -> Filter.greaterThanOrEqualTo("period", 120)
                        else -> Filter.greaterThanOrEqualTo("period", 0)
                    }
                )
            ).orderBy(
                "socialInfo.views", Query.Direction.DESCENDING
            ).limit(30L)
            // lastDocument was set to null just above, so this query always starts from the first
            // result.
            val lastVisible = a.lastDocument
            if (lastVisible != null) {
                query = query.startAfter(lastVisible)
            }
            // Results go to UiCallback kind 7 together with the English job and field names;
            // failures go to DataLoadFailureListener.
            query.get().addOnSuccessListener(TaskSuccessListener(UiCallback(7, a, z, x2), 29))
                .addOnFailureListener(DataLoadFailureListener(a, 0))
        }
        (extra as Dialog).dismiss()
        return Unit
    }

    /**
     * Deletes the referenced user document without waiting for the result. It then clears the
     * saved first-check date and restarts at SignUpActivity with a "delete" marker extra.
     */
    private fun invoke_7(p1: Any?): Any? {
        val d = receiver as DocumentReference
        d.delete()
        val fragment = extra as SettingFragment
        val editor = fragment.mContext.getSharedPreferences(
            "actionPlanFirstCheck", Context.MODE_PRIVATE
        ).edit()
        editor.remove("date")
        editor.apply()
        val intent = Intent(
            fragment.mContext, SignUpActivity::class.java
        )
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("delete", "delete")
        // The current task is finished first, and the fragment then starts SignUpActivity with
        // CLEAR_TOP.
        fragment.requireActivity().finishAffinity()
        fragment.startActivity(intent)
        return Unit
    }

    /**
     * Acts only when the receiver string is "done"; any other value, null included, does nothing.
     */
    private fun invoke_8(p1: Any?): Any? {
        if (receiver as String? == "done") {
            val a = extra as OnboardingDailyTimeSummaryFragment
            val destination = a.findNavController().currentDestination
            // Navigation throws IllegalArgumentException for an action that the current
            // destination does not have. The destination is therefore checked before navigating:
            // Android Q and later go to calendar import, and older versions skip straight to the
            // ready screen.
            if (destination != null && destination.id == R.id.onboardingDailyTimeSummaryFragment) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) a.findNavController()
                    .navigate(R.id.action_onboardingDailyTimeSummary_to_importCalendar, null) else a.findNavController()
                    .navigate(R.id.action_onboardingDailyTimeSummary_to_onboardingReadyMeetFragment, null)
            } else {
                // From any other destination, the payment click is logged and the membership
                // screen opens with type "onboarding".
                val bundle = Bundle()
                a.analytics.logEvent("onboardingdefaulttime_payment_click", bundle)
                val intent = Intent(
                    a.mContext, SignMembershipActivity::class.java
                )
                intent.putExtra("type", "onboarding")
                a.startActivity(intent)
            }
        }
        return Unit
    }

    private fun invoke_9(p1: Any?): Any? {
        val a = receiver as EmailVerificationFragment
        // Resets the sign-up form after verification: the profile fields go back to empty, the
        // age unit to "Y" (years), the picked profile image to none and both warnings to "not
        // warning".
        a.viewModel.email.value = ""
        a.viewModel.password.value = ""
        a.viewModel.confirmPassword.value = ""
        a.viewModel.username.value = ""
        a.viewModel.ageValue.value = ""
        a.viewModel.ageUnit.value = "Y"
        a.viewModel.selectedCategory.value = null
        a.viewModel.warningMessage.value = "not warning"
        a.viewModel.warningNote.value = "not warning"
        // Hides the loading image once verification has succeeded.
        a.binding.emailVerifyLoadingImg.setVisibility(View.INVISIBLE)
        val bundle = Bundle()
        val auth = extra as FirebaseAuth
        // Both values go through toString, so a missing user or email is logged as the text
        // "null".
        bundle.putString("uid", auth.currentUser?.uid.toString())
        bundle.putString("email", auth.currentUser?.email.toString())
        a.analytics.logEvent("sign_up", bundle)
        a.analytics.logEvent("profile_setup_page_access", bundle)
        a.findNavController().navigate(R.id.action_emailVerificationFragment_to_infoFragment, null)
        return Unit
    }

    /**
     * Loads the category_list subcollection of the user named by userInfo.id. The snapshot is
     * handled by UiCallback kind 9, which receives the Firestore instance, the user and the
     * fragment.
     */
    private fun invoke_10(p1: Any?): Any? {
        val instance = FirebaseFirestore.getInstance()
        val reference = instance.collection("User")
        val userInfo = receiver as UserInfo
        val task = reference.document(userInfo.id).collection("category_list").get()
        val a = extra as SetDailyTimeFragment
        val callback = UiCallback(9, instance, userInfo, a)
        task.addOnSuccessListener(Function1SuccessListener(callback, 7))
        // The status message is cleared as soon as the request is issued, before any result
        // arrives.
        a.viewModel.statusMessage.value = ""
        return Unit
    }

    /**
     * Reads the signed-in user's document. On success, UiCallback kind 10 receives the dialog from
     * extra, the fragment and the user; on failure, a LogFailureListener is attached.
     */
    private fun invoke_11(p1: Any?): Any? {
        val a = receiver as SignFragment
        val currentUser = a.auth.currentUser
        val task = a.firestore.collection("User").document(currentUser?.uid.toString()).get()
        val dialog = extra
        val callback = UiCallback(10, dialog, a, currentUser)
        task.addOnSuccessListener(Function1SuccessListener(callback, 20)).addOnFailureListener(LogFailureListener(12))
        return Unit
    }

    /**
     * Completes onboarding from the preset screen. It logs the tap when analytics is available,
     * marks setDailyTime true in the given preferences, and opens the scheduler in chatBot mode.
     */
    private fun invoke_12(p1: Any?): Any? {
        val bundle = Bundle()
        val a = receiver as OnboardingPresetFragment
        val analytics = a.onboardingViewModel.analytics.value
        analytics?.logEvent(
            "onboardingclap_meetdaycrush_click", bundle
        )
        val editor = (extra as SharedPreferences).edit()
        editor.putBoolean("setDailyTime", true)
        editor.apply()
        val intent = Intent(a.mContext, SchedulerActivity::class.java)
        intent.putExtra("type", "chatBot")
        a.startActivity(intent)
        // The hosting activity finishes so onboarding cannot be reached with Back.
        a.requireActivity().finish()
        return Unit
    }

    // Acknowledges an active subscription whose acknowledgement is still pending
    private fun invoke_13(p1: Any?): Any? {
        val snapshot = p1 as DocumentSnapshot
        // toString on a missing field gives the text "null", which fails both comparisons below,
        // so nothing is acknowledged.
        val acknowledgementState = snapshot.get("acknowledgementState").toString()
        val subscriptionState = snapshot.get("subscriptionState").toString()
        val orderId = snapshot.get("orderId").toString()
        if (acknowledgementState == "ACKNOWLEDGEMENT_STATE_PENDING" && subscriptionState == "SUBSCRIPTION_STATE_ACTIVE") {
            val purchaseToken = receiver as String?
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken.toString()).build()
            val manager = extra as StepCounterActivity
            // The acknowledgement runs in the activity's lifecycleScope, so it is cancelled if the
            // activity is destroyed first.
            manager.lifecycleScope.launch { manager.acknowledgePurchase(purchaseToken, params, orderId) }
        }
        return Unit
    }

    /**
     * Receives a new chat item list and hands it to the chat adapter; nothing happens while the
     * fragment has no adapter.
     */
    private fun invoke_14(p1: Any?): Any? {
        val list = p1 as List<ChatItem>?
        val fragment = receiver as ChatBotFragment
        val adapter = fragment.adapter
        if (adapter != null) {
            // A fresh ArrayList is submitted so that a list-diffing adapter sees a new list
            // instance rather than the one it already holds. A null list throws at the !! here.
            val copy = ArrayList<Any>(list!!)
            val layoutManager = extra as LinearLayoutManager
            adapter.submitList(copy, com.ironsource.sv(24, list, fragment, layoutManager))
        }
        return Unit
    }

    /**
     * Handles the send button. In "play" state it only switches to "stop". Otherwise it sends the
     * typed text, as long as errorText is not blank; a null text also passes this check, because
     * isBlank then yields null.
     */
    private fun invoke_15(p1: Any?): Any? {
        val fragment = receiver as ChatBotFragment
        if (fragment.viewModel.statusState.value == "play") {
            fragment.viewModel.statusState.value = "stop"
        } else if (fragment.viewModel.errorText.value?.isBlank() != true) {
            // Clears the saving flag, refreshes the last chat row, prepares the send state, and
            // hides and stops the overlay animation before the request goes out.
            fragment.viewModel.isSaving.value = false
            fragment.adapter?.notifyItemChanged(fragment.viewModel.questionsLiveData.value?.lastIndex ?: 0)
            fragment.prepareSend()
            fragment.viewModel.statusState.value = "play"
            fragment.binding.overlayAnimation.run {
                setVisibility(View.GONE)
                cancelAnimation()
            }
            // Counsel mode builds its prompt from the stored symptom text and the anxiety causes
            // in the result state; other modes build a summary request instead.
            if (fragment.viewModel.mode.value == "counsel") {
                val symptom = (extra as SharedPreferences).getString(
                    "userSymptomData", ""
                )
                // Joins all anxiety cause values into one string, using the transform passed to
                // joinToString.
                val anxietyCauseList =
                    fragment.viewModel.resultState.value?.anxietyCause?.values?.joinToString(transform = CommaSeparator.COMMA_A)
                val anxietyCause = fragment.viewModel.resultState.value?.anxietyCause?.get(
                    "anxietyCause"
                )
                val anxietyThought = fragment.viewModel.resultState.value?.anxietyCause?.get(
                    "anxietyThought"
                )
                val language = fragment.language
                val input = fragment.viewModel.errorText.value.toString()
                fragment.viewModel.resultState.value?.name
                val tipContent = AppUtils.buildAnxietyPrompt(
                    language,
                    input,
                    symptom,
                    anxietyCauseList,
                    anxietyCause,
                    anxietyThought
                )
                // Non-member text: the comment is labelled "User's Comment." and the later parts
                // a. to d., followed by the user name. The member text below uses a. for the
                // comment and b. to e. for the rest.
                val commentBuilder = StringBuilder("language ")
                commentBuilder.append(fragment.language)
                commentBuilder.append(",\nUser's Comment. ")
                MiscHelpers.appendAll(commentBuilder, fragment.viewModel.errorText.value, ",\na. ", symptom, ",\nb. ")
                MiscHelpers.appendAll(commentBuilder, anxietyCauseList, ",\nc. ", anxietyCause, ",\nd. ")
                val counseling = commentBuilder.append(anxietyThought).append(",\nuserName : ")
                    .append(fragment.viewModel.resultState.value?.name).toString()
                val currentUser = fragment.auth.currentUser
                // The labelled run block acts as an early exit. Each return@l1 skips the reward
                // offer at the end, while the input is still cleared after the block.
                run l1@{
                    // The member path needs either no Firebase user or a non-anonymous one, and
                    // isGenerating not false; both null and true pass.
                    if (currentUser == null || !currentUser.isAnonymous) {
                        if (fragment.viewModel.isGenerating.value != false) {
                            val memberBuilder = StringBuilder("language ")
                            memberBuilder.append(fragment.language)
                            memberBuilder.append(",\na. ")
                            MiscHelpers.appendAll(memberBuilder, fragment.viewModel.errorText.value, ",\nb. ", symptom, ",\nc. ")
                            MiscHelpers.appendAll(memberBuilder, anxietyCauseList, ",\nd. ", anxietyCause, ",\ne. ")
                            val memberCounseling = memberBuilder.append(anxietyThought).append(",\nuserName : ")
                                .append(fragment.viewModel.resultState.value?.name).toString()
                            val msgCount = fragment.viewModel.settingLiveData.value?.msgCount
                            // A positive count drops by one, for example 5 becomes 4. A null
                            // setting throws at the !!, and a count of 0 or less is written back
                            // unchanged.
                            if (msgCount!! > 0) {
                                val setting = fragment.viewModel.settingLiveData.value
                                if (setting != null) {
                                    val latest = fragment.viewModel.settingLiveData.value
                                    setting.msgCount = if (latest != null) latest.msgCount - 1 else 0
                                }
                            }
                            // The whole chatBotSetting object is written back before the request,
                            // so the stored count matches the local one.
                            fragment.firestore.collection("User").document(fragment.auth.currentUser?.uid.toString())
                                .update("chatBotSetting", fragment.viewModel.settingLiveData.value)
                            fragment.viewModel.processUserInput(
                                fragment.firestore,
                                fragment.auth.currentUser?.uid.toString(),
                                memberCounseling,
                                tipContent,
                                fragment.viewModel.errorText.value.toString()
                            )
                            return@l1
                        }
                    }
                    // The non-member path runs only when the setting is missing or the count is
                    // not zero. A count of zero goes straight to the reward dialog.
                    val setting = fragment.viewModel.settingLiveData.value
                    if (setting == null || setting.msgCount != 0) {
                        val msgCount = fragment.viewModel.settingLiveData.value?.msgCount
                        if (msgCount!! >= 0) {
                            val currentCount = fragment.viewModel.settingLiveData.value?.msgCount
                            if (currentCount!! > 0) {
                                // A non-member may send while the count is positive, then it drops
                                // by one (3 becomes 2). A count of 0 or less skips the request and
                                // falls through to the reward offer. Calling this with a null setting
                                // throws on the !! here.
                                val target = fragment.viewModel.settingLiveData.value
                                if (target != null) {
                                    val latest = fragment.viewModel.settingLiveData.value
                                    target.msgCount = if (latest != null) latest.msgCount - 1 else 0
                                }
                            }
                            fragment.firestore.collection("User").document(fragment.auth.currentUser?.uid.toString())
                                .update("chatBotSetting", fragment.viewModel.settingLiveData.value)
                            fragment.viewModel.processUserInput(
                                fragment.firestore,
                                fragment.auth.currentUser?.uid.toString(),
                                counseling,
                                tipContent,
                                fragment.viewModel.errorText.value.toString()
                            )
                            return@l1
                        }
                    }
                    // Reached with no free messages left. The reward dialog receives the counsel
                    // prompt and tip so it can send them later.
                    fragment.showRewardDialog(
                        "counsel",
                        counseling,
                        tipContent,
                        fragment.viewModel.errorText.value.toString(),
                        false,
                        0
                    )
                }
                // The input is cleared whichever branch ran above.
                fragment.viewModel.errorText.value = ""
            } else {
                // Outside counsel mode, the suggestions are hidden and the input row is shown, and
                // the request text is formatted from the name, the typed text and the language.
                fragment.binding.suggestionLayout.setVisibility(View.GONE)
                fragment.binding.chatInputLayout.setVisibility(View.VISIBLE)
                fragment.viewModel.isVisible.value = false
                val counsel = fragment.mContext.getString(
                    R.string.sendMsgInput, fragment.viewModel.resultState.value?.name, fragment.viewModel.errorText.value, fragment.language
                )
                val currentUser = fragment.auth.currentUser
                run l2@{
                    // Same member test as in counsel mode. Members save a summary without touching
                    // the message count.
                    if (currentUser == null || !currentUser.isAnonymous) {
                        if (fragment.viewModel.isGenerating.value != false) {
                            fragment.viewModel.saveSummary(
                                fragment.firestore,
                                fragment.auth.currentUser?.uid.toString(),
                                fragment.viewModel.errorText.value.toString(),
                                counsel
                            )
                            return@l2
                        }
                    }
                    val setting = fragment.viewModel.settingLiveData.value
                    if (setting == null || setting.msgCount != 0) {
                        val msgCount = fragment.viewModel.settingLiveData.value?.msgCount
                        // A negative count fails this check and falls through to the reward offer.
                        // A positive count drops by one, and only the nested msgCount field is
                        // updated, not the whole setting.
                        if (msgCount!! >= 0) {
                            val currentCount = fragment.viewModel.settingLiveData.value?.msgCount
                            if (currentCount!! > 0) {
                                val target = fragment.viewModel.settingLiveData.value
                                if (target != null) {
                                    val latestCount = fragment.viewModel.settingLiveData.value?.msgCount
                                    target.msgCount = latestCount!! - 1
                                }
                            }
                            fragment.firestore.collection("User").document(fragment.auth.currentUser?.uid.toString())
                                .update("chatBotSetting.msgCount", fragment.viewModel.settingLiveData.value?.msgCount)
                            fragment.viewModel.saveSummary(
                                fragment.firestore,
                                fragment.auth.currentUser?.uid.toString(),
                                fragment.viewModel.errorText.value.toString(),
                                counsel
                            )
                            return@l2
                        }
                    }
                    // With the free messages used up, the reward offer sends the message once the
                    // ad is watched; without a loaded rewarded ad nothing is sent, but the input is
                    // still cleared.
                    if (fragment.rewardedAd != null) fragment.showRewardDialog(
                        "secretary", fragment.viewModel.errorText.value.toString(), counsel, "", false, 0
                    )
                }
                fragment.viewModel.errorText.value = ""
                // Scrolls to the last chat item, or to position 0 when there is no list.
                fragment.binding.chatBotRecycler.scrollToPosition(fragment.viewModel.questionsLiveData.value?.lastIndex ?: 0)
            }
        }
        return Unit
    }

    /**
     * Opens the permission or settings screen that a tracked time type needs. The receiver must be
     * a non-null String, and an unknown type does nothing.
     */
    private fun invoke_16(p1: Any?): Any? {
        val fragment = extra as SelveLinFragment
        when (receiver as String) {
            "CommutingTime" -> {
                // Background location is a separate permission from Android Q on. Older versions
                // request coarse and fine location directly, while Q and later first open an
                // explanation activity.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    fragment.locationPermissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    )
                } else fragment.backgroundLocationLauncher.launch(
                    Intent(
                        fragment.mContext,
                        BackgroundLocationPermissionActivity::class.java
                    )
                )
            }
            "ScreenTime" -> {
                val appUsageIntent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                // Above Q, the usage access settings intent also carries this app's package, so
                // the settings screen can point at this app's entry.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) appUsageIntent.data =
                    Uri.fromParts(
                        "package", fragment.mContext.packageName, null
                    )
                fragment.requestScreenTimeSettingLauncher.launch(appUsageIntent)
            }
            "WalkingTime" -> fragment.appSettingLauncher.launch(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                    Uri.parse("package:" + fragment.mContext.packageName)
                )
            )
            "SleepTime" -> fragment.appSettingLauncher.launch(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                    Uri.parse("package:" + fragment.mContext.packageName)
                )
            )
        }
        return Unit
    }

    /**
     * Runs after a geofence is registered. It saves the address caption and the coordinates as
     * strings under home_ or company_ keys.
     */
    private fun invoke_17(p1: Any?): Any? {
        Log.e("Geofence Success", "Geofence added successfully")
        val activity = receiver as SetGeoFencingActivity
        val editor = activity.addressSpf.edit()
        val geofence = extra as Geofence
        // Only the request id "homeGeofence" counts as home; every other id is saved under the
        // company keys.
        if (geofence.requestId == "homeGeofence") editor.run {
            putString(
                "home_address",
                activity.viewModel.captionData.value
            )
            putString("home_latitude", "${geofence.latitude}")
            putString("home_longitude", "${geofence.longitude}")
        } else editor.putString(
            "company_address",
            activity.viewModel.captionData.value
        ).run {
            // putString returns the same editor, so both branches write into one editor, and the
            // single apply below saves every value together.
            putString("company_latitude", "${geofence.latitude}")
            putString("company_longitude", "${geofence.longitude}")
        }
        editor.apply()
        com.facebook.appevents.h_2.A(activity)
        return Unit
    }

    private fun invoke_18(p1: Any?): Any? {
        // Update the map with the new location
        (p1 as Location?)?.run {
            val latLng = LatLng(latitude, longitude)
            val markerOptions = MarkerOptions()
            markerOptions.position(latLng)
            val activity = receiver as SetGeoFencingActivity
            // Clearing the map first leaves only one marker, the current location.
            activity.mMap.clear()
            activity.mMap.addMarker(markerOptions)
            val map = activity.mMap
            // Zoom is raised to at least 14 but never lowered: a zoom of 10 becomes 14, while 16
            // stays 16.
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLng, if (map.cameraPosition.zoom < 14f)
                        14f
                    else
                        activity.mMap.cameraPosition.zoom
                )
            )
            // Fill in the address when the location button was pressed
            if (extra as String? == "locationBtnClick") {
                val address =
                    activity.reverseGeocode(latitude, longitude)
                activity.viewModel.valueData.value = address
                activity.viewModel.captionData.value = address
                activity.binding.addressClearButton.setVisibility(View.VISIBLE)
            }
            // Inside run, this is the Location. It is stored whether or not the button triggered
            // the update.
            activity.viewModel.currentLocation.value = this
            val color = ContextCompat.getColor(
                activity,
                R.color.black
            )
            // Turns the caption back to black and removes its compound drawables.
            activity.binding.captionText.setTextColor(color)
            activity.binding.captionText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        return Unit
    }

    /**
     * Turns geofencing off from a dialog. It sets the enabled flag false, disables the switch,
     * hides the chevron, then closes the dialog.
     */
    private fun invoke_19(p1: Any?): Any? {
        val activity = receiver as SetGeoFencingActivity
        activity.viewModel.geofenceEnabled.value = false
        activity.binding.toggleSwitch.setEnabled(false)
        activity.binding.chevronIcon.setVisibility(View.INVISIBLE)
        (extra as Dialog).dismiss()
        return Unit
    }

    /**
     * Opens a saved chatbot answer. It replaces the conversation with the saved title as the user
     * turn and the saved content as the model turn, then switches the fragment into "saved" mode.
     */
    private fun invoke_20(p1: Any?): Any? {
        val listener = (receiver as FeedAdapter).listener as TypedHolder
        val item = extra as ChatBotSavedMsgItem
        val fragment = listener.target as ChatBotFragment
        // The list is cleared in place before the two turns are added, so only the saved exchange
        // remains.
        fragment.viewModel.questionsLiveData.value?.clear()
        val userList = fragment.viewModel.questionsLiveData.value
        if (userList != null) {
            userList.add(
                ChatItem(
                    role = "user",
                    content = item.title
                )
            )
            // Each add is followed by setting the value again, so that LiveData notifies observers
            // even though the list instance is the same.
            fragment.viewModel.questionsLiveData.value = userList
        }
        val modelList = fragment.viewModel.questionsLiveData.value
        if (modelList != null) {
            modelList.add(
                ChatItem(
                    item.id, "model", item.content, item.plans, item.questions, item.isSaved, item.summaryKeyword, item.mediaUrl.toMutableList()
                )
            )
            fragment.viewModel.questionsLiveData.value = modelList
        }
        fragment.viewModel.mode.value = "saved"
        fragment.viewModel.titleText.value = fragment.mContext.getString(R.string.savedDetail)
        // changeMode receives the mode as text, and the drawer is closed afterwards.
        fragment.changeMode(fragment.viewModel.mode.value.toString())
        fragment.binding.drawerLayout.closeDrawers()
        return Unit
    }

    /**
     * Removes one daily time entry from the edit screen's list. It works on a mutable copy and
     * submits that copy, so the adapter receives a new list.
     */
    private fun invoke_21(p1: Any?): Any? {
        val listener = (receiver as FeedAdapter).listener as DelegateWrapper
        val content = extra as DailyTimeData
        val activity = listener.delegate as EditDailyTimeActivity
        val b = activity.adapter.currentList.toMutableList()
        if (b.size >= 1) {
            // remove deletes the first element equal to the content, and does nothing if there is
            // none. An empty list is never resubmitted.
            b.remove(content)
            activity.adapter.submitList(b)
        } else {
            b.isEmpty()
        }
        return Unit
    }

    /**
     * Runs the plan's date removal off the main thread.
     */
    private fun invoke_22(p1: Any?): Any? {
        val job = PlanRemoveDateCoroutine(receiver as ActionPlan, extra as ActionPlanAdapter)
        // A new IO scope is created for each call and is not tied to any lifecycle, so the job
        // keeps running after the screen closes.
        CoroutineScope(Dispatchers.IO).launch { job.execute() }
        return Unit
    }

    /**
     * Puts the loaded user, which is null when the document is missing, into the prepared intent
     * and starts it from the view holder's context.
     */
    private fun invoke_23(p1: Any?): Any? {
        val userInfo2 = (p1 as DocumentSnapshot).toObject(UserInfo::class.java)
        val intent = receiver as Intent
        intent.putExtra("userInfo", userInfo2)
        (extra as RecyclerView.ViewHolder).itemView.context.startActivity(intent)
        return Unit
    }

    /**
     * Stores the picked image URI on the item, then loads it into the row's icon with fill scaling
     * and a circle crop.
     */
    private fun invoke_24(p1: Any?): Any? {
        val uri = p1 as Uri?
        (receiver as LanbeRaData).profileUri = uri
        val iV = (extra as ItemViewHolder).binding.icon
        val imageLoader = Coil.imageLoader(iV.context)
        val request = ImageRequest.Builder(iV.context)
        request.data(uri)
        request.target(iV)
        request.scale(Scale.FILL)
        request.transformations(listOf(CircleCropTransformation()))
        // nextInt(0, 4) returns 0 to 3, so one of the four avatars is picked at random as the
        // placeholder.
        val avatar = Random.nextInt(0, 4).let {
            when (it) {
                0 -> R.drawable.avatar1
                1 -> R.drawable.avatar2
                2 -> R.drawable.avatar3
                3 -> R.drawable.avatar4
                else -> R.drawable.avatar1
            }
        }
        request.placeholder(avatar)
        // enqueue loads the image asynchronously into the target view.
        imageLoader.enqueue(request.build())
        return Unit
    }

    /**
     * Opens the theme detail screen in color mode with the chosen color data, which may be null.
     */
    private fun invoke_25(p1: Any?): Any? {
        val holder = receiver as BindingViewHolder3
        val intent = Intent(
            holder.binding.root.context, ThemeDetailInfoActivity::class.java
        )
        intent.putExtra("type", "color")
        intent.putExtra("colorInfo", extra as ThemeColorData?)
        holder.binding.root.context.startActivity(intent)
        return Unit
    }

    private fun invoke_26(p1: Any?): Any? {
        // The row's plan is opened with its list's category, category type and selected date (the
        // owning ActionPlanAdapter2's); the listener's onActionPlanAdded opens the plan's editor.
        val holder = receiver as ActionPlanViewHolder
        // The adapter supplies the listener, date, category and list type, so every row in one
        // list reports the same context.
        val listener = holder.adapter.listener
        val date = holder.adapter.selectedDate.toString()
        val category = holder.adapter.categoryData
        val listType = holder.adapter.categoryType
        listener.onActionPlanAdded(
            extra as ActionPlan, category, listType, date
        )
        return Unit
    }

    /**
     * Logs that the burnout test result page was reached, with the user's id and email as text.
     */
    private fun invoke_27(p1: Any?): Any? {
        val bundle = Bundle()
        val activity = receiver as BurnoutTestActivity
        bundle.putString("uid", activity.auth.currentUser?.uid.toString())
        bundle.putString("email", activity.auth.currentUser?.email.toString())
        activity.analytics.logEvent("btest_result_page_access", bundle)
        // Starts the intent prepared in extra, then finishes the test activity so Back skips it.
        activity.startActivity(extra as Intent)
        activity.finish()
        return Unit
    }

    /**
     * Captures the result scroll view as an image and shares it as a PNG through the system
     * chooser.
     */
    private fun invoke_28(p1: Any?): Any? {
        (receiver as CrastinationTestResultActivity).run {
            // The event parameters come from extra; a null Bundle logs the event without
            // parameters.
            analytics.logEvent("ptest_share_button_click", extra as Bundle?)
            val scrollView = binding.scrollView
            val activity = this
            // captureScrollView may return null. In that case compress is skipped, but the file is
            // still created and shared.
            val bitmap = with(CrastinationTestResultActivity) { activity.captureScrollView(scrollView) }

            try {
                // Save the bitmap to a file in the cache
                val cachePath = File(cacheDir.absolutePath, "images")
                // mkdirs creates the images folder on first use and does nothing if it already
                // exists.
                cachePath.mkdirs()
                val stream = FileOutputStream("$cachePath/image.png") // Overwrites this image every time
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.close()

                val imagePath = File(cachePath, "image.png")
                // getUriForFile throws IllegalArgumentException unless the authority matches a
                // provider declared in the manifest and the images folder is in its configured
                // paths.
                val outputFileUri = FileProvider.getUriForFile(
                    this, "com.brivotra.android.milestone.fileprovider", imagePath
                )
                // Share the image
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "image/png"
                shareIntent.putExtra(Intent.EXTRA_STREAM, outputFileUri)
                startActivity(Intent.createChooser(shareIntent, "Share image"))
            } catch (e: IOException) {
                // Only IOException is caught. Other exceptions, such as the provider's
                // IllegalArgumentException, propagate to the caller.
                e.printStackTrace()
            }
        }
        return Unit
    }

    /**
     * Handles every kind not matched above: the calendar's to-do save. It logs the tap, redraws
     * the selected date cell, reloads the action plans, and closes the dialog.
     */
    private fun invoke_default(p1: Any?): Any? {
        val bundle = Bundle()
        val activity = receiver as CalendarActivity
        bundle.putString("uid", activity.auth.currentUser?.uid.toString())
        bundle.putString("email", activity.auth.currentUser?.email.toString())
        activity.analytics.logEvent("todo_save_button_click", bundle)
        val calendarView = activity.binding.calendarView
        // Throws if no date is selected, before the calendar or the plans are touched.
        val selectedDate = activity.calendarViewModel.selectedDate.value!!
        calendarView.notifyDateChanged(selectedDate)
        activity.refreshActionPlans()
        (extra as Dialog).dismiss()
        return Unit
    }
}
