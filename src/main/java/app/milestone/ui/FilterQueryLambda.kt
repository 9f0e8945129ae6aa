/*
 * Runs one of two callbacks, chosen by kind. Kind 0 first stops the previous live user query. If
 * both job and field are blank it shows the result layout; otherwise it starts a new snapshot
 * query for other users matching either value. In both cases it then dismisses the bottom sheet.
 * Kind 1 sets a shared flag to true and passes the destination, bundle and argument to
 * navController.a with an empty list.
 */
package app.milestone.ui

import android.os.Bundle
import android.view.View
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import ui.widget.BottomSheetHolder
import w1.d0_2
import w1.l_2
import w1.y_2

internal class FilterQueryLambda(
    private val filter: Serializable,
    private val jobRef: Any,
    private val context: Any,
    private val dialog: Any,
    private val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(query: Any?): Unit = when (kind) {
        0 -> {
            val jobRef = jobRef as Ref.ObjectRef<String?>
            val filter = filter as Ref.ObjectRef<String?>
            val context = context as SocialUsersFragment
            val dialog = dialog as BottomSheetHolder
            // The registration lives in the companion, so every instance shares it. Removing it
            // first keeps at most one live listener; on the first call it is null and nothing is
            // removed.
            registration?.remove()
            // Blank here means null or empty; a value made only of spaces still counts as set.
            if (filter.element in arrayOf(null, "") && jobRef.element in arrayOf(null, "")) {
                context.binding.run {
                    tagList.visibility = View.GONE
                    countText.visibility = View.GONE
                    resultLayout.visibility = View.VISIBLE
                }
            } else {
                context.binding.run {
                    tagList.visibility = View.VISIBLE
                    resultLayout.visibility = View.GONE
                }
                val job = filter.element
                val field = jobRef.element
                // Matches users whose job or field equals the chosen value, minus the ids listed,
                // with the most-viewed first and at most five results.
                registration = context.fireStore.collection("User")
                    .whereNotIn(
                        "id",
                        listOf("", context.auth.currentUser?.uid.toString())
                    )
                    .where(Filter.or(Filter.equalTo("job", job), Filter.equalTo("field", field)))
                    .orderBy("socialInfo.views", Query.Direction.DESCENDING)
                    .limit(5)
                    .addSnapshotListener(PlanSnapshotListener(0, context, job, field))
            }
            dialog.dismiss()
            Unit
        }

        else -> {
            val dispatchComplete = filter as Ref.BooleanRef
            dispatchComplete.element = true

            val popUpTo = emptyList<l_2>()
            val navigationExtras = (query as l_2)
            val destination = context as y_2
            val bundle = dialog as Bundle
            val navController = jobRef as d0_2
            navController.a(destination, bundle, navigationExtras, popUpTo)
            Unit
        }
    }

    private companion object {
        private var registration: ListenerRegistration? = null
    }

}
