package app.adapter

import android.content.ClipData
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.webkit.WebView

import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.C
import androidx.appcompat.widget.I
import androidx.appcompat.widget.K
import androidx.appcompat.widget.Q
import androidx.appcompat.widget.menuBuilderCallback
import retrofit2.HttpException
import androidx.viewpager2.widget.ViewPager2

import com.android.billingclient.api.ProxyBillingActivityV2
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.internal.play_billing.zze
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.f
import com.google.android.material.behavior.w
import com.google.android.material.navigation.NavigationView
import com.vungle.ads.a4_2
import com.vungle.ads.g1_2
import com.vungle.ads.p0_2
import com.vungle.mediation.VungleInterstitialAdapter

import app.helpers.MenuCallbackHolder

import app.wrapper.InstanceCreator
import app.wrapper.Constructible
import app.wrapper.TypedHolder

import reflectutil.ReflectionHelper

import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.coroutines.Continuation

import http.HttpResponse
import http.Call2
import http.CallFactory
import http.RequestType

import menuwidget.Callbackable
import menuwidget.MenuItemClickHandler

import menu.MenuBuilderCallback
import menu.MenuModel

import transport.OnResultListener

import callbacks.ResponseCallback

import okhttp3.Request

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

import compat.WindowInsetsCompat
import compat.ViewCompatDelegate
import compat.ViewCompat
import compat.WindowInsetsCompat2
import compat.ViewChangeListener
import compat.ContentPayload

import contentinfo.ContentInfoApi

import graphics.InsetValues

import json.SerializedMap
import json.MapElement

import accessibility.ChangeListener

import coroutines.LockFreeNode
import coroutines.DeferredHolder
import coroutines.DeferredCompletion

import lockfree.ListNode

import registry.DefinitionRegistry
import definitions.Definition

import delegates.MenuListenerWrapper
import holders.ValueHolder

import billing.BillingOutcome
import billing.QueryResult
import billing.ProductInfo
import billing.d

import endpoint.ServerAddress
import endpoint.SchemeNames
import enums.EnumSupport

import pager.PagerAccessibility

import charts.RadarChartBase
import chartdata.DataSet
import app.chart.PieChartData

import boundary.BoundaryCaster
import webmessage.WebMessageData
import webmessage.WebMessageCallback
import webfeatures.WebFeature
import webfeatures.ReplyProxy
import peers.PeerCreator

import components.Component

import progress.ProgressListener
import inject.ProvidesSource
import result.ResultCallback
import highlight.ChartTouchListener
import com.github.mikephil.charting.highlight.Highlight
import navigation.InsetsListener
import navigation.NavigationPresenter
import navigation.ScrimInsetsLayout

/**
 * One instance serves many roles: each interface method casts delegate to the type that role
 * needs, so calling a method whose role does not match the delegate throws ClassCastException.
 * kind picks the branch in construct, onMenuItemSelected, perform and onMenuModeChange.
 */
class MultiAdapter(@JvmField var delegate: Any?, @JvmField val kind: Int) :
    PAGNativeAdInteractionListener,
    ChangeListener,
    ProgressListener,
    Constructible,
    ProvidesSource,
    g1_2,
    CallFactory,
    MenuBuilderCallback,
    ResponseCallback,
    OnResultListener,
    ViewChangeListener,
    ResultCallback<Any?>,
    ChartTouchListener,
    InsetsListener,
    ViewCompatDelegate,
    WebMessageListenerBoundaryInterface {


    /**
     * flag is ignored, and delegate starts as null.
     */
    constructor(kind: Int, flag: Boolean): this(null, kind)
    constructor(holder: ValueHolder): this(holder.value as List<*>?, 21)
    /**
     * Kind 10 leaves delegate null, 19 gives the map used by put2 and wrapMap, and any other kind
     * gives the registry used by removeDefinition.
     */
    constructor(kind: Int): this(
        when (kind) {
            10 -> null
            19 -> LinkedHashMap<String, MapElement>()
            else -> DefinitionRegistry()
        }, kind
    )
    constructor(inputContentInfo: Any?) : this(inputContentInfo as InputContentInfo?, 26)
    constructor(clipData: ClipData, i: Int): this(ContentInfoApi.newBuilder(clipData, i), 17)

    override fun setLinkUri(uri: Uri?) {
        ContentInfoApi.setLinkUri(delegate as ContentInfo.Builder, uri)
    }

    override fun build(): ContentPayload {
        return ContentPayload(TypedHolder((delegate as ContentInfo.Builder).build()))
    }

    /**
     * These are the only feature names reported as supported.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf<String>("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }


    /**
     * Ordinal 0 maps to 443 and 1 to 80. Any other scheme throws AssertionError.
     */
    fun getDefaultPort(): Int {
        val address = delegate as ServerAddress
        return when(EnumSupport.ordinalOf(address.scheme)) {
            0 -> 443
            1 -> 80
            else -> throw AssertionError((SchemeNames.nameOf(address.scheme) + " not handled"))
        }
    }

    /**
     * The Rect is created once and then overwritten on each call. Top padding is recomputed only
     * when the top inset changes, and it is 0 while the header has children or applyTopInset is
     * false. Bottom padding follows the inset on every call.
     */
    override fun onApplyWindowInsets(view: View?, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationView = delegate as ScrimInsetsLayout
        if (navigationView.insets == null) {
            navigationView.insets = Rect()
        }
        navigationView.insets!!.set(insets.left(), insets.top(), insets.right(), insets.bottom())
        val presenter: NavigationPresenter = navigationView.presenter
        val top = insets.top()
        if (presenter.topInset != top) {
            presenter.topInset = top
            // the top inset is only applied while the header is empty
            val paddingTop = if (presenter.headerLayout.childCount > 0 || !presenter.applyTopInset) 0 else presenter.topInset
            presenter.menuView.setPadding(0, paddingTop, 0, presenter.menuView.paddingBottom)
        }
        val menuView = presenter.menuView
        menuView.setPadding(0, menuView.paddingTop, 0, insets.bottom())
        ViewCompat.dispatchApplyWindowInsets(presenter.headerLayout, insets)
        val wi: WindowInsetsCompat2 = insets.impl
        // Drawing is skipped when there are no system insets or no inset foreground to paint.
        navigationView.setWillNotDraw(
            wi.systemInsets().equals(InsetValues.NONE) || navigationView.insetForeground == null
        )
        navigationView.postInvalidateOnAnimation()
        // Consumed insets are returned so the insets are not dispatched again to the children.
        return wi.consumed()
    }

    /**
     * The receiver gets billing's response code, not the activity result code. The activity always
     * finishes, including after a failure.
     */
    override fun onResult(result: Any?) {
        val res = result as ActivityResult
        val billingActivity = delegate as ProxyBillingActivityV2
        val intent: Intent? = res.data
        val q = zze.zzf(intent, "ProxyBillingActivityV2")
        val resultReceiver: ResultReceiver? = billingActivity.d
        if (resultReceiver != null) {
            resultReceiver.send(q.responseCode, if (intent == null) null else intent.extras)
        }
        val i = res.resultCode

        // -1 is the activity OK result. A warning is logged when either code is not a success.
        if (i != -1 || q.responseCode != 0) {
            zze.zzl("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode "
                + i + " and billing's responseCode: " + q.responseCode)
        }
        billingActivity.finish()


    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoApi.setExtras(delegate as ContentInfo.Builder, bundle)
    }

    override fun setFlags(i: Int) {
        ContentInfoApi.setFlags(delegate as ContentInfo.Builder, i)
    }

    /**
     * A message is forwarded only when its payload can be turned into WebMessageData. A payload
     * type other than 0 (string) or 1 (array buffer) is dropped, and the callback is not invoked.
     */
    override fun onPostMessage(wve: WebView, message: InvocationHandler, sourceOrigin: Uri, isMainFrame: Boolean, v8ValueCallback: InvocationHandler) {
        val webMsgCompat = BoundaryCaster.cast(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val webPorts = webMsgCompat.getPorts()!!
        val portsCompat = arrayOfNulls<TypedHolder>(webPorts.size)

        for (i in webPorts.indices) {
            // Each port is wrapped in a kind 25 holder whose target is the port boundary.
            val port = TypedHolder(25, false)
            port.target = BoundaryCaster.cast(WebMessagePortBoundaryInterface::class.java, webPorts[i]) as WebMessagePortBoundaryInterface
            portsCompat[i] = port
        }
        val webMessageDataCompat: WebMessageData? = if (WebFeature.PAYLOAD_SUPPORT.isSupported()) {
            val webMsgPayload: WebMessagePayloadBoundaryInterface = BoundaryCaster.cast(
                WebMessagePayloadBoundaryInterface::class.java, webMsgCompat.getMessagePayload()
            ) as WebMessagePayloadBoundaryInterface
            when (webMsgPayload.getType()) {
                0 -> WebMessageData(webMsgPayload.getAsString())
                1 -> WebMessageData(webMsgPayload.getAsArrayBuffer())
                else -> null
            }
        } else {
            // Without payload support only the plain data string is available.
            WebMessageData(webMsgCompat.getData())
        }
        if (webMessageDataCompat != null) {
            val replyProxyBoundary: IsomorphicObjectBoundaryInterface =
                BoundaryCaster.cast(JsReplyProxyBoundaryInterface::class.java, v8ValueCallback) as JsReplyProxyBoundaryInterface
            val replyProxy = replyProxyBoundary.getOrCreatePeer(PeerCreator(replyProxyBoundary, 3)) as ReplyProxy
            (delegate as WebMessageCallback)
                .onPostMessage(wve, webMessageDataCompat, sourceOrigin, isMainFrame, replyProxy)
        }
    }

    fun requestPermission2() {
        (delegate as InputContentInfo).requestPermission()
    }

    /**
     * Kind 3 builds from a Class through InstanceCreator, and every other kind calls a no-arg
     * Constructor.
     */
    override fun construct(): Any? {
        return when(kind) {
            3 -> {
                val type = delegate as Class<*>
                try {
                    InstanceCreator.DEFAULT.newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
                }
            }
            else -> {
                val constructor = delegate as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.describe(
                            constructor
                        ) + "' with no args", e
                    )
                } catch (e2: InvocationTargetException) {
                    // The cause is passed on so that the error reports what the constructor itself
                    // threw, not the reflection wrapper.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.describe(
                            constructor
                        ) + "' with no args", e2.cause
                    )
                } catch (e3: IllegalAccessException) {
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3)
                }
            }
        }
    }

    /**
     * Kind 11 asks the Toolbar's menu host first and then the window callback with feature id 0.
     * It returns false when no callback is set.
     */
    override fun onMenuItemSelected(l: MenuModel, item: MenuItem): Boolean {
        when(kind) {
            11 -> {
                val menuBuilderCallBack: MenuItemClickHandler? = (delegate as ActionMenuView).C
                var handled = false
                if (menuBuilderCallBack != null) {
                    val toolbar = (menuBuilderCallBack as ValueHolder).value as Toolbar
                    val selected = if (toolbar.I.onMenuItemSelected(item)) {
                        true
                    } else {
                        val clickListener: Callbackable? = toolbar.K
                        if (clickListener != null) {
                            ((clickListener as MenuListenerWrapper).owner as MenuCallbackHolder)
                                .windowCallback.onMenuItemSelected(0, item)
                        } else {
                            false
                        }
                    }
                    if (selected) {
                        handled = true
                    }
                }
                return handled
            }
            else -> {
                val listener =
                    (delegate as Toolbar).Q
                // Without a listener the item is reported as not handled.
                return listener != null && listener.onMenuItemSelected(l, item)
            }
        }
    }

    /**
     * Kind 1 dismisses the view when behavior.w accepts it. Any other kind moves the pager one
     * page forward.
     */
    override fun perform(view: View?): Boolean {
        when (kind) {
            1 -> {
                val behavior = delegate as SwipeDismissBehavior<*>
                if (!behavior.w(view)) {
                    return false
                }
                // Layout direction 1 is right-to-left.
                val isRtl = view!!.layoutDirection == 1
                val direction = behavior.f
                // The view moves a full width off screen. Direction 0 under RTL, or 1 under LTR,
                // moves it left.
                view.offsetLeftAndRight(
                    if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
                )
                view.alpha = 0.0f
                return true
            }

            else -> {
                val page = (view as ViewPager2).currentItem + 1
                val b = (delegate as PagerAccessibility).viewPager as ViewPager2
                if (b.isUserInputEnabled) {
                    b.setCurrentItem(page, true)
                }
                // This returns true even when user input is disabled and the page is not changed.
                return true
            }
        }
    }

    override fun onMenuModeChange(l: MenuModel) {
        when(kind) {
            11 -> {
                val x = (delegate as ActionMenuView).menuBuilderCallback
                x?.onMenuModeChange(l)
            }
            else -> {
                val toolbar = delegate as Toolbar

                // Menu providers are told only while the overflow menu is not showing.
                if (!toolbar.isOverflowMenuShowing) {
                    toolbar.I.onPrepareMenu(l)
                }

                val actionMenuPresenter = toolbar.Q
                actionMenuPresenter?.onMenuModeChange(l)
            }
        }
    }


    fun put2(key: String, value: MapElement): MapElement? = (delegate as LinkedHashMap<String, MapElement>).put(key, value)

    override fun onFailure(call: Call2, throwable: Throwable) {
        (delegate as Continuation<Any?>)
            .resumeWith(
                Result.failure(throwable)
            )
    }

    /**
     * Each call resumes the continuation exactly once. A success status with a null body fails
     * with KotlinNullPointerException naming service.method, and a failing status resumes with
     * HttpException wrapping the response.
     */
    override fun onResponse(call: Call2, response: HttpResponse) {
        val continuation = delegate as Continuation<Any?>
        if (response.raw().isSuccessful) {
            val body = response.body()
            if (body == null) {
                val request: Request = call.request()
                // This throws if the request carries no RequestType tag.
                val invocation = request.tag(RequestType::class.java)!!
                val exception = KotlinNullPointerException(
                    "Response from " + invocation.service().name + "." + invocation.method().name
                        + " was null but response body type was declared as non-null"
                )
                continuation.resumeWith(Result.failure(exception))
            } else {
                continuation.resumeWith(Result.success(body))
            }
        } else {
            continuation.resumeWith(Result.failure(HttpException(response)))
        }
    }


    /**
     * latencies must not be null; headers may be null.
     */
    fun resumeWithResponse(latencies: BillingOutcome?, headers: ArrayList<*>?) {
        val deferred = delegate as DeferredHolder
        (deferred as DeferredCompletion).complete(
            QueryResult(latencies!!, headers as List<com.android.billingclient.api.ProductDetails>?)
        )
    }


    fun removeDefinition(definition: Definition) {

        // A null result means the definition was not registered, so there is nothing to walk.
        val node: ListNode? =
            (delegate as DefinitionRegistry).remove(definition) as LockFreeNode?
        if (node != null) {
            // walks the list once around until it is back at the removed node
            var temp = node.next() as ListNode
            while (temp != node) {
                temp = temp.nextNode()
            }
        }
    }


    /**
     * The stream is handed out once. delegate is cleared, so the next call returns null.
     */
    override fun next(): InputStream? {
        val field1 = delegate as InputStream?
        delegate = null
        return field1
    }




    /**
     * This reads the first element only, and it fails if the list is empty.
     */
    fun getFirstEntryValue() = ((delegate as List<*>).get(0) as ProductInfo).getValue()


    fun wrapMap() = SerializedMap(delegate as LinkedHashMap<String, MapElement>)

    /**
     * Without a callback the impression is not reported.
     */
    override fun onAdShowed() {
        (delegate as PangleNativeAd).callback?.reportAdImpression()
    }

    override fun onAdClicked() {
        (delegate as PangleNativeAd).callback?.reportAdClicked()
    }

    override fun onAdDismissed() {

    }

    override fun onAdStart(placementId: p0_2?) {
        val vungleInterstitialAdapter = delegate as VungleInterstitialAdapter
        // With no listener from k, the event is dropped.
        if (VungleInterstitialAdapter.k(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.k(vungleInterstitialAdapter)!!.onAdOpened(vungleInterstitialAdapter)
        }
    }

    override fun onAdImpression(baseAd: p0_2?) {}


    override fun onAdEnd(placementId: p0_2?) {
        val vungleInterstitialAdapter = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.k(vungleInterstitialAdapter)!!.onAdClosed(vungleInterstitialAdapter)
        }
    }

    override fun onAdLeftApplication(baseAd: p0_2?) {
        val vungleInterstitialAdapter = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.k(vungleInterstitialAdapter)!!.onAdLeftApplication(vungleInterstitialAdapter)
        }
    }

    override fun onAdClicked(placementId: p0_2?){
        val vungleInterstitialAdapter = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.k(vungleInterstitialAdapter)!!.onAdClicked(vungleInterstitialAdapter)
        }
    }

    /**
     * Play failures are only logged and are not forwarded to the listener.
     */
    override fun onAdFailedToPlay(baseAd: p0_2?, adError: a4_2?) {
        val error: AdError = VungleMediationAdapter.getAdError(adError)
        Log.w(VungleMediationAdapter.TAG, error.toString())
    }

    override fun onAdFailedToLoad(
        placementId: p0_2?,
        adError: a4_2?
    ) {
        // The error is logged and is also passed to the listener when one exists.
        val error: AdError = VungleMediationAdapter.getAdError(adError)
        Log.w(VungleMediationAdapter.TAG, error.toString())
        val vungleInterstitialAdapter = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.k(vungleInterstitialAdapter)!!.onAdFailedToLoad(vungleInterstitialAdapter, error)
        }
    }

    override fun onAdLoaded(baseAd: p0_2?) {
        val vungleInterstitialAdapter = delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.k(vungleInterstitialAdapter)!!.onAdLoaded(vungleInterstitialAdapter)
        }
    }





    override fun provide(): Any {
        // A null result from the wrapped source becomes a NullPointerException.
        return (delegate as ProvidesSource).provide() as Component? ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
    /**
     * Returns null for a touch outside the radius, for an angle past every value in L, or for an
     * index beyond the largest data set.
     */
    override fun getHighlight(outputX: Float, outputY: Float): Highlight? {
        val chart = delegate as RadarChartBase
        if (chart.distanceToCenter(outputX, outputY) > chart.getRadius()) return null
        var angle = chart.angleForPoint(outputX, outputY)
        if (chart is PieChart) {
            chart.getAnimator()
            // the animation phase is applied as a fixed factor of 1
            angle /= 1.0f
        }
        val pieChart = chart as PieChart
        // Rotation is removed and the result wrapped into 0 to 360. For example, an angle of 30
        // with rotation 270 gives -240, and one step of 360 brings it to 120.
        var rotatedAngle = angle - pieChart.getRotationAngle()
        while (rotatedAngle < 0.0f) {
            rotatedAngle += 360.0f
        }
        val processedAngle = rotatedAngle % 360.0f
        var value = -1
        var i = 0
        // The first index whose value in L is greater than the angle wins. If none is, value stays
        // -1.
        while (i < pieChart.L.size) {
            if (pieChart.L[i] > processedAngle) {
                value = i
                break
            } else {
                i++
            }
        }
        if (value < 0) return null
        // the data set with the most entries bounds the index
        val dataSet = (chart.getData().dataSets as ArrayList<DataSet>?)?.maxByOrNull { entry -> entry.entries.size }
        // The index must be below the entry count of the data set with the most entries.
        if (value >= dataSet!!.entries.size) return null
        val pieDataSet = (pieChart.getData() as PieChartData).dataSet
        val valueAtIndex: Entry = pieDataSet.getEntryForIndex(value)
        return Highlight(value, valueAtIndex.b, outputX, outputY, pieDataSet.axisDependency)
    }

}
