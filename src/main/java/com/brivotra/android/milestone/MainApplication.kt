/*
 * Sets up process-wide services when the application starts. It exposes a lazily built repository
 * to components and starts attribution tracking only once the user has unlocked the device. It
 * also registers a low-importance notification channel and asks every placed AppWidget to reload
 * its collection and run its update again.
 */
package com.brivotra.android.milestone

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.UserManager
import com.appsflyer.AppsFlyerLib
import com.brivotra.android.milestone.model.repository.Repository
import com.brivotra.android.milestone.widget.AppWidget
import component.AppComponent
import lazyinit.LazyFactory
import lazyinit.LazyGoogleClient
import app.startup.RepositoryFactory
import tasks.DelayedTask

class MainApplication : Application(), AppComponent {


    private val lazyDelegate: LazyGoogleClient = LazyFactory.create(RepositoryFactory)
    override val repository: Repository by lazyDelegate


    override fun onCreate() {
        super.onCreate()

        val userManager = getSystemService(UserManager::class.java)


        // Before the first unlock after boot, credential-protected storage is unavailable, so
        // attribution setup is skipped for that process start.
        if (userManager.isUserUnlocked) {


            /**Initialize AppsFlyer*/
            AppsFlyerLib.getInstance()
                .init("YOUR_APPSFLYER_DEV_KEY", DelayedTask(7), this)
            AppsFlyerLib.getInstance().waitForCustomerUserId(true)
            AppsFlyerLib.getInstance().start(this)
        }





        // Create a notification channel for foreground notifications
        val notificationManager = getSystemService(NotificationManager::class.java)
        // Creating a channel whose id already exists does not reset it, so repeating this on each
        // start keeps any settings the user changed.
        val channel = NotificationChannel("forenotification", "Foreground", NotificationManager.IMPORTANCE_LOW)
        notificationManager.createNotificationChannel(channel)


        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(this)

        val dataToUpdate: IntArray = appWidgetManager.getAppWidgetIds(ComponentName(this, AppWidget::class.java))

        // Trigger widget update
        val intent = Intent(this, AppWidget::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, dataToUpdate)

        }
        // Each id's mainStackWidget collection is marked stale so its list data reloads. With no
        // placed widgets the loop is skipped, but the broadcast below still goes out with an empty
        // id array.
        for (appWidgetId in dataToUpdate) {
            appWidgetManager.notifyAppWidgetViewDataChanged(
                appWidgetId,
                R.id.mainStackWidget
            )
        }
        sendBroadcast(intent)

    }


}
