package com.facebook.internal

/**
 * The web dialogs served from the gaming host ("fb.gg") rather than the dialog host, by action
 * name ([b]). The app opens none of them, so the list is empty.
 */
enum class a0_2(@JvmField val b: String)
