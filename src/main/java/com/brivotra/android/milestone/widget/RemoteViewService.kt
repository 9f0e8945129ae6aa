/*
 * Gives the widget's collection view a PlanRemoteViewsFactory built on the application context,
 * whatever the incoming intent.
 */
package com.brivotra.android.milestone.widget

import android.content.Intent
import android.widget.RemoteViewsService
import widget.PlanRemoteViewsFactory

class RemoteViewService: RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return PlanRemoteViewsFactory(this.applicationContext)
    }
}
