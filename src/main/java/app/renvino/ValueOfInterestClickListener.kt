/*
 * Finishes the value-of-interest step and closes the activity, setting isFirst to false in the
 * ReportTestExplainConstraint preferences on either path. Action 0 stops there; any other value
 * also logs a tap event, stores the most-chosen groups under mostValues in the selected map,
 * writes that map to the user's document and increments a shared participant counter.
 */
package app.renvino

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import app.helpers.MiscHelpers
import com.google.firebase.firestore.FieldValue
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo.ValueOfInterestFragment

class ValueOfInterestClickListener(
    private val fragment: ValueOfInterestFragment,
    private val action: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                val sharedPreferences: SharedPreferences = fragment.mContext.getSharedPreferences(
                    "ReportTestExplainConstraint",
                    Context.MODE_PRIVATE
                )
                sharedPreferences.edit().putBoolean("isFirst", false).apply()
                fragment.requireActivity().finish()
            }
            else -> {
                val bundle = MiscHelpers.createViewBundle(view, "it")
                fragment.getViewModel().analytics.value?.logEvent("report_valuenext_tap", bundle)
                val sharedPreferences: SharedPreferences = fragment.mContext.getSharedPreferences(
                    "ReportTestExplainConstraint",
                    Context.MODE_PRIVATE
                )
                sharedPreferences.edit().putBoolean("isFirst", false).apply()
                val auth = fragment.getViewModel().auth.value!!
                val firestore = fragment.getViewModel().firestore.value!!

                // mostValues lists every key whose list ties for the largest size: {a=[x,y],
                // b=[z,w], c=[v]} gives [a, b], and an empty map gives an empty list.
                fragment.getViewModel().selectedValues.value?.let { valueOfInterest ->
                    val filteredValueOfInterest = valueOfInterest.values.maxByOrNull { it.size }?.let { filterValues ->
                        valueOfInterest.filterValues { it.size == filterValues.size }.keys.toList()
                    } ?: emptyList()

                    valueOfInterest["mostValues"] = ArrayList(filteredValueOfInterest)
                }

                firestore.collection("User").document("${auth.currentUser?.uid}")
                    .update("ValueOfInterest", fragment.getViewModel().selectedValues.value)

                // FieldValue.increment adds 1 on the server, so concurrent participants don't
                // overwrite each other's count.
                firestore.collection("AnxietyTestNumberOfParticipants").document("numberOfParticipants")
                    .update("count", FieldValue.increment(1))

                // Neither Firestore update is awaited before the activity finishes.
                fragment.requireActivity().finish()
            }
        }
    }
}
