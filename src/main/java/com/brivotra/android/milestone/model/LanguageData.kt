/*
 * Holds a language name, its locale string and a selected flag.
 */
package com.brivotra.android.milestone.model

data class LanguageData(
    var language: String,
    var locale: String,
    var selected: Boolean
)
