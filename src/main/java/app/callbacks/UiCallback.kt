/*
 * Dispatches one callback object to many unrelated UI and data handlers, picking the handler with
 * the integer kind and reading the three stored arguments as whatever types that handler needs.
 * Most kinds are handed to Firebase task listeners (often wrapped in TaskSuccessListener) or to
 * click helpers, and they receive the task result or clicked value as the invoke argument. Some
 * kinds ignore that argument entirely and work only from the stored arguments. A handler may build
 * further callbacks, as kind 1 builds a kind 0 instance to finish its write. The kind, the
 * argument order and the argument types must match the branch, because every branch casts without
 * checking and a mismatch throws ClassCastException.
 */
package app.callbacks

import app.dispatch2.DispatchLambda as ActionLambda
import app.milestone.ui2.PlanListAdapter as ActionPlanAdapter
import adapters.ActionPlanUpdateTask
import app.milestone.ui2.BindingViewHolder6 as ActionPlanViewHolder
import app.milestone.ui2.CalendarListAdapter as CalendarAdapter
import app.milestone.ui2.SubTaskViewHolder as CalendarViewHolder
import app.milestone.ui2.BindingViewHolder as NicknameViewHolder
import app.milestone.ui2.FeedAdapter as PayloadAdapter
import app.milestone.ui2.ItemBindingHolder as ReportViewHolder
import app.milestone.ui2.SubPlanViewHolder as RoutineViewHolder
import app.milestone.ui2.UserInfoAdapter as SocialUserAdapter
import app.milestone.ui2.ProgressViewHolder as SocialUserViewHolder
import app.milestone.ui2.SubtaskAdapter as SubTaskAdapter
import app.milestone.ui2.SubtaskViewHolder as SubTaskViewHolder
import app.milestone.ui2.ActionPlanAdapter2 as SwipeAdapter
import app.milestone.ui2.ItemHolder as SwipeViewHolder
import app.milestone.ui2.TimeDataViewHolder as UserScheduleViewHolder
import app.milestone.ui2.ValueOfInterestAdapter as ValueAdapter
import app.milestone.ui2.ChatItemViewHolder as ValueViewHolder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.SharedPreferences
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import channels.ChannelOwner
import app.setting.CascadeDeleteListener as CollectionCleaner
import app.messages.ViewUtils as Clicks
import android.app.Dialog as AppDialog
import androidx.core.content.ContextCompat as ResourceCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.launch
import selvelin.SelveLinClickHandler as SelveLinAction
import selvelin.NoOpDismissListener as DialogDismissHandler
import durations.DurationText
import elements.UndeliveredElements
import errors.TimeoutErrors
import handlers.ElementHandlers
import coil.Coil
import coil.request.ImageRequest
import androidx.navigation.NavBackStackEntry as BackStackItem
import navhost.FragmentScreens
import androidx.navigation.fragment.NavHostFragment
import queues.ClosedToken
import queues.ElementQueue
import requests.RequestData
import ui.dialog.DeleteAccountDialog as DeleteAccountFragment
import ui.widget.BottomSheetHolder
import app.zaldelix.ThemeApplyAdCallback as RewardContentCallback
import app.signin.FcmTokenUpdateCoroutine as SignInTask
import app.signin.FcmTokenUpdateCoroutine2 as SignUpTask
import app.startup.DefaultCategoryInitializer
import android.view.ViewTreeObserver.OnPreDrawListener as PreDrawCallback
import coil.size.ViewSizeResolver as ViewSizeWatcher
import app.milestone.ui.SocialUsersFragment
import streams.ByteSource
import app.callbacks2.DispatchLambda as TaskCallback
import theme.ThemeChecks
import app.currency.TimeFormatter as TimeFormat

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.GsonBuilder
import com.brivotra.android.milestone.MainActivity
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.CalendarItem
import com.brivotra.android.milestone.model.Goal
import com.brivotra.android.milestone.model.ReportTodaySpentTimeData
import com.brivotra.android.milestone.model.SocialInfo
import com.brivotra.android.milestone.model.SubTask
import com.brivotra.android.milestone.model.ThemeInfo
import com.brivotra.android.milestone.model.TimerRemainInfo
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.model.ValueOfInterestItem
import com.brivotra.android.milestone.service.TimerService
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing.SetGeoFencingActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.routine.CategoryActionEditActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.SocialFirstSettingActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.zaldeLix.ThemeDetailInfoActivity
import com.brivotra.android.milestone.ui.setting.calendar.ImportExternalCalendarActivity
import com.brivotra.android.milestone.ui.sign.SetDailyTimeFragment
import com.brivotra.android.milestone.ui.sign.SignFragment
import com.brivotra.android.milestone.ui.sign.SignInFragment
import com.brivotra.android.milestone.utils.base.ErrorHandleDialogActivity

import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.time.LocalDate
import java.util.UUID

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import com.brivotra.android.milestone.R
import android.content.Context

/**
 * Shared one-argument callback; [kind] selects the handler and the three arguments
 * carry the values that handler works on.
 */
class UiCallback(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds kind 5: the failure callback becomes firstArg, the channel owner secondArg, and
     * ElementHandlers.ignore fills thirdArg as the per-element handler that kind 5 calls for each
     * element left in the queue.
     */
    constructor(callback: (Throwable) -> Any?, owner: ChannelOwner) : this(5, callback, owner, ElementHandlers.ignore)

    /**
     * Builds kind 24 and reorders the inputs so the user document is firstArg and the fragment is
     * secondArg, which is the order kind 24 casts them in; the text becomes thirdArg and names the
     * profile image file to delete.
     */
    constructor(fragment: DeleteAccountFragment, reference: DocumentReference, text: String) : this(24, reference, fragment, text)

    /**
     * Each branch returns Unit except kind 18, which returns the result of openReportDialog. Kinds
     * 3, 6, 8, 12, 13, 14, 18 and 20 through 25 never read o1, so their callers may pass anything.
     */
    override fun invoke(o1: Any?): Any? = when (kind) {
        // Handles the snapshot of a dated document. It appends the item map under today's key in
        // ISO yyyy-MM-dd form when the document exists, or creates the document when it does not,
        // and dismisses the sheet once the write succeeds.
        0 -> {
            val exists = (o1 as DocumentSnapshot).exists()
            val handler = thirdArg as BottomSheetHolder
            val categoryItem = secondArg as Map<*, *>
            val categoryDocument = firstArg as DocumentReference
            // FieldValue.arrayUnion adds the map only if an equal element is not already in the
            // array, so reporting the same content twice on one day stores it once.
            if (exists) {
                categoryDocument
                    .update(LocalDate.now().toString(), FieldValue.arrayUnion(categoryItem))
                    .addOnSuccessListener(TaskSuccessListener(DialogDismissAction(handler, 0), 8))
            } else {
                // set is needed here because update fails on a document that does not exist yet.
                // The two branches pass different codes to DialogDismissAction and
                // TaskSuccessListener.
                categoryDocument
                    .set(kotlin.collections.n0_2.b(Pair(LocalDate.now().toString(), kotlin.collections.u_2.b(categoryItem))))
                    .addOnSuccessListener(TaskSuccessListener(DialogDismissAction(handler, 1), 9))
            }
            Unit
        }
        // Submits a report about the viewed user. The chosen reason is read from a shared Ref,
        // paired with the signed-in user's id, and written through a kind 0 callback into the
        // SocialReport document named after the viewed user.
        1 -> {
            val selectedReason = firstArg as Ref.ObjectRef<*>
            // The reason is cast to String here and to CharSequence below, so the Ref must hold a
            // non-null String when this branch runs.
            Log.e("reportCause", selectedReason.element as String)
            val reasonPair = Pair("reason", selectedReason.element)
            val activity = secondArg as UsersScheduleDetailInfoActivity
            // When authUserInfo holds no value, senderId is null and toString below stores the
            // literal text "null" as senderUid.
            val senderId = (activity.viewModel.authUserInfo.value as UserInfo?)?.id
            val reportData = kotlin.collections.o0_2.g(
                reasonPair,
                Pair("senderUid", senderId.toString()),
            )
            // A blank reason stops here: no document is read or written and the sheet stays open.
            if (!(selectedReason.element as CharSequence).isBlank()) {
                val reportCollection = activity.fireStore.collection("SocialReport")
                // The document id comes from userInfo, the user being viewed, not authUserInfo, so
                // all reports about one user collect in one document, grouped by date through kind
                // 0.
                val socialReport = reportCollection.document((activity.viewModel.userInfo.value as UserInfo?)?.id.toString())
                socialReport
                    .get()
                    .addOnSuccessListener(TaskSuccessListener(UiCallback(0, socialReport, reportData, thirdArg as BottomSheetHolder), 7))
            }
            Unit
        }
        // Reads from the ByteSource into the ByteBuffer passed as o1 and stores the count in the
        // shared IntRef in firstArg, so the caller sees the result after invoke returns.
        2 -> {
            val buffer = o1 as ByteBuffer
            val read = try {
                (secondArg as ByteSource).read(buffer)
            } catch (e: Throwable) {
                // Only SocketTimeoutException is wrapped, together with the RequestData in
                // thirdArg, through TimeoutErrors.socketTimeout. Any other throwable is rethrown
                // unchanged, and the IntRef keeps its previous value in both cases.
                throw if (e is SocketTimeoutException) TimeoutErrors.socketTimeout(thirdArg as RequestData, e) else e
            }
            (firstArg as Ref.IntRef).element = read
            Unit
        }
        // Stops the running timer and switches the screen to the plan it was opened with. It saves
        // the remaining time of the running plan, sends STOP to TimerService, clears the sound,
        // reloads any saved progress for the new plan, and finally dismisses the dialog in
        // thirdArg.
        3 -> {
            val activity = secondArg as TimerActivity
            val editor = (firstArg as SharedPreferences).edit()
            // This requires TimerService.selectedActionPlan to be set; the !! throws
            // NullPointerException otherwise.
            val runningPlanId = TimerService.selectedActionPlan!!.id
            val runningPlanTitle = TimerService.selectedActionPlan?.title.toString()
            val remainSeconds = (activity.viewModel.remainingSeconds.value!! as Number).toInt()
            // Unlike the parsing further down, these two parses have no blank check, so an empty
            // est_time_hh or est_time_mm throws NumberFormatException here. For example, hh "1"
            // and mm "30" give (30 + 60) * 60 = 5400 whole seconds.
            val estimatedHours = Integer.parseInt(TimerService.selectedActionPlan!!.est_time_hh) * 60
            val wholeSeconds = (Integer.parseInt(TimerService.selectedActionPlan!!.est_time_mm) + estimatedHours) * 60
            // The key is today's date, a dot and TimerService.timerId, and the value is the JSON
            // of TimerRemainInfo. It is stored in the preferences passed as firstArg.
            editor.putString(
                LocalDate.now().toString() + "." + TimerService.timerId,
                GsonBuilder()
                    .create()
                    .toJson(TimerRemainInfo(runningPlanId, runningPlanTitle, remainSeconds, wholeSeconds)),
            )
            editor.apply()
            // A fresh Intent replaces the old serviceIntent, so no extras from earlier commands
            // remain when STOP is sent.
            activity.serviceIntent = Intent(activity, TimerService::class.java)
            // The sound name is reset to the "none" label before it is read back into the STOP
            // intent, so the service receives that label and not the previous sound.
            activity.viewModel.soundName.i(activity.getString(R.string.focusing_sound_none))
            activity.binding.soundLayout.visibility = View.GONE
            val soundImage = activity.binding.soundImage
            soundImage.visibility = View.GONE
            val imageLoader = Coil.imageLoader(soundImage.context)
            val request = ImageRequest.Builder(soundImage.context)
            request.data(null)
            request.target(soundImage)
            imageLoader.enqueue(request.build())
            // The player is released and the reference nulled together, so no later code reuses a
            // released MediaPlayer.
            activity.timerService.mediaPlayer?.release()
            activity.timerService.mediaPlayer = null
            activity.serviceIntent.putExtra("state", "STOP")
            activity.serviceIntent.putExtra("soundName", activity.viewModel.soundName.value as String?)
            // The STOP command travels as an extra on startForegroundService; the service has to
            // act on the "state" extra for the timer to stop.
            activity.startForegroundService(activity.serviceIntent)
            activity.viewModel.actionPlan.i(activity.viewModel.planFromIntent.value)
            activity.viewModel.category.i(activity.viewModel.categoryFromIntent.value)
            // The static selection now points at the plan from the intent, so the service and
            // later kind 3 calls work on the new plan.
            TimerService.selectedActionPlan = activity.viewModel.actionPlan.value as ActionPlan?
            val timerData = activity.getSharedPreferences(LocalDate.now().toString(), Context.MODE_PRIVATE)
            val gson = GsonBuilder().create()
            val savedTimer = timerData.getString(
                LocalDate.now().toString() + '.' + (activity.viewModel.planFromIntent.value as ActionPlan?)?.id,
                "",
            )
            // A missing or blank entry counts as no saved progress; otherwise Gson rebuilds
            // TimerRemainInfo from the stored JSON.
            val finalData = if (savedTimer != null && !savedTimer.isBlank()) {
                gson.fromJson(savedTimer, TimerRemainInfo::class.java)
            } else {
                null
            }
            activity.viewModel.timerState.i("READY")
            if (finalData == null) {
                val plan = activity.viewModel.actionPlan.value!! as ActionPlan
                // Setup is shown only when both fields are blank or both are exactly "0". Mixed
                // input such as hh "0" with mm "" falls to the else path, which maps blank to 0
                // and yields a total of 0 seconds.
                if ((plan.est_time_hh.isBlank() && plan.est_time_mm.isBlank()) ||
                    (plan.est_time_hh == "0" && plan.est_time_mm == "0")
                ) {
                    activity.showSetupUi()
                } else {
                    activity.viewModel.hoursEst.i(if (plan.est_time_hh.isBlank()) 0 else Integer.parseInt(plan.est_time_hh))
                    activity.viewModel.minutesEst.i(if (plan.est_time_mm.isBlank()) 0 else Integer.parseInt(plan.est_time_mm))
                    val hoursInMinutes = (if (plan.est_time_hh.isBlank()) 0 else Integer.parseInt(plan.est_time_hh)) * 60
                    // Blank fields count as 0. For example, hh "" and mm "45" give (45 + 0) * 60 =
                    // 2700 seconds.
                    activity.viewModel.totalSecondsLive.i(((if (plan.est_time_mm.isBlank()) 0 else Integer.parseInt(plan.est_time_mm)) + hoursInMinutes) * 60)
                    // A new countdown starts at its full length, so remaining equals total.
                    activity.viewModel.remainingSeconds.i(activity.viewModel.totalSecondsLive.value!!)
                    activity.viewModel.formattedRemaining.i(TimeFormat.formatSeconds((activity.viewModel.remainingSeconds.value!! as Number).toInt()))
                    activity.viewModel.countdownText.i(DurationText.describe((activity.viewModel.remainingSeconds.value!! as Number).toInt()))
                    // The start button is the only visible control, so the user must press it to
                    // begin.
                    activity.binding.pauseIcon.visibility = View.INVISIBLE
                    activity.binding.stopIcon.visibility = View.INVISIBLE
                    activity.binding.playIcon.visibility = View.INVISIBLE
                    activity.binding.startButton.visibility = View.VISIBLE
                }
                // setupPickers runs after both the setup path and the estimate path.
                activity.setupPickers()
            } else {
                val plan = activity.viewModel.actionPlan.value!! as ActionPlan
                activity.viewModel.hoursEst.i(if (plan.est_time_hh.isBlank()) 0 else Integer.parseInt(plan.est_time_hh))
                activity.viewModel.minutesEst.i(if (plan.est_time_mm.isBlank()) 0 else Integer.parseInt(plan.est_time_mm))
                // The estimate fields still come from the plan, while total and remaining seconds
                // come from the saved JSON. This lets a paused countdown resume where it stopped.
                activity.viewModel.totalSecondsLive.i(finalData.wholeSeconds)
                activity.viewModel.remainingSeconds.i(finalData.remainSeconds)
                activity.viewModel.formattedRemaining.i(TimeFormat.formatSeconds((activity.viewModel.remainingSeconds.value!! as Number).toInt()))
                activity.viewModel.countdownText.i(DurationText.describe((activity.viewModel.remainingSeconds.value!! as Number).toInt()))
                activity.binding.stopIcon.visibility = View.INVISIBLE
                activity.binding.playIcon.visibility = View.INVISIBLE
                // This branch also hides the reset button, which the fresh-estimate branch leaves
                // as it was.
                activity.binding.resetButton.visibility = View.INVISIBLE
                activity.binding.pauseIcon.visibility = View.INVISIBLE
                activity.binding.startButton.visibility = View.VISIBLE
                activity.setupPickers()
            }
            // Clears the "current_timer" entry in the date-named file. apply writes
            // asynchronously, after the in-memory change.
            timerData.edit().apply {
                remove("current_timer")
                apply()
            }
            (thirdArg as AppDialog).dismiss()
            Unit
        }
        4 -> {
            // Runs after a guest sign-in succeeds. It marks first launch, sets the default sticker
            // and color themes, makes sure the notification channel exists, and then creates the
            // user's profile document.
            val authResult = o1 as AuthResult
            (firstArg as SharedPreferences).edit().apply {
                putBoolean("isFirst", true)
                apply()
            }
            val firebaseUser = authResult.user
            val activity = secondArg as MainActivity
            // The same two theme values are written again inside ThemeInfo below, so the local
            // preferences and the stored profile start out in agreement.
            activity.getSharedPreferences("app_theme", Context.MODE_PRIVATE).edit().apply {
                putString("sticker_theme", "Demian")
                putString("color_theme", "Color-full")
                apply()
            }
            val notificationManager = activity.getSystemService("notification") as NotificationManager
            // The channel is created only when no channel with id Sting exists. Both calls require
            // API 26 or higher.
            if (notificationManager.getNotificationChannel("Sting") == null) {
                val notificationChannel = NotificationChannel("Sting", "Social", NotificationManager.IMPORTANCE_HIGH)
                val notificationService = activity.getSystemService("notification") as NotificationManager
                notificationService.createNotificationChannel(notificationChannel)
            }
            // With a null user, only the preferences and the channel are set up; no profile
            // document is written.
            if (firebaseUser != null) {
                val uid = firebaseUser.uid
                // The guest name starts with "guest-" and is derived from a random UUID, so two
                // guests are unlikely to get the same name.
                val name = "guest-" + kotlin.text.z_2.F(
                    10,
                    UUID.randomUUID().toString(),
                )
                // The FCM token comes from thirdArg, and the social settings start enabled and
                // open with a count of 0.
                val userInfo = UserInfo(
                    name,
                    uid,
                    "guest",
                    alarmLanguage = activity.language,
                    fcmToken = thirdArg as String,
                    socialInfo = SocialInfo(true, true, 0),
                    theme = ThemeInfo("Demian", "Color-full"),
                )
                // The profile is stored under User/{uid}. Default categories are created by
                // DefaultCategoryInitializer only after this write succeeds, so they never exist
                // without a profile document.
                activity.firestore.collection("User")
                    .document(firebaseUser.uid)
                    .set(userInfo)
                    .addOnSuccessListener(TaskSuccessListener(DefaultCategoryInitializer(activity, firebaseUser, userInfo), 24))
            }
            Unit
        }
        // Shuts down a channel after a failure: it notifies the callback first, closes the queue
        // with the same cause, then hands every leftover element to the per-element handler.
        5 -> {
            val cause = o1 as Throwable
            (firstArg as (Throwable) -> Any?).invoke(cause)
            val owner = secondArg as ChannelOwner
            (owner.channel as ElementQueue).close(false, cause)
            // Hand every element still queued to the undelivered-element handler.
            while (true) {
                // The loop ends when poll returns null or a ClosedToken. Elements queued before
                // the close are still delivered to the handler along with the cause.
                val element = (owner.channel as ElementQueue).poll().takeIf { it !is ClosedToken } ?: break
                (thirdArg as (Any?, Throwable) -> Any?).invoke(element, cause)
            }
            Unit
        }
        // Passes the element in secondArg to the undelivered-element handler in firstArg. A
        // non-null result from callSafely goes to handleCoroutineException with the context in
        // thirdArg; a null result reports nothing.
        6 -> {
            UndeliveredElements.callSafely(
                firstArg as (Any?) -> Any?,
                secondArg,
                null,
            )?.let { @OptIn(InternalCoroutinesApi::class) handleCoroutineException(thirdArg as CoroutineContext, it) }
            Unit
        }
        // Shows one page of public user search results in SocialUsersFragment. The outcome is an
        // empty notice, or a new adapter holding the users that pass the filter.
        7 -> {
            val querySnapshot = o1 as QuerySnapshot?
            val callHistory = firstArg as SocialUsersFragment
            // A null snapshot shows the list area with the empty text and hides the spinner.
            // resultLayout is left unchanged in this case.
            if (querySnapshot == null) {
                callHistory.binding.resultList.visibility = View.VISIBLE
                callHistory.binding.progressBar.visibility = View.GONE
                callHistory.binding.emptyText.visibility = View.VISIBLE
            } else {
                // Keeps only other users with a non-empty id whose socialInfo has both enabled and
                // profileOpen set to true. A null socialInfo fails both comparisons, so that user
                // is dropped.
                val socialInfoList = querySnapshot.toObjects(UserInfo::class.java)
                    .filter { userInfo ->
                        userInfo.id != callHistory.auth.currentUser?.uid && userInfo.id != "" &&
                            userInfo.socialInfo?.enabled == true && userInfo.socialInfo?.profileOpen == true
                    }
                    .toMutableList()
                if (socialInfoList.isEmpty()) {
                    callHistory.binding.resultList.visibility = View.GONE
                    callHistory.binding.progressBar.visibility = View.GONE
                    callHistory.binding.resultLayout.visibility = View.VISIBLE
                    callHistory.binding.emptyText.visibility = View.VISIBLE
                } else {
                    callHistory.binding.resultList.visibility = View.VISIBLE
                    callHistory.binding.resultLayout.visibility = View.VISIBLE
                    callHistory.binding.progressBar.visibility = View.GONE
                    callHistory.binding.emptyText.visibility = View.GONE
                    val authUserInfo = callHistory.viewModel.userInfo.value!! as UserInfo
                    // A new adapter is built on every call and replaces the old one, which it
                    // receives through secondArg and thirdArg. The stored helper and the
                    // RecyclerView always point at the same instance.
                    val userAdapter = SocialUserAdapter(authUserInfo, "", secondArg as String, thirdArg as String, "field")
                    callHistory.helper = userAdapter
                    callHistory.binding.resultList.adapter = userAdapter
                    callHistory.viewModel.userList.value = socialInfoList
                    callHistory.helper?.submitList(socialInfoList)
                    // lastDocument follows the raw snapshot, not the filtered list. With 10
                    // documents of which 3 are dropped, the list shows 7 users but lastDocument is
                    // the 10th snapshot. When the filter leaves nothing, this line is never
                    // reached and lastDocument stays at its old value.
                    if (!querySnapshot.documents.isEmpty()) {
                        callHistory.lastDocument = querySnapshot.documents.last()
                    }
                }
            }
            Unit
        }
        // Handles the gift button on the theme or sticker detail screen. It logs which product
        // type was tapped, then shows the rewarded ad or falls back to onAdUnavailable when none
        // is loaded.
        8 -> {
            val bundle = Bundle()
            val activity = firstArg as ThemeDetailInfoActivity
            if (activity.viewModel.type.value == "sticker") {
                activity.analytics.logEvent("shop_sticker_get_a_gift_click", bundle)
            } else {
                activity.analytics.logEvent("shop_theme_get_a_gift_click", bundle)
            }
            val ad = activity.mRewardedAd
            if (ad != null) {
                ad.show(activity, com.facebook.appevents.k_2(27))
                // The full-screen callback is attached after show, reading mRewardedAd again. It
                // receives the preferences and the string from the stored arguments.
                activity.mRewardedAd?.fullScreenContentCallback = RewardContentCallback(
                    secondArg as SharedPreferences,
                    thirdArg as String,
                    activity,
                )
            } else {
                ThemeDetailInfoActivity.onAdUnavailable(activity)
            }
            Unit
        }
        // Runs after the sign-up flow counts the user's goals. With no goals it creates two
        // default category lists; otherwise it opens the scheduler tutorial and clears the back
        // stack.
        9 -> {
            val size = (o1 as QuerySnapshot).toObjects(Goal::class.java).size
            val fragment = thirdArg as SetDailyTimeFragment
            if (size == 0) {
                // Random UUIDs become both the document id and the stored "id" field, so the two
                // always match.
                val categoryListId = UUID.randomUUID().toString()
                val actionPlanListId = UUID.randomUUID().toString()
                val fireStore = firstArg as FirebaseFirestore
                val userInfo = secondArg as UserInfo
                // Only the second write has a success listener, which is what hands off to
                // TaskCallback with code 17. A failure of this first write is not reported here.
                fireStore
                    .collection("User")
                    .document(userInfo.id)
                    .collection("category_list")
                    .document(categoryListId)
                    .set(
                        kotlin.collections.o0_2.g(
                            Pair("title", fragment.mContext.getString(R.string.default_category_list_title)),
                            Pair("id", categoryListId),
                            Pair("color", "one"),
                            Pair("index", 0),
                        ),
                    )

                // The index values 0 and 1 and the colors "one" and "two" give the two default
                // lists a fixed order and distinct colors.
                fireStore
                    .collection("User")
                    .document(userInfo.id)
                    .collection("category_list")
                    .document(actionPlanListId)
                    .set(
                        kotlin.collections.o0_2.g(
                            Pair("title", fragment.mContext.getString(R.string.default_action_plan_list_title)),
                            Pair("id", actionPlanListId),
                            Pair("color", "two"),
                            Pair("index", 1),
                        ),
                    )
                    .addOnSuccessListener(TaskSuccessListener(TaskCallback(fragment, 17), 8))
            } else {
                val tutorialIntent = Intent(fragment.context, SchedulerActivity::class.java).apply {
                    putExtra("type", "sign")
                }
                // A missing user or email becomes the text "null" in the logged bundle.
                val logUser = fragment.auth.currentUser
                val logUid = logUser?.uid.toString()
                val logEmail = fragment.auth.currentUser?.email.toString()
                val logBundle = Bundle().apply {
                    putString("uid", logUid)
                    putString("email", logEmail)
                }

                fragment.analytics.logEvent("tutorial_page_access", logBundle)
                fragment.mContext.getSharedPreferences("signUp", Context.MODE_PRIVATE).edit().apply {
                    putBoolean("signUp", true)
                    // commit writes synchronously, so the signUp flag is on disk before
                    // finishAffinity closes every activity in the task.
                    commit()
                }

                fragment.startActivity(tutorialIntent)
                // finishAffinity removes the sign-up screens, leaving the scheduler as the only
                // activity in the task.
                fragment.requireActivity().finishAffinity()
            }
            Unit
        }
        10 -> {
            // After the duplicate-account dialog is dismissed, SignUpTask runs with the fragment,
            // the user and the fetched document. Because it runs in lifecycleScope, it is
            // cancelled if the fragment is destroyed.
            val documentSnapshot = o1 as DocumentSnapshot
            (firstArg as AppDialog).dismiss()
            val duplicateSignFragment = secondArg as SignFragment
            duplicateSignFragment.lifecycleScope.launch {
                SignUpTask(
                    duplicateSignFragment,
                    thirdArg as FirebaseUser,
                    documentSnapshot,
                ).invoke()
            }
            Unit
        }
        11 -> {
            // Routes a signed-in user according to the stored profile: a non-blank name resumes
            // sign-in through SignInTask, while a missing or blank name sends the user to setup.
            val documentSnapshot = o1 as DocumentSnapshot
            (firstArg as AppDialog).dismiss()
            val name = documentSnapshot.getString("name")
            val signInFragment = secondArg as SignInFragment
            if (name != null && !name.isBlank()) {
                signInFragment.lifecycleScope.launch {
                    SignInTask(
                        signInFragment,
                        thirdArg as FirebaseUser,
                    ).invoke(this)
                }
            } else {
                val destination = NavHostFragment.findNavController(signInFragment).currentDestination
                // The action exists only from signInFragment. Checking the current destination
                // first keeps a repeated or late callback from calling navigate from another
                // screen, where the navigation library rejects an unknown action.
                if (destination != null && destination.id == R.id.signInFragment) {
                    NavHostFragment.findNavController(signInFragment).navigate(R.id.action_signInFragment_to_setupIntroFragment, null)
                }
            }
            Unit
        }
        12 -> {
            // Builds a mailto intent to support. The body template goes through three calls that
            // pair the placeholder names android_version, app_version and user_id with their
            // values, and the error text from thirdArg is appended between newlines.
            val mailIntent = Intent("android.intent.action.SENDTO").apply {
                type = "text/plain"
                data = Uri.parse("mailto:")
                putExtra("android.intent.extra.EMAIL", arrayOf((firstArg as ErrorHandleDialogActivity).getString(R.string.support_email)))
                putExtra("android.intent.extra.SUBJECT", (firstArg as ErrorHandleDialogActivity).getString(R.string.error_report_subject))
                putExtra(
                    "android.intent.extra.TEXT",
                    ((firstArg as ErrorHandleDialogActivity).getString(R.string.error_report_body))
                        .let { string -> kotlin.text.u_2.m(string, "android_version", Build.VERSION.RELEASE.toString()) }
                        .let { string -> kotlin.text.u_2.m(string, "app_version", "ver.1.15.7") }
                        .let { string -> kotlin.text.u_2.m(string, "user_id", secondArg.toString()) }
                        .plus("\n${thirdArg as String}\n\n\n"),
                )
            }
            (firstArg as ErrorHandleDialogActivity).startActivity(
                Intent.createChooser(
                    mailIntent,
                    (firstArg as ErrorHandleDialogActivity).getString(R.string.error_report_chooser),
                ),
            )
            Unit
        }
        // Starts saving a geofence after the confirmation dialog closes. Saving is disabled and
        // the spinner is shown before the current location is checked.
        13 -> {
            (firstArg as AppDialog)
                .dismiss()
            val geoActivity = secondArg as SetGeoFencingActivity
            geoActivity.viewModel.saveEnabled.i(false)
            geoActivity.binding.saveButton.isEnabled = false
            geoActivity.binding.progressBar.visibility = View.VISIBLE
            // With no known location, nothing is registered here, so the save button stays
            // disabled and the spinner stays visible.
            val location = geoActivity.viewModel.currentLocation.value as Location?
            if (location != null) {
                val latitude = location.latitude
                val longitude = location.longitude
                // The geofence is built from the name in thirdArg and the current coordinates,
                // then registered in "edit" mode.
                SetGeoFencingActivity.registerGeofence(
                    geoActivity,
                    SetGeoFencingActivity.buildGeofence(geoActivity, thirdArg as String, latitude, longitude),
                    "edit",
                )
            }
            Unit
        }
        14 -> {
            val subTaskAdapter = firstArg as SubTaskAdapter
            val selectedCount = subTaskAdapter.currentList.size
            val viewHolder = secondArg as SubTaskViewHolder
            // Option highlights (the row's time buttons: 5, 10, 15, 20 and 30 minutes, custom, and
            // the custom time field) are cleared only when the list holds exactly one item.
            if (selectedCount == 1) {
                viewHolder.binding.apply {
                    fiveMinButton.apply { isSelected = false }
                    customTimeView.apply { isSelected = false }
                    fifteenMinButton.apply { isSelected = false }
                    twentyMinButton.apply { isSelected = false }
                    thirtyMinButton.apply { isSelected = false }
                    customTimeButton.apply { isSelected = false }
                    tenMinButton.apply { isSelected = false }

                    customTimeView.background.clearColorFilter()
                    fifteenMinButton.background.clearColorFilter()
                    twentyMinButton.background.clearColorFilter()
                    thirtyMinButton.background.clearColorFilter()
                    customTimeButton.background.clearColorFilter()
                    fiveMinButton.background.clearColorFilter()
                    tenMinButton.background.clearColorFilter()
                }
            }

            // The toggle is reported after any clearing, with the holder's absolute position. That
            // position is RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
            subTaskAdapter.subtaskClickListener.onSubTaskToggled(thirdArg as SubTask, viewHolder.absoluteAdapterPosition)
            Unit
        }
        15 -> {
            // Logs the nickname tap, then fetches the tapped user's document. The result goes to
            // ActionLambda kind 23, together with the prepared detail intent and the holder.
            val bundle = Bundle()
            (firstArg as FirebaseAnalytics).logEvent("user_nickname_tap", bundle)

            val viewHolder = secondArg as NicknameViewHolder
            val socialDetailIntent = Intent(viewHolder.binding.root.context, UsersScheduleDetailInfoActivity::class.java)
            FirebaseFirestore.getInstance().collection("User").document((thirdArg as UserInfo).id).get()
                .addOnSuccessListener(TaskSuccessListener(ActionLambda(23, socialDetailIntent, viewHolder), 19))
            Unit
        }
        // Syncs one calendar row with the stored imports: a non-empty query result means the
        // calendar is already present. The checkbox and the activity's selection are set to match;
        // the adapter's listener must be ImportExternalCalendarActivity.
        16 -> {
            val isSelected = !(o1 as QuerySnapshot).isEmpty
            val calendarItem = thirdArg as CalendarItem
            val calendarAdapter = secondArg as CalendarAdapter
            (firstArg as CalendarViewHolder).let {
                if (isSelected) {
                    it.binding.checkBox.isChecked = true
                    val listener = calendarAdapter.listener
                    it.absoluteAdapterPosition
                    (listener as ImportExternalCalendarActivity).selectItem(calendarItem)
                } else {
                    it.binding.checkBox.isChecked = false
                    val listener = calendarAdapter.listener
                    it.absoluteAdapterPosition
                    (listener as ImportExternalCalendarActivity).deselectItem(calendarItem)
                }
            }
            Unit
        }
        17 -> {
            // Opens the action plan editor for the routine item. Only the first goal from the
            // query is used, and with no goal the category and color extras are null.
            val goal = (o1 as QuerySnapshot).toObjects(Goal::class.java).firstOrNull()
            (firstArg as RoutineViewHolder).let { vh ->
                val intent = Intent(vh.binding.root.context, CategoryActionEditActivity::class.java).apply {
                    putExtra("item", secondArg as ActionPlan)
                    putExtra("edit", "edit")
                    putExtra("category", goal?.title)
                    putExtra("color", goal?.color)
                    // The date extra is the adapter's payload, which must be a String or this cast
                    // throws.
                    putExtra("date", (thirdArg as ActionPlanAdapter).payload as String)
                }
                vh.binding.root.context.startActivity(intent)
            }
            Unit
        }
        18 -> {
            // Opens the tracker report sheet for the tapped row. The fragment is taken from the
            // adapter's listener, which must be a SelveLinFragment.
            val reportAdapter = firstArg as PayloadAdapter
            val fragment = reportAdapter.listener as SelveLinFragment
            val viewHolder = secondArg as ReportViewHolder
            viewHolder.absoluteAdapterPosition
            val report = thirdArg as ReportTodaySpentTimeData
            openReportDialog(fragment, report)
        }
        // Marks the value item as selected when its type appears in any list of the
        // ValueOfInterest map, skipping the "mostValues" entry. A missing map selects nothing.
        19 -> {
            ((o1 as DocumentSnapshot).get("ValueOfInterest") as Map<String, Any?>?)
                .orEmpty()
                .filterKeys { it != "mostValues" }
                .forEach { (_, valueList) ->
                    (valueList as List<String>).forEach { valueOfInterest ->
                        if ((firstArg as ValueOfInterestItem).type == valueOfInterest) {
                            (firstArg as ValueOfInterestItem).isSelected = true
                            (secondArg as ValueViewHolder).let {
                                it.deleteIcon.visibility = View.VISIBLE
                                it.titleView.setTextColor(ResourceCompat.getColor(it.itemView.context, R.color.value_selected_text))
                                val fragment = (thirdArg as ValueAdapter).selectListener
                                it.absoluteAdapterPosition
                                // addSelection runs once per match, so a type listed under two
                                // keys is added twice.
                                fragment.addSelection(firstArg as ValueOfInterestItem)
                            }
                        }
                    }
                }
            Unit
        }
        20 -> {
            // The update runs on Dispatchers.IO in a new CoroutineScope that no lifecycle owns, so
            // invoke returns before ActionPlanUpdateTask finishes.
            CoroutineScope(Dispatchers.IO).launch {
                ActionPlanUpdateTask(
                    firstArg as ActionPlan,
                    secondArg as ActionPlanAdapter,
                    thirdArg as ActionPlanViewHolder,
                ).invoke()
            }
            Unit
        }
        21 -> {
            (firstArg as UserScheduleViewHolder).also {
                val socialDetailIntent = Intent(it.binding.root.context, UsersScheduleDetailInfoActivity::class.java).apply {
                    // The adapter's listener is sent as the signed-in user's info, so it must be a
                    // UserInfo.
                    putExtra("authUserInfo", (secondArg as PayloadAdapter).listener as UserInfo)
                    putExtra("userInfo", thirdArg as UserInfo)
                }
                it.binding.root.context.startActivity(socialDetailIntent)
            }
            Unit
        }
        22 -> {
            // Only an anonymous account is sent to the social setup screen. A null current user
            // fails the check and opens the detail screen like a regular account.
            val firebaseAuth = FirebaseAuth.getInstance().currentUser
            val viewHolder = firstArg as SocialUserViewHolder
            if (firebaseAuth != null && firebaseAuth.isAnonymous) {
                val socialSetIntent = Intent(viewHolder.binding.root.context, SocialFirstSettingActivity::class.java).apply {
                    putExtra("type", "")
                }
                viewHolder.binding.root.context.startActivity(socialSetIntent)
            } else {
                val socialDetailIntent = Intent(viewHolder.binding.root.context, UsersScheduleDetailInfoActivity::class.java).apply {
                    putExtra("authUserInfo", (secondArg as SocialUserAdapter).authUserInfo)
                    putExtra("userInfo", thirdArg as UserInfo)
                }
                viewHolder.binding.root.context.startActivity(socialDetailIntent)
            }
            Unit
        }
        // Returns a swiped row to rest: hides the delete button, moves the row back to x = 0,
        // clears the swiped tag, refreshes the whole list and closes the dialog.
        23 -> {
            (firstArg as SwipeViewHolder).also {
                it.binding.deleteButton.visibility = View.INVISIBLE
                it.itemView.translationX = 0f
                it.itemView.tag = false
                (secondArg as SwipeAdapter).notifyDataSetChanged()
                (thirdArg as AppDialog).dismiss()
            }
            Unit
        }
        // Starts deleting the account's data. It clears the stored first-check date, starts a
        // cleaner on each of the three subcollections, and deletes the profile image named by
        // thirdArg.
        24 -> {
            val fragment = secondArg as DeleteAccountFragment
            fragment.mContext.getSharedPreferences("actionPlanFirstCheck", Context.MODE_PRIVATE)
                .edit()
                .apply {
                    remove("date")
                    // commit writes synchronously, so the date is gone before the deletions start.
                    commit()
                }
            val userDocument = firstArg as DocumentReference
            // The three queries and the image delete start together without waiting for each
            // other, so their completions can arrive in any order. Each CollectionCleaner gets the
            // user document and its own code.
            userDocument
                .collection("action_plan_list")
                .get()
                .addOnCompleteListener(CollectionCleaner(userDocument, 2))

            userDocument
                .collection("category_list")
                .get()
                .addOnCompleteListener(CollectionCleaner(userDocument, 3))

            userDocument
                .collection("goal_list")
                .get()
                .addOnCompleteListener(CollectionCleaner(userDocument, 4))
            FirebaseStorage.getInstance()
                .getReference("/images/user_profile_img/" + (thirdArg as String))
                .delete()
                .addOnCompleteListener(
                    com.google.firebase.firestore.core.e_2(
                        4,
                        userDocument,
                        fragment,
                    ),
                )
            Unit
        }
        // Detaches the pre-draw listener. A ViewTreeObserver that is no longer alive throws
        // IllegalStateException when changed, so in that case the listener is removed through the
        // view's current observer.
        25 -> {
            val observer = secondArg as ViewTreeObserver
            val listener = thirdArg as PreDrawCallback
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(listener)
            } else {
                (firstArg as ViewSizeWatcher<*>).view.viewTreeObserver.removeOnPreDrawListener(listener)
            }
            Unit
        }
        else -> {
            // Attaches a back-stack lifecycle observer to a fragment's view. This runs only when
            // the owner is non-null, the fragment's tag is not among the pending operations, and
            // the view lifecycle has reached at least CREATED.
            val owner = o1 as LifecycleOwner?
            val navigator = firstArg as FragmentScreens
            val fragment = secondArg as Fragment
            // The first element of each pending pair is compared with the fragment's tag.
            val isPending = navigator.pendingOps.any { (it as Pair<*, *>).first == fragment.tag }
            if (owner != null && !isPending) {
                val lifecycle = fragment.viewLifecycleOwner.lifecycle
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    lifecycle.addObserver(navigator.observerFactory.invoke(thirdArg as BackStackItem) as LifecycleObserver)
                }
            }
            Unit
        }
    }

    /**
     * Shows a bottom sheet for a tracker report and returns Unit. Other Android versions and
     * tracker types get a permission sheet whose text, icon and button label depend on the type.
     * If a required view is missing from the inflated layout, it throws instead of showing a
     * sheet.
     */
    private fun openReportDialog(fragment: SelveLinFragment, report: ReportTodaySpentTimeData): Any? {
        // Sleep time below API 29 only gets the no-data notice.
        if (report.type == "SleepTime" && Build.VERSION.SDK_INT < 29) {
            val view = fragment.layoutInflater.inflate(R.layout.report_tracker_no_data_dialog, null, false)
            // missingId always names the next view being checked, so the exception names the first
            // one that is missing. For example, a layout with a close button but no title makes
            // the error name trackerNoDataTitleText.
            var missingId = R.id.trackerNoDataCloseButton
            val closeButton = com.facebook.appevents.h_2.l(R.id.trackerNoDataCloseButton, view) as AppCompatButton?
            if (closeButton != null) {
                missingId = R.id.trackerNoDataTitleText
                if (com.facebook.appevents.h_2.l(R.id.trackerNoDataTitleText, view) as TextView? != null) {
                    missingId = R.id.trackerNoDataImage
                    if (com.facebook.appevents.h_2.l(R.id.trackerNoDataImage, view) as ImageView? != null) {
                        missingId = R.id.trackerNoDataDescriptionText
                        if (com.facebook.appevents.h_2.l(R.id.trackerNoDataDescriptionText, view) as TextView? != null) {
                            val layout = view as ConstraintLayout
                            val noDataDialog = BottomSheetHolder(fragment.mContext, R.style.BottomSheetDialogTheme_Rounded)
                            noDataDialog.setContentView(layout)
                            // The close button dismisses this local sheet through
                            // DialogDismissAction; the sheet is not stored on the fragment.
                            Clicks.setOnClick(closeButton, DialogDismissAction(noDataDialog, 8))
                            noDataDialog.show()
                            return Unit
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; the message carries the resource name of
            // the view that was not found.
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }
        val type = report.type
        // The same missing-view tracking covers six views, from the close button to the title
        // text.
        val view = fragment.layoutInflater.inflate(R.layout.report_tracker_permission_dialog, null, false)
        var missingId = R.id.trackerPermissionCloseButton
        val closeButton = com.facebook.appevents.h_2.l(R.id.trackerPermissionCloseButton, view) as AppCompatButton?
        if (closeButton != null) {
            missingId = R.id.trackerPermissionNextButton
            val nextButton = com.facebook.appevents.h_2.l(R.id.trackerPermissionNextButton, view) as AppCompatButton?
            if (nextButton != null) {
                missingId = R.id.trackerPermissionDescriptionText
                val descriptionText = com.facebook.appevents.h_2.l(R.id.trackerPermissionDescriptionText, view) as TextView?
                if (descriptionText != null) {
                    missingId = R.id.trackerPermissionIconImage
                    val iconImage = com.facebook.appevents.h_2.l(R.id.trackerPermissionIconImage, view) as ImageView?
                    if (iconImage != null) {
                        missingId = R.id.trackerPermissionTextLayout
                        if (com.facebook.appevents.h_2.l(R.id.trackerPermissionTextLayout, view) as LinearLayout? != null) {
                            missingId = R.id.trackerPermissionTitleText
                            val titleText = com.facebook.appevents.h_2.l(R.id.trackerPermissionTitleText, view) as TextView?
                            if (titleText != null) {
                                val layout = view as ConstraintLayout
                                val permissionDialog = BottomSheetHolder(fragment.mContext, R.style.BottomSheetDialogTheme_Rounded)
                                // The sheet is stored on the fragment before it is set up. The
                                // dismiss listener and show below go through that field, so they
                                // act on this same instance.
                                fragment.permissionDialog = permissionDialog
                                permissionDialog.setContentView(layout)
                                // SleepTime reuses the activity title, description, button text
                                // and walking icon. An unknown type gets empty strings and no
                                // icon.
                                titleText.text = when (type) {
                                    "WalkingTime" -> fragment.mContext.getString(R.string.tracker_permission_activity_title)
                                    "ScreenTime" -> fragment.mContext.getString(R.string.tracker_permission_screen_time_title)
                                    "CommutingTime" -> fragment.mContext.getString(R.string.tracker_permission_commuting_title)
                                    "SleepTime" -> fragment.mContext.getString(R.string.tracker_permission_activity_title)
                                    else -> ""
                                }
                                descriptionText.text = when (type) {
                                    "WalkingTime" -> fragment.mContext.getString(R.string.tracker_permission_activity_description)
                                    "ScreenTime" -> fragment.mContext.getString(R.string.tracker_permission_screen_time_description)
                                    "CommutingTime" -> fragment.mContext.getString(R.string.tracker_permission_commuting_description)
                                    "SleepTime" -> fragment.mContext.getString(R.string.tracker_permission_activity_description)
                                    else -> ""
                                }
                                iconImage.setImageDrawable(
                                    when (type) {
                                        "WalkingTime" -> ResourceCompat.getDrawable(fragment.mContext, R.drawable.ic_tracker_walking)
                                        "ScreenTime" -> ResourceCompat.getDrawable(fragment.mContext, R.drawable.ic_tracker_screen_time)
                                        "CommutingTime" -> if (ThemeChecks.isDarkMode(fragment.mContext.resources)) {
                                            ResourceCompat.getDrawable(fragment.mContext, R.drawable.ic_tracker_commuting_dark)
                                        } else {
                                            ResourceCompat.getDrawable(fragment.mContext, R.drawable.ic_tracker_commuting)
                                        }
                                        "SleepTime" -> ResourceCompat.getDrawable(fragment.mContext, R.drawable.ic_tracker_walking)
                                        else -> null
                                    },
                                )
                                nextButton.text = when (type) {
                                    "WalkingTime" -> fragment.mContext.getString(R.string.tracker_permission_activity_button)
                                    "ScreenTime" -> fragment.mContext.getString(R.string.tracker_permission_screen_time_button)
                                    "CommutingTime" -> fragment.mContext.getString(R.string.tracker_permission_commuting_button)
                                    "SleepTime" -> fragment.mContext.getString(R.string.tracker_permission_activity_button)
                                    else -> ""
                                }
                                Clicks.setOnClick(closeButton, SelveLinAction(fragment, 12))
                                // The next button's handler receives the report type, so it can
                                // act on the tracker the sheet was opened for.
                                Clicks.setOnClick(nextButton, ActionLambda(16, type, fragment))
                                fragment.permissionDialog.setOnDismissListener(DialogDismissHandler())
                                fragment.permissionDialog.show()
                                return Unit
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup failed; missingId names the permission-layout view that was
        // not found.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }
}
