/*
 * Receives callbacks from native ads, a drawer layout, OkHttp, Play Billing, activity results,
 * Google and Firebase tasks, deferred Firebase providers, consent updates and a file download, and
 * handles each one with the constructor's target. Each method casts target to the type that its
 * callback or kind expects, so a target of another type fails with ClassCastException when the
 * call arrives. The object keeps no state except target and kind, which are both fixed at
 * construction, so its methods may be called in any order. The longest path, in c, reads a weights
 * file, renames its entries, builds a model and then hands one rule file to each element of the
 * target list.
 */
package app.callback

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import app.callbacks.ActionPlanIdMatcher
import app.callbacks.Function1Predicate
import app.listener.AppHelpers
import app.milestone.ui.SocialUsersFragment
import app.milestone.ui.UserInfoLoader
import app.altania.ActionPlanReplacer
import app.belvera.CrashTracker
import errors.ErrorReportData
import app.scheduler.ConsentAndAdListener
import app.signin.CredentialLinkListener
import app.signin.SignInResultListener
import coil.load
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.applovin.impl.tl
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider
import com.google.firebase.firestore.core.Transaction
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.AutoSessionEventEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.tracker.altaNiaDetail.AltaNiaDetailActivity
import com.brivotra.android.milestone.ui.setting.calendar.ImportExternalCalendarActivity
import com.brivotra.android.milestone.ui.sign.SignFragment
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.EventListener
import org.json.JSONObject

// One object serving several callback interfaces; [kind] selects the behaviour
// of the methods that are shared by more than one use.
class CallbackDispatcher(
    val target: Any?,
    val kind: Int,
) : NativeAd.OnNativeAdLoadedListener,
    p.a_2,
    com.applovin.impl.sdk.c_2.b_2,
    com.facebook.internal.q_2,
    SuccessContinuation<Any?, Any?>,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    p7.e_2,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    ActivityResultCallback<Any?>,
    q0.q_2,
    PurchasesUpdatedListener,
    EventListener.Factory,
    t5.j {
    /**
     * Fills the ad layout with the headline and adds it to the timer screen's content frame before
     * binding the ad. The ad loads asynchronously, so the activity may already be destroyed when
     * it arrives; in that case the ad is destroyed to release it.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        val activity = target as TimerActivity
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, so addView below attaches it with the content frame's default
        // layout params.
        val adView = inflater.inflate(R.layout.my_ad_two, null) as NativeAdView
        adView.setBackgroundColor(activity.getResources().getColor(R.color.white, null))
        val headlineTextView = adView.findViewById<TextView>(R.id.ad_headline)
        headlineTextView.setText(ad.getHeadline())
        adView.setHeadlineView(headlineTextView)
        activity.binding.contentFrame.addView(adView)
        adView.setNativeAd(ad)
        if (activity.isDestroyed()) {
            ad.destroy()
        }
    }

    /**
     * Returns true only when it closes the drawer. drawerView!! throws if the view is null.
     */
    override fun k(drawerView: View?): Boolean {
        val drawerLayout = target as DrawerLayout
        // START and END gravities become LEFT or RIGHT for the current layout direction; for
        // example, START in a right-to-left layout becomes RIGHT, which passes the check below.
        val gravity = GravityCompat.getAbsoluteGravity((drawerView!!.layoutParams as DrawerLayout.LayoutParams).gravity, ViewCompat.getLayoutDirection(drawerView))
        // Lock mode 2 is DrawerLayout.LOCK_MODE_LOCKED_OPEN, so a drawer locked open is left as it
        // is.
        if ((gravity and (Gravity.LEFT or Gravity.RIGHT)) != 0 && drawerLayout.getDrawerLockMode(drawerView) != 2) {
            drawerLayout.closeDrawer(drawerView, true)
            return true
        }
        return false
    }

    /**
     * Returns the same listener for every call, so one object receives the events of every OkHttp
     * call.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    /**
     * Only the first purchase in the list is handled. Response codes other than the four below are
     * ignored without logging.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val activity = target as SignMembershipActivity
        val purchase = if (purchases != null) purchases[0] else null

        when (billingResult.responseCode) {
            0 -> {
                // The Firestore document is keyed by the purchase token, so repeated updates for
                // the same purchase land on the same document.
                val purchaseDocument = activity.fireStore.collection("AndroidPurchaseCollection")
                    .document(purchase?.purchaseToken.toString())

                // Merge keeps any fields already on the document. The returned Task is not
                // observed, so the acknowledgement below starts without waiting for the write to
                // finish.
                purchaseDocument.set(
                    hashMapOf(
                        "uid" to activity.auth.currentUser?.uid.toString(),
                        "orderId" to purchase?.orderId.toString(),
                        "type" to activity.viewModel.membershipType.value.toString(),
                        "autoRenewing" to purchase?.isAutoRenewing,
                    ),
                    SetOptions.merge(),
                )

                val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase?.purchaseToken.toString())
                    .build()

                activity.billingClient.acknowledgePurchase(
                    acknowledgeParams,
                    com.google.firebase.crashlytics.internal.concurrency.a_2(4, purchase, activity, acknowledgeParams),
                )
            }

            1 -> Log.e("USER_CANCELED", billingResult.debugMessage)

            7 -> Log.e("ITEM_ALREADY_OWNED", billingResult.debugMessage)

            12 -> Log.e("NETWORK_ERROR", billingResult.debugMessage)
        }
    }

    /**
     * The target is the error message. True writes a cached JSON error file and false does
     * nothing. Any exception thrown while building or writing the file is swallowed.
     */
    override fun e(obj: Boolean) {
        val name = target as String
        if (obj) {
            try {
                val millis = System.currentTimeMillis()
                // The filename keeps milliseconds but timestamp stores seconds; for example,
                // millis 5432100 gives error_log_5432100.json with timestamp 5432.
                val data = ErrorReportData().apply { filename = "error_log_$millis.json"; timestamp = millis / 1000; errorMessage = name }

                if (data.errorMessage != null && data.timestamp != null) {
                    AppHelpers.writeCachedFile(data.filename, data.toString())
                }
            } catch (exception: Exception) {
            }
        }
    }

    /**
     * kind selects the result contract: 20 handles an edit or delete result, 21 reloads users, 25
     * handles a permission grant, and any other kind handles Google sign-in.
     */
    override fun onActivityResult(obj: Any?) {
        when (kind) {
            20 -> {
                val result = obj as ActivityResult
                val activity = target as AltaNiaDetailActivity
                val resultCode = result.resultCode
                val data = result.data
                // The result code, not a request code, is compared with the activity's edit and
                // delete values. Any other code leaves the list unchanged.
                if (resultCode == activity.requestCodeEdit) {
                    // API 33 and later use the typed getParcelableExtra overload, and older
                    // releases use the untyped one. A null intent gives a null item.
                    val item: ActionPlan? = if (Build.VERSION.SDK_INT >= 33) (if (data != null) data.getParcelableExtra("item", ActionPlan::class.java) else null) else (if (data != null) data.getParcelableExtra<ActionPlan>("item") else null)
                    (activity.viewModel.selectedItems.d() as ArrayList<ActionPlan>?)?.replaceAll(ActionPlanReplacer(item))
                    // After the list changes, the view is reloaded for the current category. A
                    // null or unknown category falls back to refreshAdapter.
                    when (activity.viewModel.category.d() as String?) {
                        "All" -> activity.refreshAdapter()
                        "Single" -> activity.loadPlanDatesWithoutRepeat()
                        "Repeat" -> activity.loadFuturePlanDates()
                        else -> activity.refreshAdapter()
                    }
                } else if (resultCode == activity.requestCodeDelete) {
                    // The item is read the same way as in the edit branch.
                    val item: ActionPlan? = if (Build.VERSION.SDK_INT >= 33) (if (data != null) data.getParcelableExtra("item", ActionPlan::class.java) else null) else (if (data != null) data.getParcelableExtra<ActionPlan>("item") else null)
                    (activity.viewModel.selectedItems.d() as ArrayList<ActionPlan>?)?.removeIf(Function1Predicate(ActionPlanIdMatcher(item!!)))
                    when (activity.viewModel.category.d() as String?) {
                        "All" -> activity.refreshAdapter()
                        "Single" -> activity.loadPlanDatesWithoutRepeat()
                        "Repeat" -> activity.loadFuturePlanDates()
                        else -> activity.refreshAdapter()
                    }
                }
            }
            // The result value is ignored. The loader runs in the fragment's lifecycleScope, so it
            // is cancelled when that lifecycle is destroyed.
            21 -> {
                val fragment = target as SocialUsersFragment
                fragment.lifecycleScope.launch { UserInfoLoader(fragment)() }
            }
            25 -> {
                // For this kind, the result value is the granted flag from a permission request.
                val granted = obj as Boolean
                val activity = target as ImportExternalCalendarActivity
                if (granted) {
                    activity.loadCalendars()
                } else {
                    Toast.makeText(activity, "Please allow this app to access your calendar", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // getResult throws ApiException when Google sign-in failed; the catch only logs
                // it, so the loading image is never shown in that case.
                val result = obj as ActivityResult
                val fragment = target as SignFragment
                val signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(result.data)

                try {
                    val credential = GoogleAuthProvider.getCredential(
                        signedInAccountFromIntent.getResult(ApiException::class.java).getIdToken(),
                        null,
                    )

                    fragment.binding.googleLoginLoadingImg.load(R.drawable.img_loading)

                    fragment.binding.googleLoginLoadingImg.setVisibility(View.VISIBLE)

                    val currentUser = fragment.auth.getCurrentUser()

                    // An anonymous user is linked to the Google credential instead of being
                    // replaced, so the same Firebase user is kept. Otherwise the app signs in with
                    // the credential directly.
                    if (currentUser != null && currentUser.isAnonymous()) {
                        val firebaseUser = fragment.auth.getCurrentUser()
                        firebaseUser?.linkWithCredential(credential)?.addOnCompleteListener(CredentialLinkListener(fragment, credential, 0))
                    } else {
                        fragment.auth.signInWithCredential(credential).addOnCompleteListener(SignInResultListener(fragment, 0))
                    }
                } catch (ae: ApiException) {
                    Log.e("SignFragment", ae.stackTraceToString())
                }
            }
        }
    }

    /**
     * The target is a list of rule entries. Each stage below yields null on failure, and a null
     * result skips all later stages, so no rule file is handled.
     */
    override fun c(file: File) {
        val slaves = target as List<u5.d_2>

        // The weights file holds a little-endian header length, a JSON header with
        // the shape of each tensor, and then the tensors' float data in name order.
        val weights: HashMap<String, u5.a_2>? = run parse@{
            // When CrashTracker reports the class as tracked, parsing is skipped. The inner catch
            // swallows exceptions silently, so only non-Exception throwables reach reportCrash.
            if (!CrashTracker.isTracked(u5.g_2::class.java)) {
                try {
                    try {
                        val stream: InputStream = FileInputStream(file)
                        val bytes = DataInputStream(stream).use { dataStream ->
                            val buffer = ByteArray(stream.available())
                            dataStream.readFully(buffer)
                            buffer
                        }
                        val available = bytes.size
                        // Files shorter than the 4-byte length prefix give null.
                        if (available >= 4) {
                            val lengthBuffer = ByteBuffer.wrap(bytes, 0, 4)
                            lengthBuffer.order(ByteOrder.LITTLE_ENDIAN)
                            val headerLength = lengthBuffer.getInt()
                            // Float data starts after the prefix and the header; for example, a
                            // header length of 20 puts the first value at offset 24.
                            var offset = headerLength + 4
                            if (available >= offset) {
                                val header = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                                val keys = header.names()
                                val length = keys.length()
                                val names = arrayOfNulls<String>(length)
                                for (i in 0 until length) {
                                    names[i] = keys.getString(i)
                                }
                                // Sorting the header names is what makes the data offsets line up
                                // with the name order of the file.
                                if (length > 1) {
                                    Arrays.sort(names)
                                }
                                val map = HashMap<String, u5.a_2>()
                                for (name in names) {
                                    if (name == null) {
                                        continue
                                    }
                                    val shapeArray = header.getJSONArray(name)
                                    val rank = shapeArray.length()
                                    val shape = IntArray(rank)
                                    // The element count is the product of the shape; for example,
                                    // shape [2, 3] gives 6 floats, which is 24 bytes.
                                    var count = 1
                                    for (i in 0 until rank) {
                                        shape[i] = shapeArray.getInt(i)
                                        count *= shape[i]
                                    }
                                    val byteCount = count * 4
                                    val end = offset + byteCount
                                    // One entry that runs past the end of the file discards the
                                    // whole map, not only that entry.
                                    if (end > available) {
                                        return@parse null
                                    }
                                    val dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                                    dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                                    val tensor = u5.a_2(shape)
                                    // The little-endian float view copies count values into the c
                                    // array of the object built from the shape.
                                    dataBuffer.asFloatBuffer().get(tensor.c, 0, count)
                                    map[name] = tensor
                                    offset = end
                                }
                                return@parse map
                            }
                        }
                    } catch (e: Exception) {
                    }
                } catch (e: Throwable) {
                    CrashTracker.reportCrash(u5.g_2::class.java, e)
                }
            }
            null
        }

        // Renames tensors through the model's key mapping; a mapping to null discards all weights.
        val renamedWeights: HashMap<String, u5.a_2>? = run rename@{
            if (weights != null) {
                val result = HashMap<String, u5.a_2>()
                // As with parsing, a tracked class or a throwable reading m leaves the mapping
                // null, and then names are kept unchanged.
                val mapping: Map<*, *>? = if (!CrashTracker.isTracked(u5.b_2::class.java)) {
                    try {
                        u5.b_2.m
                    } catch (e: Throwable) {
                        CrashTracker.reportCrash(u5.b_2::class.java, e)
                        null
                    }
                } else {
                    null
                }
                for ((name, tensor) in weights) {
                    var key: String = name
                    // Names with no entry in the mapping keep their own name. If two names map to
                    // the same key, the one iterated later in HashMap order wins.
                    if (mapping != null && mapping.containsKey(name)) {
                        key = mapping[name] as String? ?: return@rename null
                    }
                    result[key] = tensor
                }
                return@rename result
            }
            null
        }

        val model: u5.b_2? = if (renamedWeights != null) {
            try {
                // Any exception while building the model gives null, and then no rule entry is
                // processed.
                u5.b_2(renamedWeights)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        if (model != null) {
            // For each entry, the rule file is named from a and d (a = "x" with d = 3 gives
            // "x_3_rule") in the directory from u5.g_2.b().
            for (slave in slaves) {
                val ruleFileName = "${slave.a}_${slave.d}_rule"
                val onRuleReady = com.facebook.login.n_2(7, slave, model)
                val ruleFile = File(u5.g_2.b(), ruleFileName)
                val source = slave.c
                // The file is downloaded only when a source exists and the file is missing.
                // Otherwise the callback receives the file directly, even if it does not exist.
                if (source != null && !ruleFile.exists()) {
                    t5.k_2(source, ruleFile, onRuleReady).execute()
                    continue
                }
                onRuleReady.c(ruleFile)
            }
        }
    }

    /**
     * Kind 1 delegates to the applovin ad code. Any other kind ignores target and encodes obj as
     * JSON bytes with nulls omitted. obj!! throws on null.
     */
    override fun apply(obj: Any?): Any? {
        when (kind) {
            1 -> {
                val task = obj as tl?
                return com.applovin.impl.sdk.ad.b_2.V(target as com.applovin.impl.sdk.ad.e_2?, task)
            }
            else -> {
                // A session event, encoded as JSON the way the sessions logger sends it.
                return JsonDataEncoderBuilder().configureWith(AutoSessionEventEncoder.CONFIG).ignoreNullValues(true).build().encode(obj!!).toByteArray()
            }
        }
    }

    /**
     * Kind 5 sets the proxy's private availableNativeComponent field by reflection, so later reads
     * of that AtomicReference see the provided component. Kind 6 subscribes the listener to
     * rollout state under the "firebase" namespace. The other kinds pass the provider to static
     * helpers.
     */
    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            5 -> (CrashlyticsNativeComponentDeferredProxy::class.java.getDeclaredField("availableNativeComponent").apply { isAccessible = true }.get(target) as AtomicReference<Any?>).set(provider.get())
            6 -> (provider.get() as FirebaseRemoteConfigInterop).registerRolloutsStateSubscriber("firebase", target as CrashlyticsRemoteConfigListener)
            11 -> AndroidAppCheckTokenProvider.b(target as AndroidAppCheckTokenProvider?, provider)
            12 -> AndroidAuthTokenProvider.d(target as AndroidAuthTokenProvider?, provider)
            13 -> FirebaseAppCheckTokenProvider.a(target as FirebaseAppCheckTokenProvider?, provider)
            else -> FirebaseAuthCredentialsProvider.b(target as FirebaseAuthCredentialsProvider?, provider)
        }
    }

    /**
     * A consent update failure goes to the same handler as form dismissal, with the error passed
     * along.
     */
    override fun onConsentInfoUpdateFailure(e: FormError) {
        (target as ConsentAndAdListener).onConsentFormDismissed(e)
    }

    /**
     * Kind 4 delegates the App Check token. Any other kind ignores the config container and
     * returns an already completed task that holds the target fetch response.
     */
    override fun then(o: Any?): Task<Any?> {
        when (kind) {
            4 -> {
                val token = o as AppCheckToken?
                return DefaultFirebaseAppCheck.c(target as DefaultFirebaseAppCheck?, token)
            }
            else -> {
                val container = o as ConfigContainer?
                return Tasks.forResult(target as ConfigFetchHandler.FetchResponse?)
            }
        }
    }

    override fun a(value: com.applovin.impl.sdk.c_2.a_2) {
        com.applovin.impl.sdk.d_2.d(target as com.applovin.impl.sdk.d_2?, value)
    }

    /**
     * Kind 7 invokes the coordinator's private onReportSendComplete by reflection. Kind 8 releases
     * one latch count whatever the task's outcome, which unblocks a waiter. Kind 9 runs the target
     * and completes with null.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            7 -> return SessionReportingCoordinator::class.java.getDeclaredMethod("onReportSendComplete", Task::class.java).apply { isAccessible = true }.invoke(target, task)
            8 -> {
                (target as CountDownLatch).countDown()
                return null
            }
            9 -> {
                (target as Runnable).run()
                return Tasks.forResult(null)
            }
            // Kind 10 forwards the result to the success continuation only on success. A failure
            // becomes a failed task with the same exception, and a task with no exception is
            // treated as cancelled.
            10 -> return if (task.isSuccessful) (target as SuccessContinuation<Any?, Any?>).then(task.result) else if (task.exception != null) Tasks.forException<Any?>(task.exception!!) else Tasks.forCanceled<Any?>()
            // Any kind without its own branch returns the target task's result, which throws if
            // that task has not completed or has failed.
            15 -> return Transaction.a(target as Transaction?, task)
            else -> return (target as Task<*>).result
        }
    }
}
