package app.messages

import android.view.View
import app.dispatch3.InstrumentReport
import app.dispatch3.ReportSource
import app.viewutil.ViewUtils as ClickUtils
import com.google.android.material.snackbar.Snackbar
import java.io.File

/**
 * The screens' click helper under the names they call it by. Each name sets a click action that
 * ignores a second tap within CLICK_INTERVAL_MS (500 ms) of the last one it ran, through
 * app.viewutil.ViewUtils.setClickListener. Actions are taken as (View) -> Any?, so handlers typed
 * (Any?) -> Unit or returning a value fit too; their result is dropped.
 */
object ViewUtils {

    fun setClickListener(view: View, action: (View) -> Any?) {
        ClickUtils.setClickListener(view) { action(it) }
    }

    fun setOnClick(view: View, action: (View) -> Any?) = setClickListener(view, action)

    fun setClickAction(view: View, action: (View) -> Any?) = setClickListener(view, action)

    fun setOnClickAction(view: View, action: (View) -> Any?) = setClickListener(view, action)

    fun setOnSingleClickListener(view: View, action: (View) -> Any?) = setClickListener(view, action)

    fun setOnSingleClick(view: View, action: (View) -> Any?) = setClickListener(view, action)

    fun setSafeClickListener(view: View, action: (View) -> Any?) = setClickListener(view, action)

    fun setOnClickHandler(view: View, action: (View) -> Any?) = setClickListener(view, action)

    fun setClickHandler(view: View, action: (View) -> Any?) = setClickListener(view, action)

    fun bindClick(view: View, action: (View) -> Any?) = setClickListener(view, action)

    /** Shows [text] in a short snackbar at the bottom of [view]'s window. */
    fun snack(view: View, text: String) = Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()

    /** The crash-shield report stored in [file] (see [InstrumentReport]). */
    fun loadReport(file: File): InstrumentReport = InstrumentReport.load(file)

    /** A new report of [throwable] from [source], to [InstrumentReport.send]. */
    fun buildReport(throwable: Throwable, source: ReportSource): InstrumentReport =
        InstrumentReport(throwable, source)
}

// The same helper as top-level calls, in the forms the screens import from this package.

fun setSafeClick(view: View, action: (View) -> Any?) = ViewUtils.setClickListener(view, action)

fun View.operator(action: (View) -> Any?) = ViewUtils.setClickListener(this, action)

fun View.setOnClick(action: (View) -> Any?) = ViewUtils.setClickListener(this, action)

fun View.setOnClickAction(action: (View) -> Any?) = ViewUtils.setClickListener(this, action)

fun View.setOnSingleClickListener(action: (View) -> Any?) = ViewUtils.setClickListener(this, action)

fun View.setDebouncedClickListener(action: (View) -> Any?) = ViewUtils.setClickListener(this, action)

fun View.setSafeClickListener(action: (View) -> Any?) = ViewUtils.setClickListener(this, action)

fun View.setSafeOnClickListener(action: (View) -> Any?) = ViewUtils.setClickListener(this, action)
