package com.brivotra.android.milestone.model.firebase

/**
 * Top-level form of [MiscUtils.logExceptionMessage]: logs the exception's message under tag.
 */
fun logExceptionMessage(tag: String, exception: java.lang.Exception) {
    MiscUtils.logExceptionMessage(tag, exception)
}
