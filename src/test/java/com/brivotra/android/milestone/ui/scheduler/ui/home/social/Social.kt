package com.brivotra.android.milestone.ui.scheduler.ui.home.social

import android.app.Activity
import com.brivotra.android.milestone.model.SocialInfo
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.google.firebase.Timestamp
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date

/** Social state as the app writes it: other users with open profiles, and a signed-in user. */
object Social {
    private val db get() = FirebaseFirestore.getInstance()

    /** Another user: User/{id} with social on, and ActiveUsers/{id} stamped [minutesAgo] ago. */
    fun other(id: String, name: String, job: String, minutesAgo: Long = 1) {
        db.collection("User").document(id).set(UserInfo(email = "$id@example.com", id = id, name = name, job = job,
            socialInfo = SocialInfo(enabled = true, profileOpen = true, views = 3)))
        db.collection("ActiveUsers").document(id).set(mapOf(
            "time" to Timestamp(Date(System.currentTimeMillis() - minutesAgo * 60_000)),
            "profileOpen" to true, "reference" to db.collection("User").document(id)))
    }

    /** Ana (office worker, active a minute ago) and Bo (designer, two minutes ago). */
    fun anaAndBo() {
        other("u-ana", "Ana", "Office Worker", 1)
        other("u-bo", "Bo", "Designer", 2)
    }

    /**
     * The returning user on Home: a guest whose account was linked to e-mail (as the sign-up does;
     * a guest still when [guest]). The app writes socialInfo on when it creates the user; without
     * [social] the document is one from before social, with no socialInfo.
     */
    fun signedIn(social: Boolean = true, guest: Boolean = false, before: () -> Unit = {}): Activity =
        Home.returningGuest { me ->
            if (!guest) FirebaseAuth.getInstance().currentUser!!
                .linkWithCredential(EmailAuthProvider.getCredential("mina@example.com", "secret123"))
            if (!social) me.set(me.get().result.data!! - "socialInfo")
            anaAndBo()
            before()
        }

    fun me(): String = FirebaseAuth.getInstance().currentUser!!.uid
}
