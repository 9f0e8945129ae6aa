package host

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.app.Service
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.firebase.FirebaseApp
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.security.Permission
import java.time.Duration
import java.util.Base64
import java.util.UUID

/**
 * The host's part of a start under Robolectric, as Android and the phone do it: the content
 * providers of the manifest (Firebase, androidx.startup), Google Play services answering the FCM
 * token request and the Google sign-in intent (the account picker), the launcher activity, and every
 * activity that the app then starts. The app's own classes do the rest.
 */
object AppHost {
    private const val GMS = "com.google.android.gms"
    private const val TOKEN_REQUEST = "com.google.iid.TOKEN_REQUEST"
    private const val SIGN_IN_HUB = "com.google.android.gms.auth.api.signin.internal.SignInHubActivity"

    /** A Google account on the phone, as Play services' account picker offers it. */
    class GoogleAccount(val id: String, val email: String, val name: String) {
        /** The ID token Google issues for it: a JWT that names the account (unsigned here). */
        val idToken: String get() = listOf("{\"alg\":\"none\"}", JSONObject(mapOf("sub" to id, "email" to email, "name" to name)).toString())
            .joinToString(".", postfix = ".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
    }

    /** The Google account that a test put on the phone, or null. */
    var googleAccount: GoogleAccount? = null

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The activities started so far, the newest last. */
    val activities = mutableListOf<Activity>()

    /** Activity classes that settle() does not start; their intents are kept in [held]. */
    val hold = mutableSetOf<String>()
    val held = mutableListOf<Intent>()

    private val jvmHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * The app and its libraries end their process after a crash report (System.exit; Crashlytics
     * does when it finds no default handler, as Android always installs one); on a phone Android
     * starts it again, here it would end the test run, so the host turns every exit but the test
     * runner's own into a SecurityException.
     */
    private object ProcessGuard : SecurityManager() {
        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
        override fun checkExit(status: Int) {
            val fromRunner = Thread.currentThread().stackTrace.any { it.className.startsWith("org.apache.maven.surefire.") }
            if (!fromRunner) throw SecurityException("the app ended its process (status $status)")
        }
    }

    /** What Android does at process start before the first activity. */
    fun boot() {
        activities.clear()
        // Each test's phone has no Google or Facebook account until the test puts one there.
        googleAccount = null
        LoginManager.phoneAccount = null
        answered = 0
        @Suppress("DEPRECATION")
        if (System.getSecurityManager() !== ProcessGuard) System.setSecurityManager(ProcessGuard)
        FirebaseApp.clearInstancesForTest()
        // Android creates a bound service of the manifest and hands its binder on (Robolectric's real binding).
        System.setProperty("robolectric.bindRealServices", "true")
        services.clear()
        // The phone decodes the app's own sound files (res/raw); Robolectric needs to be told they play.
        Class.forName(app.packageName + ".R\$raw").fields.forEach {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${it.getInt(null)}"),
                ShadowMediaPlayer.MediaInfo(600_000, 0))
        }
        installPlayServices()
        // A new process: androidx.startup and WorkManager start anew, for this test's application.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        // ... and the process lifecycle (one per JVM here) holds no observer of an earlier process.
        val process = ProcessLifecycleOwner.get().lifecycle
        @Suppress("UNCHECKED_CAST")
        (process.field("observerMap").get(process) as Iterable<Map.Entry<LifecycleObserver, *>>).map { it.key }
            .forEach(process::removeObserver)
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().sortedByDescending { it.initOrder }.forEach { provider ->
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(provider.name) as Class<ContentProvider>
            Robolectric.buildContentProvider(type).create(provider)
        }
    }

    /** The phone's Google Play services, as far as the FCM registration needs them. */
    private fun installPlayServices() {
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = GMS
            @Suppress("DEPRECATION")
            versionCode = 11_000_000
            requestedPermissions = arrayOf("com.google.android.c2dm.permission.SEND")
            applicationInfo = ApplicationInfo().apply { packageName = GMS }
        })
        val receiver = ComponentName(GMS, "$GMS.iid.TokenRequestReceiver")
        packages.addReceiverIfNotPresent(receiver)
        packages.addIntentFilterForReceiver(receiver, IntentFilter(TOKEN_REQUEST))
    }

    /** How many of the app's broadcasts the Play services stand-in has read. */
    private var answered = 0

    /** Answers each FCM registration request with a new token, as Play services do. */
    private fun answerPlayServices() {
        val sent = shadowOf(app).broadcastIntents
        while (answered < sent.size) {
            val request = sent[answered++]
            if (request.action != TOKEN_REQUEST) continue
            val reply: Messenger = request.getParcelableExtra("google.messenger") ?: continue
            val kid = request.getStringExtra("kid") ?: continue
            val answer = Intent("com.google.android.c2dm.intent.REGISTRATION")
                .putExtra("registration_id", kid + "host-" + UUID.randomUUID())
            reply.send(Message.obtain().apply { obj = answer })
        }
    }

    /**
     * Play services' account picker, which the app's sign-in hub activity opens: the phone's Google
     * account signs in (RESULT_OK with it, read by GoogleSignIn.getSignedInAccountFromIntent);
     * with none the user can only cancel.
     */
    private fun answerGoogleSignIn(request: Intent) {
        val account = googleAccount
        val result = if (account == null) Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED))
            else Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab(account.id, account.idToken, account.email, account.name,
                null, null, null, System.currentTimeMillis() / 1000 + 3600, account.id, emptySet<Scope>()))
        shadowOf(top()).receiveResult(request, if (account == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
    }

    /** The started services of the manifest, by class name: one instance each, as on Android. */
    private val services = mutableMapOf<String, Service>()

    /** Android hands each start of a service to its one instance, the bound one or one it creates. */
    private fun startServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            val name = intent.component?.takeIf { it.packageName == app.packageName }?.className ?: continue
            val component = ComponentName(app, name)
            // Robolectric lists a bindService intent (a copy, without extras) among the started ones too;
            // Android starts nothing for it.
            val record = records()[component]
            @Suppress("UNCHECKED_CAST")
            val bound = record?.let { it.field("binders").get(it) as Map<Intent.FilterComparison, *> }.orEmpty()
            if (intent.extras == null && bound.keys.any { it.intent.filterEquals(intent) }) continue
            val service = services.getOrPut(name) { instance(component, intent) }
            // A started service stays when its last client unbinds, as on Android: the start holds
            // its record as a client would, until the process ends.
            @Suppress("UNCHECKED_CAST")
            records()[component]?.let { (it.field("connections").get(it) as MutableSet<ServiceConnection>).add(started) }
            service.onStartCommand(intent, 0, services.size)
        }
    }

    /** What holds a started service's record in Robolectric's binding. */
    private val started = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    private fun Any.field(name: String): java.lang.reflect.Field =
        javaClass.getDeclaredField(name).apply { isAccessible = true }

    /** Robolectric's real binding: its service records by component. */
    @Suppress("UNCHECKED_CAST")
    private fun records(): MutableMap<Any, Any> {
        val shadow = Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation())
        val binding = ShadowInstrumentation::class.java.getDeclaredField("realBoundServices").apply { isAccessible = true }.get(shadow)
        return binding.field("records").get(binding) as MutableMap<Any, Any>
    }

    /**
     * The service's instance in Robolectric's real binding; one not yet bound is created and kept
     * there, so that a later bindService reaches the same instance, as on Android.
     */
    private fun instance(component: ComponentName, intent: Intent): Service {
        val records = records()
        records[component]?.let { return it.field("service").get(it) as Service }
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(component.className) as Class<Service>, intent).create().get()
        val record = Class.forName("org.robolectric.shadows.RealBoundServices\$ServiceRecord").getDeclaredConstructor(ComponentName::class.java)
            .apply { isAccessible = true }.newInstance(component)
        record.field("service").set(record, service)
        records[component] = record
        return service
    }

    /** Starts the manifest's launcher activity and lets the app settle. */
    fun launch(): Activity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(launcher)
        return settle()
    }

    private fun start(intent: Intent) {
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        // A singleTop activity already on top gets the intent in onNewIntent, as Android delivers it.
        val top = activities.lastOrNull { !it.isFinishing && !it.isDestroyed }
        if (top != null && top.javaClass.name == name && (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0 &&
            app.packageManager.getActivityInfo(top.componentName, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
            controllers.getValue(top).newIntent(intent)
            return
        }
        // NEW_TASK with CLEAR_TASK ends the activities of the app's task before the new one starts.
        val clear = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (intent.flags and clear == clear) activities.filter { !it.isFinishing && !it.isDestroyed }.forEach { it.finish() }
        // The activity beneath pauses before the new one starts and stops once it shows.
        val beneath = top?.takeIf { it !in stopped }?.let { controllers.getValue(it).pause() }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers[controller.get()] = controller
        activities += controller.get()
        beneath?.stop()?.also { stopped += it.get() }
    }

    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()

    /** Activities that Android has stopped (under another one, or while the app is away). */
    private val stopped = mutableSetOf<Activity>()

    /**
     * Android pauses, stops and destroys an activity that has finished (Robolectric leaves it
     * resumed), then restarts and resumes the stopped one that is on top again.
     */
    private fun destroyFinished() {
        // An activity that Android recreated (a night-mode change) goes on as its new instance.
        controllers.entries.filter { it.key !== it.value.get() }.toList().forEach { (old, controller) ->
            controllers.remove(old)
            controllers[controller.get()] = controller
            activities[activities.indexOf(old)] = controller.get()
            if (stopped.remove(old)) stopped += controller.get()
        }
        activities.filter { it.isFinishing && !it.isDestroyed }.forEach {
            val controller = controllers.remove(it)
            if (stopped.remove(it)) controller?.destroy() else controller?.pause()?.stop()?.destroy()
        }
        val top = activities.lastOrNull { !it.isFinishing && !it.isDestroyed }
        if (top != null && stopped.remove(top)) controllers.getValue(top).restart().resume()
    }

    /**
     * The user presses Home and comes back after [away]: the app's activities stop (on a phone those
     * under the top one, and finished ones, stopped already), the process goes to the background,
     * then the top activity starts and resumes again. Returns the activity on top.
     */
    fun homeAndBack(away: Duration = Duration.ofSeconds(2)): Activity {
        val screen = top()
        activities.filter { !it.isDestroyed && stopped.add(it) }.forEach { controllers.getValue(it).pause().stop() }
        shadowOf(Looper.getMainLooper()).idleFor(away)
        stopped.remove(screen)
        controllers.getValue(screen).restart().resume()
        return settle()
    }

    /**
     * The phone turns ([qualifiers] such as "+land"): Android hands the new configuration to each
     * live activity, which takes it itself where its manifest entry names the change and is
     * recreated otherwise. Returns the activity on top.
     */
    fun turn(qualifiers: String): Activity {
        RuntimeEnvironment.setQualifiers(qualifiers)
        controllers.values.filter { !it.get().isDestroyed }.forEach {
            val was = it.get()
            // A recreated one shows its new window (Robolectric's configurationChange leaves that out).
            if (it.configurationChange().get() !== was) it.visible()
        }
        return settle()
    }

    /**
     * Runs the main looper and waits for background work until nothing new happens for a while;
     * each activity the app starts is created as Android would. Returns the activity on top.
     */
    fun settle(seconds: Int = 20): Activity {
        val shadowApp = shadowOf(app)
        var quiet = 0
        val end = System.currentTimeMillis() + seconds * 1000L
        while (quiet < 15 && System.currentTimeMillis() < end) {
            answerPlayServices()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            startServices()
            destroyFinished()
            val next = shadowApp.nextStartedActivity
            if (next?.component?.className == SIGN_IN_HUB) {
                answerGoogleSignIn(next!!)
                quiet = 0
            } else if (next != null && next.component?.packageName == app.packageName) {
                if (next.component?.className in hold) held += next else start(next)
                quiet = 0
            } else {
                Thread.sleep(40)
                quiet++
            }
        }
        return top()
    }

    /**
     * Android's JobScheduler once WorkManager's pending jobs are due: it starts each one's JobService
     * of the manifest. (Robolectric keeps a namespace's jobs only in the JobScheduler that WorkManager holds.)
     */
    fun runWork() {
        val scheduler = WorkManagerImpl.getInstance(app).schedulers.filterIsInstance<SystemJobScheduler>().single()
        (scheduler.field("mJobScheduler").get(scheduler) as JobScheduler).allPendingJobs.forEach { job ->
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(job.service.className) as Class<JobService>
            Robolectric.buildService(type).create().get().onStartJob(JobParameters(
                null, null, job.id, job.extras, job.transientExtras, null, 0, false, false, false, null, null, null))
        }
    }

    /** A tap on [view], then the app's work settles. */
    fun tap(view: View) {
        view.performClick()
        settle()
    }

    fun top(): Activity = activities.lastOrNull { !it.isFinishing && !it.isDestroyed } ?: activities.last()

    /** The visible fragments of an activity, with those they hold. */
    fun fragments(activity: Activity): List<Fragment> {
        val found = mutableListOf<Fragment>()
        fun walk(manager: FragmentManager) {
            manager.fragments.filter { it.isVisible }.forEach { found += it; walk(it.childFragmentManager) }
        }
        if (activity is FragmentActivity) walk(activity.supportFragmentManager)
        return found
    }

    /** The texts that are shown on the screen, in layout order. */
    fun texts(activity: Activity): List<String> {
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) found += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found
    }

    fun describe(activity: Activity): String = buildString {
        append("activity: ").append(activity.javaClass.name).append('\n')
        fragments(activity).forEach { append("fragment: ").append(it.javaClass.name).append('\n') }
        texts(activity).forEach { append("text: ").append(it).append('\n') }
    }

    /** Draws the screen into a PNG file. */
    fun png(activity: Activity, file: File) = png(activity.window.decorView, file)

    /** Draws [view] (a dialog's window, say) into a PNG file. */
    fun png(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * The widget host's collection: binds the manifest's RemoteViewsService that [intent] names, as
     * the launcher does, and draws each row its factory gives.
     */
    fun widgetRows(intent: Intent): List<View> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<RemoteViewsService>
        val factory = Robolectric.buildService(type, intent).create().get().onGetViewFactory(intent)
        factory.onCreate()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        return (0 until factory.count).map { factory.getViewAt(it).apply(app, FrameLayout(app)) }
    }

    /** Ends the app's activities, as when the user leaves it; the stored data stays. */
    fun leave() {
        activities.filter { !it.isDestroyed }.forEach { it.finish() }
        shadowOf(Looper.getMainLooper()).idle()
        // Destroyed, so that no later night-mode change recreates them in another test.
        controllers.values.filter { !it.get().isDestroyed }.forEach {
            // The crash dialog ends the process when it closes (ProcessGuard's exception).
            try { it.close() } catch (ended: SecurityException) {}
        }
        controllers.clear()
        stopped.clear()
        activities.clear()
        hold.clear()
        held.clear()
        // The process ends: its services with it.
        services.values.forEach { it.onDestroy() }
        services.clear()
        // ... and Robolectric's binding forgets them, so that the next start creates them anew.
        records().clear()
        // The app's crash handler belongs to its process, which ends here.
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }
}

/**
 * The launcher's widget host, as far as Robolectric's AppWidgetManager leaves it out: an update
 * with no views (the app clears a widget before it sets its new views) changes nothing shown.
 */
@Implements(AppWidgetManager::class)
class WidgetHost : ShadowAppWidgetManager() {
    @Implementation
    override fun updateAppWidget(appWidgetId: Int, views: RemoteViews?) {
        if (views != null) super.updateAppWidget(appWidgetId, views)
    }
}
