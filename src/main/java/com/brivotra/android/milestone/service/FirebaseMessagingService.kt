/*
 * Handles Firebase Cloud Messaging traffic in three steps. Incoming intents lose one notification
 * key before the library processes them. Data messages have their title and body stored and then
 * start a background task. Refreshed tokens are written to the signed-in user's document in the
 * User collection.
 */
package com.brivotra.android.milestone.service

import android.content.Intent
import android.util.Log

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage

import app.notify.lanbeRaTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    var messageTitle: String? = null
    var messageBody: String? = null

    /**
     * The extras copy is edited and written back with replaceExtras before super runs, so the
     * library handles the intent without the removed keys.
     */
    override fun handleIntent(intent: Intent?) {
        if (intent != null)
        {
            var extras = intent.extras
            if (extras != null) {
                extras.remove("gcm.n.e")
                // Also drop the same key under its long "gcm.notification." prefix
                extras.remove(
                    if ("gcm.n.e".startsWith("gcm.n.")) "gcm.n.e".replace("gcm.n.", "gcm.notification.")
                    else "gcm.n.e"
                )
            } else {
                extras = null
            }
            intent.replaceExtras(extras)
        }
        super.handleIntent(intent)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        messageTitle = remoteMessage.data["title"]
        messageBody = remoteMessage.data["body"]
        // Title and body are stored before the launch, and a missing key leaves the field null.
        CoroutineScope(Dispatchers.IO).launch { lanbeRaTask(this@FirebaseMessagingService) }

    }

    override fun onNewToken(token: String) {

        Log.d("FirebaseMsgService", "Refreshed token: $token")
        val firebaseAuth = FirebaseAuth.getInstance()
        val firebaseUser = firebaseAuth.currentUser

        // With no signed-in user the token is only logged; a Firestore update also fails if the
        // document does not exist.
        if(firebaseUser != null) {
            FirebaseFirestore.getInstance().collection("User").document(firebaseUser.uid).update("fcmToken", token)
        }
    }

}
