package com.brivotra.android.milestone.model

import android.net.Uri
import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName

/**
 * A social notification ("sting", like or follow), a document of
 * `ReceiveMessages/{uid}/messages` whose id is the send time in epoch milliseconds.
 * type is "STING", "FOLLOW" or another kind; from is the sender's uid. isCheck / checkDate are
 * set when the user opens it. title is filled in on screen from the sender's name; profileUri
 * caches the sender's profile image on screen.
 */
data class LanbeRaData(
    var id: String = "",
    var from: String = "",
    var to: String = "",
    var type: String = "",
    var title: String = "",
    var message: String = "",
    @get:PropertyName("isCheck") @set:PropertyName("isCheck")
    var isCheck: Boolean = false,
    var sendDate: Timestamp? = null,
    var checkDate: Timestamp? = null,
    var profileUri: Uri? = null
)
