package app.binding.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The text adapters the bindings call, under the names they use. Setting text goes through the
 * data-binding runtime's TextViewBindingAdapter, which leaves the view alone when the text is
 * unchanged; listeners are text watchers that report every change to an inverse listener.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void bindText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void setBindingText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void setTextIfChanged(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void setTextValue(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** The view's text as a String, or null when it has none. */
    public static String getText(TextView view) {
        return TextViewBindingAdapter.getTextString(view);
    }

    public static String getTextString(TextView view) {
        return TextViewBindingAdapter.getTextString(view);
    }

    public static String getTextValue(TextView view) {
        return TextViewBindingAdapter.getTextString(view);
    }

    /** Reports each change of the view's text to listener, replacing the watcher set before. */
    public static void setTextWatcher(TextView view, InverseBindingListener listener) {
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, listener);
    }

    public static void bindListener(TextView view, InverseBindingListener listener) {
        setTextWatcher(view, listener);
    }

    public static void setTextChangedListener(TextView view, InverseBindingListener listener) {
        setTextWatcher(view, listener);
    }

    public static void setTextChangeListener(TextView view, InverseBindingListener listener) {
        setTextWatcher(view, listener);
    }

    public static void addTextChangedListener(TextView view, InverseBindingListener listener) {
        setTextWatcher(view, listener);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /** True when the app may not read activity recognition (step and sleep data). */
    public static boolean isActivityRecognitionDenied(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION)
                != PackageManager.PERMISSION_GRANTED;
    }
}
