/*
 * Wraps many unrelated objects behind one class: each constructor fixes an integer kind and stores
 * an untyped target, and every interface method or helper casts target to the one type it works
 * with. A method therefore only works on an instance built by the matching constructor; any other
 * pairing fails with a ClassCastException. The roles include bridging HTTP callbacks into a
 * CompletableFuture or a coroutine continuation, editing an encoded parameters builder, reading a
 * ContentInfo, handling billing, login and font callbacks, applying splash-screen theme
 * attributes, reading bytes through a checksummed buffer, and wiring a TransportComponent from a
 * Context.
 */
package app.wrapper

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.widget.EditText

import androidx.activity.result.ActivityResult
import androidx.viewpager2.widget.ViewPager2

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProxyBillingActivityV2
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.gms.internal.play_billing.zze
import com.google.firebase.auth.FacebookAuthProvider
import com.google.gson.JsonIOException
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import com.brivotra.android.milestone.ui.sign.SignFragment

import accessibility.ViewCommand
import activityresult.ResultCallback
import app.binding.adapter.BindingHolder
import androidx.emoji2.viewsintegration.EmojiEditTextHelper as EditTextEmojiHelper
import app.membership.MembershipInitCoroutine
import app.signin.CredentialLinkListener
import app.signin.SignInResultListener
import backends.BackendFactory
import backends.BackendRegistryFactory
import billing.BillingResult
import billing.BillingStateListener
import billing.ProductDetailsResult
import kotlin.coroutines.Continuation as Continuation2
import androidx.lifecycle.lifecycleScope
import app.membership.loadMembershipProducts
import kotlinx.coroutines.launch
import kotlinx.coroutines.CompletableDeferred
import font.FontCallback
import http.Call2
import http.HttpCallback
import http.HttpResponse
import app.image.ImageLoaders
import inject.CachedProvider
import levels.LevelListener
import androidx.appcompat.view.menu.MenuBuilder
import menu.MenuBuilderCallback
import pages.PageSelectionListener
import parameters.ParameterEncoding
import parameters.ParameterMap
import io.ktor.http.ParametersBuilder
import poster.RunnablePoster
import progress.ProgressListener
import vg.ViewUtils
import app.image.ImageRequestBuilder
import runtime.ExecutorFactory
import runtime.RuntimeFactory
import runtime.TransportComponent
import scheduling.ModuleFactory
import scheduling.SchedulerFactory
import io.ktor.util.StringValues as ValueMap
import transport.ChecksumBuffer
import transport.ZeroState
import typography.FontHandler
import ui.widget.DelegateWrapper
import uploader.UploaderFactory
import util.ResultUtils
import viewcompat.ContentInfoAccess
import viewcompat.InsetsControllerApi30
import viewcompat.InsetsControllerLegacy

import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicLong
import retrofit2.HttpException
import com.brivotra.android.milestone.R

class TypedHolder : Constructible, BillingStateListener, FacebookCallback<LoginResult>, ParameterMap, HttpCallback,
    FontCallback, ProgressListener, ContentInfoAccess, ResultCallback, RunnablePoster, ViewCommand,
    MenuBuilderCallback, PageSelectionListener, LevelListener {

    /**
     * Set once by the constructor; onFailure, onResponse and toString branch on it, and the Int
     * constructor uses it to choose the initial target.
     */
    val kind: Int
    /**
     * Holds the wrapped object; it is mutable and null until a constructor or caller sets it, and
     * buildComponent turns a null here into an IllegalStateException.
     */
    var target: Any? = null

    /**
     * useGlobalRegistry is not read, so target stays null after this constructor.
     */
    constructor(kind: Int, useGlobalRegistry: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The builder becomes the target used by values, clear, putHeaders and isEmpty.
     */
    constructor(encodedParametersBuilder: ParametersBuilder) {
        kind = 3
        target = encodedParametersBuilder
        val caseInsensitive = encodedParametersBuilder.caseInsensitiveName
    }

    /**
     * SDK_INT decides the wrapper: on API 30 and later the view is also assigned to the
     * controller's view field after construction; below 30 the legacy wrapper takes the view
     * directly.
     */
    constructor(view: View) {
        kind = 15
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = InsetsControllerApi30(view)
            controller.view = view
            target = controller
        } else {
            target = InsetsControllerLegacy(view)
        }
    }

    /**
     * The API 30 wrapper is built without a view and given the existing controller instead.
     */
    constructor(insetsController: WindowInsetsController) {
        kind = 15
        val controller = InsetsControllerApi30(null)
        controller.controller = insetsController
        target = controller
    }

    /**
     * The null check runs before the emoji helper is created, so a null EditText fails with the
     * given message.
     */
    constructor(text: EditText) {
        kind = 6
        ResultUtils.requireNonNull(text, "editText cannot be null")
        target = EditTextEmojiHelper(text)
    }

    constructor(field: Field) {
        kind = 23
        target = field
        // Turned on once here so later reflective reads through this Field can reach non-public
        // members.
        field.isAccessible = true
    }

    constructor(activity: Activity) {
        kind = 9
        target = activity
    }

    constructor(info: ContentInfo) {
        kind = 14
        target = info
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 13 gets its own AtomicLong starting at zero; every other kind shares the single
        // ZeroState.INSTANCE.
        when (kind) {
            13 -> target = AtomicLong()
            else -> target = ZeroState.INSTANCE
        }
    }

    override fun post2(runnable: Runnable): Boolean {
        // Needs a Handler target; the returned Boolean is Handler.post's own result, false when
        // the runnable could not be queued.
        return (target as Handler).post(runnable)
    }

    override fun values(): Set<Map.Entry<String, List<String>>> {
        return (ViewUtils.buildQueryValues(target as ParametersBuilder) as ValueMap).entries()
    }

    /**
     * The theme is applied only when the attribute resolves and yields a non-zero resource id,
     * since 0 means no resource was found.
     */
    fun applyThemeAttributes(currentTheme: Resources.Theme, typedValue: TypedValue) {
        if (currentTheme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            val themeResId = typedValue.resourceId
            if (themeResId != 0) {
                (target as Activity).setTheme(themeResId)
            }
        }
    }

    /**
     * Reads the billing response code out of the returned intent, forwards it with the intent's
     * extras to the activity's stored receiver, logs non-success, then closes the activity.
     */
    override fun onActivityResult(p0: Any?) {
        val result = p0 as ActivityResult
        val activity = target as ProxyBillingActivityV2
        val data = result.data
        val responseCode = zze.zzf(data, "ProxyBillingActivityV2").responseCode
        // The served activity keeps the external-offer receiver in a private field (zzd).
        val receiver = ProxyBillingActivityV2::class.java.getDeclaredField("zzd").apply { isAccessible = true }.get(activity) as android.os.ResultReceiver?
        receiver?.send(responseCode, data?.extras)
        val resultCode = result.resultCode
        // For example resultCode -1 with responseCode 0 logs nothing, while resultCode 0 or
        // responseCode 3 is logged.
        if (resultCode != -1 || responseCode != 0) {
            zze.zzk(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode
            )
        }
        // Runs whether or not a receiver was found, so the proxy activity never stays open after
        // the result arrives.
        activity.finish()
    }

    /**
     * A null access token only logs; otherwise a loading image is shown before the Firebase call
     * and the call's listener takes over.
     */
    override fun onSuccess(result: LoginResult) {
        val accessToken = result.accessToken
        if (accessToken != null) {
            val fragment = target as SignFragment
            // The !! throws a NullPointerException if the token string is null.
            val credential = FacebookAuthProvider.getCredential(accessToken.token!!)
            val loadingImage = fragment.binding.googleLoginLoadingImg
            val loadingDrawable = R.drawable.img_loading
            val imageLoader = ImageLoaders.loaderFor(loadingImage.context)
            val request = ImageRequestBuilder(loadingImage.context)
            request.data(loadingDrawable)
            request.target(loadingImage)
            imageLoader.enqueue(request.build())
            fragment.binding.googleLoginLoadingImg.visibility = View.VISIBLE
            val currentUser = fragment.auth.currentUser
            // The Facebook credential is linked only when the current user exists and is
            // anonymous; a signed-in non-anonymous user or no user at all goes through
            // signInWithCredential.
            if (currentUser != null && currentUser.isAnonymous) {
                // An anonymous account is upgraded by linking the Facebook credential to it
                val anonymousUser = fragment.auth.currentUser
                anonymousUser?.linkWithCredential(credential)
                    ?.addOnCompleteListener(CredentialLinkListener(fragment, credential, 1))
            } else {
                fragment.auth.signInWithCredential(credential)
                    .addOnCompleteListener(SignInResultListener(fragment, 1))
            }
        } else {
            Log.e("facebookFail", "fail")
        }
    }

    override fun clear() {
        (target as ParametersBuilder).clear()
    }

    /**
     * Creates an empty EnumMap for a reflected type: the target must be a ParameterizedType whose
     * first argument is a Class, so EnumMap<Color, String> yields a map keyed by Color.class.
     */
    override fun construct(): Any {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        val enumType = type.actualTypeArguments[0]
        // A wildcard or type variable as the key argument is not a Class and is rejected with the
        // same message.
        if (enumType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        @Suppress("UNCHECKED_CAST")
        return EnumMap<Nothing, Any?>(enumType as Class<Nothing>)
    }

    override fun onPageSelected(position: Int) {
    }

    /**
     * Kind 4 fails the CompletableFuture; every other kind resumes the stored continuation with
     * the throwable as a failure.
     */
    override fun onFailure(call: Call2, t: Throwable) {
        when (kind) {
            4 -> {
                @Suppress("UNCHECKED_CAST")
                (target as CompletableFuture<Any?>).completeExceptionally(t)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as Continuation2<Any?>).resumeWith(Result.failure(t))
            }
        }
    }

    /**
     * The name and each value are encoded with different second arguments, then all values are
     * appended under the single encoded name.
     */
    override fun putHeaders(name: String, values: Iterable<String>) {
        val encodedName = ParameterEncoding.encode(name, false)
        val encodedValues = values.map { ParameterEncoding.encode(it, true) }
        (target as ParametersBuilder).appendAll(encodedName, encodedValues)
    }

    /**
     * This accessor, getFlags, getSource and getClip2 all need the ContentInfo target set by the
     * kind 14 constructor.
     */
    override fun getContentInfo(): ContentInfo {
        return target as ContentInfo
    }

    override fun getFlags(): Int {
        return (target as ContentInfo).flags
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    override fun onBillingDisconnected() {
        Log.e("error", "billingDisconnected")
    }

    override fun onProgress(progress: Int, bitsPerSecond: Float) {
    }

    override fun isEmpty(): Boolean {
        return (target as ParametersBuilder).isEmpty()
    }

    override fun getClip2(): ClipData {
        return (target as ContentInfo).clip
    }

    /**
     * The new index comes from the view passed in, but the page change is applied to the bound
     * pager, and only while it accepts user input; true is returned in either case. Current item 2
     * moves to 1.
     */
    override fun goToPreviousPage(view: View): Boolean {
        val previousItem = (view as ViewPager2).currentItem - 1
        val viewPager = (target as BindingHolder).viewPager as ViewPager2
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(previousItem, true)
        }
        return true
    }

    override fun onMenuModeChanged(menu: MenuBuilder) {
    }

    override fun onError(error: FacebookException) {
        Log.e("facebookError", error.message.toString())
    }

    override fun onNavigationItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    /**
     * On response code 0 two coroutines start in the activity's lifecycle scope, so they run
     * independently, with no order between them, and are cancelled with that lifecycle.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {
            Log.e("playStore", "connected")
            val activity = target as SignMembershipActivity
            activity.lifecycleScope.launch { MembershipInitCoroutine(activity).run() }
            activity.lifecycleScope.launch { loadMembershipProducts(activity) }
        } else {
            Log.e("not ok", billingResult.debugMessage)
        }
    }

    override fun onCancel() {
        Log.e("facebookCancel", "cancel")
    }

    /**
     * recalculate runs only when applyTypeface reports true.
     */
    override fun onTypefaceRetrieved(typeface: Typeface) {
        val fontHandler = target as FontHandler
        if (fontHandler.applyTypeface(typeface)) {
            fontHandler.recalculate(false)
        }
    }

    override fun onFontRetrievalFailed(reason: Int) {
    }

    /**
     * Forwards the category unchanged to the wrapped DelegateWrapper.
     */
    override fun setLevel(adCategory: Int) {
        (target as DelegateWrapper).loadAdUnit(adCategory)
    }

    /**
     * Builds the dependency graph in order, because later steps read fields set by earlier ones:
     * the context factory first, then backend registry, schema and store config, the event store,
     * and last the runtime built from scheduler, uploader and work initializer.
     */
    fun buildComponent(): TransportComponent {
        val context = target as Context?
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val component = TransportComponent()
        // Providers are wrapped by CachedProvider.of so each shared piece is handed out through
        // one provider per component.
        component.executorProvider = CachedProvider.of(ExecutorFactory.INSTANCE)
        val contextFactory = ModuleFactory(context, 2)
        component.contextFactory = contextFactory
        val backendFactory = BackendFactory(contextFactory, 0)
        component.backendRegistryProvider = CachedProvider.of(BackendRegistryFactory(contextFactory, backendFactory))
        val appContextFactory = component.contextFactory
        component.schemaFactory = BackendFactory(appContextFactory, 1)
        component.storeConfigProvider = CachedProvider.of(ModuleFactory(appContextFactory, 1))
        val storeConfigProvider = component.storeConfigProvider
        val schemaFactory = component.schemaFactory
        // The same event store provider is passed into several roles below, so the scheduler,
        // uploader and initializer all share one store.
        val eventStoreProvider = CachedProvider.of(RuntimeFactory(schemaFactory, storeConfigProvider))
        component.eventStoreProvider = eventStoreProvider
        val schedulerConfig = ModuleFactory()
        val appContext = component.contextFactory
        val workScheduler = SchedulerFactory(appContext, eventStoreProvider, schedulerConfig)
        val executorProvider = component.executorProvider
        val backendRegistryProvider = component.backendRegistryProvider
        val scheduler = RuntimeFactory(executorProvider, backendRegistryProvider, workScheduler, eventStoreProvider, eventStoreProvider)
        val uploader = UploaderFactory(
            appContext, backendRegistryProvider, eventStoreProvider, workScheduler,
            executorProvider, eventStoreProvider, eventStoreProvider
        )
        val workInitializer = SchedulerFactory(executorProvider, eventStoreProvider, workScheduler, eventStoreProvider)
        component.runtimeProvider = CachedProvider.of(RuntimeFactory(scheduler, uploader, workInitializer))
        return component
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 14 prints the wrapped ContentInfo; other kinds use the default Object
            // string.
            14 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * All resolves share one TypedValue, so each call overwrites the previous result before
     * applyThemeAttributes resolves its own attribute into it.
     */
    fun loadThemeAttributes() {
        val typedValue = TypedValue()
        val theme = (target as Activity).theme
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true)
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId)
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true)
        applyThemeAttributes(theme, typedValue)
    }

    /**
     * Completes the stored deferred with a ProductDetailsResult; a null billingResult throws at
     * the !!, and a null productDetails is passed through as a null list.
     */
    fun complete(billingResult: BillingResult?, productDetails: ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST")
        val deferred = target as CompletableDeferred<Any?>
        @Suppress("UNCHECKED_CAST")
        val result = ProductDetailsResult(billingResult!!, productDetails as List<ProductDetails>?)
        // A CompletableDeferred completes only once, so a second call leaves the first result in
        // place.
        deferred.complete(result)
    }

    /**
     * Takes the next byte from the in-memory window when one is left, else reads one unsigned byte
     * from the source; either way the byte updates the CRC and bytesConsumed.
     */
    fun readByte(): Int {
        val buffer = target as ChecksumBuffer
        val inputEnd = buffer.inputEnd
        var inputStart = buffer.inputStart
        val value: Int
        if (inputEnd - inputStart > 0) {
            // Masking with 0xff keeps the value in 0..255, so a stored byte of -1 returns 255.
            value = buffer.input[inputStart].toInt() and 0xff
            inputStart++
            buffer.inputStart = inputStart
        } else {
            value = buffer.source.readUnsignedByte()
        }
        buffer.crc.update(value)
        buffer.bytesConsumed++
        return value
    }

    /**
     * Kind 4 completes the future with the whole response whatever its status; other kinds resume
     * the continuation with the body on success or an HttpException otherwise.
     */
    override fun onResponse(call: Call2, response: HttpResponse) {
        when (kind) {
            4 -> {
                @Suppress("UNCHECKED_CAST")
                (target as CompletableFuture<Any?>).complete(response)
            }
            else -> {
                val successful = response.raw().isSuccessful
                @Suppress("UNCHECKED_CAST")
                val continuation = target as Continuation2<Any?>
                if (successful) {
                    continuation.resumeWith(Result.success(response.body()))
                } else {
                    continuation.resumeWith(Result.failure(HttpException(response)))
                }
            }
        }
    }

    // Little-endian: the first byte read is the low byte
    fun readShort(): Int {
        // Kotlin evaluates the left call first, so bytes 0x34 then 0x12 give 0x1234.
        return readByte() or (readByte() shl 8)
    }

    /**
     * Counts bytes still in the window plus what the source reports as readable.
     */
    fun available(): Int {
        val buffer = target as ChecksumBuffer
        return buffer.inputEnd - buffer.inputStart + buffer.source.readableBytes
    }

    companion object {
        // Consumes length bytes, buffered ones first, and feeds them into the checksum
        @JvmStatic
        fun skipBytes(holder: TypedHolder, length: Int) {
            // Example with 100 bytes buffered and length 1000: 100 come from the window, then 900
            // are read from the source in chunks of 512 and 388.
            val buffer = holder.target as ChecksumBuffer
            val buffered = buffer.inputEnd - buffer.inputStart
            val crc = buffer.crc
            val remaining: Int
            if (buffered > 0) {
                val count = Math.min(buffered, length)
                val inputStart = buffer.inputStart
                crc.update(buffer.input, inputStart, count)
                buffer.inputStart += count
                remaining = length - count
            } else {
                remaining = length
            }
            if (remaining > 0) {
                // One 512-byte scratch array is reused for every chunk, so memory stays fixed
                // however large length is.
                val bytes = ByteArray(512)
                var skipped = 0
                while (skipped < remaining) {
                    val count = Math.min(remaining - skipped, 512)
                    buffer.source.readBytes(bytes, 0, count)
                    crc.update(bytes, 0, count)
                    skipped += count
                }
            }
            // Adds the full requested length in one step, matching the per-byte increments of
            // readByte.
            buffer.bytesConsumed += length
        }
    }
}
