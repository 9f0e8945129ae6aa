package app.helpers

import androidx.appcompat.app.AlertDialog

/**
 * The dialogs the screens build with an AlertDialog builder (MaterialAlertDialogBuilder.create())
 * and hand to the click dispatchers, which dismiss them.
 */
typealias LoadingDialog = AlertDialog
