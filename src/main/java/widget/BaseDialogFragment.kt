package widget

import androidx.fragment.app.DialogFragment

/** Base of the app's picker dialogs: a DialogFragment that the subclasses style and fill. */
open class BaseDialogFragment : DialogFragment()
