package app.listener

import android.content.Context
import android.webkit.WebView

/** A web view that keeps the context ([b]) it was made for. */
class CategoryViewHolder(context: Context) : WebView(context) {
    @JvmField
    var b: Context? = context
}
