/*
 * Single function object whose kind selects one of two jobs. Kinds 0 and 1 log a rating event and
 * start the Play in-app review flow; any other kind takes an entry, slices the entries up to it
 * and hands them on. The private constructor stores kind and five untyped slots. Each secondary
 * constructor maps its own arguments into those slots, the second always with kind 2, and invoke
 * casts the slots back according to kind.
 */
package app.milestone.ui2

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.ListAdapter
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import ui.widget.BottomSheetHolder

class ReviewPromptLambda private constructor(
    val kind: Int,
    val subject: Any?,
    val args: Bundle?,
    val source: Any?,
    val owner: Any?,
    val target: Any?
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Maps analytics to subject, context to source, adapter to owner and dialog to target; kind
     * must be 0 or 1 here, since any other kind casts these slots as the navigation types.
     */
    constructor(
        analytics: FirebaseAnalytics,
        bundle: Bundle?,
        context: Context,
        adapter: ListAdapter<*, *>,
        dialog: BottomSheetHolder,
        kind: Int
    ) : this(kind, analytics, bundle, context, adapter, dialog)

    constructor(
        popped: Ref.BooleanRef,
        entries: ArrayList<w1.l_2>,
        capturedCount: Ref.IntRef,
        navigator: w1.d0_2,
        bundle: Bundle?
    ) : this(2, popped, bundle, entries, capturedCount, navigator)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (subject as FirebaseAnalytics).logEvent("mainpage_rate_allow", args)
                // The review manager is built from the application context when there is one,
                // falling back to the given context.
                val context = source as Context
                val appContext = context.applicationContext ?: context
                val reviewManager = ReviewManagerFactory.create(appContext)

                // Request the in-app review flow
                val adapter = owner as ActionPlanAdapter
                val dialog = target as BottomSheetHolder
                reviewManager.requestReviewFlow()
                    .addOnCompleteListener(
                        com.google.firebase.storage.h_2(reviewManager, context, adapter, dialog, 1)
                    )
                    .addOnFailureListener(RatingFailureListener(adapter, context, dialog, 0))
            }

            1 -> {
                (subject as FirebaseAnalytics).logEvent("mainpage_rate_allow", args)
                val context = source as Context
                val appContext = context.applicationContext ?: context
                val reviewManager = ReviewManagerFactory.create(appContext)

                // Request the in-app review flow
                val adapter = owner as ListAdapter<*, *>
                val dialog = target as BottomSheetHolder
                reviewManager.requestReviewFlow()
                    .addOnCompleteListener(
                        com.google.firebase.storage.h_2(reviewManager, context, adapter, dialog, 3)
                    )
                    .addOnFailureListener(RatingFailureListener(adapter, context, dialog, 0))
            }

            else -> {
                // p1 must be an entry, and the popped flag is set before the lookup, even when the
                // entry is not found.
                val entry = p1 as w1.l_2
                (subject as Ref.BooleanRef).element = true
                @Suppress("UNCHECKED_CAST")
                val destinations = source as List<w1.l_2>
                val index = destinations.indexOf(entry)

                // Only take a slice if the entry actually exists
                val sublist = if (index != -1) {
                    // For example, with capturedCount 2 and the entry at index 4, the slice holds
                    // entries 2, 3 and 4 and capturedCount becomes 5. A capturedCount above index
                    // + 1 makes subList throw. The slice is a view over the list, not a copy.
                    val capturedCount = owner as Ref.IntRef
                    val size = capturedCount.element
                    // The end of the range is exclusive in subList(), so we add 1
                    val result = destinations.subList(size, index + 1)
                    capturedCount.element = index + 1
                    result
                } else {
                    // When the entry is not found, an empty list is passed on and capturedCount
                    // stays unchanged.
                    val result = emptyList<w1.l_2>()
                    result
                }

                // entry.c, the bundle, the entry and the slice are all passed to target's a.
                val destination = entry.c

                (target as w1.d0_2).a(destination, args, entry, sublist)
            }
        }
    }
}
