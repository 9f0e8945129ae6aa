package app.helpers

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog

/** What a dialog is built from besides the builder's own calls: its custom content [view]. */
class AlertDialogParams {
    var view: View? = null
}

/**
 * An AlertDialog builder whose [params] can be filled before [create]; a view set there becomes
 * the dialog's content.
 */
class AlertDialogBuilder(context: Context, themeResId: Int) : AlertDialog.Builder(context, themeResId) {

    val params = AlertDialogParams()

    override fun create(): AlertDialog {
        params.view?.let { setView(it) }
        return super.create()
    }
}
