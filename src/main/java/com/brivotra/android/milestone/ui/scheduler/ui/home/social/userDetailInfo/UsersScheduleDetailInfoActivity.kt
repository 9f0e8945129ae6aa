/*
 * Shows one user's profile and schedule week for the signed-in user, and lets them like that user
 * for a chosen date, follow or unfollow them, or report them. The viewed user and the signed-in
 * user's info arrive as Parcelable intent extras and are put into a ProfileViewModel that the
 * data-bound layout reads. Follow and like data live in Firestore under each user's User document
 * in the following_list, followers_list and like_list subcollections. selectedDate is the shared
 * state: loadScheduleForDate changes it, and it then drives the calendar, the like button state
 * and the like writes. onCreate runs the setup steps in a fixed order, because later steps use the
 * binding, view model and Firebase handles set by earlier ones.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo

import app.milestone.ui2.TodoGoalAdapter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.purchase.StepCounterActivity
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctions
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.core.WeekDayPosition
import com.kizitonwose.calendar.core.atStartOfMonth
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.yearMonth
import com.kizitonwose.calendar.view.WeekDayBinder
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.Goal
import com.brivotra.android.milestone.model.SubTask
import com.brivotra.android.milestone.model.UserInfo
import app.ui.binding.CalendarPageBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.chatbot.listener.ActionPlanSubTaskListener
import app.chatbot.listener.PlanActionListener
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import search.ConverterFactory
import search.LikeData
import search.UserService
import app.callbacks.FollowListenerSetup
import app.callbacks.ProfileViewModel
import app.callbacks.ReportReasonListener
import app.callbacks.ScheduleLoader
import app.callbacks.UiCallback
import app.callbacks.UserDetailLoader
import app.callbacks.updateSummary
import app.listener.MultiTypeHolder
import android.widget.RadioGroup
import kotlin.jvm.internal.Ref
import ui.widget.BottomSheetHolder
import util.singleClick
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Locale

class UsersScheduleDetailInfoActivity : StepCounterActivity(), PlanActionListener, ActionPlanSubTaskListener {

    lateinit var binding: CalendarPageBinding
    lateinit var viewModel: ProfileViewModel
    private lateinit var analytics: FirebaseAnalytics
    /**
     * Starts as today and changes only in loadScheduleForDate. Its ISO text (yyyy-MM-dd) is the
     * key in viewModel.likeStates and the field name in the like_list document, so like reads and
     * writes always refer to this date.
     */
    var selectedDate: LocalDate = LocalDate.now()

    lateinit var recyclerAdapter: TodoGoalAdapter

    /**
     * Set in setupBasicInfo and read only there to pick the locale.
     */
    private lateinit var config: Configuration
    lateinit var locale: Locale


    /**
     * The order matters: setupBasicInfo needs the binding from setupBinding, and setupViewModel
     * and setupUIElements need the view model, fireStore, auth and userInfo that setupBasicInfo
     * fills in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBinding()
        setupBasicInfo()
        setupViewModel()
        setupUIElements()
        setupListeners()
    }

    private fun setupBinding() {
        enableEdgeToEdge()
        // The binding must be in place before anything else, because every later step reaches
        // views through it.
        binding = DataBindingUtil.setContentView<CalendarPageBinding>(
            this, R.layout.activity_users_schedule_detail_info
        )
    }

    @Suppress("DEPRECATION")
    private fun setupBasicInfo() {
        // ViewModelProvider scopes the view model to this activity, so it survives configuration
        // changes such as rotation. The intent extras below are written into it again on each
        // onCreate.
        viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        config = resources.configuration
        // The typed getParcelableExtra overload exists from API 33. Both this check and the one
        // for userInfo switch at that same level, and the untyped call below is the deprecated
        // form that the suppression covers.
        viewModel.authUserInfo.value = if (Build.VERSION.SDK_INT > 32) {
            intent.getParcelableExtra("authUserInfo", UserInfo::class.java)
        } else {
            intent.getParcelableExtra("authUserInfo")
        }

        viewModel.userInfo.value =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
                "userInfo",
                UserInfo::class.java
            )
            else {
                intent.getParcelableExtra("userInfo")
            }

        // Falls back to the second locale when the first one has no name
        val localeList = config.locales.get(0).toString()
        if (!localeList.isBlank()) {
            locale = config.locales.get(0)
        } else {
            locale = config.locales.get(1)
        }

        val language = locale.language

        fireStore = FirebaseFirestore.getInstance()
        auth = FirebaseAuth.getInstance()
        val functionUser = FirebaseFunctions.getInstance()
        analytics = FirebaseAnalytics.getInstance(this)

        // A missing or blank theme falls back to the sticker set "Demian" and the colour set
        // "Color-full", so the layout always gets a non-blank value.
        viewModel.stickers.value =
            if (viewModel.userInfo.value?.theme?.sticker.isNullOrBlank()) "Demian" else viewModel.userInfo.value?.theme?.sticker
        viewModel.colors.value =
            if (viewModel.userInfo.value?.theme?.color.isNullOrBlank()) "Color-full" else viewModel.userInfo.value?.theme?.color
    }


    private fun setupViewModel() {

        // The calendar is built inside a lifecycle coroutine, so it is cancelled with the activity
        // and uses selectedDate as it is then, today on first launch.
        lifecycleScope.launch {
            setupCalendarStyle()
        }

        binding.socialReportBtn.singleClick {
            // The report sheet: the reason picked (ReportReasonListener) is sent by UiCallback 1.
            val sheet = BottomSheetHolder(this, R.style.BottomSheetTheme)
            // The same holder object is passed both to the radio-group listener and to the send
            // callback, so the send button sees whatever reason was last stored in it.
            val reason = Ref.ObjectRef<String>().apply { element = "" }
            sheet.setContentView(R.layout.social_report_sheet)
            sheet.findViewById<RadioGroup>(R.id.social_report_reasons)!!.setOnCheckedChangeListener(ReportReasonListener(reason))
            sheet.findViewById<View>(R.id.social_report_send_btn)!!.singleClick { UiCallback(1, reason, this, sheet)(null) }
            sheet.show()
        }
        binding.todoSocialFollowerLinear.singleClick {
        }
        binding.todoSocialFollowingLinear.singleClick {
        }


        loadLikeState()

        lifecycleScope.launch {
            loadLikeState()
        }

        binding.socialUserLikeBtn.singleClick {
            onLikeClicked(it)
        }

        lifecycleScope.launch {
            // Both helpers run in lifecycleScope, so their work stops when the activity is
            // destroyed. They take the activity itself and work through its public members.
            UserDetailLoader(this@UsersScheduleDetailInfoActivity).load()
        }
        lifecycleScope.launch { FollowListenerSetup(this@UsersScheduleDetailInfoActivity).setup() }

        // Own profile: no follow or like actions
        if (viewModel.userInfo.value?.id == auth.currentUser?.uid) {
            binding.userFollowBtn.visibility = View.GONE
            binding.socialUserLikeBtn.visibility = View.GONE
            binding.nextIcon.visibility = View.GONE
        }
    }

    private fun setupUIElements() {
        binding.todoSocialMyProfileFrame.singleClick {
        }

        // The stored count is raised by one on the server: a missing count becomes 1,
        // otherwise it goes up by one, so 41 becomes 42. It is written on every open, including
        // your own profile.
        fireStore.collection("User").document(viewModel.userInfo.value?.id.toString())
            .update(
                "socialInfo.views",
                FieldValue.increment(1)
            )
        // Follow state is read from the signed-in user's following_list by matching the id field
        // against the viewed user. Any match makes the follow button selected, and no match leaves
        // it unselected.
        fireStore.collection("User").document(auth.currentUser?.uid.toString())
            .collection("following_list")
            .whereEqualTo(
                "id", viewModel.userInfo.value?.id.toString()
            ).get()
            .addOnSuccessListener { result ->
                binding.userFollowBtn.isSelected = !result.isEmpty
            }

        binding.userFollowBtn.singleClick {
            // Follow adds the viewed user to the signed-in user's following_list (the shape read above) and the signed-in
            // user to the viewed user's followers_list (FollowListenerSetup, account deletion); a second tap removes both.
            val me = auth.currentUser?.uid.toString()
            val them = viewModel.userInfo.value?.id.toString()
            val entry = fireStore.collection("User").document(me).collection("following_list").document(them)
            val follower = fireStore.collection("User").document(them).collection("followers_list").document(me)
            // The button's selection decides the direction. Until the query above returns it is
            // unselected, so an early tap follows. Because documents are named by uid, a repeated
            // follow overwrites the same document instead of adding a duplicate.
            if (binding.userFollowBtn.isSelected) {
                entry.delete()
                follower.delete()
            } else {
                entry.set(mapOf("id" to them))
                follower.set(mapOf("id" to me))
            }
            // The button flips at once, without waiting for the Firestore writes. A failed write
            // leaves the button out of step with the stored lists until the next open.
            binding.userFollowBtn.isSelected = !binding.userFollowBtn.isSelected
        }
        binding.homeUserProfileNameText.singleClick {
        }

        // Only an introduction longer than 100 characters is collapsed. Exactly 100 characters, or
        // a missing text or user, shows in full with no "more" link.
        val shouldShowMore = viewModel.userInfo.value != null &&
            (viewModel.userInfo.value?.introduce?.length ?: 0) > 100

        if (shouldShowMore) {
            binding.userProfileInfoIntroduceMoreText.visibility = View.VISIBLE
            // Collapsed to two lines until the "more" link is tapped.
            binding.introduceText.maxLines = 2

        } else {
            binding.userProfileInfoIntroduceMoreText.visibility = View.GONE
        }
    }


    private fun setupListeners() {
        binding.userProfileInfoIntroduceMoreText.singleClick {
            // Int.MAX_VALUE removes the line limit. The link then hides itself, so the text cannot
            // be collapsed again while the screen is open.
            binding.introduceText.maxLines = Int.MAX_VALUE
            binding.userProfileInfoIntroduceMoreText.visibility = View.GONE
        }
        binding.userProfileInfoLinkText.singleClick {
        }
        binding.userDetailInfoBackBtn.singleClick {
            finish()
        }
        // Edge-to-edge is enabled in setupBinding, so the root view pads itself by the system bar
        // insets. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }


    /**
     * showPublicProfile runs only after updateSummary returns. It then reads
     * viewModel.scheduleList to decide whether to show the empty notice.
     */
    fun loadUserData(): Job = lifecycleScope.launch {
        updateSummary(this@UsersScheduleDetailInfoActivity)
        showPublicProfile()
    }


    /**
     * Likes are stored per date, so changing the date lists that date's goals (ScheduleLoader),
     * rebuilds the calendar and reads the like state again.
     */
    fun loadScheduleForDate(date: LocalDate): Job = lifecycleScope.launch {
        // selectedDate is set first because ScheduleLoader, setupCalendarStyle and loadLikeState
        // all read the new date from it.
        selectedDate = date
        ScheduleLoader.loadSchedule(this@UsersScheduleDetailInfoActivity, date)
        setupCalendarStyle()
        loadLikeState()
    }

    override fun onResume() {
        super.onResume()

        // Reading the like state again on resume refreshes the button after the user returns to
        // this screen.
        lifecycleScope.launch {
            loadLikeState()
        }

    }

    override fun onGoalEdited(goal: Goal, date: String) {
    }

    override fun onCategoryEdited(category: Category, date: String, position: Int) {
    }

    override fun onActionPlanCreated(actionPlan: ActionPlan, category: Category, goalType: String, date: String) {
    }

    override fun onActionPlanAdded(actionPlan: ActionPlan, category: Category, goalType: String, date: String) {
    }

    override fun onSubTaskMoved(subTask: SubTask, position: Int, actionPlan: ActionPlan) {
    }

    override fun onSubTaskRemoved(subTask: SubTask, position: Int, actionPlan: ActionPlan) {
    }

    override fun onRefresh() {
    }

    override fun onReset() {
    }

    override fun onDismiss() {
    }

    override fun onListLoaded(actionPlanList: MutableList<ActionPlan>) {
    }

    /**
     * categoryCounts maps a category id to a number of minutes, with the new value taken from
     * position. Either branch leaves exactly one entry for the id, holding that value.
     */
    override fun onSortChanged(position: Int, categoryId: String) {
        if (viewModel.categoryCounts.value?.containsKey(categoryId) == true) {
            viewModel.categoryCounts.value?.replace(categoryId, position)
        } else {
            viewModel.categoryCounts.value?.put(categoryId, position)
        }

        // A null map adds nothing, so the sum stays 0 and the zero branch runs.
        var sum = 0
        viewModel.categoryCounts.value?.forEach { _, value -> sum += value }

        if (sum == 0) {
            viewModel.hours.value = 0
            viewModel.minutes.value = 0
            viewModel.estText.value = "0hr0mins"
        } else {
            // Minutes are split into hours and the remainder. For entries 90 and 35 the sum is
            // 125, giving 2 hours and 5 minutes, shown as "2hr5mins".
            viewModel.hours.value = sum / 60
            viewModel.minutes.value = sum % 60
            viewModel.estText.value =
                "${viewModel.hours.value}hr${viewModel.minutes.value}mins"
        }
    }

    override fun onActionPlanUpdated(date: String, type: String, actionPlan: ActionPlan?) {
    }


    fun onLikeClicked(view: View) {

        // Only the cached map is read here, and a date missing from it counts as not liked, so the
        // like branch runs.
        val isLiked = viewModel.likeStates.value?.get(selectedDate.toString()) ?: false

        if (isLiked) {
            // Merge writes only this date's field, and other dates in the same document keep their
            // values. The button restyles only after the write succeeds.
            fireStore.collection("User").document(auth.currentUser?.uid.toString())
                .collection("like_list")
                .document(viewModel.userInfo.value?.id.toString())
                .set(mapOf(selectedDate.toString() to false), SetOptions.merge())
                .addOnSuccessListener {
                    showUnlikedStyle()
                }
        } else {
            // A new Retrofit client is built on every like. The custom converter factory is added
            // before Gson, so Retrofit asks it first for each type.
            val retrofitL = Retrofit.Builder().baseUrl("https://service.example")
                .addConverterFactory(
                    ConverterFactory(0)
                ).addConverterFactory(GsonConverterFactory.create()).build()
            val serviceL = retrofitL.create(UserService::class.java)
            val userUid = auth.currentUser?.uid ?: "null"
            val userId = viewModel.userInfo.value?.id ?: "id"
            var planDate = selectedDate.toString()
            // LocalDate text yyyy-MM-dd is sent to the like service as yyyy.MM.dd.
            planDate = planDate.replace("-", ".")

            val userLikeData = LikeData(from = userUid, to = userId, planDate = planDate)
            // The call runs in the background and the rest of this branch does not wait for it. A
            // successful response is not inspected, and a failure is only logged.
            serviceL.likeUser(userLikeData).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.e("Retrofit", "Like request failed", t)
                }
            })

            // The click handler receives the like button's view, which is cast to Button to read
            // its drawables. Its top-left corner on screen anchors the popup.
            val button = view as Button
            val location = IntArray(2)
            button.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]

            // Index 0 is the left compound drawable. If there is none, the popup is skipped, but
            // the haptic pulse, vibration, toast and Firestore write below still happen.
            val drawable = button.compoundDrawables[0]
            if (drawable != null) {
                val drawableBounds = Rect()
                drawable.copyBounds(drawableBounds)

                // This is the drawable's centre on screen. For a button at (100, 400) with
                // paddingStart 24, a 48×48 drawable and height 96, the centre is (148, 448).
                val drawableCenterX = x + button.paddingStart + drawableBounds.width() / 2
                val drawableCenterY =
                    y + button.height / 2

                val inflater = LayoutInflater.from(this)

                val popupView = inflater.inflate(R.layout.animation_popup_layout, null)

                // Create a PopupWindow with the popup view.
                val popupWidth = 200
                val popupHeight = 200
                // The popup is 200 by 200 pixels and focusable. Subtracting half its size centres
                // it on the drawable, so the example centre (148, 448) puts its top-left corner at
                // (48, 348).
                val popupWindow = PopupWindow(popupView, popupWidth, popupHeight, true)

                // Show the popup at the drawable's location.
                popupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY, drawableCenterX - popupWidth / 2, drawableCenterY - popupHeight / 2)
                val animationView = popupView.findViewById<LottieAnimationView>(R.id.animationView)
                animationView.setAnimation(R.raw.like_state)
                animationView.playAnimation()

                // The popup dismisses itself when the Lottie animation finishes, so it only closes
                // on its own if the animation reaches its end.
                val animatorListenerAdapter = object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        popupWindow.dismiss()

                        super.onAnimationEnd(animation)
                    }
                }
                animationView.addAnimatorListener(animatorListenerAdapter)
            }

            // The view haptic runs only on API 30 (R) and above. The vibrator pulse below runs on
            // every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                view.performHapticFeedback(
                    HapticFeedbackConstants.LONG_PRESS
                )
            }

            val vibrationEffect: VibrationEffect?
            val vibrator = this.getSystemService(VIBRATOR_SERVICE) as Vibrator


            // A single 100 ms pulse at amplitude 255, the highest level a one-shot effect accepts.
            vibrationEffect = VibrationEffect.createOneShot(100, 255)


            // Any vibration still running is stopped first, so quick repeated likes do not stack
            // pulses.
            vibrator.cancel()
            vibrator.vibrate(vibrationEffect)

            // Month and day without zero padding and without the year, for example month 3, day 5
            // gives "3.5".
            val formattedDate = "${selectedDate.monthValue}.${selectedDate.dayOfMonth}"
            Toast.makeText(
                this,
                getString(R.string.user_like_toast, viewModel.userInfo.value?.name, formattedDate),
                Toast.LENGTH_SHORT
            ).show()

            // Sets this date's field to true with merge. The liked style appears only after
            // Firestore confirms the write, while the popup and toast appear straight away.
            fireStore.collection("User").document(auth.currentUser?.uid.toString())
                .collection("like_list")
                .document(viewModel.userInfo.value?.id.toString())
                .set(mapOf(selectedDate.toString() to true), SetOptions.merge())
                .addOnSuccessListener {
                    showLikedStyle()
                }
        }

    }

    /**
     * Hides the introduction, link, calendar and all schedule sections, leaving only the
     * private-profile notice.
     */
    fun showPrivateProfile() {
        binding.privateProfileLayout.visibility = View.VISIBLE
        binding.introduceText.visibility = View.GONE
        binding.userProfileInfoLinkText.visibility = View.GONE
        binding.calendarView.visibility = View.GONE
        binding.scheduleHeaderLayout.visibility = View.GONE
        binding.scheduleContentLayout.visibility = View.GONE
        binding.scheduleFooterLayout.visibility = View.GONE
        binding.emptyScheduleText.visibility = View.GONE
    }

    /**
     * Shows the calendar and schedule sections again. It changes the visibility of the
     * introduction and link only in showPrivateProfile, not here.
     */
    fun showPublicProfile() {
        binding.privateProfileLayout.visibility = View.GONE
        binding.calendarView.visibility = View.VISIBLE
        binding.scheduleHeaderLayout.visibility = View.VISIBLE
        binding.scheduleContentLayout.visibility = View.VISIBLE
        binding.scheduleFooterLayout.visibility = View.VISIBLE
        // Another user's empty schedule shows the empty notice
        if (viewModel.userInfo.value?.id != auth.currentUser?.uid) {
            if (viewModel.scheduleList.isEmpty()) {
                binding.emptyScheduleText.visibility = View.VISIBLE
            }
        }
    }

    fun loadLikeState() {
        // A cached entry for selectedDate wins. A true value gives the liked style, and any other
        // value gives the unliked style.
        if (viewModel.likeStates.value?.containsKey(selectedDate.toString()) == true) {
            if (viewModel.likeStates.value?.get(selectedDate.toString()) == true) {
                showLikedStyle()
            } else {
                showUnlikedStyle()
            }
        } else {
            // With no cached entry, the like_list document for the viewed user is read from
            // Firestore. The result restyles the button but is not stored in likeStates.
            fireStore.collection("User").document(auth.currentUser?.uid.toString())
                .collection("like_list")
                .document(viewModel.userInfo.value?.id.toString())
                .get()
                .addOnSuccessListener { document ->
                    val likeStateMap = document.get(selectedDate.toString()) as? Boolean
                    // The safe cast turns a missing field, or one that is not a Boolean, into
                    // null, so those cases show as unliked.
                    if (likeStateMap == true) {
                        showLikedStyle()
                    } else {
                        showUnlikedStyle()
                    }
                }
        }
    }

    /**
     * Liked look: the liked text style, a filled background and the full heart as the start
     * drawable. onLikeClicked's popup depends on that start drawable.
     */
    fun showLikedStyle() {

        binding.socialUserLikeBtn.setTextAppearance(R.style.BodyS_Single)
        binding.socialUserLikeBtn.background = ContextCompat.getDrawable(this, R.drawable.user_profile_like_button)
        binding.socialUserLikeBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.like_full,
            0,
            0,
            0
        )
    }

    /**
     * Unliked look: the other text style, background and empty heart, mirroring showLikedStyle so
     * the two can replace each other.
     */
    fun showUnlikedStyle() {

        binding.socialUserLikeBtn.setTextAppearance(R.style.BodyS_Take)
        binding.socialUserLikeBtn.background = ContextCompat.getDrawable(this, R.drawable.user_profile_dislike_button)
        binding.socialUserLikeBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.like_empty,
            0,
            0,
            0
        )
    }

    /**
     * The calendar covers the 12 months before and after the selected month, 25 months in all. For
     * a selected month M it runs from the first day of M minus 12 to the last day of M plus 12.
     */
    fun setupCalendarStyle() {
        val month = selectedDate.yearMonth
        val startMonth = month.minusMonths(12)
        val endMonth = month.plusMonths(12)
        // Weeks start on Monday, so first() gives Monday as the first day of each row.
        val daysOfWeek = daysOfWeek(DayOfWeek.MONDAY)
        binding.calendarView.setup(startMonth.atStartOfMonth(), endMonth.atEndOfMonth(), daysOfWeek.first())
        // Scrolls to the week holding selectedDate, which moves the calendar after
        // loadScheduleForDate changes the date.
        binding.calendarView.scrollToWeek(selectedDate)
        binding.calendarView.dayBinder = object : WeekDayBinder<UserDetailViewContainer> {

            override fun bind(container: UserDetailViewContainer, data: WeekDay) {
                container.day = data
                val defaultTextColor = binding.root.context.getColor(R.color.colorPrimaryText)
                val selectedTextColor = binding.root.context.getColor(R.color.colorBrandPrimary)
                val weekendTextColor = binding.root.context.getColor(R.color.colorSecondaryText)
                val outDateTextColor = binding.root.context.getColor(R.color.colorDarkN3)

                container.calendarDayText.text = data.date.dayOfMonth.toString()

                when {
                    selectedDate == data.date -> {
                        container.calendarDayText.setTextColor(selectedTextColor)
                        when (data.date.dayOfWeek.name) {
                            "SATURDAY" -> {
                                container.calendarDayText.setTextColor(weekendTextColor)
                            }
                            "SUNDAY" -> {
                                container.calendarDayText.setTextColor(weekendTextColor)
                            }
                        }
                        container.calendarDayText.setTextAppearance(R.style.CaptionM)
                    }
                    data.position == WeekDayPosition.RangeDate -> {
                        container.calendarDayText.setTextColor(defaultTextColor)
                        container.calendarDayText.setTextAppearance(R.style.CaptionM)
                        when (data.date.dayOfWeek.name) {
                            "SATURDAY" -> container.calendarDayText.setTextColor(weekendTextColor)
                            "SUNDAY" -> container.calendarDayText.setTextColor(weekendTextColor)
                            else -> container.calendarDayText.setTextColor(defaultTextColor)
                        }
                    }
                    data.position == WeekDayPosition.InDate -> {
                        container.calendarDayText.setTextColor(defaultTextColor)
                        container.calendarDayText.setTextAppearance(R.style.CaptionM)
                    }
                    data.position == WeekDayPosition.OutDate -> {
                        container.calendarDayText.setTextColor(outDateTextColor)
                        container.calendarDayText.setTextAppearance(R.style.CaptionM)
                    }
                    else -> {
                        container.calendarDayText.setTextAppearance(R.style.CaptionM)
                        container.calendarDayText.setTextColor(defaultTextColor)
                    }
                }
            }

            override fun create(view: View): UserDetailViewContainer {
                return UserDetailViewContainer(view)
            }
        }
        // The cells are bound, like HomeFragment's week (DelegateWrapper), by the binder whose holder takes the day taps.
        binding.calendarView.dayBinder = MultiTypeHolder(this, 1)
    }

    companion object {
        const val initialValue = 0
    }

}
