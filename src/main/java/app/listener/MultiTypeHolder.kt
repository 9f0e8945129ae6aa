/*
 * Wraps one target object whose meaning depends on an integer kind, so a single class serves as a
 * JSON-array holder, an event-params holder, a dialog URI, an ad bridge and module helper, Pangle
 * ad listener, form-field sync callback, calendar day binder, insets listener and provider graph.
 * Each constructor fixes kind and then builds or stores target, and most methods cast target to
 * the type that kind implies and forward to it. The JSON-array methods all lock the array itself,
 * so concurrent puts and reads see a consistent list. A shared kind-0 instance is created lazily
 * through the companion.
 */
package app.listener

import ads.AdColonySession
import ads.AdDateFormat
import ads.AdDestroyable
import ads.AdEventLogger
import ads.AdFactory
import ads.AdHandler
import ads.AdInfoProvider
import ads.AdModule
import ads.AdSession
import ads.AdUtils
import ads.BridgeWebView
import ads.EventParams
import ads.OmidAndLaunchTask

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout

import app.adapter.MultiAdapter
import app.adapter.PangleInterstitialAdapter
import app.adapter.PangleRewardedAdapter
import app.binding.adapter.BindingAdapters
import app.binding.adapter.DataHolder
import app.bridge.EventBridge
import k4.c_2 as AppHelper
import app.callbacks.ScheduleDayStampLoader
import app.callbacks.UserScheduleViewHolder
import app.dispatch2.BoolToStringFormatter
import app.ui.binding.AccountFormBinding
import app.ui.binding.AccountSettingsBinding
import app.ui.binding.EditGoalBinding
import app.ui.binding.InputFieldBinding
import app.ui.binding.SignUpFormBinding
import app.ui.binding.SubTaskBinding

import analytics2.AdMetricsTracker

import binder.BindingCallback

import calendar.DateSource
import com.kizitonwose.calendar.core.WeekDay

import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.facebook.internal.l0_2
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.material.appbar.AppBarLayout
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity

import androidx.core.view.OnApplyWindowInsetsListener as ViewCompatDelegate
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import content.ContentType
import content.ContentTypeFilter

import dayview.DayViewContainer

import entity.EntityMapper

import inject.EntityModule
import inject.ModuleFactory

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import provider.Providers

import ui.TitleRefreshListener

import widget.Callbackable
import widget.Disposable

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.time.format.TextStyle
import java.util.Date
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.launch

/**
 * Implements many unrelated callback interfaces at once; only the ones matching the instance's
 * kind may be called, because each casts target to a fixed type.
 */
open class MultiTypeHolder : AdHandler, TitleRefreshListener, AdViewParentApi, ContentTypeFilter, ViewCompatDelegate,
    BindingCallback, BiddingTokenCallback, Disposable, Callbackable, PAGInterstitialAdInteractionListener,
    PAGRewardedAdInteractionListener {
    // Selects which role this instance plays and how target is interpreted
    @JvmField
    val kind: Int

    /**
     * Role-dependent payload; methods cast it to the type their kind expects, so a mismatched kind
     * fails with ClassCastException.
     */
    @JvmField
    var target: Any? = null

    /**
     * Stores an already built target as is; the caller must pick a kind that fits it.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The filter holds a ContentType as target and lets that type decide whether the given one
     * matches.
     */
    public override fun matches(contentType: ContentType): Boolean {
        return contentType.match(target as ContentType)
    }

    /**
     * Copies the current text of one input field into the matching view-model property or
     * sub-task, chosen by kind 16 to 20; any other kind is treated as a SubTaskBinding, and a null
     * view model or sub-task leaves nothing updated.
     */
    public override fun refreshTitle() {
        when (this.kind) {
            16 -> {
                val binding = target as EditGoalBinding
                val title = BindingAdapters.getText(binding.nameInput)
                binding.viewModel?.phone?.i(title)
            }

            17 -> {
                val binding = target as InputFieldBinding
                val title = BindingAdapters.getText(binding.email)
                binding.viewModel?.signUpError?.value = title
            }

            18 -> {
                val binding = target as AccountFormBinding
                val title = BindingAdapters.getText(binding.passwordInput)
                binding.viewModel?.password?.i(title)
            }

            19 -> {
                val binding = target as AccountSettingsBinding
                val title = BindingAdapters.getText(binding.secondInput)
                binding.viewModel?.loginError?.value = title
            }

            20 -> {
                val binding = target as SignUpFormBinding
                val title = BindingAdapters.getText(binding.signUpEnterPasswordInputEditText)
                binding.viewModel?.inputText?.i(title)
            }

            else -> {
                val binding = target as SubTaskBinding
                val title = BindingAdapters.getText(binding.titleInput)
                binding.subTask?.title = title
            }
        }
    }

    /**
     * Kind 2 runs the bridge's JavaScript init once, and any other kind treats target as an
     * AdModule and lists the live ad sessions it should restore.
     */
    fun initModules() {
        when (this.kind) {
            2 -> {
                val bridgeWebView = target as BridgeWebView
                // Runs only when messaging is enabled and the module has not been set up yet, so
                // repeated calls do not re-run the script.
                if (bridgeWebView.getEnableMessages() && !bridgeWebView.getModuleInitialized()) {
                    // The token is created before the params are built so that the same value goes
                    // into message_key.
                    bridgeWebView.authToken = AdUtils.createKey()
                    val params: EventParams =
                        com.facebook.applinks.b_2.d(
                            EventParams(),
                            bridgeWebView.getInfo()
                        )
                    com.facebook.applinks.b_2.h(
                        params,
                        "message_key",
                        bridgeWebView.authToken
                    )
                    // Passes the module id and the params' text to ADC3_init in the page, then
                    // marks the module so later calls skip this block.
                    bridgeWebView.executeJavascript("ADC3_init(" + bridgeWebView.getAdcModuleId() + "," + params + ");")
                    bridgeWebView.moduleInitialized = true
                }
            }

            else -> {
                val adModule = target as AdModule
                if (!adModule.getModuleInitialized()) {
                    // A kind-3 holder, so it starts with an empty JSONArray and accepts addJson.
                    val adsToRestoreArray = MultiTypeHolder(3)
                    val adSessions = ArrayList<AdSession>()
                    for (value in (com.facebook.appevents.m_2.d().getAdManager().sessions as ConcurrentHashMap<*, *>).values) {
                        val session = value as AdSession
                        val state = session.state
                        // Sessions in states 4, 5 or 6 are skipped; every other session is listed
                        // for restoring.
                        if (state != 4 && state != 5 && state != 6) {
                            adSessions.add(session)
                        }
                    }
                    for (ad in adSessions) {
                        val adOptions: EventParams = EventParams()
                        com.facebook.applinks.b_2.h(adOptions, "ad_session_id", ad.adSessionId)
                        com.facebook.applinks.b_2.h(
                            adOptions,
                            "ad_id",
                            ad.adId ?: ""
                        )
                        com.facebook.applinks.b_2.h(adOptions, "zone_id", ad.zoneId)
                        com.facebook.applinks.b_2.h(adOptions, "ad_request_id", ad.adRequestId)
                        adsToRestoreArray.addJson(adOptions)
                    }
                    // The collected list goes into the module info under ads_to_restore, as an
                    // empty array when no session qualifies.
                    com.facebook.applinks.b_2.i(
                        adModule.getInfo(),
                        "ads_to_restore",
                        adsToRestoreArray
                    )
                }
            }
        }
    }

    /**
     * Builds its own target from kind: 3 gives an empty JSONArray, 8 a HashSet, 9 leaves target
     * null, 10 the Facebook SDK's token-manager SharedPreferences, and any other kind, including
     * the singleton's 0, a WeakHashMap.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> target = JSONArray()
            8 -> target = HashSet<Any>()
            9 -> {}
            10 -> target = com.facebook.FacebookSdk.getApplicationContext()
                .getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", Context.MODE_PRIVATE)

            else -> target = WeakHashMap<Any, Any?>()
        }
    }

    /**
     * Appends the params' JSONObject while holding the array's lock, the same lock every other
     * array accessor takes.
     */
    fun addJson(params: EventParams) {
        synchronized(target as JSONArray) {
            (target as JSONArray).put(params.json)
        }
    }

    /**
     * Kind 2 handles a URL the bridge web view is about to load, and any other kind searches the
     * JSON array for an equal string.
     */
    fun containsString(str: String?): Boolean {
        when (this.kind) {
            2 -> {
                val bridgeWebView = target as BridgeWebView
                // Returns false while the module is not initialized; once it is, the URL is
                // handled here and true is returned even if the URL is null.
                return if (bridgeWebView.getModuleInitialized()) {
                    var finalUrl: String? = str
                    val externalUrl: String? = BridgeWebView.getOverrideUrl(bridgeWebView)
                    // An override URL held by the bridge takes precedence over the requested one.
                    if (externalUrl != null) {
                        finalUrl = externalUrl
                    }
                    if (finalUrl != null) {
                        // Opens the final URL in an external VIEW intent, then reports the
                        // redirect with the URL and ad session id.
                        AdUtils.startIntent(Intent("android.intent.action.VIEW", Uri.parse(finalUrl)), false)
                        val redirectParams = EventParams()
                        com.facebook.applinks.b_2.h(redirectParams, "url", finalUrl)
                        com.facebook.applinks.b_2.h(
                            redirectParams,
                            "ad_session_id",
                            bridgeWebView.getAdSessionId()
                        )
                        val parentContainer = bridgeWebView.parent as? ads.AdContainer
                        val containerWidth =
                            if (parentContainer != null) parentContainer.moduleId else 0
                        AdEventLogger(
                            containerWidth,
                            redirectParams,
                            "WebView.redirect_detected"
                        ).send()
                        com.facebook.appevents.m_2.d().getMetricsTracker()
                        // Both the redirect and a general event are counted for the same ad
                        // session id.
                        AdMetricsTracker.recordRedirect(bridgeWebView.getAdSessionId())
                        AdMetricsTracker.recordEvent(bridgeWebView.getAdSessionId())
                    } else {
                        // A null URL with no override is only logged, with the ad identifier for
                        // tracing.
                        BoolToStringFormatter.log(
                            0,
                            0,
                            "shouldOverrideUrlLoading called with null request url, with ad id: " + bridgeWebView.getAdIdentifier(),
                            true
                        )
                    }
                    true
                } else {
                    false
                }
            }

            else -> synchronized(target as JSONArray) {
                for (i in 0 until (target as JSONArray).length()) {
                    // getString never yields null, so a null argument never matches and the search
                    // returns false.
                    if (getString(i) == str) {
                        return true
                    }
                }
                return false
            }
        }
    }

    /**
     * Appends a raw string under the array lock, mirroring addJson.
     */
    fun addString(value: String) {
        synchronized(target as JSONArray) {
            (target as JSONArray).put(value)
        }
    }

    /**
     * Checks the downloaded ad controller file against the expected SHA-1 and either proceeds with
     * launch and pending-ad counting or asks for a new download.
     */
    public override fun handle(
        infoProvider: AdInfoProvider,
        eventLogger: AdEventLogger,
        params: Map<Any?, Any?>
    ) {
        val adModule = target as AdColonySession
        val androidId: String? = adModule.controllerSha1
        // Stays false if there is no context, the file is missing, or hashing cannot start, which
        // leads to the retry branch unless checks are disabled.
        var storedMd5IsCorrect = false
        val context: Context? = com.facebook.appevents.m_2.a
        if (context != null) {
            val controllerFile = File(
                context.getFilesDir().getAbsolutePath() + "/adc3/7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5"
            )
            // Compare the SHA-1 of the downloaded controller file with the expected one
            if (controllerFile.exists()) run verifyController@{
                val digest: MessageDigest
                try {
                    digest = MessageDigest.getInstance("SHA1")
                } catch (e: NoSuchAlgorithmException) {
                    BoolToStringFormatter.log(0, 0, "Exception while getting Digest", true)
                    return@verifyController
                }
                val `is`: InputStream
                try {
                    `is` = FileInputStream(controllerFile)
                } catch (e: FileNotFoundException) {
                    BoolToStringFormatter.log(
                        0,
                        0,
                        "Exception while getting FileInputStream",
                        true
                    )
                    return@verifyController
                }
                val buffer = ByteArray(8192)
                try {
                    try {
                        var read: Int
                        // Feeds the file through the digest in 8 KB chunks until read returns 0 or
                        // -1.
                        while ((`is`.read(buffer).also { read = it }) > 0) digest.update(
                            buffer,
                            0,
                            read
                        )
                        val md5sum: ByteArray = digest.digest()
                        val bigInt: BigInteger = BigInteger(1, md5sum)
                        var output: String = bigInt.toString(16)
                        // BigInteger drops leading zero bytes, so the hex text is left-padded to
                        // 40 characters, the length of a 20-byte SHA-1; a digest starting 00 1f
                        // prints 38 digits and gets two zeros in front.
                        output = String.format("%40s", *arrayOf<Any>(output)).replace(' ', '0')
                        // Requires controllerSha1 to be non-null here, otherwise the non-null
                        // assertion throws.
                        storedMd5IsCorrect = androidId!! == output
                    } catch (e: IOException) {
                        // A read failure is rethrown unchecked, while the finally block still
                        // closes the stream.
                        throw RuntimeException("Unable to process file for MD5", e)
                    }
                } finally {
                    try {
                        `is`.close()
                    } catch (e: IOException) {
                        BoolToStringFormatter.log(
                            0,
                            0,
                            "Exception on closing MD5 input stream",
                            true
                        )
                    }
                }
            }
        }
        if (storedMd5IsCorrect || AdModule.controllerCheckDisabled) {
            // When neither OMID nor launch is ready, the task is posted to set them up; if only
            // one is ready, nothing happens on this call.
            if (!adModule.omidReady && !adModule.launchReady) {
                AdUtils.post(OmidAndLaunchTask(adModule, 3))
            }
            if (adModule.omidReady && adModule.launchReady) {
                // Counts work still outstanding: each state-5 session waiting for its ready
                // callback plus each controller waiting to be destroyed.
                adModule.pendingAdCount = 0
                for (value in (adModule.adManager.sessions as ConcurrentHashMap<*, *>).values) {
                    val session = value as AdSession
                    if (session.state == 5) {
                        adModule.pendingAdCount++
                        var prepareAdCallback: Boolean = false
                        // The state is read again under the session lock, so a session that
                        // reached 6 in the meantime is not given a callback and its count is taken
                        // back.
                        synchronized(session) {
                            if (session.state == 6) {
                                prepareAdCallback = true
                            } else {
                                session.readyCallback = EventBridge(
                                    adModule,
                                    4
                                )
                            }
                        }
                        // Example: two state-5 sessions, one of which has become 6, and one
                        // controller give 2, minus 1, plus 1, for a count of 2.
                        if (prepareAdCallback) {
                            adModule.pendingAdCount--
                        }
                    }
                }
                for (value in (adModule.adManager.controllers as Map<*, *>).values) {
                    val controller = value as AdDestroyable
                    adModule.pendingAdCount++
                    controller.setOnDestroyListenerOrCall(AppHelper(adModule, 4))
                }
                // Covers the case with no state-5 sessions and no controllers, or only sessions
                // already done, where the count is back at 0 here.
                if (adModule.pendingAdCount == 0) adModule.onPendingAdsDone()
            }
        } else {
            // On a mismatch the attempt is logged through the shared logger and a new controller
            // download is requested.
            com.facebook.appevents.m_2.d().getLogger().log(
                0,
                1,
                "Downloaded controller sha1 does not match, retrying.",
                false
            )
            adModule.retryControllerDownload()
        }
    }

    /**
     * Fills a calendar day cell with the short weekday name in the activity's locale and a
     * month.day label without zero padding, so 7 March shows as 3.7.
     */
    override fun bind(container: DayViewContainer, data: WeekDay) {
        val holder = container as UserScheduleViewHolder
        val day = data as WeekDay
        holder.day = day
        val date = day.date
        val dayOfWeek: String =
            date.getDayOfWeek().getDisplayName(TextStyle.SHORT, (target as UsersScheduleDetailInfoActivity).locale)
        holder.titleView.setText(dayOfWeek)
        val dateStr = java.lang.String.valueOf(date.getMonth().getValue()) + "." + date.getDayOfMonth()
        holder.detailView.setText(dateStr)
        // Only days whose position equals DateSource.RangeDate load their stamp, in the activity's
        // lifecycle scope so the work is cancelled with the activity.
        if (DateSource.RangeDate == day.position) {
            (target as UsersScheduleDetailInfoActivity).lifecycleScope.launch(
                block = ScheduleDayStampLoader(day, target as UsersScheduleDetailInfoActivity, holder, null)
            )
        }
    }

    // For json array
    fun getJsonObject(index: Int): EventParams {
        var returnValue: EventParams
        synchronized(target as JSONArray) {
            val obj: JSONObject? = (target as JSONArray).optJSONObject(index)
            // An index that is out of range or does not hold an object yields empty params instead
            // of throwing.
            returnValue = if (obj != null) EventParams(obj) else EventParams()
        }
        return returnValue
    }

    // For json array
    val allJsonObjects: Array<EventParams>
        get() {
            var returnValue: Array<EventParams>
            // Holding the lock for the whole loop gives a snapshot with a fixed length;
            // getJsonObject locks the same array again reentrantly.
            synchronized(target as JSONArray) {
                val _this: JSONArray = target as JSONArray
                val jsonObjectList: Array<EventParams> =
                    Array<EventParams>(_this.length()) {
                        getJsonObject(it)
                    }
                returnValue = jsonObjectList
            }
            return returnValue
        }

    /**
     * Kind 26 reports to the interstitial adapter's callback, and any other kind to the rewarded
     * adapter's; a null callback ignores the event.
     */
    public override fun onAdClicked() {
        when (this.kind) {
            26 -> (target as PangleInterstitialAdapter).adCallback?.reportAdClicked()
            else -> (target as PangleRewardedAdapter).adCallback?.reportAdClicked()
        }
    }

    public override fun onAdDismissed() {
        when (this.kind) {
            26 -> (target as PangleInterstitialAdapter).adCallback?.onAdClosed()
            else -> (target as PangleRewardedAdapter).adCallback?.onAdClosed()
        }
    }

    /**
     * Opening is reported before the impression for both ad types.
     */
    public override fun onAdShowed() {
        when (this.kind) {
            26 -> {
                val adapter = (target as PangleInterstitialAdapter)
                adapter.adCallback?.onAdOpened()
                adapter.adCallback?.reportAdImpression()
            }

            else -> {
                val adapter = (target as PangleRewardedAdapter)
                adapter.adCallback?.onAdOpened()
                adapter.adCallback?.reportAdImpression()
            }
        }
    }

    // For json array
    fun getString(index: Int): String {
        synchronized(target as JSONArray) {
            // Missing indexes give an empty string; non-string values are returned as their text.
            return (target as JSONArray).optString(index)
        }
    }

    /**
     * Forwards the Pangle bidding token as a successful signal to the mediation callbacks held as
     * target.
     */
    public override fun onBiddingTokenCollected(token: String) {
        (target as SignalCallbacks).onSuccess(token)
    }

    public override fun onConfigurationChanged(newConfig: Configuration?) {
        // Passes the new configuration on to the AdView held as target through its access$001
        // method.
        AdView.`access$001`(target as AdView, newConfig)
    }

    public override fun onUserEarnedReward(rewardItem: PAGRewardItem) {
        // The Pangle reward is wrapped as a kind-27 AppHelper before it is given to the rewarded
        // adapter's callback.
        val rewardItemAppLovin: AppHelper = AppHelper(rewardItem, 27)
        (target as PangleRewardedAdapter).adCallback?.onUserEarnedReward(rewardItemAppLovin)
    }

    /**
     * The failure is turned into an AdError only for the debug log; no adapter callback is told
     * about it.
     */
    public override fun onUserEarnedRewardFail(errorCode: Int, errorMessage: String?) {
        val error: AdError = app.chatbot.network.AppUtils.createPangleAdError(
            errorCode,
            java.lang.StringBuilder().append("Failed to reward user: ").append(errorMessage)
                .toString()
        )
        Log.d(PangleMediationAdapter.TAG, error.toString())
    }

    // The app bar's own insets listener, on its private and package-private members.
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    public override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val appBar = target as AppBarLayout
        // Insets are kept only when the app bar fits system windows; otherwise the stored value
        // becomes null.
        val setAppBarInsets: WindowInsetsCompat? =
            if (appBar.getFitsSystemWindows()) insets else null
        // Work is done only when the insets really change, which avoids a layout pass for each
        // identical dispatch.
        if (appBar.lastInsets != setAppBarInsets) {
            appBar.lastInsets = setAppBarInsets
            // Drawing is enabled only when a status-bar foreground exists and the top inset is
            // positive.
            appBar.setWillNotDraw(
                !(appBar.statusBarForeground != null && appBar.getTopInset() > 0)
            )
            appBar.requestLayout()
        }
        // The insets are returned unchanged, so children still receive them.
        return insets
    }

    public override fun create(itemView: View): DayViewContainer {
        // Each day cell's view holder is tied to the activity held as target.
        return UserScheduleViewHolder(target as UsersScheduleDetailInfoActivity, itemView)
    }

    public override fun toString(): String {
        // Kind 3 prints the JSON array under its lock, kind 6 prints the params, and other kinds
        // use the default object text.
        when (this.kind) {
            3 -> synchronized(target as JSONArray) {
                return (target as JSONArray).toString()
            }

            6 -> return (target as EventParams).toString()
            else -> return super.toString()
        }
    }

    /**
     * Builds a provider graph in dependency order, each cached provider taking the ones created
     * before it, with the same EntityModule shared by several, and keeps the final cached
     * MultiAdapter provider as target.
     */
    constructor(entityMapper: EntityMapper) {
        this.kind = 29
        val scheduleDao = EntityModule(entityMapper)
        val dateSource = Providers.cached(ModuleFactory(scheduleDao, 1))
        val internetConnection = Providers.cached(
            DataHolder(5, scheduleDao, dateSource)
        )
        val scheduleDetailDao = Providers.cached(ModuleFactory(scheduleDao, 0))
        val localRepository = Providers.cached(
            AdFactory(19, internetConnection, scheduleDetailDao, scheduleDao)
        )
        val userRepository = Providers.cached(MultiAdapter(localRepository, 5))
        this.target = userRepository
    }

    /**
     * Parses the given text as a JSON array; malformed text throws JSONException.
     */
    @Throws(JSONException::class)
    constructor(title: String) {
        this.kind = 3
        this.target = JSONArray(title)
    }

    /**
     * Keeps the caller's array reference, so changes made through this holder are seen by the
     * caller and the other way round.
     */
    constructor(jsonArray: JSONArray) {
        this.kind = 3
        this.target = jsonArray
    }

    /**
     * Uses the payload section of the given params, or empty params when null is passed, and
     * stamps it with the current heartbeat time.
     */
    constructor(eventParams: EventParams?) {
        this.kind = 6
        val appLaunchParams: EventParams =
            if (eventParams != null) eventParams.optParams("payload") else EventParams()
        target = appLaunchParams
        // Target is assigned before the stamp is added, and the stamp goes into that same object.
        com.facebook.applinks.b_2.h(
            appLaunchParams,
            "heartbeatLastTimestamp",
            AdDateFormat.timestampFormat.format(Date())
        )
    }

    /**
     * Builds a dialog URI for the action and stores it as the kind-12 target; a null bundle
     * becomes an empty one.
     */
    constructor(action: String, parameters: Bundle?) {
        this.kind = 12
        var params: Bundle? = parameters
        val dialogUriResult: Uri
        if (params == null) {
            params = Bundle()
        }
        val dialogNames: MutableList<String?> =
            ArrayList(
                com.facebook.internal.a0_2.values().size
            )
        for (dialog in com.facebook.internal.a0_2.values()) {
            dialogNames.add(dialog.b)
        }
        // Actions found among the listed dialog names get a URI on the fb.gg host under /dialog/;
        // all others use l0_2.q() with FacebookSdk.d() prefixed to the dialog path.
        if (dialogNames.contains(action)) {
            dialogUriResult = l0_2.b(
                String.format("%s", "fb.gg"),
                "/dialog/" + action,
                params
            )
        } else {
            dialogUriResult = l0_2.b(
                l0_2.q(),
                com.facebook.FacebookSdk.d() + '/' + "dialog/" + action,
                params
            )
        }
        target = dialogUriResult
    }

    /**
     * Only the web view is kept as target; the layout and button arguments are not stored.
     */
    constructor(layout: ConstraintLayout, button: ImageButton, webView: WebView) {
        this.kind = 15
        this.target = webView
    }

    companion object {
        /**
         * Volatile so that a thread reading it outside the lock sees a fully built instance.
         */
        @JvmField
        @Volatile
        var INSTANCE: MultiTypeHolder? = null

        /**
         * Double-checked locking: the second null check inside the class lock stops two threads
         * from both creating the kind-0 instance.
         */
        @JvmStatic
        fun getInstance(): MultiTypeHolder? {
            if (INSTANCE == null) {
                synchronized(MultiTypeHolder::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = MultiTypeHolder(0)
                    }
                }
            }
            return INSTANCE
        }
    }
}
