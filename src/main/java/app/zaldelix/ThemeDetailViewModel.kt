package app.zaldelix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2
import com.brivotra.android.milestone.model.ThemeColorData
import com.brivotra.android.milestone.model.ThemeStickerData

/**
 * The theme detail screen (ThemeDetailInfoActivity): the shown sticker or colour theme, whether
 * it is applied, and what unlocks it (membership, or a watched ad within the last 168 h).
 */
class ThemeDetailViewModel : ViewModel() {
    /** "sticker" or "color" (intent extra "type"). */
    val type = f0_2<String?>()

    /** The item shown. */
    val colorData = f0_2<ThemeColorData?>()
    val stickerData = f0_2<ThemeStickerData?>()

    /** The item's localized title and its maker. */
    val title = f0_2<String>()
    val producer = f0_2<String>()

    /** Whether the item is the theme in use. */
    val applied = f0_2<Boolean>()

    /** Whether the user is a paying member (SP isPaidStatus.isExpired == false). */
    val isPaid = f0_2<Boolean>()

    /** Whether an ad for this item was watched and its unlock has not expired. */
    val isWatched = f0_2<Boolean>()

    // Other names ThemeDetailActionHandler uses for the same state.
    val kind: f0_2<String?> get() = type
    val itemName: f0_2<String> get() = title
    val isAvailable: f0_2<Boolean> get() = applied
    val isMember: f0_2<Boolean> get() = isPaid

    /** What MilestoneThemeBinding shows: whether the item is new, sold out, free after a wait. */
    val isNewTheme = f0_2<Boolean>()
    val isThemeSoldOut = f0_2<Boolean>()
    val isWaitFree = f0_2<Boolean>()

    /** Where the item is used, as shown under the title. */
    val themeUsedIn = f0_2<String?>()

    /** The title under the name MilestoneThemeBinding reads. */
    val themeTitle: f0_2<String> get() = title
}
