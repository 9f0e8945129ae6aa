package com.brivotra.android.milestone.model

/**
 * A focusing sound of the timer: title is its key (e.g. "Rain", also the sound the service
 * plays), name its localized label, and isFree whether non-members may play it.
 */
data class FocusingSoundData(
    var title: String = "",
    var name: String = "",
    var isFree: Boolean = false
)
