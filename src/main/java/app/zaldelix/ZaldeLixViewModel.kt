package app.zaldelix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2

/**
 * The theme shop's state: the sticker theme and the colour theme in use (SP app_theme
 * "sticker_theme" / "color_theme", set by ZaldeLixFragment), which the lists mark as selected.
 */
class ZaldeLixViewModel : ViewModel() {
    val stickerTheme = f0_2<String>()
    val colorTheme = f0_2<String>()

    // Other names the lists use for the same state.
    val currentSticker: f0_2<String> get() = stickerTheme
    val selected: f0_2<String> get() = colorTheme
}
