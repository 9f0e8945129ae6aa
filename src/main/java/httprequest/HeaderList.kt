package httprequest

import httpheaders.HeaderListBuilder

/** The headers of a built request, copied from its [HeaderListBuilder]: names and values alternate. */
class HeaderList(builder: HeaderListBuilder) {
    val namesAndValues: Array<String> = builder.namesAndValues.toTypedArray()
}
