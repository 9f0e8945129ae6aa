package app.concurrency

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The Firebase libraries' own task continuations that the merged switch class
 * com.google.firebase.crashlytics.internal.concurrency.a_2 runs for its library modes. The
 * libraries keep these steps private, so each is looked up on the library class and run there; an
 * exception thrown by the step is rethrown as it is.
 */
object LibraryContinuations {

    /** The step of CrashlyticsTasks.race run when one of the two raced tasks completes. */
    @JvmStatic
    fun race(
        source: TaskCompletionSource<Any?>,
        newSuccess: AtomicBoolean,
        timer: CancellationTokenSource,
        task: Task<*>
    ): Any? = run(CrashlyticsTasks::class.java, "lambda\$race\$0", null, source, newSuccess, timer, task)

    /**
     * The step of ConfigRealtimeHttpClient.createRealtimeConnection run once the installation id
     * and token tasks are done: opens the realtime connection.
     */
    @JvmStatic
    fun realtimeConnection(client: ConfigRealtimeHttpClient, installationId: Task<*>, installationToken: Task<*>, task: Task<*>): Any? =
        run(ConfigRealtimeHttpClient::class.java, "lambda\$createRealtimeConnection\$0", client, installationId, installationToken, task)

    /**
     * The step of FirebaseRemoteConfig.activate run once the fetched and activated configs are
     * loaded: activates the fetched config when it is newer.
     */
    @JvmStatic
    fun activate(config: FirebaseRemoteConfig, fetched: Task<*>, activated: Task<*>, task: Task<*>): Any? =
        run(FirebaseRemoteConfig::class.java, "lambda\$activate\$2", config, fetched, activated, task)

    private fun run(owner: Class<*>, name: String, receiver: Any?, vararg args: Any?): Any? {
        val method = owner.declaredMethods.first { it.name == name && it.parameterTypes.size == args.size }
        method.isAccessible = true
        try {
            return method.invoke(receiver, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
