/*
 * Gathers many unrelated callbacks and helpers in one class, each picking its target from c_4 and,
 * for onChange, its branch from the kind code b. The constructors set both fields, and each method
 * casts c_4 to the one type it needs, so a method works only on an instance built with a matching
 * target. The class covers several areas: it keeps a SQLite schema in step with a declared one,
 * names and fills files in a cache folder for network animation files, and handles an ad
 * launch-server response and web view redirects. It also checks a list of work constraint
 * controllers and handles Facebook login, Retrofit, data binding, profile installer and ad
 * listener callbacks. One more path toggles or switches the focusing sound of a running timer.
 */
package k4

import ads.AdEventLogger
import ads.AdHandler
import ads.AdInfoProvider
import ads.AdModule
import ads.AdUtils
import ads.BridgeWebView
import ads.EventParams
import ads.OmidAndLaunchTask
import ads.c1_2
import ads.g_2
import ads.j2_2
import ads.k2_2
import ads.l2_2
import ads.m2_2
import ads.p_2
import analytics2.AdMetricsTracker
import app.callback.MediaPreparedListener
import app.dispatch2.BoolToStringFormatter
import app.listener.MultiTypeHolder
import app.milestone.ui2.SuccessDispatcher
import app.setting.SettingClickAction
import app.startup.LogFailureListener

import com.brivotra.android.milestone.model.FocusingSoundData
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.service.TimerService
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity
import com.brivotra.android.milestone.ui.setting.SettingFragment

import app.ui.binding.AccountFormBinding
import app.ui.binding.AccountSettingsBinding
import app.ui.binding.ActivityItemBinding
import app.ui.binding.EditGoalBinding
import app.ui.binding.FormBinding
import app.ui.binding.SignUpFormBinding
import app.ui.binding.ThemeEditBinding

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.WebResourceRequest
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.profileinstaller.ProfileInstallReceiver

import com.airbnb.lottie.network.FileExtension
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.auth.FacebookAuthProvider
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import com.brivotra.android.milestone.R
import android.view.View
import androidx.core.content.ContextCompat

class c_2 : androidx.databinding.InverseBindingListener, AdHandler, app.listeners.SessionListener, retrofit2.Callback<okhttp3.ResponseBody>, d1.b_2, f2.c_2, b1.d_2, PAGAppOpenAdInteractionListener, RewardItem, FacebookCallback<LoginResult> {
    /**
     * Kind code. The fixed constructors set 2, 5, 7, 10, 13 or 21, and the others take it from the
     * caller. Only onChange branches on it.
     */
    @JvmField
    var b: Int

    /**
     * Target object for every method. Each method casts it unchecked to its own type, so a
     * mismatched or null target throws at the cast.
     */
    @JvmField
    var c_4: Any? = null

    /**
     * Leaves c_4 null, so only methods that never read c_4 can be used on such an instance.
     */
    constructor(type: Int) {
        b = type
    }

    /**
     * The caller must pair the code with a target of the type the later call expects. For
     * onChange, codes 15 to 20 need the matching binding, and any code outside 15 to 22 needs an
     * ActivityItemBinding.
     */
    constructor(target: Any?, type: Int) {
        b = type
        c_4 = target
    }

    /**
     * Kind 2 starts with an empty StringBuilder, and i() later logs whatever was appended to it.
     */
    constructor() {
        b = 2
        c_4 = StringBuilder()
    }

    /**
     * Kind 5 keeps only the database; the options argument is not stored. The schema helpers l, n,
     * o, p and h all run against it.
     */
    constructor(database: SQLiteDatabase, options: a4.o2?) {
        b = 5
        c_4 = database
    }

    /**
     * Kind 10 wraps an event logger, which s() forwards events to.
     */
    constructor(loggerImpl: com.facebook.appevents.j) {
        b = 10
        c_4 = loggerImpl
    }

    /**
     * Builds the logger from the context with no application id, then delegates to the kind 10
     * constructor.
     */
    constructor(context: Context) : this(com.facebook.appevents.j(context, null))

    /**
     * Same as the one-argument form, but passes the given application id, which may be null, to
     * the logger.
     */
    constructor(context: Context, applicationId: String?) : this(com.facebook.appevents.j(context, applicationId))

    /**
     * Kind 21 keeps only the root layout; neither button is stored.
     */
    constructor(root: FrameLayout, button: AppCompatButton, button1: AppCompatButton) {
        b = 21
        c_4 = root
    }

    /**
     * Kind 13 stores a one-argument function, and f() applies it to each input.
     */
    constructor(produceNewData: (d1.a_2) -> Any?) {
        b = 13
        c_4 = produceNewData
    }

    /**
     * Kind 7 builds the seven constraint controllers that k() checks, in this order.
     */
    constructor(trackers: f3.n_2) {
        b = 7
        // The tracker in d backs the last four controllers; the numbers passed beside a tracker
        // are used as they stand.
        val networkTracker = trackers.d as d3.e_2
        c_4 = listOf<c3.d_2>(
            c3.a_2(trackers.b as d3.e_2, 0),
            c3.a_2(trackers.c as d3.a_2),
            c3.a_2(trackers.f as d3.e_2, 4),
            c3.a_2(networkTracker, 2),
            c3.a_2(networkTracker, 3),
            c3.f_2(networkTracker),
            c3.e_2(networkTracker),
        )
    }

    // Kind 4 is made with the ad controller that waits for the destroyed ad view.
    override val session: Any?
        get() = c_4

    // Writes the edited text back into the bound view model
    override fun onChange() {
        // Codes 15 to 20 and 22 select a binding type; every other code falls to the else branch
        // and must hold an ActivityItemBinding.
        when (b) {
            15 -> {
                val binding = c_4 as ThemeEditBinding
                val text = f3.f_2.m(binding.inputField)
                // With the safe calls, the text is dropped without error while no view model is
                // bound.
                binding.viewModel?.inputValue?.setValue(text)
            }
            16 -> {
                val binding = c_4 as FormBinding
                val text = f3.f_2.m(binding.inputField)
                // Same pattern as the code 15 branch: nothing is written while the view model is
                // null.
                binding.viewModel?.inputData?.setValue(text)
            }
            17 -> {
                val binding = c_4 as EditGoalBinding
                val text = f3.f_2.m(binding.inputField)
                // This binding exposes its model as dataModel rather than viewModel, but the null
                // handling is the same.
                binding.dataModel?.goalName?.setValue(text)
            }
            18 -> {
                val binding = c_4 as AccountFormBinding
                val text = f3.f_2.m(binding.emailInput)
                // Writes the text into the email value of the bound view model.
                binding.viewModel?.email?.setValue(text)
            }
            19 -> {
                val binding = c_4 as AccountSettingsBinding
                val text = f3.f_2.m(binding.firstInput)
                // Writes the text into nameErrorLiveData, as the code stands.
                binding.viewModel?.nameErrorLiveData?.setValue(text)
            }
            20 -> {
                val binding = c_4 as SignUpFormBinding
                val text = f3.f_2.m(binding.signUpEmailInputEditText)
                // Writes the text into emailError, as the code stands.
                binding.viewModel?.emailError?.setValue(text)
            }
            22 -> {
                // No binding of the app is made with code 22, and the text it read went nowhere.
            }
            else -> {
                val binding = c_4 as ActivityItemBinding
                val text = f3.f_2.m(binding.onboardingDailyTimeMinEditText)
                // Unlike the other branches, the text goes to a setter on the binding itself
                // rather than into a view model value.
                binding.setName(text)
            }
        }
    }

    /**
     * Reports the wrapped reward item's amount; c_4 must hold that reward item.
     */
    override fun getAmount(): Int {
        return (c_4 as PAGRewardItem).rewardAmount
    }

    /**
     * Reports the reward's name as its type.
     */
    override fun getType(): String {
        return (c_4 as PAGRewardItem).rewardName
    }
    /**
     * Forwards the dismissal to the listener held in g of the target; a null g makes this a no-op.
     */
    override fun onAdDismissed() {
        ((c_4 as h7.c_2).g)?.onAdClosed()
    }

    /**
     * Reports the ad as opened first and then records the impression, in that order.
     */
    override fun onAdShowed() {
        ((c_4 as h7.c_2).g)?.onAdOpened()
        ((c_4 as h7.c_2).g)?.reportAdImpression()
    }

    /**
     * Forwards the click to the same listener, again skipped when g is null.
     */
    override fun onAdClicked() {
        ((c_4 as h7.c_2).g)?.reportAdClicked()
    }
    /**
     * Creates one index on the given table. For example, an index named idx_t with columns a and b
     * on table events gives CREATE INDEX idx_t ON events(a, b). Names are spliced in unquoted, and
     * execSQL throws if an index of that name already exists, so p() drops one before recreating
     * it.
     */
    fun l(
        index: m2_2,
        tableName: String,
    ) {
        val indexColumns = index.b.joinToString(", ")
        val indexSql = StringBuilder()
            .append("CREATE INDEX ${index.a} ON $tableName(")
            .append(indexColumns)
            .append(")").toString()


        (c_4 as SQLiteDatabase).execSQL(indexSql)
    }
    /**
     * Logs a profile installer result and passes the code on to the receiver held in c_4.
     */
    override fun a(
        resultCode: Int,
        data: Serializable?,
    ) {
        // Codes 9 and 12 or above, and any other unlisted code, map to an empty message.
        val resultMessage =
            when (resultCode) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }
        // Only the baseline-not-found, IO and parse codes are logged as errors. For these, data
        // must be a Throwable or null, or the cast throws before anything is logged.
        if (resultCode == 7 ||
            resultCode == 8 ||
            resultCode == 6
        ) {
            Log.e(
                "ProfileInstaller",
                resultMessage,
                data as Throwable?,
            )
        } else {
            Log.d("ProfileInstaller", resultMessage)
        }
        (c_4 as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * Turns the Facebook access token into a Firebase credential and reauthenticates the signed-in
     * user. Success goes to the setting action and failure to the logging listener.
     */
    override fun onSuccess(loginResult: LoginResult) {
        val settingFragment = c_4 as SettingFragment
        // The !! makes a missing token, or a null value in its g field, end in a
        // NullPointerException here.
        val credential = FacebookAuthProvider.getCredential(loginResult.accessToken?.g!!)
        // With no signed-in user, the safe calls skip reauthentication and neither listener is
        // attached.
        val user = settingFragment.auth.currentUser
        user?.reauthenticate(credential)
            ?.addOnSuccessListener(SuccessDispatcher(SettingClickAction(settingFragment, 9), 14))
            ?.addOnFailureListener(LogFailureListener(9))
    }
    /**
     * Only logs that the profile is compressed; nothing else changes.
     */
    override fun d() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * A transport failure is only printed to standard output; no state changes and no retry
     * happens.
     */
    override fun onFailure(call: retrofit2.Call<okhttp3.ResponseBody>, t: Throwable) {
        println("API Call Failed: " + t.message)
    }

    /**
     * c_4 must be the function stored by the kind 13 constructor; the result comes straight from
     * it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun f(input: d1.a_2): Any? {
        return (c_4 as (d1.a_2) -> Any?)(input)
    }


    /**
     * Handles the launch-server reply for the controller held by the task in c_4. A failed request
     * goes to the controller's d(). A successful one is parsed and checked for status, then either
     * keeps the current controller, starts a download of a new one, or disables the module.
     */
    override fun handle(
        d: AdInfoProvider,
        holder: AdEventLogger,
        map: Map<Any?, Any?>,
    ) {
        val dataRequestSes = (c_4 as OmidAndLaunchTask).controller
        if (d.success) {
            // Parses the response text, then adds the fixed sdkVersion field before the response
            // is saved or stored.
            val jsonObs: EventParams = com.facebook.applinks.b_2.c(d.responseText, "Parsing launch response")
            dataRequestSes.launchSucceeded()
            com.facebook.applinks.b_2.h(jsonObs, "sdkVersion", "4.8.0")
            // The same path, the base path plus a fixed suffix, is deleted below when the response
            // cannot be parsed.
            com.facebook.applinks.b_2.F(jsonObs, (dataRequestSes.fileSystem.basePath as String) + "026ae9c9824b3e483fa6c71fa88f57ae27816141")
            // A missing controller object or a missing url, sha1 or status key throws here. That
            // deletes the cached launch response and leaves w and y with whatever they held
            // before.
            try {
                val controller: EventParams = jsonObs.getObject("controller")
                dataRequestSes.w = controller.getString("url")
                dataRequestSes.controllerSha1 = controller.getString("sha1")
                dataRequestSes.y = jsonObs.getString("status")
                dataRequestSes.i(jsonObs)
                // The pending queue is flushed only when it holds entries, and its size is read
                // under a lock on the list itself.
                val pending = p_2.a
                val hasPending = synchronized(pending) { pending.size != 0 }
                if (hasPending) {
                    p_2.a()
                }
            } catch (e: Exception) {
                try {
                    val cachedLaunchResponse =
                        File((dataRequestSes.fileSystem.basePath as String) + "026ae9c9824b3e483fa6c71fa88f57ae27816141")
                    cachedLaunchResponse.delete()
                } catch (ignored: Exception) {
                }
            }
            // A disabled status is ignored while AdModule.controllerCheckDisabled is true; otherwise
            // the stored controller file is removed before g_2.e().
            if (dataRequestSes.y == "disable" && !AdModule.controllerCheckDisabled) {
                // Any error while deleting the stored controller file is ignored, so the disable
                // path always goes on to log and call g_2.e().
                try {
                    val controller =
                        File((dataRequestSes.fileSystem.basePath as String) + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5")
                    controller.delete()
                } catch (e: Exception) {
                }

                val message = "Launch server response with disabled status. Disabling AdColony until next launch."
                BoolToStringFormatter.log(0, 1, message, true)

                // After this call, control falls through to the check below, which runs j() when F
                // is false.
                g_2.e()
            } else {
                // && binds tighter than ||, so this reads as (url and status both non-empty) or
                // AdModule.controllerCheckDisabled.
                if (dataRequestSes.w != "" && dataRequestSes.y != "" || AdModule.controllerCheckDisabled) {
                    // Keep the current controller when its sha1 matches the one in the launch response
                    if (dataRequestSes.F) {
                        // t holds the launch response from the previous run. When its controller
                        // sha1 equals the new one, the new response replaces it and no download
                        // starts.
                        val oldLaunchResponse = dataRequestSes.t
                        if (oldLaunchResponse != null &&
                            oldLaunchResponse.getObject("controller").getString("sha1") == jsonObs.getObject("controller").getString("sha1")
                        ) {
                            dataRequestSes.t = jsonObs
                            // Returning here also skips the F check at the end of the method.
                            return
                        }
                        // When F is set but the sha1 values differ, or no previous response
                        // exists, this message is logged and the download below still runs.
                        BoolToStringFormatter.log(
                            0,
                            1,
                            "Controller sha1 does not match, downloading new controller.",
                            true,
                        )
                    }
                    // The download request carries the controller url and the path where the
                    // controller file is to be written.
                    val jsonWebService = EventParams()
                    com.facebook.applinks.b_2.h(jsonWebService, "url", dataRequestSes.w)
                    com.facebook.applinks.b_2.h(
                        jsonWebService,
                        "filepath",
                        (dataRequestSes.fileSystem.basePath as String) + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5",
                    )
                    // The task is submitted to the controller's executor, so the download runs off
                    // this thread and its result goes to the MultiTypeHolder wrapping the
                    // controller.
                    val task = AdEventLogger(0, jsonWebService, "WebServices.download")
                    val downloader = AdInfoProvider(task, MultiTypeHolder(dataRequestSes, 4))
                    dataRequestSes.executor.submit(downloader)
                    // The new response is stored as t before the download has finished.
                    dataRequestSes.t = jsonObs
                    return
                }
                // Reached only when url or status is empty and the check is not disabled. After
                // logging, it falls through to the F check.
                BoolToStringFormatter.log(0, 0, "Missing controller status or URL. Disabling AdColony until next launch.", true)
            }
            // When F is false, j() runs after a disabled status or missing fields, but never after
            // a download starts or the sha1 matches.
            if (!dataRequestSes.F) {
                BoolToStringFormatter.log(0, 0, "Incomplete or disabled launch server response. Disabling AdColony until next launch.", false)
                dataRequestSes.j()
            }
        } else {
            // A request that did not succeed never touches the stored files.
            dataRequestSes.d()
        }
    }

    /**
     * The event is passed to the wrapped logger only when k0_2.c() returns true; otherwise it is
     * dropped.
     */
    fun s(parameters: Bundle?, eventName: String?) {
        if (com.facebook.k0_2.c()) {
            (c_4 as com.facebook.appevents.j).f(parameters, eventName)
        }
    }

    /** Extract the table names from the current database  */
    fun h(): ArrayList<String> {
        // Find all the tables
        val cursor =
            (c_4 as SQLiteDatabase).rawQuery("SELECT name FROM sqlite_master  WHERE type='table' ORDER BY name", null)

        // The query returns names in alphabetical order, so the list keeps that order after the
        // system tables are removed.
        val tables = ArrayList<String>()
        if (cursor.moveToFirst()) {
            do {
                val columnValue = cursor.getString(0)

                tables.add(columnValue)
            } while (cursor.moveToNext())
        }
        cursor.close()

        // Drop the android_ and sqlite_ system tables
        for (index in tables.indices.reversed()) {
            // The loop walks from the end, so removeAt shifts only entries already visited. For
            // example, [android_metadata, events, sqlite_sequence] becomes [events].
            val value = tables[index]
            if (value.startsWith("android_")) {
                tables.removeAt(index)
            } else if (value.startsWith("sqlite_")) {
                tables.removeAt(index)
            }
        }
        return tables
    }
    /**
     * Logs everything appended to the kind 2 builder so far, passing the level's a and b fields
     * through; the builder is not cleared afterwards.
     */
    fun i(level: c1_2) {
        val message = (c_4 as StringBuilder).toString()
        BoolToStringFormatter.log(0, level.a, message, level.b)
    }

    // Opens main-frame redirects outside the ad and reports them
    fun j(request: WebResourceRequest?): Boolean {
        // Returns true when the load was handled here. It returns false when the module is not
        // initialized, the request is null, or the request is for a subframe.
        val webView = c_4 as BridgeWebView
        if (webView.getModuleInitialized() && request != null && request.isForMainFrame) {
            val redirectUrl = BridgeWebView.getOverrideUrl(webView)
            // The override URL stored on the web view is preferred; the request's own URL is used
            // only when no override is set.
            var uri: Uri? = if (redirectUrl == null) null else Uri.parse(redirectUrl)
            if (uri == null) {
                uri = request.url
            }
            if (uri != null) {
                // The URL is opened with a VIEW intent. The redirect event carries the URL and the
                // ad session id, and goes to the parent container's module id, or 0 when there is
                // no container.
                AdUtils.startIntent(Intent("android.intent.action.VIEW", uri), false)
                val params = EventParams()
                com.facebook.applinks.b_2.h(params, "url", uri.toString())
                com.facebook.applinks.b_2.h(params, "ad_session_id", webView.getAdSessionId())
                val parentContainer = webView.getParentContainer()
                AdEventLogger(parentContainer?.moduleId ?: 0, params, "WebView.redirect_detected").send()
                com.facebook.appevents.m_2.d().getMetricsTracker()
                val adSessionId = webView.getAdSessionId()
                // Records the redirect, then the generic event, both keyed by the ad session id.
                AdMetricsTracker.recordRedirect(adSessionId)
                AdMetricsTracker.recordEvent(webView.getAdSessionId())
            } else {
                BoolToStringFormatter.log(
                    0,
                    0,
                    "shouldOverrideUrlLoading called with null request url, with ad id: " + webView.getAdIdentifier(),
                    true,
                )
            }
            // True is returned even when no URL could be found, so the web view still does not
            // load the request.
            return true
        }
        return false
    }

    /**
     * Returns true only when no controller in the kind 7 list constrains the work spec. Any
     * controller that does is named in a debug log line.
     */
    fun k(workSpec: f3.p_2): Boolean {
        val constrained = ArrayList<c3.d_2>()
        for (controller in c_4 as List<*>) {
            val constraintController = controller as c3.d_2
            // A controller counts only when both of its checks pass: b on the spec, and c on the
            // value from its a field.
            if (constraintController.b(workSpec) && constraintController.c(constraintController.a.a())) {
                constrained.add(constraintController)
            }
        }
        if (constrained.isNotEmpty()) {
            androidx.work.t_2.d()
                .a(
                    b3.k_2.a,
                    "Work " + workSpec.a + " constrained by " + constrained.joinToString(transform = b3.f_2.d),
                )
        }
        // An empty controller list means nothing can constrain the work, so the result is true.
        return constrained.isEmpty()
    }

    /**
     * The error message is only logged; the login flow is not retried.
     */
    override fun onError(error: FacebookException) {
        Log.e("facebookError", error.message.toString())
    }

    /**
     * Builds and runs CREATE TABLE from the schema's name in b and its columns in f, in list
     * order. For example, columns id INTEGER, done INTEGER with default false, and title TEXT with
     * default x give CREATE TABLE t (id INTEGER, done INTEGER DEFAULT 0, title TEXT DEFAULT 'x').
     */
    fun n(schema: k2_2) {
        val schemaName = schema.b
        val columnsDefinition = StringBuilder()

        for (index in 0..<schema.f.size) {
            val column = schema.f[index] as l2_2
            columnsDefinition.append("${column.a} ${column.b}")
            column.c?.let {
                // Booleans become 1 or 0, strings are wrapped in single quotes with no escaping,
                // and any other default uses toString. A null default adds no DEFAULT clause.
                val value =
                    when (it) {
                        is Boolean -> (if (it) 1 else 0).toString()
                        is String -> "'$it'"
                        else -> it.toString()
                    }
                columnsDefinition.append(" DEFAULT $value")
            }
            // A separator is added after every column except the last.
            if (index < schema.f.size - 1) {
                columnsDefinition.append(", ")
            }
        }

        (c_4 as SQLiteDatabase).execSQL("CREATE TABLE $schemaName ($columnsDefinition)")
    }

    /** Run a query against the database  */
    fun o(query: String?): ArrayList<Array<String?>> {
        // Reads every cell as a string, so SQL NULL cells stay null in the row arrays. An empty
        // result gives an empty list.
        val cursor: Cursor = (c_4 as SQLiteDatabase).rawQuery(query, null)
        val results = ArrayList<Array<String?>>()
        if (cursor.moveToFirst()) {
            do {
                val rowValues = arrayOfNulls<String>(cursor.columnCount)
                for (column in 0..<cursor.columnCount) {
                    rowValues[column] = cursor.getString(column)
                }
                results.add(rowValues)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return results
    }

    override fun onCancel() {
        Log.e("facebookCancel", "cancel")
    }
    /**
     * Only non-2xx replies are handled; a successful body is neither read nor closed here.
     */
    override fun onResponse(
        call: retrofit2.Call<okhttp3.ResponseBody>,
        response: retrofit2.Response<okhttp3.ResponseBody>,
    ) {
        val rawResponse = response.raw()

        if (!rawResponse.isSuccessful) {
            when (rawResponse.code) {
                // A status of 500 shows a toast built from the user's name. c_4 must be the detail
                // activity, and with no loaded user info the name reads "null".
                500 -> {
                    val scheduleUserDetailInfo = c_4 as UsersScheduleDetailInfoActivity
                    val info = scheduleUserDetailInfo.viewModel.userInfo.d() as UserInfo?
                    Toast.makeText(
                        scheduleUserDetailInfo,
                        scheduleUserDetailInfo.getString(
                            R.string.user_schedule_detail_title,
                            (info?.name).toString(),
                        ),
                        Toast.LENGTH_SHORT,
                    )
                        .show()
                }

                else ->
                    println(
                        "API Error: ${rawResponse.code} - ${rawResponse.message} " +
                                "${response.errorBody()?.string()}",
                    )
            }
        }
    }
    /**
     * Brings the table named in the schema into line with the schema. When the columns differ, it
     * rebuilds the table and copies the shared columns across. When they match, it only adds,
     * recreates or drops indexes.
     */
    @Suppress("UNCHECKED_CAST")
    fun p(schema: k2_2) {
        val params = schema.b
        val columns = ArrayList<j2_2>()

        // Get the existing columns from the database
        val tableResults = o("PRAGMA table_info($params)")
        // Rows with fewer than five cells are skipped before being turned into column records.
        for (row in tableResults) {
            val table = if (row.size >= 5) j2_2(row) else null
            if (table != null) columns.add(table)
        }

        val intersection = ArrayList<String>()
        var requiresMigration = false
        // A schema column matched by name always joins the copy list, but migration is avoided
        // only when name, type and default all match. Each matched column is removed, so whatever
        // is left over was dropped from the schema.
        for (newColumn in schema.f as ArrayList<l2_2>) {
            var addToIntersection = false
            for (index in columns.indices.reversed()) {
                val existingColumn = columns[index]
                if (existingColumn.a == newColumn.a) {
                    intersection.add(newColumn.a)
                    // For example, existing columns id INTEGER and old TEXT against schema columns
                    // id INTEGER and new TEXT: new finds no match and old is left over, so a
                    // migration copies only id.
                    addToIntersection = existingColumn.a == newColumn.a && existingColumn.b == newColumn.b && existingColumn.c == newColumn.c
                    columns.removeAt(index)
                    break
                }
            }
            if (!addToIntersection) {
                requiresMigration = true
            }
        }
        // Leftover existing columns mean the schema dropped them, which also forces a rebuild.
        if (columns.isNotEmpty()) {
            requiresMigration = true
        }

        val database = c_4 as SQLiteDatabase
        // The order matters. The rename frees the table name for n(), the copy needs both tables,
        // and indexes come last. In SQLite, the old indexes follow the renamed table and are
        // dropped with it, so every schema index is created fresh.
        if (requiresMigration) {
            // Rename the old table
            database.execSQL("ALTER TABLE $params RENAME TO manager_tmp_table")

            // Create the new table
            n(schema)

            // Inject the previous values
            val columnNames = intersection.joinToString(", ")
            // Only columns present under the same name in both tables are copied, so new columns
            // take their defaults.
            database.execSQL("INSERT INTO ${schema.b} ($columnNames) SELECT $columnNames FROM manager_tmp_table")

            // Drop the old table
            database.execSQL("DROP TABLE manager_tmp_table")

            // Create the indices
            for (index in schema.g as ArrayList<m2_2>) {
                l(index, schema.b)
            }
        } else {
            // Check the indices
            val existingIndices = o("PRAGMA index_list($params)")
            // In index_list rows, the index name is at position 1; rows with fewer than three
            // cells are skipped.
            val existingIndexName = ArrayList<String?>()
            for (indexRow in existingIndices) {
                if (indexRow.size >= 3) {
                    existingIndexName.add(indexRow[1])
                }
            }

            // Find what indices are new, what to drop and what needs migrating
            for (index in schema.g as ArrayList<m2_2>) {
                // Check if we have this index
                if (existingIndexName.contains(index.a)) {
                    // In index_info rows, the column name is at position 2. Columns are compared
                    // in order, so a reordered index is recreated too.
                    val indexColumnResults = o("PRAGMA index_info(${index.a})")
                    var requiresRecreation = false
                    // A different column count alone forces the index to be dropped and rebuilt.
                    if (index.b.size != indexColumnResults.size) {
                        requiresRecreation = true
                    } else {
                        for (indexColumn in index.b.indices) {
                            if (index.b[indexColumn] != indexColumnResults[indexColumn][2]) {
                                requiresRecreation = true
                            }
                        }
                    }
                    if (requiresRecreation) {
                        database.execSQL("DROP INDEX ${index.a}")
                        l(index, schema.b)
                    }
                } else {
                    l(index, schema.b)
                }
                // Each schema index is removed from the name list, so the names left after the
                // loop are only those the schema no longer declares.
                existingIndexName.remove(index.a)
            }

            // Remove indices that no longer exist
            for (removedIndex in existingIndexName) {
                // Drops each existing index the schema no longer lists.
                database.execSQL("DROP INDEX $removedIndex")
            }
        }
    }
    /**
     * Looks in the cache folder for a finished file for this URL, trying JSON, ZIP and GZIP in
     * that order. It only checks names without the temp marker, so a file written by v() is not
     * among its results.
     */
    fun r(filename: String): File? {
        val jsonFile: File = File(t(), q(filename, FileExtension.JSON, false))
        if (jsonFile.exists()) {
            return jsonFile
        }
        val zipFile: File = File(t(), q(filename, FileExtension.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        val gzipFile: File = File(t(), q(filename, FileExtension.GZIP, false))
        return if (gzipFile.exists()) {
            gzipFile
        } else null
    }


    /**
     * Uses a folder under the cache directory of c_4's b field. A plain file at that path is
     * deleted first so mkdirs can create the folder, and this runs on every call from r() and v().
     */
    fun t(): File {
        val cacheDirectory: File =
            File((c_4 as b4.d_2).b.cacheDir, "lottie_network_cache")
        if (cacheDirectory.isFile()) {
            cacheDirectory.delete()
        }
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs()
        }
        return cacheDirectory
    }

    // Toggles the current focusing sound or switches the timer to the selected one
    fun u(item: FocusingSoundData) {
        // The sound title and label are updated before the timer check, so they change even when
        // the timer is not running.
        val activity = c_4 as TimerActivity
        activity.viewModel.soundName.value = item.title
        activity.binding.focusingSoundTitleText.text = activity.viewModel.soundName.value as CharSequence?
        if (activity.timerService.timerState != "START") {
            // With the service's timer state not START, the dialog closes and a toast is shown,
            // and no player is touched.
            activity.focusingSoundDialog.dismiss()
            Toast.makeText(activity, activity.getString(R.string.timer_not_running), Toast.LENGTH_SHORT).show()
        } else {
            // Picking the sound already set while the timer runs toggles it: START pauses a
            // playing player, and PAUSE resumes it.
            if (TimerService.currentState == "START" && item.title == activity.timerService.soundName) {
                if (activity.timerService.soundState == "START") {
                    val player = activity.timerService.mediaPlayer
                    if (player != null && player.isPlaying) {
                        activity.timerService.mediaPlayer?.pause()
                        activity.timerService.soundState = "PAUSE"
                    }
                    return
                }
                if (activity.timerService.soundState == "PAUSE") {
                    val player = activity.timerService.mediaPlayer
                    if (player != null) {
                        try {
                            // Mode 2 is MediaPlayer.SEEK_CLOSEST_SYNC. If the seek or start
                            // throws, the error is ignored and the state stays PAUSE.
                            player.seekTo(player.currentPosition.toLong(), 2)
                            player.start()
                            activity.timerService.soundState = "START"
                        } catch (e: Exception) {
                        }
                    }
                }
                // Any other sound state leaves playback as it is.
                return
            }
            // This checks the class-level TimerService.currentState, not the instance's timerState
            // checked above. The old player is released before a new one is set up.
            if (TimerService.currentState == "START" && item.title != activity.getString(R.string.focusing_sound_none)) {
                activity.timerService.mediaPlayer?.release()
                // Bundled tracks are played from raw resources. The else branch of the when covers
                // White Noise.
                if (item.title in arrayOf("White Noise", "Rain", "Fire wood", "Cafe lounge", "Midnight Calm")) {
                    val soundRes =
                        when (item.title) {
                            "Midnight Calm" -> R.raw.midnight_calm
                            "Cafe lounge" -> R.raw.cafe_lounge
                            "Rain" -> R.raw.rain
                            "Fire wood" -> R.raw.firewood
                            else -> R.raw.white_noise
                        }
                    // MediaPlayer.create returns null when the resource cannot be prepared, so the
                    // safe calls below then skip starting playback.
                    activity.timerService.mediaPlayer = MediaPlayer.create(activity, soundRes)
                    val player = activity.timerService.mediaPlayer
                    player?.isLooping = true
                    player?.start()
                    activity.timerService.soundState = "START"
                    val icon = activity.binding.stopIcon
                    icon.visibility = View.VISIBLE
                    icon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_focusing_sound_playing))
                } else if (item.title in arrayOf(
                        "\u03b4(Delta) Wave",
                        "\u03b1(alpha) wave",
                        "\u03b2(Beta) wave",
                        "\u03b8(Theta) wave",
                    )
                ) {
                    // The wave tracks are streamed from remote URLs instead of raw resources.
                    val soundUrl =
                        when (item.title) {
                            "\u03b2(Beta) wave" -> "https://firebasestorage.googleapis.com/v0/b/sample-project.example/o/audio%2Ftimer_sound_beta_10min.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN"
                            "\u03b8(Theta) wave" -> "https://firebasestorage.googleapis.com/v0/b/sample-project.example/o/audio%2Ftimer_sound_theta_10min.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN"
                            "\u03b4(Delta) Wave" -> "https://firebasestorage.googleapis.com/v0/b/sample-project.example/o/audio%2Ftimer_sound_delta_10min.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN"
                            else -> "https://firebasestorage.googleapis.com/v0/b/sample-project.example/o/audio%2Ftimer_sound_alpha_10min.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN"
                        }
                    val service = activity.timerService
                    val player = MediaPlayer()
                    // Usage 1 is AudioAttributes.USAGE_MEDIA and content type 2 is
                    // CONTENT_TYPE_MUSIC.
                    player.setAudioAttributes(AudioAttributes.Builder().setUsage(1).setContentType(2).build())
                    player.setDataSource(soundUrl)
                    player.isLooping = true
                    // Preparation runs asynchronously, so the player is not started here. The
                    // prepared listener receives the player and the activity, and the player is
                    // stored on the service right away.
                    player.prepareAsync()
                    player.setOnPreparedListener(MediaPreparedListener(player, activity, 0))
                    service.mediaPlayer = player
                }
                // The service records the new sound name whatever the title was, so the next pick
                // of the same title takes the toggle path.
                activity.timerService.soundName = item.title
                val service = activity.timerService
                if (service.mediaPlayer != null) {
                    // The playback position is reset only when the service holds a player.
                    service.playbackPosition = 0
                }
            } else {
                // Reached when the class-level state is not START or the none option was picked.
                // Only the icon changes here.
                val icon = activity.binding.stopIcon
                icon.visibility = View.VISIBLE
                icon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_focusing_sound_wave))
            }
        }
    }

    @Throws(IOException::class)
    fun v(
        filename: String,
        inputStream: InputStream?,
        fileType: FileExtension,
    ): File {
        // Copies the stream into a temp-named file in 1 KB chunks and returns it. The output is
        // closed in the inner finally and the input in the outer one, even if the copy throws. A
        // null stream throws a NullPointerException.
        val file: File = File(t(), q(filename, fileType, true))
        try {
            val output = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                var read: Int
                while (inputStream!!.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            inputStream!!.close()
        }
        return file
    }

    /**
     * Builds the cache file name from a URL. Non-word characters are removed, an optional temp
     * marker is added before the extension, and the name is kept within 242 characters.
     */
    companion object {
        @JvmStatic
        fun q(url: String, fileType: FileExtension, isTemp: Boolean): String {
            var extension = fileType.extension
            if (isTemp) {
                extension = ".temp" + extension
            }
            var name = url.replace(Regex("\\W+"), "")
            val maxLength = 242 - extension.length
            if (name.length > maxLength) {
                val digest: MessageDigest =
                    try {
                        MessageDigest.getInstance("MD5")
                    } catch (e: NoSuchAlgorithmException) {
                        // Without MD5, the long name is cut to the allowed length instead of being
                        // hashed.
                        name = name.substring(0, maxLength)
                        return "lottie_cache_" + name + extension
                    }
                val bytes = digest.digest(name.toByteArray())
                val builder = StringBuilder()
                for (value in bytes) {
                    // Each of the 16 digest bytes becomes two lowercase hex digits, so a long name
                    // is replaced by 32 characters.
                    builder.append(String.format("%02x", value))
                }
                name = builder.toString()
            }
            return "lottie_cache_" + name + extension
        }
    }
}
