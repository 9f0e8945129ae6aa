// Stand-in for Google Play Billing's internal immutable list (com.android.billingclient 7.1.1,
// obfuscated name): the two factories the app's copy of the flow-params builder calls.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class zzco {
    private zzco() {
    }

    public static <E> List<E> zzk(Collection<? extends E> items) {
        return Collections.unmodifiableList(new ArrayList<E>(items));
    }

    public static <E> List<E> zzl() {
        return Collections.emptyList();
    }
}
