/*
 * Implements many unrelated callback interfaces in one class, picking the behaviour from kind and
 * casting target to whatever each callback needs. The no-argument constructor makes target a
 * HashMap, which get, keys, eventCount and distributeEvents share, each under this object's lock.
 * For a BridgeWebView target, the class records the view's geometry and opens a message channel to
 * the page, while the other handleUrl branch POSTs a gzip-compressed body. The remaining methods
 * pass text-change, window-insets, menu, reward, media and SDK-init events on to the target, so
 * pairing a kind with the wrong target fails with a ClassCastException at the first cast.
 */
package app.bridge

import app.belvera.CrashTracker
import ads.EventParams
import ads.AdEventLogger
import ads.BridgeWebView
import ads.Encodings
import ads.PortMessageCallback
import ads.q2_2
import ads.w3_2
import android.content.Context
import android.content.res.Configuration
import android.graphics.PointF
import android.net.Uri
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.webkit.WebMessage
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.databinding.InverseBindingListener
import app.binding.adapter.BindingAdapters
import app.dispatch2.BoolToStringFormatter
import app.listener.MultiTypeHolder
import app.ui.binding.ActivityItemBinding
import app.ui.binding.ChatBotBinding
import app.ui.binding.EditGoalBinding
import app.ui.binding.MilestoneDetailBinding
import app.ui.binding.SearchBarBinding
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation
import com.airbnb.lottie.model.animatable.AnimatableValue
import com.airbnb.lottie.value.Keyframe
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.facebook.z_2
import com.google.ads.mediation.ironsource.IronSourceMediationAdapter
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.mbridge.msdk.out.RewardInfo
import com.unity3d.ironsourceads.InitListener
import app.helpers.ActionMenuWindow
import app.helpers.ToolbarMenuHost
import screens.PreviewScreen
import screens.SelectionScreen
import screens.TaskScreen
import java.io.DataOutputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Locale
import java.util.Objects
import java.util.zip.GZIPOutputStream

/**
 * Shared implementation of several unrelated callback interfaces.
 * [kind] selects the behaviour and [target] is the object the callbacks work on.
 */
@Suppress("UNCHECKED_CAST")
class EventBridge(
    var target: Any?,
    val kind: Int,
) : OnApplyWindowInsetsListener, w3_2, MediaViewListener, InitListener, z_2, RewardItem,
    AnimatableValue<PointF, PointF>, InverseBindingListener, MenuPresenter.Callback,
    MenuBuilder.Callback {

    /**
     * Starts with a null target; target is a var, so it must be assigned before any method that
     * casts it runs, because casting null to a non-null type throws.
     */
    constructor(kind: Int) : this(null, kind)

    /**
     * Uses kind 12 and an empty HashMap, the map that get, keys, eventCount and distributeEvents
     * read and fill.
     */
    constructor() : this(HashMap<com.facebook.appevents.b_2, com.facebook.appevents.r_2>(), 12)

    /**
     * The layout argument is not stored; only imageView becomes target, with kind 20.
     */
    constructor(layout: ConstraintLayout, imageView: ImageView) : this(imageView, 20)

    /**
     * Writes the web view's orientation, screen position, size in density-independent units and
     * session id into its info object, and skips views whose module is already initialized.
     */
    fun reportSessionInfo() {
            val context = target as BridgeWebView

            if (context.moduleInitialized) {
                return
            }

            com.facebook.appevents.m_2.d().l()
            // Density turns pixel sizes into dp, so a width of 1080 pixels at density 2.75 becomes
            // 392 after toInt truncates 392.7.
            val scaleFactor = context.resources.displayMetrics.density
            // getLocationOnScreen puts x at index 0 and y at index 1, in screen pixels; unlike
            // width and height, these are not divided by density.
            val location = IntArray(2)
            context.getLocationOnScreen(location)
            val properties = context.info

            // Every orientation other than landscape, including undefined, is reported as 0.
            com.facebook.applinks.b_2.k(
                // 0 portrait, 1 landscape
                if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 1 else 0,
                properties,
                "app_orientation",
            )
            com.facebook.applinks.b_2.k(
                location[0],
                properties,
                "x",
            )
            com.facebook.applinks.b_2.k(
                location[1],
                properties,
                "y",
            )
            com.facebook.applinks.b_2.k(
                (context.currentWidth / scaleFactor).toInt(),
                properties,
                "width",
            )
            com.facebook.applinks.b_2.k(
                (context.currentHeight / scaleFactor).toInt(),
                properties,
                "height",
            )
            com.facebook.applinks.b_2.h(
                properties,
                "ad_session_id",
                context.adSessionId,
            )
        }

    /**
     * Kind 1 connects a BridgeWebView to its page, and every other kind treats target as an
     * endpoint URL and url as the request body.
     */
    fun handleUrl(url: String?) {
        when (kind) {
            1 -> {
                // Starts the page's module (its init script), then opens a message channel
                // between the web view and the page at url
                val webView = target as BridgeWebView
                // Runs before the channel check, so it happens on every call, even when url is
                // null or a channel already exists.
                MultiTypeHolder(webView, 2).initModules()
                if (url != null) {
                    // The channel is only created once per web view; webView.messagePorts holding a value
                    // stops later calls from posting another port.
                    if (webView.messagePorts == null) {
                        val ports = webView.createWebMessageChannel()
                        // Port 0 stays on the app side and receives the page's messages, and port
                        // 1 goes to the page inside the empty message.
                        ports.getOrNull(0)?.setWebMessageCallback(PortMessageCallback(webView))
                        // Uri.parse(url) sets the target origin, so the message and its port reach
                        // the page only if its origin matches url.
                        webView.postWebMessage(
                            WebMessage("", arrayOf(ports.getOrNull(1))),
                            Uri.parse(url),
                        )
                        webView.messagePorts = ports
                    }
                } else {
                    // With a null url, messagePorts stays unset, so a later call with a url can still open
                    // the channel.
                    BoolToStringFormatter.log(0, 1, "ADCWebViewModule: initializeEventMessaging failed due to url = null", true)
                }
            }
            else -> {
                // Posts the gzip-compressed JSON body to the target URL
                var uc: HttpURLConnection? = null
                // In this branch, url holds the JSON text to send and is not an address.
                var os: DataOutputStream? = null
                var osf: OutputStream? = null

                var success = false
                try {
                    uc = (target as URL).openConnection() as HttpURLConnection
                    uc.requestMethod = "POST"

                    uc.setRequestProperty(
                        "Content-Encoding",
                        "gzip",
                    )
                    uc.setRequestProperty(
                        "Content-Type",
                        "application/json",
                    )
                    uc.doInput = true
                    // Wrapping the connection stream in GZIP makes the written bytes the
                    // compressed body that the Content-Encoding header announces.
                    osf = GZIPOutputStream(uc.outputStream)
                    os = DataOutputStream(osf)
                    // Encodes the body with Encodings.charset; a null url throws here before
                    // anything is written, and the finally block still closes the streams and
                    // connection.
                    os.write(url!!.toByteArray(Encodings.charset))
                    // Closing the data stream also closes the GZIP stream, which writes the gzip
                    // trailer; until then the body is incomplete.
                    os.close()
                    // success tells the finally block that the data stream is already closed.
                    success = true

                    // Get the server response
                    uc.responseCode
                } finally {
                    if (os != null && !success) {
                        os.close()
                    }
                    // osf is closed on every path; closing a GZIPOutputStream that is already
                    // closed does nothing.
                    osf?.close()

                    if (uc != null) {
                        try {
                            // Reading inputStream after an error status throws IOException, which
                            // is swallowed so that disconnect still runs.
                            if (uc.inputStream != null) {
                                uc.inputStream.close()
                            }
                        } catch (ignored: java.io.IOException) {
                        }
                        uc.disconnect()
                    }
                }
            }
        }
    }


    /**
     * Returns the cached state for the id. On a miss, it builds a state only when
     * com.facebook.internal.j.b returns a non-null value for the SDK context, and caches it;
     * otherwise it returns null and the map is left unchanged.
     */
    @Synchronized
    operator fun get(accessTokenAppId: com.facebook.appevents.b_2): com.facebook.appevents.r_2? {
        val map = target as HashMap<com.facebook.appevents.b_2, com.facebook.appevents.r_2>
        var state: com.facebook.appevents.r_2? = map[accessTokenAppId]

        if (state == null) {
            val context: Context = com.facebook.t_2.a()

            val cachedAppSettings =
                com.facebook.internal.j.b(context)

            if (cachedAppSettings != null) {
                state =
                    com.facebook.appevents.r_2(cachedAppSettings, r5.m_2.g(context))
            }
        }

        if (state == null) {
            return null
        }

        // Also stores a state that was already in the map, which rewrites the same value.
        map[accessTokenAppId] = state

        return state
    }

    /**
     * Returns the HashMap's own key view, not a copy, so later changes to the map show through it;
     * the lock is held only while the view is fetched.
     */
    val keys: Set<com.facebook.appevents.b_2>
        @Synchronized get() {
            return (target as HashMap<com.facebook.appevents.b_2, com.facebook.appevents.r_2>).keys
        }

    /**
     * Adds up the size of each state's c collection; for example, states of sizes 3 and 5 give 8,
     * or 3 if the second is flagged by CrashTracker.
     */
    @get:Synchronized
    val eventCount: Int
        get() {
            var count = 0
            for (state in (target as HashMap<com.facebook.appevents.b_2, com.facebook.appevents.r_2>).values) {
                var size = 0
                // Each state's own lock is taken while this object's lock is already held.
                synchronized(state) {
                    // A state flagged by the crash guard counts as empty
                    if (!CrashTracker.isTracked(state)) {
                        try {
                            size = state.c.size
                        } catch (e: Throwable) {
                            // A read that fails is reported, and that state adds 0 to the count.
                            CrashTracker.reportCrash(state, e)
                        }
                    }
                }
                count += size
            }
            return count
        }

    /**
     * Adds each event to the state that get returns for its id; events whose id gets null from get
     * are dropped.
     */
    @Synchronized
    fun distributeEvents(eventsToPersist: com.facebook.appevents.q_2) {
            var entries: Set<Map.Entry<com.facebook.appevents.b_2, List<com.facebook.appevents.e_2>>>? = null
            if (!CrashTracker.isTracked(eventsToPersist)) {
                try {
                    entries = eventsToPersist.b.entries
                } catch (e: Throwable) {
                    CrashTracker.reportCrash(eventsToPersist, e)
                }
            }
            // get can create and cache a state, so ids not seen before join the map here.
            for ((accessTokenAppId, appEvents) in entries!!) {
                get(accessTokenAppId)?.let { state ->
                    for (event: com.facebook.appevents.e_2 in appEvents) {
                        state.a(event)
                    }
                }
            }
        }

    /**
     * Reads the current text of the kind's input field through BindingAdapters.getText and pushes
     * it into the bound model; a null view model turns the update into a no-op.
     */
    override fun onChange() {
        when (kind) {
            17 -> {
                val screen = target as MilestoneDetailBinding
                val text = BindingAdapters.getText(screen.noteInput)
                screen.viewModel?.noteData?.i(text)
            }
            18 -> {
                val screen = target as TaskScreen
                val text = BindingAdapters.getText(screen.value)
                screen.viewModel?.text?.i(text)
            }
            19 -> {
                val screen = target as SelectionScreen
                val text = BindingAdapters.getText(screen.value)
                screen.viewModel?.text?.i(text)
            }
            21 -> {
                val screen = target as ChatBotBinding
                val text = BindingAdapters.getText(screen.inputText)
                // Unlike the other branches, this one assigns the text through the value property.
                screen.mViewModel?.errorText?.value = text
            }
            22 -> {
                val screen = target as EditGoalBinding
                val text = BindingAdapters.getText(screen.amountInput)
                screen.dataModel?.goalAmount?.i(text)
            }
            23 -> {
                val screen = target as SearchBarBinding
                val text = BindingAdapters.getText(screen.inputField)
                screen.viewModel?.name?.i(text)
            }
            24 -> {
                val screen = target as PreviewScreen
                BindingAdapters.getText(screen.value)
            }
            else -> {
                // Every kind without its own branch ends up here and needs an ActivityItemBinding
                // target.
                val screen = target as ActivityItemBinding
                val text = BindingAdapters.getText(screen.onboardingDailyTimeHourEditText)
                screen.setEmail(text)
            }
        }
    }

    /**
     * Kind 0 repeats CoordinatorLayout's insets handling, and every other kind repeats
     * CollapsingToolbarLayout's, writing their private fields through the companion's reflection
     * handles.
     */
    override fun onApplyWindowInsets(onScroll: View, offset: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            0 -> (target as CoordinatorLayout).let { target ->

                if (!Objects.equals(target.lastWindowInsets, offset)) {
                    coordinatorInsets.set(target, offset)

                    var z = false
                    val hasTopInset = offset.systemWindowInsetTop > 0

                    coordinatorDrawsStatusBar.setBoolean(target, hasTopInset)

                    // The layout has to draw if it shows a status-bar background or has a
                    // background of its own.
                    if (hasTopInset || target.background != null) {
                        z = true
                    }

                    // setWillNotDraw(false) lets onDraw run; drawing stays off when there is
                    // neither a top inset nor a background.
                    target.setWillNotDraw(!z)

                    var systemWindowInsets = offset

                    // Children receive the insets in index order. A child sees them only if it
                    // fits system windows and has a behavior, and the first behavior that consumes
                    // them ends the loop.
                    if (!systemWindowInsets.isConsumed) {
                        val count = target.childCount

                        for (i in 0 until count) {
                            val child = target.getChildAt(i)

                            val insets = child.fitsSystemWindows
                            val behavior = (child.layoutParams as CoordinatorLayout.LayoutParams).behavior as CoordinatorLayout.Behavior<View>?
                            if (insets && behavior != null) {
                                systemWindowInsets = behavior.onApplyWindowInsets(target, child, systemWindowInsets)
                                if (systemWindowInsets.isConsumed) {
                                    break
                                }
                            }
                        }
                    }

                    target.requestLayout()
                }

                // Returns the insets it was given, not what the behaviors returned.
                offset
            }
            else -> (target as CollapsingToolbarLayout).let { target ->

                val applyWindowInsets = target.fitsSystemWindows

                // A layout that does not fit system windows stores null, which clears any earlier
                // insets.
                var insets: WindowInsetsCompat? = null

                if (applyWindowInsets) {
                    insets = offset
                }

                // The layout is relaid out only when the stored value actually changes, including
                // a change to or from null.
                if (!Objects.equals(collapsingInsets.get(target), insets)) {
                    collapsingInsets.set(target, insets)
                    target.requestLayout()
                }

                // This branch always returns the insets with system window insets consumed,
                // whether or not it stored them.
                offset.consumeSystemWindowInsets()
            }
        }
    }

    /**
     * Builds an EventParams, adds the odt value from the q2_2 argument when that argument is not
     * null, and passes the params to the target logger.
     */
    override fun a(o: Any?) {
        val obj = o as q2_2?
        val params = EventParams()
        if (obj != null) {
            com.facebook.applinks.b_2.g(params, "odt", obj.a())
        }
        (target as AdEventLogger).a(params).b()
    }

    /**
     * A static first keyframe gives a PointKeyframeAnimation, and any other gives a path-based
     * one; an empty list throws IndexOutOfBoundsException at keyframes[0].
     */
    override fun createAnimation(): BaseKeyframeAnimation<PointF, PointF> {
        val keyframes = target as List<Keyframe<PointF>>
        if (keyframes[0].isStatic) {
            return PointKeyframeAnimation(keyframes)
        }
        return PathKeyframeAnimation(keyframes)
    }

    override fun getKeyframes(): List<Keyframe<PointF>> {
        return target as List<Keyframe<PointF>>
    }

    /**
     * Counts as static only for a single static keyframe; two keyframes whose first is static
     * return false here, though createAnimation still picks the point animation.
     */
    override fun isStatic(): Boolean {
        val keyframes = target as List<Keyframe<PointF>>
        return keyframes.size == 1 && keyframes[0].isStatic
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        (target as ActionMenuWindow).closeActionMenu(menu)
    }

    /**
     * Reports the submenu as opened under the support action bar feature, and returns true to tell
     * the presenter the open was handled.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        val callback = (target as ActionMenuWindow).window.callback
        callback?.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
        return true
    }

    /**
     * When the overflow menu is showing, it reports the panel closed. Otherwise it asks the window
     * callback to prepare the options panel and reports it opened only if preparation returns
     * true.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        val bar = target as ToolbarMenuHost
        val menuShowing = bar.toolbar.isOverflowMenuShowing
        val callback = bar.windowCallback
        if (menuShowing) {
            callback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
        } else if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
        }
    }

    /**
     * Returning false leaves the item selection to other handlers.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    /**
     * Appends key=value with the value URL-encoded as UTF-8 and the key left as given, so d("q",
     * "a b") adds "q=a+b"; Locale.US keeps the format independent of the device locale.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun d(key: String, value: String) {
        val pair = String.format(Locale.US, "%s=%s", key, URLEncoder.encode(value, "UTF-8"))
        (target as ArrayList<String>).add(pair)
    }

    /**
     * Parses rewardAmount as an Int; a null, blank or non-integer amount such as "5.0" is logged
     * and reported as 0.
     */
    override fun getAmount(): Int {
        val amount: Int = try {
            Integer.parseInt((target as RewardInfo).rewardAmount)
        } catch (e: Exception) {
            Log.w(MintegralMediationAdapter.TAG, "Failed to get reward amount.", e)
            0
        }
        return amount
    }

    override fun getType(): String {
        return (target as RewardInfo).rewardName
    }

    override fun onComplete(view: MediaView) {
        (target as a7.e_2).f?.onVideoComplete()
    }

    /**
     * The MediaView events other than completion are ignored.
     */
    override fun onEnterFullscreen(view: MediaView) {}

    override fun onExitFullscreen(view: MediaView) {}

    override fun onFullscreenBackground(view: MediaView) {}

    override fun onFullscreenForeground(view: MediaView) {}

    override fun onPause(view: MediaView) {}

    override fun onPlay(view: MediaView) {}

    override fun onVolumeChange(view: MediaView, volume: Float) {}

    /**
     * Only the error message reaches the callback; the rest of the error is not passed on.
     */
    override fun onInitFailed(error: IronSourceError) {
        (target as InitializationCompleteCallback).onInitializationFailed(error.errorMessage)
    }

    override fun onInitSuccess() {
        // The flag is set before the callback runs, so code reached from onInitializationSucceeded
        // already sees it as true.
        IronSourceMediationAdapter.b.set(true)
        (target as InitializationCompleteCallback).onInitializationSucceeded()
    }

    private companion object {
        // The served layouts keep their last insets in private fields, which the insets callbacks
        // above update as the layouts' own callbacks do.
        val coordinatorInsets: java.lang.reflect.Field by lazy {
            // isAccessible is needed because the field is private. Because the handle is lazy, a
            // missing field name throws NoSuchFieldException on first use rather than when the
            // class loads.
            CoordinatorLayout::class.java.getDeclaredField("mLastInsets").apply { isAccessible = true }
        }
        val coordinatorDrawsStatusBar: java.lang.reflect.Field by lazy {
            CoordinatorLayout::class.java.getDeclaredField("mDrawStatusBarBackground").apply { isAccessible = true }
        }
        val collapsingInsets: java.lang.reflect.Field by lazy {
            CollapsingToolbarLayout::class.java.getDeclaredField("lastInsets").apply { isAccessible = true }
        }
    }
}
