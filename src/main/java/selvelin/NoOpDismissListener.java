/*
 * Dialog dismiss listener whose callback ignores the event.
 */
package selvelin;

import android.content.DialogInterface;

public final class NoOpDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
