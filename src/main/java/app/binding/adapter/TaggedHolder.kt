/*
 * Bundles unrelated callbacks and helpers behind one holder whose integer kind is fixed at
 * construction, and whose two untyped slots, primary and secondary, are cast on use to whatever
 * that role needs. Each secondary constructor sets the kind and fills both slots for one role, and
 * every method assumes the slots hold the matching types, failing with ClassCastException
 * otherwise. Roles include handing a callback result to a waiting thread, loading and failing
 * rewarded ads, computing Reed-Solomon check bytes with a cached generator list, decoding JSON
 * response bodies, querying work tags, and recording install referrer data. equals, hashCode and
 * toString switch on kind; other kinds fall back to identity-based defaults.
 */
package app.binding.adapter

import adinit.SdkInitListener
import ads.AdManager
import ads.AdOptions
import ads.Callback2
import ads.CallbackResult
import ads.Disabler
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.f0_2
import androidx.work.a0_2
import androidx.work.impl.WorkDatabase
import androidx.work.x_2
import androidx.work.z_2
import app.chatbot.listener.CategorySelectionListener
import app.belvera.CrashTracker
import app.dispatch2.BoolToStringFormatter
import app.helpers.MiscHelpers
import app.listener.AppHelpers
import app.milestone.ui2.ChatAdapter
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.facebook.t_2
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import com.brivotra.android.milestone.model.Category
import androidx.room.RoomSQLiteQuery
import frames.FrameInfo
import futures.ResultFuture
import holders.BindingViewHolder
import http.BodyConverter
import http.ExecutorHttpCall
import http.Call2
import http.ResponseAdapter
import httpheaders.HeaderListBuilder
import httprequest.HeaderList
import listeners.SignUpSuccessListener
import mediation.RewardedEventForwarder
import mediation.RewardedRenderer
import pairs.ValuePair
import reedsolomon.GaloisField
import reedsolomon.GaloisPoly
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import android.content.Context

// One class serving several unrelated roles; `kind` selects the behaviour of the switching members.
class TaggedHolder(val kind: Int, var primary: Any?, var secondary: Any?) : Callback2, InstallReferrerStateListener, ResponseAdapter, BodyConverter, CategorySelectionListener, a0_2, SdkInitListener {
    /**
     * Kind 0 keeps the database in primary, which getTagsForWorkSpec queries, and a DatabaseInsert
     * built on the same database in secondary.
     */
    constructor(database: WorkDatabase) : this(0, database, DatabaseInsert(database, 6)) {
        DatabaseStatement(database, 20)
    }

    /**
     * Kind 10 keeps the URL in primary and a HeaderList built from the builder's headers in
     * secondary; toString for kind 10 prints only the URL.
     */
    constructor(builder: RequestBuilder) : this(10, builder.url, HeaderList(builder.headers as HeaderListBuilder))

    /**
     * Kind 11 seeds the generator cache with the constant polynomial 1, so index d of the list
     * always holds the generator of degree d; correctErrors extends the list on demand.
     */
    constructor(field: GaloisField) : this(11, field, arrayListOf(GaloisPoly(field, intArrayOf(1))))

    /**
     * Kind 7 keeps a reusable FrameInfo in primary and the given listener in secondary, which
     * fillFields returns unchanged.
     */
    constructor(value: SignUpSuccessListener) : this(7, FrameInfo(), value)

    /**
     * Kind 14 stores the zone id in primary and the renderer in secondary, the layout
     * loadRewardedAd and reportAdError cast to.
     */
    constructor(renderer: RewardedRenderer, zoneId: String) : this(14, zoneId, renderer)

    /**
     * Both slot defaults are chosen by kind, so each kind starts with the objects its methods
     * later cast: kind 4 leaves both null, kind 12 gets two separate AtomicLongs, and kinds
     * without a case get two distinct Rects.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            4 -> null
            7 -> FrameInfo()
            12 -> AtomicLong()
            13 -> f0_2<BindingViewHolder>()
            else -> Rect()
        },
        when (kind) {
            4 -> null
            7 -> null
            12 -> AtomicLong()
            13 -> ResultFuture()
            else -> Rect()
        }
    ){
        // Runs after both slots are set, since dispatchEvent casts primary and secondary; a kind
        // 13 holder therefore starts with one state already pushed.
        if(kind == 13)dispatchEvent(a0_2.R7)
    }

    /**
     * Stores the result in slot 0 of the shared array before counting down, so a thread waiting on
     * the latch reads the value once await returns.
     */
    override fun accept(o: Any?) {
        (primary as Array<CallbackResult>)[0] = o as CallbackResult
        (secondary as CountDownLatch).countDown()
    }

    /**
     * On an empty or null zone id, reports adapter error 101 through the renderer's load callback
     * and returns without contacting the ad SDK.
     */
    override fun loadRewardedAd() {
        val zoneId = primary as String?
        val empty = TextUtils.isEmpty(zoneId)
        val renderer = secondary as RewardedRenderer
        if (empty) {
            val error = AdColonyMediationAdapter.createAdapterError(101, "Missing or invalid Zone ID.")
            Log.e(AdColonyMediationAdapter.TAG, error.message)
            renderer.loadCallback.onFailure(error)
            return
        }
        AdManager.getInstance()
        val adConfiguration: MediationRewardedAdConfiguration = renderer.adConfiguration
        val options: AdOptions = AdManager.getAdOptions(adConfiguration)
        Disabler.setListener(RewardedEventForwarder.getInstance())
        RewardedEventForwarder.getInstance()
        // Held weakly so the forwarder's map does not keep a finished renderer alive; events for
        // this zone id reach the renderer only while it is still referenced elsewhere.
        val reference: WeakReference<RewardedRenderer> = WeakReference(renderer)
        RewardedEventForwarder.listeners.put(zoneId, reference)
        // The forwarder is installed as listener and mapped to the zone before the request, so
        // callbacks arriving for this zone can be routed.
        Disabler.requestAd(zoneId, RewardedEventForwarder.getInstance(), options)
    }

    /**
     * Fills the last ecBytes slots of received with check bytes computed over the leading data
     * slots; received.size must equal data length plus ecBytes. For example, size 10 with ecBytes
     * 4 encodes slots 0 to 5 and overwrites slots 6 to 9.
     */
    fun correctErrors(ecBytes: Int, received: IntArray) {
        if (ecBytes == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val dataBytes = received.size - ecBytes
        if (dataBytes <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        val generators = secondary as ArrayList<GaloisPoly>
        var size = generators.size
        val field = primary as GaloisField
        // Extend the cached generator polynomials up to the requested degree
        if (ecBytes >= size) {
            var lastGenerator = MiscHelpers.getFromEnd(generators, 1) as GaloisPoly
            size = generators.size
            for (degree in size .. ecBytes) {
                var factor = intArrayOf(1, field.expTable[degree - 1 + field.generatorBase])
                if (factor[0] == 0) {
                    var firstNonZero = 1
                    while (firstNonZero < 2 && factor[firstNonZero] == 0) {
                        firstNonZero++
                    }
                    if (firstNonZero == 2) {
                        factor = intArrayOf(0)
                    } else {
                        val trimmedLength = 2 - firstNonZero
                        val trimmed = IntArray(trimmedLength)
                        System.arraycopy(factor, firstNonZero, trimmed, 0, trimmedLength)
                        factor = trimmed
                    }
                }
                val polyField = lastGenerator.field
                if (polyField != field) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                val coefficients = lastGenerator.coefficients
                // Polynomial product with coefficients stored highest degree first; addition in
                // the field is XOR, so terms meeting at the same index are XORed together.
                lastGenerator = if (coefficients[0] != 0 && factor[0] != 0) {
                    val length = coefficients.size
                    val factorLength = factor.size
                    val product = IntArray(length + factorLength - 1)
                    for (x in 0 until length) {
                        val coefficient = coefficients[x]
                        for (y in 0 until factorLength) {
                            product[x + y] =
                                product[x + y] xor polyField.multiply(coefficient, factor[y])
                        }
                    }
                    GaloisPoly(polyField, product)
                } else {
                    polyField.zero
                }
                generators.add(lastGenerator)
            }

        }
        // Cached generators are reused across calls on the same holder, so later calls with a
        // smaller or equal ecBytes skip the extension.
        val generator = generators[ecBytes]
        var infoCoefficients = IntArray(dataBytes)
        System.arraycopy(received, 0, infoCoefficients, 0, dataBytes)
        if (dataBytes == 0) {
            throw IllegalArgumentException()
        }
        // Leading zero data coefficients are dropped so that degree() reflects the true degree;
        // all-zero data collapses to the single coefficient 0.
        if (dataBytes > 1 && infoCoefficients[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < dataBytes && infoCoefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == dataBytes) {
                infoCoefficients = intArrayOf(0)
            } else {
                val trimmedLength = dataBytes - firstNonZero
                val trimmed = IntArray(trimmedLength)
                System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, trimmedLength)
                infoCoefficients = trimmed
            }
        }
        if (ecBytes >= 0) {
            val length = infoCoefficients.size
            // Copying the data into a longer array with zeros at the end multiplies it by
            // x^ecBytes, leaving room for the remainder in the low-order positions.
            val shifted = IntArray(length + ecBytes)
            for (x in 0 until length) shifted[x] = field.multiply(infoCoefficients[x], 1)
            var remainder = GaloisPoly(field, shifted)
            if (field != generator.field) {
                throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
            }
            val generatorCoefficients = generator.coefficients
            if (generatorCoefficients[0] != 0) {
                val generatorDegree = generator.degree()
                val leading = generatorCoefficients[generatorCoefficients.size - 1 - generatorDegree]
                if (leading != 0) {
                    val log = field.logTable[leading]
                    // In a field of size elements every nonzero a satisfies a^(size-1) = 1, so
                    // exp[size - 1 - log a] is the multiplicative inverse of the generator's
                    // leading coefficient.
                    val inverseIndex = field.size - log - 1
                    val inverse = field.expTable[inverseIndex]
                    val zero = field.zero
                    var quotient = zero
                    // Polynomial long division; the remainder becomes the check bytes
                    while (remainder.degree() >= generator.degree()) {
                        val remainderCoefficients = remainder.coefficients
                        if (remainderCoefficients[0] == 0) {
                            break
                        }
                        var degreeDifference = remainder.degree() - generator.degree()
                        val remainderDegree = remainder.degree()
                        val scale = field.multiply(remainderCoefficients[remainderCoefficients.size - 1 - remainderDegree], inverse)
                        if (degreeDifference < 0) {
                            throw IllegalArgumentException()
                        }
                        val generatorField = generator.field
                        val term: GaloisPoly
                        if (scale == 0) {
                            term = generatorField.zero
                        } else {
                            val generatorLength = generatorCoefficients.size
                            val scaled = IntArray(generatorLength + degreeDifference)
                            for (x in 0 until generatorLength) {
                                scaled[x] = generatorField.multiply(generatorCoefficients[x], scale)
                            }
                            term = GaloisPoly(generatorField, scaled)
                        }
                        if (degreeDifference < 0) {
                            throw IllegalArgumentException()
                        }
                        val monomial: GaloisPoly
                        if (scale == 0) {
                            monomial = zero
                        } else {
                            // Array length degreeDifference + 1 with only the first slot set gives
                            // scale times x^degreeDifference, the term added to the quotient.
                            degreeDifference++
                            val monomialCoefficients = IntArray(degreeDifference)
                            monomialCoefficients[0] = scale
                            monomial = GaloisPoly(field, monomialCoefficients)
                        }
                        quotient = quotient.addOrSubtract(monomial)
                        remainder = remainder.addOrSubtract(term)
                    }
                    val remainderCoefficients = arrayOf(quotient, remainder)[1].coefficients
                    // A remainder shorter than ecBytes has implicit leading zeros; for example, 3
                    // coefficients with ecBytes 5 write zeros at dataBytes and dataBytes+1 and the
                    // remainder from dataBytes+2.
                    val padding = ecBytes - remainderCoefficients.size
                    for (x in 0 until padding) received[dataBytes + x] = 0
                    System.arraycopy(remainderCoefficients, 0, received, dataBytes + padding, remainderCoefficients.size)
                    return
                }
                throw ArithmeticException()
            }
            throw IllegalArgumentException("Divide by 0")
        }
        throw IllegalArgumentException()
    }

    /**
     * Logs the error and forwards it to the renderer's load callback, so secondary must hold the
     * RewardedRenderer as in kind 14.
     */
    override fun reportAdError(e: AdError) {
        Log.w(AdColonyMediationAdapter.TAG, e.message)
        (secondary as RewardedRenderer).loadCallback.onFailure(e)
    }

    /**
     * Reads one value with the type adapter and rejects any trailing tokens after it; the body is
     * closed in every case, including when parsing throws.
     */
    override fun convert(o: Any?): Any? {
        val body = o as ResponseBody
        val reader = body.charStream()
        val jsonReader = (primary as Gson).newJsonReader(reader)
        return try {
            val result = (secondary as TypeAdapter<*>).read(jsonReader)
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw com.google.gson.JsonIOException("JSON document was not fully consumed.")
            }
            result
        } finally {
            body.close()
        }
    }

    /**
     * A null id binds SQL NULL, which equality never matches, so the result is then empty; cursor
     * and query are released in finally even if reading fails.
     */
    fun getTagsForWorkSpec(workSpecId: String?): ArrayList<String?> {
        val query = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        if (workSpecId == null) query.bindNull(1) else query.bindString(1, workSpecId)
        val database = primary as WorkDatabase
        database.assertNotSuspendingTransaction()
        val cursor = AppHelpers.runQuery(database, query)
        return try {
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) list.add(if (cursor.isNull(0)) null else cursor.getString(0))
            list
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Ignores its argument and returns whatever secondary holds, which fillFields relies on.
     */
    fun getValue(frameInfo: FrameInfo): Any? {
        return secondary
    }

    /**
     * For kind 4 the holder compares equal to a ValuePair whose first and second match primary and
     * secondary, by identity or equals; two nulls also match.
     */
    override fun equals(other: Any?): Boolean {
        return when(kind) {
            4 -> {
                var same = false
                if (other is ValuePair) {
                    val otherFirst = other.first
                    val first = primary
                    if (otherFirst === first || otherFirst != null && otherFirst == first) {
                        val second = secondary
                        val otherSecond = other.second
                        if (otherSecond === second || otherSecond != null && otherSecond == second) {
                            same = true
                        }
                    }
                }
                same
            }
            else -> {
                return super.equals(other)
            }
        }
    }

    /**
     * Overwrites the single FrameInfo in primary on every call, so values from a previous call are
     * not kept; the return value comes from getValue.
     */
    fun fillFields(startFrame: Float, endFrame: Float, startValue: Any?, endValue: Any?, linearProgress: Float, interpolatedProgress: Float, overallProgress: Float): Any? {
        val frameInfo = primary as FrameInfo
        frameInfo.startFrame=startFrame
        frameInfo.endFrame=endFrame
        frameInfo.startValue=startValue
        frameInfo.endValue=endValue
        frameInfo.linearProgress=linearProgress
        frameInfo.interpolatedProgress=interpolatedProgress
        frameInfo.overallProgress=overallProgress
        return getValue(frameInfo)
    }

    override fun getType(): Type {
        return primary as Type
    }

    fun dispatchEvent(state: BindingViewHolder) {
        // Every state is passed to the primary object's j first; only z_2 and x_2 states then
        // settle the future, and other states leave it pending.
        val liveData = primary as f0_2<BindingViewHolder>
        liveData.j(state)
        val future = secondary as ResultFuture
        if (state is z_2) {
            future.complete(state)
        } else if (state is x_2) {
            val throwable = state.a
            future.fail(throwable)
        }

    }

    /**
     * For kind 4 the hash XORs the two slot hashes with null counted as 0, matching the component
     * comparison in equals.
     */
    override fun hashCode(): Int {
        return when(kind) {
            4 -> {
                val first = primary
                val firstHash = first?.hashCode() ?: 0
                val second = secondary
                val secondHash: Int = second?.hashCode() ?: 0
                firstHash xor secondHash
            }
            else -> super.hashCode()
        }
    }

    /**
     * Records the chosen item in the shared reference so code holding the same reference sees it,
     * then redraws only the row at position.
     */
    override fun onCategorySelected(item: Category, position: Int) {
        (primary as Ref.ObjectRef<Category?>).element = item

        val adapter = (secondary as ChatAdapter).adapter
        adapter.notifyItemChanged(position)
    }

    /**
     * Returns the call unchanged when no executor is stored; otherwise wraps it so it runs through
     * that executor.
     */
    override fun wrapWithExecutor(call: Call2): Any? {
        val executor = secondary as Executor?
        return (if (executor != null) ExecutorHttpCall(executor, call) else call)
    }

    override fun onInstallReferrerServiceDisconnected() = Unit

    /**
     * Returns at once when CrashTracker.isTracked reports this instance; any throwable in the
     * body, including from a null client, is passed to reportCrash and swallowed.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (CrashTracker.isTracked(this)) {
            return
        }
        val client = primary as InstallReferrerClient?
        try {
            if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                // Among failure codes only 2 marks the referrer as updated; any other failure
                // leaves the flag unset.
                if(responseCode == 2) {
                    val context = t_2.a()
                    val sharedPreferences: SharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                    val editor: SharedPreferences.Editor = sharedPreferences.edit()
                    val putBoolean: SharedPreferences.Editor = editor.putBoolean("is_referrer_updated", true)
                    putBoolean.apply()
                }
            } else {
                val installReferrer: ReferrerDetails = try {
                    client!!.installReferrer
                } catch (e: RemoteException) {
                    // A RemoteException here returns before setting the flag or ending the
                    // connection.
                    return
                }
                val referrerUrl = installReferrer.installReferrer
                // The referrer string is stored only when it contains "fb" or "facebook"; the
                // updated flag below is set whether or not it matched.
                if (referrerUrl != null && (referrerUrl.contains("fb", false) || referrerUrl.contains("facebook", false))) {
                    val context2 = t_2.a()
                    val sharedPreferences2: SharedPreferences = context2.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                    val editor2: SharedPreferences.Editor = sharedPreferences2.edit()
                    val putString: SharedPreferences.Editor = editor2.putString("install_referrer", referrerUrl)
                    putString.apply()
                }
                val context3 = t_2.a()
                val sharedPreferences3: SharedPreferences = context3.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                val editor3: SharedPreferences.Editor = sharedPreferences3.edit()
                val putBoolean3: SharedPreferences.Editor = editor3.putBoolean("is_referrer_updated", true)
                putBoolean3.apply()
            }
            // Errors while ending the connection are ignored so they do not reach the crash report
            // below.
            try { client!!.endConnection() } catch (_: Exception) { }
        }
        catch (e: Throwable) {
            CrashTracker.reportCrash(this, e)
            return
        }
    }

    /**
     * Only kinds 4, 8 and 10 have custom text; every other kind uses the default Object string.
     */
    override fun toString(): String {
        return when(kind) {
            4 -> {
                BoolToStringFormatter.appendAndBuild(StringBuilder("Pair{").append(primary).append(" "),secondary,"}")
            }
            8 -> {
                return "Bounds{lower="+primary+" upper="+secondary+"}"
            }
            10 -> {
                return "Request{url="+primary+"}"
            }
            else -> super.toString()
        }
    }
}
