package com.facebook.appevents

import app.dispatch3.EventDispatcher
import com.facebook.internal.r_2
import com.facebook.internal.t_2
import com.facebook.internal.z_2

/**
 * Told once the app settings are read (EventDispatcher kind 20 queues it), it runs the checks of
 * the app-event features that use them; each feature that is on starts in its EventDispatcher
 * kind: 25 the filter of sensitive parameters, 26 the cloud-bridge settings, 27 the redaction of
 * parameters, 29 the deactivation of deprecated events.
 */
class l_2 : z_2.Listener {

    override fun a(settings: z_2.Settings?) {
        t_2.a(EventDispatcher(25), r_2.RestrictiveDataFiltering)
        t_2.a(EventDispatcher(26), r_2.CloudBridge)
        t_2.a(EventDispatcher(27), r_2.ParamRedaction)
        t_2.a(EventDispatcher(29), r_2.EventDeactivation)
    }
}
