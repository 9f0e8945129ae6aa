package com.facebook.internal;

import android.content.DialogInterface;

import app.purchase.StepCounterActivity;

/**
 * What a dialog does when it is cancelled (back key or a touch outside); {@code kind} names the
 * dialog. 2: the purchase-complete sheet of a {@link StepCounterActivity}, whose cancel restarts
 * the app like its close button, so the new membership applies. Any other dialog is left with
 * nothing chosen, so its cancel changes nothing.
 */
public final class m0_2 implements DialogInterface.OnCancelListener {
    private final Object target;
    private final int kind;

    public m0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (kind == 2) {
            ((StepCounterActivity) target).restartApp();
        }
    }
}
