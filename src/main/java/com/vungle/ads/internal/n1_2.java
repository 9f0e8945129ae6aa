package com.vungle.ads.internal;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetAccess;
import com.google.android.material.sidesheet.SideSheetBehavior;

import app.currency.CurrencyParams;

/**
 * A posted step; kind names what it does. 5: one settle step of a side sheet, for the
 * CurrencyParams that posted it (its side-sheet role): while the drag helper is still moving the
 * sheet, the next step is posted; once it has stopped, a sheet still marked settling (state 2)
 * takes the requested state.
 */
public final class n1_2 implements Runnable {
    private final Object target;
    private final int kind;

    public n1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            CurrencyParams params = (CurrencyParams) target;
            // Cleared first, so the next step can be posted.
            params.flag = false;
            SideSheetBehavior behavior = (SideSheetBehavior) params.target;
            ViewDragHelper dragHelper = SideSheetAccess.viewDragHelper(behavior);
            if (dragHelper != null && dragHelper.continueSettling(true)) {
                params.settleToState(params.state);
                return;
            }
            if (behavior.getState() == 2) {
                SideSheetAccess.setStateInternal(behavior, params.state);
            }
        }
    }
}
