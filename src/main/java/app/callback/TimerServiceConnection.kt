/*
 * Receives bind and unbind callbacks for several services, choosing the target type by kind. Kind
 * 0 stores the TimerService from its TimerBinder on a TimerActivity. Kind 1, kind 2 and any other
 * kind log the event through target.b and post a new object built from this connection to
 * target.a() instead of acting inline.
 */
package app.callback

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.notify.TimerBinder
import com.brivotra.android.milestone.ui.scheduler.ui.home.timer.TimerActivity
import k9.m_2
import k9.n_2
import k9.o_2
import o9.a_2
import p9.g_2
import p9.h_2
import r9.b_2
import r9.c_2
import r9.d_2

/**
 * target is cast by kind in each callback, so kind must match its runtime type.
 */
class TimerServiceConnection(val target: Any, val kind: Int) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        when (kind) {
            0 -> {
                target as TimerActivity
                // service must be a TimerBinder, or this cast throws, and a null binder throws as
                // well.
                val binder = service as TimerBinder
                target.timerService = binder.service
            }

            1 -> {
                target as o_2
                target.b.d("ServiceConnectionImpl.onServiceConnected(%s)", name)
                // The binder goes into n_2 together with this connection, so whatever runs the
                // posted object can reach both.
                target.a().post(
                    n_2(this, service)
                )
            }

            2 -> {
                target as h_2
                target.b.a("ServiceConnectionImpl.onServiceConnected(%s)", name)
                target.a().post(
                    a_2(this, service)
                )
            }

            else -> {
                target as d_2
                target.b.b("ServiceConnectionImpl.onServiceConnected(%s)", name)
                target.a().post(
                    b_2(this, service)
                )
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        when (kind) {
            // Kind 0 leaves the stored timerService in place after a disconnect, since nothing is
            // cleared here.
            0 -> {
            }

            1 -> {
                target as o_2
                target.b.d("ServiceConnectionImpl.onServiceDisconnected(%s)", name)
                // Disconnects post a new object holding this connection and a fixed int in place
                // of the binder: 1 here and for kind 2, and 0 for other kinds.
                target.a().post(
                    m_2(this, 1)
                )
            }

            2 -> {
                target as h_2
                target.b.a("ServiceConnectionImpl.onServiceDisconnected(%s)", name)
                target.a().post(
                    g_2(this, 1)
                )
            }

            else -> {
                target as d_2
                target.b.b("ServiceConnectionImpl.onServiceDisconnected(%s)", name)
                target.a().post(
                    c_2(this, 0)
                )
            }
        }

    }

    private fun clearConnection(name: ComponentName?) {
    }
}
