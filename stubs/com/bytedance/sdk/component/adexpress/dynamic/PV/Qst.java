// Stand-in for the Pangle SDK (not served, so a plain stand-in; no ad ever fills): an internal node
// of a rendered ad's layout, carrying its named value.
package com.bytedance.sdk.component.adexpress.dynamic.PV;

import com.bytedance.sdk.openadsdk.vW.CkR.Stw;

public class Qst {
    private final Stw value = new Stw();

    /** The node's named value. */
    public Stw ggN() {
        return value;
    }
}
