/*
 * Getter rereads BaseActivity's constant on each access; outside code must construct it through
 * the marker constructor.
 */
package app.settings

import helpers.BaseActivity
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Exposes [BaseActivity.DESTROY_DELAY_MS].
 */

class LifecycleConfig private constructor() {

    constructor(marker: DefaultConstructorMarker?) : this()

    val DESTROY_DELAY_MS get() = BaseActivity.DESTROY_DELAY_MS
}
