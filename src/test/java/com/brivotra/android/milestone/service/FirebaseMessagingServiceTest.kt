/*
 * Drives the app's messaging service the way FCM does on a device. Each intent is passed through
 * FcmBroadcastProcessor, and AppHost.settle then runs the work that handling queued. The test
 * first sends a data message for a signed-in social user and checks the notification posted on the
 * Sting channel, whose tap opens LanbeRaActivity loaded for that user. It then sends a NEW_TOKEN
 * intent and checks that the token is written into the user's Firestore document.
 */
package com.brivotra.android.milestone.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.Social
import com.brivotra.android.milestone.ui.scheduler.ui.home.social.lanbeRa.LanbeRaActivity
import com.google.firebase.messaging.FcmBroadcastProcessor
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** Job 54: FCM hands a message and a new token to the app's messaging service. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirebaseMessagingServiceTest {
    @After
    fun leave() = AppHost.leave()

    /** What FCM's receiver does with a message from Play services: hand it to the app's service. */
    private fun deliver(intent: Intent) {
        // process routes the intent to the app's messaging service as the RECEIVE or NEW_TOKEN
        // action requires.
        FcmBroadcastProcessor(AppHost.app).process(intent)
        // Without settling, the notification or token write may not exist yet when the caller
        // asserts.
        AppHost.settle()
    }

    @Test
    fun aStingMessageOpensTheInboxAndANewTokenIsStored() {
        Social.signedIn()
        deliver(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(AppHost.app.packageName)
            .putExtra("google.message_id", "m-1").putExtra("from", "1234")
            .putExtra("title", "Ana stung you").putExtra("body", "Time to start your plan"))

        val manager = AppHost.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if the message posted nothing or more than one notification.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Sting", posted.channelId)
        assertEquals("Ana stung you", posted.extras.getString("android.title"))
        // Firing the content intent and settling returns the activity it started.
        posted.contentIntent.send()
        val inbox = AppHost.settle()
        assertTrue(inbox.javaClass.name, inbox is LanbeRaActivity)
        // The inbox must be loaded for the signed-in user, not only opened.
        assertEquals(Social.me(), (inbox as LanbeRaActivity).viewModel.userInfo.value?.id)

        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-2"))
        // The new token replaces the fcmToken field in the document Home.user points at.
        assertEquals("token-2", Home.user().get().result.getString("fcmToken"))
    }
}
