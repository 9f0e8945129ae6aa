package app.callback

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder

/**
 * Binds to a service on demand and runs the work that needs its binder once it is there. The
 * binder callbacks come in through [connection] (a [TimerServiceConnection] of the given kind),
 * which posts them to [handler]; work queued while unbound waits for the next bind.
 */
abstract class BoundServiceClient(
    val context: Context,
    val tag: String,
    val intent: Intent,
    kind: Int,
) {
    val connection = TimerServiceConnection(this, kind)

    private val thread: HandlerThread by lazy { HandlerThread(tag).apply { start() } }
    val handler: Handler by lazy { Handler(thread.looper) }

    /** The bound service's binder, or null while unbound. */
    var binder: IBinder? = null
        private set
    private var binding = false
    private val pending = ArrayList<Runnable>()

    /** Runs [task] on the handler thread once the service is bound, binding it if needed. */
    fun run(task: Runnable) {
        handler.post {
            if (binder != null) {
                task.run()
            } else {
                pending.add(task)
                if (!binding) {
                    binding = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
                }
            }
        }
    }

    /** Unbinds and drops the queued work. */
    fun unbind() {
        handler.post {
            if (binding) context.unbindService(connection)
            binding = false
            binder = null
            pending.clear()
        }
    }

    /** Called on the handler thread when the service connected: keeps its binder, runs the queue. */
    fun onBound(service: IBinder?) {
        binder = service
        val tasks = ArrayList(pending)
        pending.clear()
        tasks.forEach { it.run() }
    }

    /** Called on the handler thread when the service went away; work waits for a new bind. */
    fun onUnbound() {
        binder = null
        binding = false
    }
}
