package app.settings

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Holder without members; its only public constructor takes a [DefaultConstructorMarker].
 */

class PrivateConstructorHolder private constructor() {

    /**
     * The marker is ignored; any value, including null, builds an instance.
     */
    constructor(marker: DefaultConstructorMarker?) : this()
}
