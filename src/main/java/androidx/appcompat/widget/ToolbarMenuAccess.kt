package androidx.appcompat.widget

import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.MenuHostHelper

// The menu fields of AppCompat's Toolbar and ActionMenuView, under the names the app's menu
// callbacks read them by. The fields are package-private, so these live in the widgets' package.

/** The toolbar's menu host (its menu providers). */
val Toolbar.I: MenuHostHelper
    get() = mMenuHostHelper

/** The toolbar's item click listener, or null. */
val Toolbar.K: Toolbar.OnMenuItemClickListener?
    get() = mOnMenuItemClickListener

/** The toolbar's menu callback, or null. */
val Toolbar.Q: MenuBuilder.Callback?
    get() = mMenuBuilderCallback

/** The action menu view's item click listener, or null. */
val ActionMenuView.C: ActionMenuView.OnMenuItemClickListener?
    get() = mOnMenuItemClickListener

/** The action menu view's menu callback, or null (View's own x is the position). */
val ActionMenuView.menuBuilderCallback: MenuBuilder.Callback?
    get() = mMenuBuilderCallback
