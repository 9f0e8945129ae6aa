package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog a Facebook web page is shown in. Its close button cancels it (Dialog.cancel), which
 * tells the dialog's cancel listener that the user backed out.
 */
public class t0_2 extends Dialog {
    public t0_2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
