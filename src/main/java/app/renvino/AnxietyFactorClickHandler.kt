/*
 * Click handler for AnxietyFactorSelectFragment; what it does depends on kind. Kind 0 closes the
 * hosting activity, and any other value completes the anxiety-factor step. Completing the step
 * logs an analytics event and marks the explanation as seen in preferences. It also writes the
 * chosen chips to the signed-in user's Firestore document and moves to the memo screen.
 */
package app.renvino

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo.AnxietyFactorSelectFragment
import androidx.navigation.fragment.findNavController
import app.helpers.MiscHelpers

class AnxietyFactorClickHandler(
    val fragment: AnxietyFactorSelectFragment,
    val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 closes the whole hosting activity, not just this fragment.
                fragment.requireActivity().finish()
            }

            else -> {
                val p1 = view
                val bundle0 = MiscHelpers.createViewBundle(p1, "it")

                FirebaseAnalytics.getInstance(fragment.mContext)
                    .logEvent("report_anxietycomplete_tap", bundle0)
                // Sets isFirst to false in the ReportTestExplainConstraint preferences. apply
                // writes in the background without blocking the click.
                val sp: SharedPreferences =
                    fragment.mContext.getSharedPreferences(
                        "ReportTestExplainConstraint",
                        Context.MODE_PRIVATE
                    )
                val editor = sp.edit()
                editor.putBoolean("isFirst", false)
                editor.apply()



                // update changes only the anxietyFactor field and is not awaited, so the
                // navigation below runs without waiting for the write.
                FirebaseFirestore.getInstance()
                    .collection("User")
                    .document(FirebaseAuth.getInstance().currentUser?.uid.toString())
                    .update("anxietyFactor", fragment.viewModel.categoryChips)

                val curDest = fragment.findNavController().currentDestination
                // Navigation happens only while the current destination is
                // par_emotion_test_fragment. A tap after leaving it still logs and writes but does
                // not navigate.
                if (curDest != null && curDest.id == R.id.par_emotion_test_fragment) {
                    fragment.findNavController()
                        .navigate(R.id.action_anxietyFactorSelectFragment_to_psegmentMemoFragment, null)
                }
            }
        }
        return
    }

}
