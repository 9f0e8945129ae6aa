package webmessage

/** A message posted from a page's script: a string or an array buffer. */
typealias WebMessageData = androidx.webkit.WebMessageCompat

/** Receives the messages a page's script posts to the app. */
typealias WebMessageCallback = androidx.webkit.WebViewCompat.WebMessageListener
