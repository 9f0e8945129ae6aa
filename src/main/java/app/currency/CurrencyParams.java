/*
 * Serves three unrelated roles, chosen by the constructor and recorded in type. For a side or
 * bottom sheet behavior, settleToState records the requested state and posts the handle runnable
 * on the sheet view's next animation frame. For a Context, the constructor loads the list of
 * server currency ids saved in shared preferences.
 */
package app.currency;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetAccess;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetAccess;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.vungle.ads.internal.n1_2;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;

import app.barcode.AppPrefs;

import app.support.AbstractBarcodeWriter;

import app.dispatch.TaskRunnable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CurrencyParams {
    // 0: side sheet settling, 1: bottom sheet settling, 2: currency parameters
    public final int type;
    /**
     * Holds the runnable that settleToState posts for sheets, or the Context for currency
     * parameters.
     */
    public Object handle;
    /**
     * Holds the sheet behavior, or the list of currency ids, which starts empty.
     */
    public Object target;
    /**
     * Holds the sheet state most recently requested, or -1 for currency parameters.
     */
    public int state;
    /**
     * For sheets, true once a settle runnable has been posted. For currency parameters, reflects
     * the parsed currency_type.
     */
    public boolean flag;

    public CurrencyParams(SideSheetBehavior sideSheetBehavior) {
        this.type = 0;
        this.target = sideSheetBehavior;
        this.handle = new n1_2(this, 5);
    }

    public CurrencyParams(BottomSheetBehavior bottomSheetBehavior) {
        this.type = 1;
        this.target = bottomSheetBehavior;
        this.handle = new TaskRunnable(this, 21);
    }

    public CurrencyParams(Context context) {
        this.type = 2;
        this.state = -1;
        this.flag = false;
        new HashMap();
        new HashMap();
        this.target = new ArrayList();
        if (context != null && this.handle == null) {
            this.handle = context;
        }
        // AppPrefs is constructed from the context before its shared preferences are read.
        if (this.handle != null) {
            new AppPrefs((Context) this.handle);
            SharedPreferences sharedPreferences = AppPrefs.preferences;
            if (sharedPreferences.contains("server_currency_ids")) {
                String string = sharedPreferences.getString("server_currency_ids", "[]");
                ArrayList arrayList = new ArrayList();
                try {
                    JSONArray jSONArray = new JSONArray(string);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        // A missing currency_id is added as an empty string, because optString
                        // returns "" by default.
                        String optString = jSONObject.optString("currency_id");
                        // This is overwritten for each entry, so only the last entry's type
                        // counts. For example,
                        // [{"currency_id":"a","currency_type":"self_managed"},{"currency_id":"b"}]
                        // yields ids a and b with flag false.
                        this.flag = jSONObject.optString("currency_type").equals("self_managed");
                        arrayList.add(optString);
                    }
                } catch (JSONException unused) {
                    // Ids parsed before the failing entry stay in the list and are still used
                    // below.
                    AbstractBarcodeWriter.logWithTag("CurrencyParams", "Failed to parse currency id list");
                }
                // An empty result keeps the initial empty list.
                if (!arrayList.isEmpty()) {
                    this.target = arrayList;
                }
            }
        }
    }

    /**
     * Does nothing until the behavior's view reference is set and still holds a view.
     */
    public void settleToState(int i) {
        switch (this.type) {
            case 0:
                Reference reference = SideSheetAccess.viewRef((SideSheetBehavior) this.target);
                if (reference != null && reference.get() != null) {
                    this.state = i;
                    // After a runnable has been posted, later calls only update state, because
                    // this method never clears flag.
                    if (!this.flag) {
                        View view2 = (View) SideSheetAccess.viewRef((SideSheetBehavior) this.target).get();
                        n1_2 settleRunnable = (n1_2) this.handle;
                        view2.postOnAnimation(settleRunnable);
                        this.flag = true;
                        return;
                    }
                    return;
                }
                return;
            default:
                Reference reference2 = BottomSheetAccess.viewRef((BottomSheetBehavior) this.target);
                if (reference2 != null && reference2.get() != null) {
                    this.state = i;
                    if (!this.flag) {
                        View view3 = (View) BottomSheetAccess.viewRef((BottomSheetBehavior) this.target).get();
                        TaskRunnable taskRunnable = (TaskRunnable) this.handle;
                        view3.postOnAnimation(taskRunnable);
                        this.flag = true;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
