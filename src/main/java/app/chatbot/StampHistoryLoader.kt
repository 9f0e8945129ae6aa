/*
 * Reads a user's newest daily_stamp documents from Firestore and turns each one from the last
 * seven days into a BurnoutData and a DepressionData entry. Document ids are read as yyyy-MM-dd
 * dates and compared with a midnight cutoff; each flag defaults to false when missing. Entries are
 * appended to the view model's selectedItems and chatItems without clearing them first, so a
 * second call adds the same days again.
 */
package app.chatbot

import android.icu.text.SimpleDateFormat
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.brivotra.android.milestone.model.BurnoutData
import com.brivotra.android.milestone.model.DepressionData
import kotlinx.coroutines.tasks.await
import java.util.Locale

class StampHistoryLoader(
    private val firestore: FirebaseFirestore,
    private val userId: String,
    private val viewModel: PlannerViewModel
) {
    suspend fun load() {
        // One format both renders the cutoff and parses document ids, so both are local midnights
        // and compare directly.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Midnight six days back, so the seven days up to today are kept; parsed ids (midnight of
        // their date) are compared against this instant.
        val cal = android.icu.util.Calendar.getInstance().apply {
            // If today is day 10 of a month, the cutoff becomes day 4, and days 4 through 10 pass.
            add(android.icu.util.Calendar.DAY_OF_YEAR, -6)
        }
        // Formatting and then parsing drops the time of day from the cutoff.
        val sevenDaysAgo = format.parse(format.format(cal.time))

        // Descending id order is date order because yyyy-MM-dd strings sort the same way as the
        // dates; limit(7) keeps the seven newest documents, which may reach past the cutoff when
        // some days have no document.
        val snapshot: QuerySnapshot = firestore.collection("User").document(userId)
            .collection("daily_stamp")
            .orderBy(FieldPath.documentId(), Query.Direction.DESCENDING)
            .limit(7).get().await()

        snapshot.documents.forEach { doc ->
            val date = format.parse(doc.id)
            // Days earlier than the cutoff are skipped.
            if (date != null && !date.before(sevenDaysAgo)) {
                // a missing count map reads as all flags false
                (doc.get("burnoutCount") ?: emptyMap<Any?, Any?>()).let { a ->
                    viewModel.selectedItems.add(BurnoutData(
                        highCPX = (a as Map<*, *>)["highCPX"] as Boolean? ?: false,
                        low20 = (a)["low20"] as Boolean? ?: false,
                        moreWork = (a)["moreWork"] as Boolean? ?: false,
                        noWork = (a)["noWork"] as Boolean? ?: false,
                        work10 = (a)["work10"] as Boolean? ?: false,
                        outsideWork = (a)["outsideWork"] as Boolean? ?: false,
                        stay9hr = (a)["stay9hr"] as Boolean? ?: false,
                        lessPlan = (a)["lessPlan"] as Boolean? ?: false,
                        longCome = (a)["longCome"] as Boolean? ?: false)
                    )
                }
                (doc.get("depressionCount") ?: emptyMap<Any?, Any?>()).let { b ->
                    viewModel.chatItems.add(DepressionData(
                        low5 = (b as Map<*, *>)["low5"] as Boolean? ?: false,
                        lowSleep = (b)["lowSleep"] as Boolean? ?: false,
                        noDaily = (b)["noDaily"] as Boolean? ?: false,
                        overScreenTime = (b)["overScreenTime"] as Boolean? ?: false,
                        overSleep = (b)["overSleep"] as Boolean? ?: false,
                        lowSteps = (b)["lowSteps"] as Boolean? ?: false)
                    )
                }
            }
        }
    }
}
