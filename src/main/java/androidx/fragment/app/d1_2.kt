package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The app's activity-result contract, picked by [kind]: 2 asks for several permissions (an array
 * of names in, a map of name to granted out), 3 for one permission (a name in, granted out), 4
 * starts an activity for its result (an Intent in, an ActivityResult out). Launchers built on it
 * take and give Any?, so the callback casts the result to the type of its kind.
 */
class d1_2(private val kind: Int) : ActivityResultContract<Any?, Any?>() {

    @Suppress("UNCHECKED_CAST")
    private val contract: ActivityResultContract<Any?, Any?> = when (kind) {
        2 -> ActivityResultContracts.RequestMultiplePermissions()
        3 -> ActivityResultContracts.RequestPermission()
        4 -> ActivityResultContracts.StartActivityForResult()
        else -> throw IllegalArgumentException("Unknown activity-result contract kind: $kind")
    } as ActivityResultContract<Any?, Any?>

    override fun createIntent(context: Context, input: Any?): Intent =
        contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? =
        contract.parseResult(resultCode, intent)

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? =
        contract.getSynchronousResult(context, input)
}
