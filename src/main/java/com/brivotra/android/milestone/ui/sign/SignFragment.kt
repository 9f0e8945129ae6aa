/*
 * Hosts the sign-in screen and schedules reminder alarms for action plans. The fragment keeps the
 * attached Context in mContext, builds the Firebase and Facebook helpers when its view is created,
 * and hands each button and dialog click to an external listener together with this fragment. The
 * companion's scheduleReminder cancels any alarm already stored for a plan and picks one of three
 * broadcast types for ReminderReceiver: rule-based, weekly or one-off. It then sets the alarm
 * exactly or inexactly, depending on the exact-alarm permission, and saves the request code and
 * the plan as JSON in two private preference files.
 */
package com.brivotra.android.milestone.ui.sign

import alarm.AppUtils.scheduleAlarm
import alarm.AppUtils.scheduleExactAlarm
import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.icu.util.Calendar
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.d1_2
import androidx.navigation.fragment.findNavController
import app.callback.CallbackDispatcher
import app.callback.DialogDismissClickListener
import coil.load
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.GsonBuilder
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.broadcastReceiver.ReminderReceiver
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.model.ReminderInfo
import app.ui.binding.ButtonRowBaseBinding
import app.ui.binding.TwoButtonLayoutBinding
import java.time.LocalDate
import app.setting.ClickDispatcher
import app.support.AbstractBarcodeWriter.Companion.matchesRecurrenceRule
import app.signin.SignInClickListener
import app.signin.SignViewModel
import utils.isTablet

/**
 * Several members read mContext, which is set only in onAttach, so they must not run before the
 * fragment is attached.
 */
class SignFragment : Fragment() {
    /**
     * The view model is scoped to the host activity, so other fragments of that activity share its
     * state, including the password value checked in onViewCreated.
     */
    private val viewModel by activityViewModels<SignViewModel>()

    lateinit var auth: FirebaseAuth
    lateinit var firestore: FirebaseFirestore
    lateinit var analytics: FirebaseAnalytics
    /**
     * Stays null until onCreateView creates it, so results that arrive earlier are dropped by the
     * safe call in onActivityResult.
     */
    var callbackManager: CallbackManager? = null
    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment is created; each result goes to a CallbackDispatcher that holds this
     * fragment.
     */
    val signInLauncher = registerForActivityResult(d1_2(4), CallbackDispatcher(this, 26))
    /**
     * Built lazily because requireActivity only succeeds once the fragment is attached; the
     * options ask for a server auth code for the web client id held in string resources.
     */
    val googleSignInClient: GoogleSignInClient by lazy {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestServerAuthCode(getString(R.string.default_web_client_id)).build()
        GoogleSignIn.getClient(requireActivity(), gso)
    }

    /**
     * Filled in onViewCreated from the device locales and stays empty until then.
     */
    var language = ""
    lateinit var mContext: Context
    lateinit var config: Configuration
    lateinit var binding: ButtonRowBaseBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Pass the activity result back to the Facebook SDK
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }
    /**
     * Creates the Firebase, analytics and Facebook objects here rather than in a field initializer
     * because analytics needs mContext, which is set in onAttach.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<ButtonRowBaseBinding>(inflater, R.layout.fragment_sign, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        // Reading the view model once forces the activityViewModels lazy to resolve while the view
        // is created; the return value is not used.
        getViewModel()
        auth = Firebase.auth
        firestore = Firebase.firestore
        analytics = FirebaseAnalytics.getInstance(mContext)
        callbackManager = CallbackManager.Factory.create()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The configuration is read from the attached context, so locale values reflect the
        // resources at view creation.
        config = mContext.resources.configuration

        // If the first locale renders as a blank string, the language of the second locale is used
        // instead, which assumes the list then holds at least two entries.
        language = if (config.locales[0].toString().isBlank()) config.locales[1].language
        else config.locales[0].language
        // On tablet-sized screens Coil loads a different logo into the title image; other screens
        // keep the layout's image.
        if (mContext.resources.isTablet()) {
            binding.signLogoTitleImg.load(R.drawable.ic_base)
        }
        // A shared password value of exactly "profile" sends the user straight to the terms screen
        // before any button is wired.
        if (getViewModel().password.value == "profile") findNavController().navigate(R.id.termsFragment, null)

        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestServerAuthCode(getString(R.string.default_web_client_id))

        // All three buttons share one listener class; the integer tells that listener which button
        // fired.
        binding.secondaryButton.setOnClickListener(SignInClickListener(this, 0))
        binding.primaryButton.setOnClickListener(SignInClickListener(this, 1))
        binding.tertiaryButton.setOnClickListener(SignInClickListener(this, 2))
    }
    /**
     * Java callers see this accessor as signViewModel.
     */
    @JvmName("signViewModel")
    fun getViewModel() = viewModel

    /**
     * Shows a centred, transparent-backed two-button dialog for the given credential. The second
     * button only dismisses it, and the first passes the credential and the dialog to a
     * ClickDispatcher.
     */
    fun showSignInDialog(credential: AuthCredential) {
        val builder = MaterialAlertDialogBuilder(mContext, R.style.AlertDialog_SignIn).create()
        val alertLayout = TwoButtonLayoutBinding.inflate(layoutInflater)

        builder.setView(alertLayout.rootView)
        builder.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Window features must be requested before the dialog's content is shown, so this runs
        // before show().
        builder.window?.requestFeature(Window.FEATURE_NO_TITLE)
        builder.window?.setGravity(Gravity.CENTER)

        alertLayout.secondButton.setOnClickListener(DialogDismissClickListener(builder, 4))
        alertLayout.firstButton.setOnClickListener(ClickDispatcher(3, this, credential, builder))
        builder.show()
    }
    companion object {
        /**
         * The fragment must already be attached because every system service and preference lookup
         * goes through its mContext.
         */
        fun scheduleReminder(context: SignFragment, actionPlan: ActionPlan) {
            val sharedPref1 = context.mContext.getSharedPreferences("reminder_code", Context.MODE_PRIVATE)
            // Holds the JSON of a ReminderInfo saved by an earlier call for the same plan id, or
            // an empty string on the first call.
            val savedReminder = sharedPref1.getString(actionPlan.id, "")
            val editor1 = sharedPref1.edit()

            val gson = GsonBuilder().create()

            // True when the plan's repeat rule matches today within its start and end dates, as
            // decided by matchesRecurrenceRule.
            val containsRecurrenceRule: Boolean = matchesRecurrenceRule(actionPlan.st_date, actionPlan.ed_date, actionPlan.rpt_rule, LocalDate.now())

            // Plans past their end date with no matching rule and no repeat days get no reminder
            if (containsRecurrenceRule || !(actionPlan.rpt_day.containsValue(true) || LocalDate.parse(actionPlan.ed_date) < LocalDate.now())) {
            } else if (!actionPlan.rpt_day.containsValue(true)) return

            // Reusing the saved code lets the new alarm take the same PendingIntent slot as the
            // one cancelled below; a new plan gets the current time in millis cut to an Int, which
            // may be negative.
            var savedCode: Int
            if (!savedReminder.isNullOrBlank()) {
                val reminderInfo = gson.fromJson(savedReminder, ReminderInfo::class.java)
                val alarmManager: AlarmManager =
                    context.mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intent = Intent(context.mContext, ReminderReceiver::class.java)
                savedCode = reminderInfo.code
                // Cancelling works with a bare ReminderReceiver intent because PendingIntent
                // matching compares the request code and the intent's target but not its extras.
                val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.getBroadcast(
                        context.mContext,
                        savedCode,
                        intent,
                        PendingIntent.FLAG_MUTABLE
                    )
                else PendingIntent.getBroadcast(
                    context.mContext,
                    savedCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )

                alarmManager.cancel(pendingIntent)

                // The entry is removed here and written again at the end with the same code, so a
                // failure in between leaves no stale record.
                editor1.remove(actionPlan.id)
                editor1.apply()
            } else savedCode = System.currentTimeMillis().toInt()


            // The first reminder string must read as a marker, then a space, then hours and
            // minutes, as in "PM 3:30". An empty list or a missing part throws.
            val reminderText = actionPlan.reminder.first().split(" ")
            val ampm = reminderText[0]
            val timeText = reminderText[1].split(":")

            // The 12-hour clock maps to 24 hours: "PM 3:30" gives 15:30, "AM 12:05" gives 0:05,
            // and "PM 12:00" gives 12:00.
            var hour = timeText[0].toInt() % 12
            val minute = timeText[1].toInt()
            if (ampm == "PM") hour += 12

            val alarmManager: AlarmManager =
                context.mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // Today at the reminder time with seconds cleared; the milliseconds keep the current
            // value.
            val calendar1 = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
            }
            // The current moment, used to decide whether today's reminder time has already passed.
            val calendar2 = Calendar.getInstance()

            // A non-empty repeat rule takes precedence over repeat days, so a plan with both is
            // scheduled as customRepeat.
            if (actionPlan.rpt_rule.isNotEmpty()) {
                val repeatRuleMap = actionPlan.rpt_rule
                val title = actionPlan.title
                val stDate = actionPlan.st_date
                val edDate = actionPlan.ed_date

                val intent = Intent(context.mContext, ReminderReceiver::class.java)
                Log.e("alarmType", "customRepeat")

                // Extract values from the repeatRuleMap
                val freq = repeatRuleMap["freq"]
                val interval = repeatRuleMap["interval"]
                val byDay = repeatRuleMap["byDay"]
                val byMonth = repeatRuleMap["byMonth"]
                val byMonthDay = repeatRuleMap["byMonthDay"]
                val count = repeatRuleMap["count"]
                val until = repeatRuleMap["until"]

                intent.putExtra("title", title)
                intent.putExtra("type", "customRepeat")
                intent.putExtra("code", savedCode)
                intent.putExtra("freqType", freq)
                intent.putExtra("interval", interval)
                intent.putExtra("stDate", stDate)
                intent.putExtra("edDate", edDate)
                byDay?.let { intent.putExtra("byDay", it) }
                byMonth?.let { intent.putExtra("byMonth", it) }
                byMonthDay?.let { intent.putExtra("byMonthDay", it) }
                byMonthDay?.let { intent.putExtra("byMonthDay", it) }
                count?.let { intent.putExtra("count", it) }
                until?.let { intent.putExtra("until", it) }

                // On Android 12 and later a mutability flag is required. FLAG_UPDATE_CURRENT makes
                // an existing PendingIntent with this code take the new extras.
                val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.getBroadcast(
                        context.mContext,
                        savedCode,
                        intent,
                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                else PendingIntent.getBroadcast(
                    context.mContext,
                    savedCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )

                // A time at or before now moves to tomorrow: at 16:00, a 15:30 reminder fires at
                // 15:30 the next day.
                if (calendar1.before(calendar2) || calendar2.time == calendar1.time) {
                    calendar1.add(Calendar.DATE, 1)
                }

                // Without SCHEDULE_EXACT_ALARM granted, the alarm goes through scheduleAlarm
                // rather than scheduleExactAlarm; both get the same calendar and PendingIntent.
                if (ContextCompat.checkSelfPermission(
                        context.mContext,
                        Manifest.permission.SCHEDULE_EXACT_ALARM
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    scheduleAlarm(
                        calendar1,
                        alarmManager,
                        0,
                        pendingIntent
                    )
                } else {
                    scheduleExactAlarm(
                        calendar1,
                        alarmManager,
                        0,
                        pendingIntent
                    )
                }
            }
            else if (actionPlan.rpt_day.containsValue(true)) {
                val repeatDatesMap = actionPlan.rpt_day
                val title = actionPlan.title
                val stDate = actionPlan.st_date
                val edDate = actionPlan.ed_date

                val intent = Intent(context.mContext, ReminderReceiver::class.java)
                val trueRepeatKeys = ArrayList<String>()
                // Only the days flagged true are sent. For example, a map with Mon true and Tue
                // false sends just Mon, in the map's iteration order.
                for ((key, value) in repeatDatesMap) {
                    if (value) {
                        trueRepeatKeys.add(key)
                    }
                }
                intent.putExtra("type", "weeklyRepeat")
                intent.putExtra("code", savedCode)
                intent.putExtra("title", title)
                intent.putExtra("repeatDates", trueRepeatKeys)
                intent.putExtra("stDate", stDate)
                intent.putExtra("edDate", edDate)

                val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.getBroadcast(
                        context.mContext,
                        savedCode,
                        intent,
                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                else PendingIntent.getBroadcast(
                    context.mContext,
                    savedCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )

                if (calendar1.before(calendar2) || calendar2.time == calendar1.time) {
                    calendar1.add(Calendar.DATE, 1)
                }

                if (ContextCompat.checkSelfPermission(
                        context.mContext,
                        Manifest.permission.SCHEDULE_EXACT_ALARM
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    scheduleAlarm(
                        calendar1,
                        alarmManager,
                        0,
                        pendingIntent
                    )
                } else {
                    scheduleExactAlarm(
                        calendar1,
                        alarmManager,
                        0,
                        pendingIntent
                    )
                }
            }
            else {

                // Reached when there is no rule and no repeat day is true, so the plan gets a
                // single notRepeat alarm.
                val title = actionPlan.title
                val stDate = actionPlan.st_date
                val edDate = actionPlan.ed_date

                val intent = Intent(context.mContext, ReminderReceiver::class.java)
                Log.e("alarmType", "notRepeat")
                intent.putExtra("type", "notRepeat")
                intent.putExtra("code", savedCode)
                intent.putExtra("title", title)
                intent.putExtra("stDate", stDate)
                intent.putExtra("edDate", edDate)
                val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.getBroadcast(
                        context.mContext, savedCode, intent,
                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                else PendingIntent.getBroadcast(
                    context.mContext, savedCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT)

                if (calendar1.before(calendar2) || calendar2.time == calendar1.time) {
                    calendar1.add(Calendar.DATE, 1)
                }
                if (ContextCompat.checkSelfPermission(context.mContext, Manifest.permission.SCHEDULE_EXACT_ALARM) != PackageManager.PERMISSION_GRANTED) {
                    scheduleAlarm(calendar1, alarmManager,  0, pendingIntent,)
                } else {
                    scheduleExactAlarm(calendar1, alarmManager, 0,  pendingIntent)
                }
            }
            // Saving the code under the plan id is what lets the next call for this plan find and
            // cancel this alarm.
            val reminderList = ReminderInfo(actionPlan.id, savedCode)
            val reminderListJson = gson.toJson(reminderList)
            editor1.putString(actionPlan.id, reminderListJson)
            editor1.apply()

            // The full plan is kept as JSON under its id. commit writes synchronously, unlike the
            // apply calls on the other preference file.
            val sharedPref2 = context.mContext.getSharedPreferences("reminder_info", Context.MODE_PRIVATE)

            val editor2 = sharedPref2.edit()
            val reminderListJson2 = gson.toJson(actionPlan)
            editor2.putString(actionPlan.id, reminderListJson2)
            editor2.commit()
        }
    }
}
