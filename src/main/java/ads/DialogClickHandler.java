/*
 * A click listener for dialogs with three behaviours, chosen by kind. Kinds 0 and 1 answer a
 * pending action. Each clears the action's state, dismisses the dialog, clears the shutdown flag
 * and sends a reply whose positive field is true for kind 0 and false for kind 1. Any other kind
 * asks for a PermissionRequest's permissions through a Fragment or Activity host, and only when
 * the positive button is pressed.
 */
package ads;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import permissionhelper.PermissionHelper;
import permissions.PermissionRequest;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public Object target; // PermissionRequest or PendingAction
    public Object callback; // Fragment, Activity or AdEventLogger

    /**
     * This constructor sets kind 2, the permission path. Target and callback stay null, so both
     * must be assigned before any click arrives.
     */
    public DialogClickHandler() {
        this.kind = 2;
    }

    /**
     * The PendingAction parameter becomes target and the logger becomes callback. Kinds 0 and 1
     * use these.
     */
    public DialogClickHandler(PendingAction callback, AdEventLogger logger, int kind) {
        this.kind = kind;
        this.target = callback;
        this.callback = logger;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                PendingAction pa = (PendingAction) target;
                pa.state = null;
                dialog.dismiss();
                EventParams params = new EventParams();
                com.facebook.applinks.b_2.l(params, "positive", true);
                pa.shutdown = false;
                ((AdEventLogger) callback).createReply(params).send();
                break;
            }
            case 1: {
                PendingAction pa = (PendingAction) target;
                pa.state = null;
                dialog.dismiss();
                EventParams params = new EventParams();
                com.facebook.applinks.b_2.l(params, "positive", false);
                pa.shutdown = false;
                ((AdEventLogger) callback).createReply(params).send();
                break;
            }
            default: {
                PermissionRequest pr = (PermissionRequest) target;
                int requestCode = pr.requestCode;
                // -1 is the positive button
                if (which == -1) {
                    String[] permissions = pr.permissions;
                    // A Fragment host asks directly. An Activity host goes through
                    // PermissionHelper, mode 1 for AppCompatActivity and mode 0 otherwise.
                    Object host = callback;
                    if (host instanceof Fragment) {
                        ((Fragment) host).requestPermissions(permissions, requestCode);
                    } else if (host instanceof Activity) {
                        Activity activity = (Activity) host;
                        (activity instanceof AppCompatActivity
                                ? new PermissionHelper((AppCompatActivity) activity, 1)
                                : new PermissionHelper(activity, 0))
                                .requestPermissions(requestCode, permissions);
                    } else {
                        // Any other host, including null, ends the click with this exception. It
                        // is reached only after a positive click.
                        throw new RuntimeException("Host must be an Activity or Fragment!");
                    }
                }
                break;
            }
        }
    }
}
