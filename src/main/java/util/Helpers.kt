package util

import app.helpers.MiscHelpers
import com.brivotra.android.milestone.model.ActionPlan
import com.google.firebase.firestore.CollectionReference

/**
 * The plan-time and Firestore-path helpers under the names the home screen calls them by; each
 * one is [MiscHelpers]' helper of the same job.
 */
object Helpers {
    /** The plan's estimated hours times [factor] (60 gives minutes). */
    @JvmStatic
    fun totalMinutes(plan: ActionPlan, factor: Int): Int = MiscHelpers.multiplyEstHours(plan, factor)

    /** The plan's estimated minutes plus [minutes] (the hours already in minutes). */
    @JvmStatic
    fun plannedMinutes(plan: ActionPlan, minutes: Int): Int = MiscHelpers.addEstMinutes(plan, minutes)

    /** The subcollection [path] of the document [docId] in [collection] ("User/{uid}/path"). */
    @JvmStatic
    fun subCollection(docId: String?, collection: CollectionReference, path: String): CollectionReference =
        MiscHelpers.subCollection(docId, collection, path)
}
