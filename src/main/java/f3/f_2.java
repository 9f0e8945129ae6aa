package f3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The text helpers of the bindings: set a text view's text ({@link #w}), read it back
 * ({@link #m}), report its edits to a two-way binding ({@link #x}), and load a drawable resource
 * with the app's compat loader ({@link #k}).
 */
public final class f_2 {
    private f_2() {
    }

    /** Sets {@code text} on {@code view} unless it already shows the same text. */
    public static void w(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** The text that {@code view} shows. */
    public static String m(TextView view) {
        return TextViewBindingAdapter.getTextString(view);
    }

    /** Calls {@code textAttrChanged} after each change of {@code view}'s text. */
    public static void x(TextView view, InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, textAttrChanged);
    }

    /** The drawable with id {@code resId}, vector drawables included; null if it cannot load. */
    public static Drawable k(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
