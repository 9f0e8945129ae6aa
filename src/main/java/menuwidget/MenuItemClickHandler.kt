package menuwidget

/** The item click listener of an action menu view. */
typealias MenuItemClickHandler = androidx.appcompat.widget.ActionMenuView.OnMenuItemClickListener

/** The item click listener of a toolbar. */
typealias Callbackable = androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
