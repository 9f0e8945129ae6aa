// Stand-in for Firebase Firestore KTX (not served by the registry): `Firebase.firestore`, the
// on-device store of the Firestore stand-in.
package com.google.firebase.firestore.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.firestore.FirebaseFirestore

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
