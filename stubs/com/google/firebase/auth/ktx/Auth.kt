// Stand-in for Firebase Auth KTX (not served by the registry): `Firebase.auth`.
package com.google.firebase.auth.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.auth.FirebaseAuth

/** The FirebaseAuth of the default app. */
val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
