package stickers

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.brivotra.android.milestone.R

/*
 * The sticker of a sticker theme (SharedPreferences app_theme "sticker_theme", e.g. "Demian",
 * "Plant", "You nailed it.") for a day's progress in percent. Each theme has two pictures, the
 * chick and the eagle, split as the home screen splits the day's rate (70 to 100 is the eagle's
 * band); an unknown theme, "Demian" included, takes the default pair.
 */

/** The drawable id of the sticker for this progress (percent) in [theme]. */
fun Int.getStickerId(theme: String): Int {
    val key = theme.lowercase()
    return if (this >= EAGLE_FROM_PERCENT) {
        when (key) {
            "evolution" -> R.drawable.img_eagle_evolution
            "ponpon" -> R.drawable.img_eagle_ponpon
            "zombie" -> R.drawable.img_eagle_zombie
            "time magician" -> R.drawable.img_eagle_time_magician
            "you nailed it." -> R.drawable.img_eagle_you_nailed_it
            "duckbae" -> R.drawable.img_eagle_duckbae
            "a piece of cake" -> R.drawable.img_eagle_a_piece_of_cake
            "moon" -> R.drawable.img_eagle_moon
            "plant" -> R.drawable.img_eagle_plant
            "super nova" -> R.drawable.img_eagle_super_nova
            "will be fine" -> R.drawable.img_eagle_will_be_fine
            else -> R.drawable.img_eagle_default
        }
    } else {
        when (key) {
            // The cake theme has no chick of its own and shares the evolution one.
            "evolution", "a piece of cake" -> R.drawable.img_chick_evolution
            "ponpon" -> R.drawable.img_chick_ponpon
            "zombie" -> R.drawable.img_chick_zombie
            "time magician" -> R.drawable.img_chick_time_magician
            "you nailed it." -> R.drawable.img_chick_you_nailed_it
            "duckbae" -> R.drawable.img_chick_duckbae
            "moon" -> R.drawable.img_chick_moon
            "plant" -> R.drawable.img_chick_plant
            "super nova" -> R.drawable.img_chick_super_nova
            "will be fine" -> R.drawable.img_chick_will_be_fine
            else -> R.drawable.img_chick_default
        }
    }
}

/** The sticker of [progress] (percent) in [theme], loaded through [context]. */
fun getStickerDrawable(context: Context, progress: Int, theme: String): Drawable? =
    ContextCompat.getDrawable(context, progress.getStickerId(theme))

private const val EAGLE_FROM_PERCENT = 70
