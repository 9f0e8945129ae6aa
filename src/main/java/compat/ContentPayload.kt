package compat

import viewcompat.ContentInfoAccess

/** A payload of content moved into a view, read through [access]. */
class ContentPayload(@JvmField val access: ContentInfoAccess) {
    override fun toString(): String = "ContentPayload{${access.getContentInfo()}}"
}
