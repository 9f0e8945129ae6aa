/*
 * Implements several unrelated callback interfaces in one class and uses the constructor's kind
 * code to pick what each call does. The window-insets callback pads a view by the system-bar
 * insets. apply passes a tl value to one of several b_2 functions or to AppLovinNativeAdImpl.x.
 * e(enabled) runs one startup routine per kind, and most of them follow one pattern: skip when
 * CrashTracker already tracks the owning class, run the setup inside try, and hand any Throwable
 * to CrashTracker.reportCrash for that class. Kind 19 creates new instances of kinds 0, 1 and 2
 * and registers them against CrashReport, ErrorReport and AnrReport.
 */
package app.dispatch3

import analytics.DeprecatedEventFilter
import android.util.Log
import android.view.View
import com.applovin.impl.sdk.ad.b_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.tl
import com.applovin.impl.tr
import com.applovin.impl.ub_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.facebook.appevents.l_2
import com.facebook.appevents.m_2
import com.facebook.b0_2
import com.facebook.c0_2
import com.facebook.d0_2
import com.facebook.f0_2
import com.facebook.g0_2
import com.facebook.internal.j
import com.facebook.internal.l0_2
import com.facebook.internal.q_2
import com.facebook.internal.r_2
import com.facebook.k0_2
import com.facebook.t_2
import com.facebook.y_2
import com.brivotra.android.milestone.MainActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.userDetailInfo.UsersScheduleDetailInfoActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.tracker.TrackerActivity
import app.belvera.CrashTracker
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import app.listener.AppHelpers
import logging.LogHelper
import app.messages.ViewUtils
import analytics2.AdMetricsTracker
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.privacy.SensitiveParamsLoader
import reports.ReportFlusher
import reports.ReportScheduler
import throwables.ThrowableFormatter

// One class for many small callbacks; [kind] selects which one an instance performs.
class EventDispatcher(@JvmField val kind: Int) : q_2, OnApplyWindowInsetsListener, MaxAdRevenueListener,
    AppLovinSdk.SdkInitializationListener, ub_2.b_2, p.a_2 {

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        val sdk = MainActivity.defaultValue
    }

    /**
     * Both branches apply the same padding and differ only in the static value they read first.
     * The insets object is returned unchanged, so it is not consumed and views further down still
     * receive it. For example, a 24px status bar and a 48px navigation bar with no side bars give
     * a padding of (0, 24, 0, 48).
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            3 -> {
                val activity = UsersScheduleDetailInfoActivity.initialValue
                // systemBars() covers the status and navigation bars together, so the padding
                // keeps content clear of both at once.
                val innerPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(
                    innerPadding.left,
                    innerPadding.top,
                    innerPadding.right,
                    innerPadding.bottom
                )
                return insets
            }

            else -> {
                val keys = TrackerActivity.INITIAL_TAB
                val innerPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(
                    innerPadding.left,
                    innerPadding.top,
                    innerPadding.right,
                    innerPadding.bottom
                )
                return insets
            }
        }
    }

    override fun onAdRevenuePaid(maxAd: MaxAd) {
        val manager = TimerActivity.DEFAULT_VALUE
    }

    /**
     * The cast throws for null or for any object that is not a tl, whatever the kind. Kinds 8 to
     * 17 each map to one b_2 function. Every other kind, including 0 to 7 and 18 and above, falls
     * through to AppLovinNativeAdImpl.x.
     */
    override fun apply(obj: Any?): Any? {
        val input = obj as tl
        return when (kind) {
            8 -> b_2.C(input)
            9 -> b_2.G(input)
            10 -> b_2.x(input)
            11 -> b_2.I(input)
            12 -> b_2.y(input)
            13 -> b_2.R(input)
            14 -> b_2.P(input)
            15 -> b_2.N(input)
            16 -> b_2.O(input)
            17 -> b_2.B(input)
            else -> AppLovinNativeAdImpl.x(input)
        }
    }

    /**
     * Ignores kind. Every instance casts the value and passes it to tr.d, and the cast throws for
     * null or for a different type.
     */
    override fun a(value: Any?) {
        val input = value as com.applovin.impl.adview.b_2
        tr.d(input)
    }

    /**
     * Apart from kind 19, which reads t_2.a before its check, a false argument does nothing in any
     * branch except reading t_2.a in kinds 21 to 23. No branch undoes earlier work when it is
     * called with false.
     */
    override fun e(enabled: Boolean) {
        when (kind) {
            1 -> {
                if (enabled) {
                    t_2.a
                    // Error reports are gathered only when k0_2.c() is true and l0_2.C() is false.
                    if (
                        k0_2.c() &&
                        !l0_2.C()
                    ) {
                        val dir = AppHelpers.getInstrumentDir()
                        val files: Array<File> =
                            if (dir == null) arrayOf() else dir.listFiles(ScheduleDayViews(6)) ?: arrayOf()
                        val validReports = ArrayList<errors.ErrorReportData>()
                        for (file in files) {
                            val report = errors.ErrorReportData()
                            val name = file.name
                            report.filename = name
                            // When no cached JSON exists for the file name, both fields stay
                            // unset, and the check below drops the report.
                            val reportJson = AppHelpers.readCachedJson(name)
                            if (reportJson != null) {
                                // optLong falls back to 0 rather than null, so once JSON has been
                                // read the timestamp check always passes. Whether the report is
                                // kept then depends only on error_message being present.
                                report.timestamp = reportJson.optLong("timestamp", 0)
                                report.errorMessage = reportJson.optString("error_message", null)
                            }
                            if (report.errorMessage != null && report.timestamp != null) {
                                validReports.add(report)
                            }
                        }
                        // Sorting happens before the cap, so the 1000 reports that are kept are
                        // the first ones in ReportComparator(13) order.
                        validReports.sortWith(reports.ReportComparator(13))
                        val extraSummary = JSONArray()
                        for (i in validReports.indices) {
                            // With 1500 valid reports, indices 0 to 999 are added and the loop
                            // stops at i == 1000. With 10 reports, all 10 are added.
                            if (i == 1000) {
                                break
                            }
                            extraSummary.put(validReports[i])
                        }
                        // The callback object receives the whole sorted list, including any
                        // reports past the 1000-item cap that were left out of the posted array.
                        AppHelpers.postInstrumentReports(
                            "error_reports",
                            extraSummary,
                            ScheduleViewModel(validReports, 2)
                        )
                    }
                }
            }
            2 -> {
                if (enabled) {
                    ReportScheduler.started
                    val clazz = ReportScheduler::class.java
                    // Locking on the ReportScheduler class object makes concurrent calls run this
                    // block one at a time. Returning from inside it releases the lock.
                    synchronized(clazz) {
                        if (!CrashTracker.isTracked(clazz)) {
                            var error: Throwable? = null
                            try {
                                // getAndSet(true) allows the body to run only once per process.
                                // The first call sees false and continues, and every later call
                                // sees true and returns. The flag stays true even if a later step
                                // throws.
                                if (ReportScheduler.started.getAndSet(true)) {
                                    return
                                }
                                t_2.a
                                if (k0_2.c()) {
                                    ReportScheduler.sendReports()
                                }
                                ReportFlusher.state
                                val flusherClass = ReportFlusher::class.java
                                if (!CrashTracker.isTracked(flusherClass)) {
                                    // A failure while reporting the flusher's crash is reported against the scheduler.
                                    try {
                                        // flushTask runs at once, then again 500 ms after each run
                                        // finishes. A slow run therefore pushes the next one back
                                        // instead of overlapping with it.
                                        ReportFlusher.executor.scheduleWithFixedDelay(
                                            ReportFlusher.flushTask,
                                            0L,
                                            500L,
                                            TimeUnit.MILLISECONDS
                                        )
                                    } catch (t: Throwable) {
                                        CrashTracker.reportCrash(flusherClass, t)
                                    }
                                }
                            } catch (t: Throwable) {
                                // Holding the error until after the try means reportCrash is
                                // called outside that try. A failure inside reportCrash therefore
                                // propagates instead of being caught again.
                                error = t
                            }
                            if (error != null) {
                                CrashTracker.reportCrash(clazz, error)
                            }
                        }
                    }
                }
            }
            0 -> {
                if (enabled) {
                    // The lock stops two threads from both seeing a null instance and each
                    // installing their own wrapper.
                    synchronized(crashhandler.CrashShieldHandler.lock) {
                        t_2.a
                        if (k0_2.c()) {
                            AdMetricsTracker.enableCrashAnalysis()
                        }
                        if (crashhandler.CrashShieldHandler.instance != null) {
                            // A second enable leaves the existing wrapper in place and only logs a
                            // warning, so the handler is never wrapped twice.
                            Log.w("c6.a", "Already enabled!")
                        } else {
                            // The previous default handler, which may be null, is read before the
                            // wrapper is installed. Reading it afterwards would make the wrapper
                            // delegate to itself.
                            val handler =
                                java.lang.Thread.getDefaultUncaughtExceptionHandler()
                            crashhandler.CrashShieldHandler.instance =
                                crashhandler.CrashShieldHandler(
                                    handler
                                )
                            java.lang.Thread.setDefaultUncaughtExceptionHandler(
                                crashhandler.CrashShieldHandler.instance
                            )
                        }
                    }
                    com.facebook.internal.t_2.a
                    // ShieldState, the report upload and CrashTracker.enabled are all touched only
                    // when this check on CrashShield returns true.
                    if (com.facebook.internal.t_2.b(
                            r_2.CrashShield
                        )
                    ) {
                        shield.ShieldState.enabled = true
                        if (k0_2.c() && !l0_2.C()) {
                            val dir = AppHelpers.getInstrumentDir()
                            // ScheduleDayViews(2) selects the files. A null directory or a failed
                            // listing gives an empty array, and then no request is built.
                            val files = dir?.listFiles(ScheduleDayViews(2)) ?: arrayOf()
                            val filteredFiles = ArrayList<b0_2>()
                            for (file in files) {
                                val featureReport =
                                    ViewUtils.loadReport(file)
                                // Reports that fail isValid are skipped silently and produce no
                                // request.
                                if (featureReport.isValid()) {
                                    val json = JSONObject()
                                    try {
                                        json.put("crash_shield", featureReport.toString())
                                        val fields = arrayOf(t_2.b())
                                        // The single argument is spread into format. If t_2.b()
                                        // returned "abc", the path would be "abc/instruments".
                                        val path = String.format(
                                            "%s/instruments",
                                            *fields
                                        )
                                        val request: b0_2 =
                                            AdMetricsTracker.newGraphRequest(
                                                null,
                                                path,
                                                json,
                                                ScheduleViewModel(
                                                    featureReport,
                                                    0
                                                )
                                            )
                                        // A JSONException while building one report's body drops
                                        // only that report, and the loop moves on to the next
                                        // file.
                                        filteredFiles.add(request)
                                    } catch (ignored: JSONException) {
                                    }
                                }
                            }
                            // When every report was invalid or failed, no batch is created and
                            // nothing runs on the executor.
                            if (!filteredFiles.isEmpty()) {
                                val requests = d0_2(filteredFiles)
                                j.i(requests)
                                // The batch built from the list is passed to j.i before it runs on
                                // the executor returned by t_2.c().
                                c0_2(requests)
                                    .executeOnExecutor(
                                        t_2.c()
                                    )
                            }
                        }
                        // Set only after the upload step, and only inside the CrashShield branch.
                        CrashTracker.enabled = true
                    }
                    com.facebook.internal.t_2.a
                    // The result of the ThreadCheck query is not used.
                    com.facebook.internal.t_2.b(
                        r_2.ThreadCheck
                    )
                }
            }
            19 -> {
                t_2.a
                if (enabled) {
                    // All three registrations depend on k0_2.c(). Each one pairs a fresh instance,
                    // whose kind routes later e calls to branch 0, 1 or 2, with its matching r_2
                    // constant.
                    if (k0_2.c()) {
                        com.facebook.internal.t_2.a
                        com.facebook.internal.t_2.a(
                            EventDispatcher(0),
                            r_2.CrashReport
                        )
                        com.facebook.internal.t_2.a(
                            EventDispatcher(1),
                            r_2.ErrorReport
                        )
                        com.facebook.internal.t_2.a(
                            EventDispatcher(2),
                            r_2.AnrReport
                        )
                    }
                }
            }
            20 -> {
                t_2.a
                if (enabled) {
                    val clazz = m_2::class.java
                    if (!CrashTracker.isTracked(clazz)) {
                        try {
                            com.facebook.internal.z_2.a
                            // The handler is added to z_2.e before z_2.d() is called, so it is
                            // already in the collection when d runs. Any failure is reported
                            // against m_2, not against l_2.
                            val handler = l_2()
                            com.facebook.internal.z_2.e.add(
                                handler
                            )
                            com.facebook.internal.z_2.d()
                        } catch (t: Throwable) {
                            CrashTracker.reportCrash(clazz, t)
                        }
                    }
                }
            }
            21 -> {
                if (enabled) {
                    // Kinds 21, 22 and 23 each only set a t_2 flag to true. A false argument never
                    // clears it, so once set the flag stays true as far as this method is
                    // concerned.
                    t_2.l = true
                } else {
                    t_2.a
                }
            }
            22 -> {
                if (enabled) {
                    t_2.m = true
                } else {
                    t_2.a
                }
            }
            23 -> {
                if (enabled) {
                    t_2.n = true
                } else {
                    t_2.a
                }
            }
            24 -> {
                if (enabled) {
                    val clazz = startup.StartupLoader::class.java
                    if (!CrashTracker.isTracked(clazz)) {
                        try {
                            // The inner catch absorbs every Exception from getting the executor or
                            // submitting ReportTask(27), including a rejected submission. Only an
                            // Error reaches the outer catch and CrashTracker.
                            try {
                                t_2.c().execute(
                                    reports.ReportTask(27)
                                )
                            } catch (ignored: Exception) {
                                t_2.a
                            }
                        } catch (t: Throwable) {
                            CrashTracker.reportCrash(clazz, t)
                        }
                    }
                }
            }
            25 -> {
                if (enabled) {
                    val clazz = SensitiveParamsLoader::class.java
                    val loader = SensitiveParamsLoader
                    val tracked = CrashTracker.isTracked(clazz)
                    if (!tracked) {
                        try {
                            val s = loader
                            // After loading, initialized becomes true if either parameter
                            // collection is non-empty and false only when both are null or empty.
                            // For example, empty defaults with one scoped entry give true. If load
                            // throws, initialized is left as it was and the crash is reported.
                            s.load()
                            val defaultParams = SensitiveParamsLoader.defaultParams
                            if (
                                defaultParams != null && !defaultParams
                                    .isEmpty()
                            ) {
                            } else {
                                val scopedParams =
                                    SensitiveParamsLoader.scopedParams
                                if (
                                    scopedParams == null || scopedParams
                                        .isEmpty()
                                ) {
                                    SensitiveParamsLoader.initialized = false
                                    return
                                }
                            }
                            SensitiveParamsLoader.initialized = true
                            // Returning here keeps a successful load from reaching the catch
                            // below.
                            return
                        } catch (t: Throwable) {
                            CrashTracker.reportCrash(clazz, t)
                        }
                    }
                }
            }
            26 -> {
                if (enabled) {
                    val behavior = g0_2.APP_EVENTS
                    try {
                        // Only JSONException is caught here, so any other failure while building,
                        // logging or running the GET request propagates to the caller.
                        val format =
                            String.format(
                                "/cloudbridge_settings%s",
                                t_2.b()
                            )
                        val request: b0_2 =
                            b0_2(
                                null,
                                format,
                                null,
                                f0_2.GET,
                                y_2(1)
                            )
                        com.facebook.internal.c0_2.c
                        LogHelper.log(
                            behavior,
                            "n5.c",
                            " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                            request
                        )
                        // The request is logged before d() runs, so the log entry appears even if
                        // running the request fails.
                        request.d()
                    } catch (ex: JSONException) {
                        com.facebook.internal.c0_2.c
                        // The formatted exception text is passed as the single argument for the
                        // log format's %s.
                        val details = ThrowableFormatter.format(ex)
                        val arr = arrayOfNulls<Any>(1)
                        arr[0] = details
                        LogHelper.log(
                            behavior,
                            "n5.c",
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            *arr
                        )
                    }
                }
            }
            27 -> {
                if (enabled) {
                    processing.EventProcessor.instance
                    val clazz = processing.EventProcessor::class.java
                    if (!CrashTracker.isTracked(clazz)) {
                        try {
                            // enabled is set before initialize, so initialize already sees the
                            // flag. It stays true if initialize throws.
                            processing.EventProcessor.enabled = true
                            processing.EventProcessor.instance.initialize()
                        } catch (t: Throwable) {
                            CrashTracker.reportCrash(clazz, t)
                        }
                    }
                }
            }
            28 -> {
                if (enabled) {
                    features.FeatureSetup.instance
                    val clazz = features.FeatureSetup::class.java
                    if (!CrashTracker.isTracked(clazz)) {
                        try {
                            val listener =
                                tasks.SetupTask(
                                    3
                                )
                            // SetupTask(3) is handed to l0_2.N, and any Throwable from creating or
                            // passing it is reported against FeatureSetup.
                            l0_2.N(listener)
                        } catch (t: Throwable) {
                            CrashTracker.reportCrash(clazz, t)
                        }
                    }
                }
            }
            else -> {
                // Reached for every kind not matched above, such as 3 to 18 or 29 and up. The flag
                // is set before loadDeprecatedEvents, so it stays true even if loading throws.
                if (enabled) {
                    val clazz = DeprecatedEventFilter::class.java
                    val filter = DeprecatedEventFilter
                    val tracked = CrashTracker.isTracked(clazz)
                    if (!tracked) {
                        try {
                            val s = filter
                            DeprecatedEventFilter.enabled = true
                            s.loadDeprecatedEvents()
                        } catch (t: Throwable) {
                            CrashTracker.reportCrash(clazz, t)
                        }
                    }
                }
            }
        }
    }
}
