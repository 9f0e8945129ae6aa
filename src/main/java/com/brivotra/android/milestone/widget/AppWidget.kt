/*
 * Refreshes home-screen widgets from the signed-in user's Firestore collection
 * User/<uid>/action_plan_list. For each widget ID it starts one asynchronous get, with
 * WidgetPlanUpdater handling success and WidgetAuthFailureListener handling failure, each given
 * that widget's ID and the manager. onReceive answers the update broadcast by rerunning onUpdate
 * for every instance of this provider and then notifying the stack view that its data changed.
 */
package com.brivotra.android.milestone.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.ActionPlan
import kotlin.jvm.internal.Ref
import widget.WidgetAuthFailureListener
import widget.WidgetPlanUpdater

class AppWidget: AppWidgetProvider() {
  companion object{
    const val ZERO=0
  }
  override fun onUpdate(
    context: Context, appWidgetManager: AppWidgetManager,
    appWidgetIds: IntArray
  ) {

    val auth = FirebaseAuth.getInstance()
    val firestore=FirebaseFirestore.getInstance()
    // shared by the success listeners of all widgets
    val idx=Ref.ObjectRef<List<ActionPlan>?>()
    for (appWidgetId in appWidgetIds) {
      // With no signed-in user, the uid is null and toString() makes the document ID the text
      // "null".
      firestore.collection("User")
        .document(auth.currentUser?.uid.toString()).collection("action_plan_list")
        .get().addOnSuccessListener(
          WidgetPlanUpdater(idx,auth,context,appWidgetId,appWidgetManager)
        ).addOnFailureListener(WidgetAuthFailureListener(auth, context, appWidgetId, appWidgetManager))
    }
    // The queries are only started here; their results arrive later through the listeners, after
    // this method has returned.
    super.onUpdate(context, appWidgetManager, appWidgetIds)
  }

  override fun onReceive(context: Context?, intent: Intent?) {
    super.onReceive(context, intent)
    context?.let {
      val appWidgetManager = AppWidgetManager.getInstance(it)
      // Collects the IDs of every placed instance of this provider, not just those named in the
      // intent.
      val appWidgetIds = appWidgetManager.getAppWidgetIds(
        ComponentName(
          it.packageName,
          AppWidget::class.java.name
        )
      )
      val action = intent?.action
      if (action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
        if (appWidgetIds.isNotEmpty()) {
          onUpdate(it, appWidgetManager, appWidgetIds)
          // Called right after onUpdate returns, so it can fire before the Firestore results have
          // arrived.
          appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.stack_view)
        }
      }
    }
    super.onReceive(context, intent)
  }

  override fun onEnabled(context: Context) {
  }

  override fun onDisabled(context: Context) {
  }
}
