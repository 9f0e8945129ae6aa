package app.binding.adapter

import httpheaders.HeaderListBuilder

/** A request being built: its url and its headers. */
class RequestBuilder {
    var url: String? = null

    @JvmField
    val headers = HeaderListBuilder()
}
