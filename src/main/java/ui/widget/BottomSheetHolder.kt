package ui.widget

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The app's bottom sheet: a material BottomSheetDialog built with a context and a theme (0 for the
 * default theme). Callers set its content, show and dismiss it.
 */
open class BottomSheetHolder(context: Context, theme: Int) : BottomSheetDialog(context, theme)
