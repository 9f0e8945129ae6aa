/*
 * Wraps an integer selector and two untyped arguments so one call can be handed to any executor or
 * handler as a Runnable. When run, it casts both arguments to the types its branch expects and
 * passes them to a helper. Most branches are single forwards. A few carry their own logic:
 * publishing an install ping and stamping the time in shared preferences, applying graph responses
 * and rebuilding a cached access token, queueing an app event and then flushing it later or at
 * once, and recording which of a fixed list of classes can be loaded. The only state kept between
 * runs is the three fields; anything shared lives in the preferences and static stores that
 * individual branches touch.
 */
package com.applovin.adview

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.MotionEvent
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity as n0_2

import app.belvera.CrashTracker
import app.chatbot.network.AppUtils
import eventparams.ScheduleDayViews
import eventparams.ScrollOwner
import analytics2.AdMetricsTracker
import sdkutils.DelayedTask
import logging.LogHelper

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.nativeAd.b_2
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.GraphResponse
import com.facebook.d0_2
import com.facebook.d_2
import com.facebook.g0_2
import com.facebook.o_2
import com.facebook.t_2
import com.facebook.x_2
import com.facebook.appevents.h_2
import com.facebook.appevents.i
import com.facebook.appevents.n_2
import com.facebook.appevents.r_2
import com.facebook.internal.j
import com.facebook.login.u_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.AppCheckTokenResult
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.crashlytics.internal.metadata.RolloutAssignment
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.database.core.TokenProvider
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.core.ActivityScope
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.internal.InternalTokenResult
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric
import com.ironsource.adapters.mintegral.MintegralAdapter
import com.ironsource.adapters.pangle.PangleAdapter
import com.mbridge.msdk.out.MBBannerView

import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONException
import org.json.JSONObject

// Runnable that runs one of several callbacks, chosen by b, with c and d as its arguments.
class a_2(@JvmField val b: Int, @JvmField val c: Any?, @JvmField val d: Any?) : Runnable {
    /**
     * Every branch casts c and d without checking their types first. A caller that pairs a
     * selector with the wrong argument types gets a ClassCastException thrown out of run, not a
     * silent no-op.
     */
    public override fun run() {
        // Selectors 0 through 28 each have their own branch. Every other value, negatives
        // included, falls into the else branch at the end and is treated as a PAGBannerAd plus
        // PangleAdapter pair.
        when (this.b) {
            0 -> AppLovinFullscreenActivity.b(
                c as AppLovinFullscreenActivity,
                d as Long
            )
            1 -> com.applovin.impl.adview.a_2.o(
                c as com.applovin.impl.adview.a_2,
                d as AppLovinAd
            )
            2 -> com.applovin.impl.adview.a_2.a(
                c as com.applovin.impl.adview.a_2,
                d as MotionEvent
            )
            3 -> com.applovin.impl.adview.a_2.t(
                c as com.applovin.impl.adview.a_2,
                d as WebView
            )
            4 -> b_2.e(
                c as b_2,
                d as AppLovinNativeAdImpl
            )
            5 -> AppLovinAdapterAdViewListener.a(
                c as AppLovinAdapterAdViewListener,
                d as AppLovinAd
            )
            6 -> {
                val context = c as Context
                val str = d as String
                // t_2.a is the key passed to CrashTracker, both for the isTracked guard and for
                // reporting any Throwable this branch catches.
                val ownerType = t_2.a

                // The install ping is attempted only while CrashTracker.isTracked returns false
                // for this key. Otherwise the branch does nothing.
                if (!CrashTracker.isTracked(ownerType)) {
                    try {
                        val attConfig = j.b(context)
                        // The preferences file keeps one timestamp per id under the key "ping"
                        // followed by str. For example, str "123" is stored under "ping123".
                        val preferences = context.getSharedPreferences(
                            "com.facebook.sdk.attributionTracking",
                            0
                        )
                        val pingKey = "ping$str"
                        // A missing entry reads as 0, and the check further down uses 0 to mean no
                        // ping has been recorded for this id.
                        val lastPing =
                            preferences.getLong(pingKey, 0)
                        // The event body is built from the attribution config, the anonymous
                        // device id and t_2.f(context).
                        val jSONObject: JSONObject = try {
                            ScheduleDayViews.buildEvent(
                                ScrollOwner.MOBILE_INSTALL_EVENT,
                                attConfig,
                                AppUtils.getAnonymousDeviceId(context),
                                t_2.f(context),
                                context
                            )
                        } catch (e: JSONException) {
                            // The JSONException is wrapped in o_2 with a message and rethrown. One
                            // of the outer catch clauses below then receives it, so it never
                            // leaves run.
                            throw o_2("An error occurred while publishing install.", e)
                        }
                        // The install referrer is added to the body only when DelayedTask returns
                        // one. A null referrer leaves the body unchanged.
                        val referrerData = DelayedTask.getInstallReferrer()
                        if (referrerData != null) {
                            jSONObject.put("install_referrer", referrerData)
                        }
                        // The path is formed by formatting str into "%s/activities". For example,
                        // str "123" gives "123/activities".
                        val request =
                            AdMetricsTracker.executeRequest(
                                null,
                                String.format("%s/activities", *arrayOf<Any>(str)),
                                jSONObject,
                                null
                            )
                        // the request is only sent when no install ping has been recorded yet
                        if (lastPing == 0L && request.c().c == null) {
                            // The current time is written with apply(), so the write happens
                            // asynchronously. Once this key holds a nonzero value, later runs read
                            // it as lastPing and skip both this write and the log line.
                            preferences.edit().putLong(pingKey, System.currentTimeMillis()).apply()
                            LogHelper.log(
                                g0_2.APP_EVENTS,
                                "com.facebook.t",
                                "MOBILE_APP_INSTALL has been logged"
                            )
                        }
                    } catch (ex: Exception) {
                        // failures while publishing the install ping are ignored
                    } catch (th: Throwable) {
                        CrashTracker.reportCrash(ownerType, th)
                    }
                }
            }
            7 -> {
                val transactions = c as ArrayList<*>
                val requestBatch = d as d0_2
                // Each pair's second value is applied to its first, in list order, before any
                // token refresh below. A second value that is not a GraphResponse throws out of run.
                val i = transactions.iterator()
                while (i.hasNext()) {
                    val next = i.next()
                    val pair = next as Pair<*, *>
                    val itemStore = pair.first as x_2
                    val obj = pair.second
                    itemStore.a(obj as GraphResponse)
                }
                // Each entry in requestBatch.f is handled on its own. A cached token is replaced
                // only if it is the same token this entry was refreshing.
                val it = requestBatch.f.iterator()
                while (it.hasNext()) {
                    val next2 = it.next() as d_2
                    val accessToken = next2.b
                    val refreshResult = next2.a
                    val extendFailure: AtomicBoolean = next2.c
                    val permissions: Set<*>? = next2.d
                    val extendPermissions: Set<*>? = next2.e
                    var pagePermissions: Set<*>? = next2.f
                    val refreshActivity = next2.g
                    // Three fields of refreshResult are nullable: c is the user name, e is the
                    // expiry in seconds and d is the graph domain. When one of them is null, the
                    // matching value from the existing token is kept.
                    var userName = refreshResult.c as String?
                    val userId = refreshResult.a
                    val expires = refreshResult.e as Long?
                    var graphDomain = refreshResult.d as String?
                    try {
                        val accessTokenCache = AccessTokenManager.f
                        // The identity check on k means a token that was swapped in the cache
                        // while the refresh ran is left alone.
                        if (accessTokenCache.o().c != null && accessTokenCache.o().c?.k === accessToken.k) {
                            // The token is rebuilt only if extendFailure is set, a user name came
                            // back, or userId is nonzero. If none of these hold, the cache is not
                            // touched.
                            if (extendFailure.get() || userName != null || userId != 0) {
                                var access = accessToken.b
                                // A nonzero userId is taken as seconds and becomes the new access
                                // date; for example, 100 gives Date(100000). If userId is 0, a
                                // nonzero refreshResult.b is added to now as seconds; for example,
                                // 3600 gives now plus 3,600,000 ms. If both are 0, the existing
                                // accessToken.b is kept.
                                if (userId != 0) {
                                    access = Date(userId * 1000L)
                                } else if (refreshResult.b != 0) {
                                    access = Date(Date().time + (refreshResult.b * 1000L))
                                }
                                if (userName == null) {
                                    userName = accessToken.g
                                }
                                // When extendFailure is not set, pagePermissions is replaced by
                                // the token's own f. Only a set extendFailure keeps the set that
                                // came from the entry.
                                if (!extendFailure.get()) {
                                    pagePermissions = accessToken.f
                                }
                                if (graphDomain == null) {
                                    graphDomain = accessToken.m
                                }
                                // The expiry is given in seconds and turned into milliseconds for
                                // the Date. For example, 50 gives Date(50000). A null expiry keeps
                                // accessToken.l.
                                var newToken = expires?.let { Date(it * 1000) } ?: accessToken.l
                                // When extendFailure is set, permissions and extendPermissions
                                // replace the token's c and d sets. These are unchecked casts, so
                                // a set holding non-strings only fails later, when its elements
                                // are read.
                                var newAccessToken: AccessToken = AccessToken(
                                    userName,
                                    accessToken.j_2,
                                    accessToken.k,
                                    if (extendFailure.get()) permissions as Set<String?> else accessToken.c,
                                    if (extendFailure.get()) extendPermissions as Set<String?> else accessToken.d,
                                    pagePermissions as Set<String?>,
                                    accessToken.h,
                                    access,
                                    Date(),
                                    newToken,
                                    graphDomain
                                )
                                // The rebuilt token is handed to the cache's c method together
                                // with true.
                                accessTokenCache.o().c(newAccessToken, true)
                            }
                        }
                    } finally {
                        // This runs in finally, so refreshActivity.d is cleared for this entry
                        // even if building or storing the token throws.
                        refreshActivity.d.set(false)
                    }
                }
                return
            }
            // The event is added under the lock of the static g_2.a store, so a concurrent reader
            // cannot see it half-added. If no state exists for this key, the event is dropped.
            8 -> {
                val accessTokenAppIdPair = c as com.facebook.appevents.b_2
                val appEvent = d as com.facebook.appevents.e_2
                // As in the other guarded branches, all work here is skipped while
                // CrashTracker.isTracked returns false for g_2.
                if (!CrashTracker.isTracked(com.facebook.appevents.g_2::class.java)) {
                    try {
                        val itemStore = com.facebook.appevents.g_2.a
                        synchronized(itemStore) {
                            val sessionEventsState = itemStore[accessTokenAppIdPair]
                            sessionEventsState?.a(appEvent)
                        }
                        // Under EXPLICIT_ONLY flushing, or while the store holds at most 100
                        // events, only a delayed flush is scheduled. For example, 100 events wait
                        // for the timer, while 101 events under any other behavior fall through to
                        // an immediate flush.
                        if (DelayedTask.flushBehavior() == i.EXPLICIT_ONLY || com.facebook.appevents.g_2.a.eventCount <= 100) {
                            // A flush is scheduled only when none is pending (c is null), so
                            // repeated events do not stack timers. Each one lands in the single
                            // 15-second flush already queued.
                            if (com.facebook.appevents.g_2.c == null) {
                                com.facebook.appevents.g_2.c = com.facebook.appevents.g_2.b.schedule(
                                    com.facebook.appevents.g_2.d,
                                    15L,
                                    TimeUnit.SECONDS
                                )
                            }
                            return
                        }
                        // The immediate flush is called with EVENT_THRESHOLD as its reason. It
                        // does not cancel a timer stored in g_2.c.
                        com.facebook.appevents.g_2.d(n_2.EVENT_THRESHOLD)
                    } catch (e: Throwable) {
                        CrashTracker.reportCrash(com.facebook.appevents.g_2::class.java, e)
                    }
                }
            }
            9 -> {
                val accessTokenAppIdPair2 = c as com.facebook.appevents.b_2
                val appEventCollection = d as r_2
                if (!CrashTracker.isTracked(com.facebook.appevents.g_2::class.java)) {
                    try {
                        // The key and event collection are forwarded to h_2.y. Any Throwable it
                        // raises is reported against g_2 and then swallowed.
                        h_2.y(accessTokenAppIdPair2, appEventCollection)
                        return
                    } catch (e2: Throwable) {
                        CrashTracker.reportCrash(com.facebook.appevents.g_2::class.java, e2)
                        return
                    }
                }
                return
            }
            10 -> {
                val context2 = c as Context
                val appEventsLogger = d as com.facebook.appevents.j
                val bundle = Bundle()
                // This array and param below are matched by index: entry i in one goes with entry
                // i in the other. Both have 11 entries, which is what the loop's 0..10 range
                // depends on. Adding to one without the other breaks the pairing or throws an
                // index error.
                val classNames = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val param = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )
                // Bit i is set when classNames[i] loads. For example, if only entries 0 and 9 are
                // present, the mask is 1 + 512 = 513.
                var objArr = 0
                for (i2 in 0..10) {
                    val className = classNames[i2]
                    val paramName = param[i2]
                    try {
                        // A class that fails to load throws ClassNotFoundException, which leaves
                        // its flag out of the bundle and its bit clear. Any other exception from
                        // forName is not caught here.
                        Class.forName(className)
                        bundle.putInt(paramName, 1)
                        objArr = objArr or (1 shl i2)
                    } catch (ignored: ClassNotFoundException) {
                    }
                }
                val bitmask = context2.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                // The fb_sdk_initialize event is logged, with the flags bundle, only when the mask
                // differs from the stored one; a fresh install counts, since a missing value reads
                // as 0. If no listed class loads, the mask is 0 and nothing is logged on a fresh
                // install.
                if (bitmask.getInt("kitsBitmask", 0) != objArr) {
                    bitmask.edit().putInt("kitsBitmask", objArr).apply()
                    appEventsLogger.f(bundle, "fb_sdk_initialize")
                }
                return
            }
            11 -> {
                val chatBotLaunchCoroutine = c as u_2
                val bundle2 = d as Bundle
                // The heartbeat event is logged through the b field of the u_2 instance. This only
                // happens while the u_2 class is not tracked, and failures are reported against
                // that class.
                if (!CrashTracker.isTracked(u_2::class.java)) {
                    try {
                        chatBotLaunchCoroutine.b.f(bundle2, "fb_mobile_login_heartbeat")
                        return
                    } catch (e4: Throwable) {
                        CrashTracker.reportCrash(u_2::class.java, e4)
                        return
                    }
                }
                return
            }
            12 -> {
                val firebaseAppCheck =
                    c as DefaultFirebaseAppCheck
                DefaultFirebaseAppCheck.a(firebaseAppCheck, d as AppCheckToken)
                return
            }
            13 -> {
                val firebaseAppCheck2 =
                    c as DefaultFirebaseAppCheck
                DefaultFirebaseAppCheck.g(
                    firebaseAppCheck2,
                    d as TaskCompletionSource<*>
                )
                return
            }
            14 -> {
                // The list is cast without a check on its elements. A list holding other types
                // gets past this line and fails later, inside updateRolloutsState.
                val userMetadata = c as UserMetadata
                userMetadata.updateRolloutsState(d as List<RolloutAssignment>)
                return
            }
            15 -> {
                // Selectors 15 and 16 forward a token listener together with a result: an
                // AppCheckTokenResult here, an InternalTokenResult in the next branch.
                val anonymousClass1 = c as TokenProvider.TokenChangeListener
                val appCheckTokenResult = d as AppCheckTokenResult
                AndroidAppCheckTokenProvider.f(anonymousClass1, appCheckTokenResult)
                return
            }
            16 -> {
                val anonymousClass12 = c as TokenProvider.TokenChangeListener
                val internalTokenResult = d as InternalTokenResult
                AndroidAuthTokenProvider.c(anonymousClass12, internalTokenResult)
                return
            }
            // Selectors 17 and 18 forward a Runnable to ActivityScope. The difference is that 17
            // casts c to n0_2, the aliased FragmentActivity, while 18 casts it to a plain
            // Activity.
            17 -> {
                val internalQueue = c as n0_2
                val firestore = d as Runnable
                ActivityScope.a(internalQueue, firestore)
                return
            }
            18 -> {
                val reference = c as Activity
                val runnable = d as Runnable
                ActivityScope.b(reference, runnable)
                return
            }
            19 -> {
                val querySnapshotState =
                    c as FirestoreClient
                FirestoreClient.s(querySnapshotState, d as TaskCompletionSource<*>)
                return
            }
            20 -> {
                val querySnapshotState2 =
                    c as FirestoreClient
                FirestoreClient.u(querySnapshotState2, d as User)
                return
            }
            21 -> {
                val firestorePipeline = c as FirestoreClient
                // Unlike the neighbouring FirestoreClient branches, the list comes first here and
                // the client second.
                FirestoreClient.q(d as List<*>, firestorePipeline)
                return
            }
            22 -> {
                val firestorePipeline2 = c as DeviceCacheManager
                firestorePipeline2.setContext(d as Context)
                return
            }
            23 -> {
                val buildInfo = c as AppStartTrace
                // The metric builder is built and logged as FOREGROUND_BACKGROUND through the
                // TransportManager singleton. c is cast to AppStartTrace but not passed on.
                TransportManager.getInstance().log((d as TraceMetric.Builder).build(), ApplicationProcessState.FOREGROUND_BACKGROUND)
                return
            }
            // Selectors 24 and 25 forward to MintegralAdapter helpers. Selectors 26 through 28 and
            // the else branch forward to PangleAdapter helpers, each with its own argument types.
            24 -> {
                val mBridgeInstanceKey =
                    c as String
                MintegralAdapter.h(mBridgeInstanceKey, d as MintegralAdapter)
                return
            }
            25 -> {
                val mBBannerView = c as MBBannerView
                MintegralAdapter.a(mBBannerView, d as MintegralAdapter)
                return
            }
            26 -> {
                val pAGRewardedAd = c as PAGRewardedAd
                PangleAdapter.a(pAGRewardedAd, d as Activity)
                return
            }
            27 -> {
                val mBInterstitialVideoHandler = c as PAGInterstitialAd
                PangleAdapter.e(mBInterstitialVideoHandler, d as Activity)
                return
            }
            28 -> {
                val mBRewardVideoHandler = c as PangleAdapter
                PangleAdapter.b(mBRewardVideoHandler, d as String)
                return
            }
            else -> {
                // This branch catches every selector above 28 and every negative one. It needs c
                // to be a PAGBannerAd and d to be a PangleAdapter.
                val mBBannerView2 = c as PAGBannerAd
                PangleAdapter.f(mBBannerView2, d as PangleAdapter)
                return
            }
        }
    }
}
