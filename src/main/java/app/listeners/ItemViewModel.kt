package app.listeners

import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2
import com.brivotra.android.milestone.model.UserInfo
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/**
 * State of the onboarding, shared by OnboardingActivity and its pages (activityViewModels): the
 * services the activity sets before the first page, the `User/{uid}` document (kept current by
 * the activity's snapshot listener), the name, the worry chips, and the daily times typed on the
 * sleep, meal, commuting and bath pages (as text, hours and minutes apart).
 */
class ItemViewModel : ViewModel() {
    // Set by OnboardingActivity.
    val auth = f0_2<FirebaseAuth>()
    val firestore = f0_2<FirebaseFirestore>()
    val analytics = f0_2<FirebaseAnalytics>()

    /** `User/{uid}`; its stored daily times are the fallback of every empty time field. */
    val userInfo = f0_2<UserInfo>()

    /** The name typed on the name page (saved as `User.name`). */
    val name = f0_2<String>()

    /** Worry chips: number selected, their labels, and the labels per life area. */
    val selectedCount = f0_2(0)
    val selectedChips = f0_2<MutableList<String>>(ArrayList())
    val categoryChips: MutableMap<String, MutableList<String>> = LinkedHashMap()

    /** `User.anxietyFactor` as read from the document: it refills the chips per life area. */
    var anxietyFactors: MutableMap<String, Any>
        get() = LinkedHashMap<String, Any>(categoryChips)
        set(value) {
            // Copied first: the value read back may be the very map this view model wrote.
            val stored = LinkedHashMap(value)
            categoryChips.clear()
            stored.forEach { (area, labels) ->
                categoryChips[area] = (labels as? List<*>)?.map { it.toString() }?.toMutableList() ?: ArrayList()
            }
        }

    /** Daily times typed on the pages; an empty or non-numeric field falls back to `userInfo`. */
    val sleepHourInput = f0_2<String>()
    val sleepMinuteInput = f0_2<String>()
    val mealHourInput = f0_2<String>()
    val mealMinuteInput = f0_2<String>()
    val commutingHourInput = f0_2<String>()
    val commutingMinuteInput = f0_2<String>()
    val bathHourInput = f0_2<String>()
    val bathMinuteInput = f0_2<String>()

    /** Free time of the day (1440 minutes less the four daily times), shown on the summary. */
    val freeHours = f0_2<Int>()
    val freeMinutes = f0_2<Int>()
}
