// Stand-in for the Pangle SDK (not served, so a plain stand-in; no ad ever fills): an internal
// named value.
package com.bytedance.sdk.openadsdk.vW.CkR;

public class Stw {
    private String name;

    public Stw() {
    }

    /** The name. */
    public String CkR() {
        return name;
    }

    /** Sets the name. */
    public void CkR(String name) {
        this.name = name;
    }
}
