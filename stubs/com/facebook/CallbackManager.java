// Stand-in for the Facebook SDK (core, login; the served 17.0.0 lacks internals the code calls, so
// the group is a plain stand-in that never reaches a network): routes activity results to the SDK's
// callbacks.
package com.facebook;

import android.content.Intent;
import com.facebook.internal.i;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new i();
        }
    }
}
