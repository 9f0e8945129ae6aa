package app.notify

import android.os.Binder
import com.brivotra.android.milestone.service.TimerService

/**
 * The binder TimerService returns from onBind: a local bind hands the bound screen the running
 * service.
 */
class TimerBinder(val service: TimerService) : Binder()
