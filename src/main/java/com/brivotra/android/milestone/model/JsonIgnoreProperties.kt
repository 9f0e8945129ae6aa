/*
 * Declares a runtime-retained annotation holding property names and an ignoreUnknown flag.
 */
package com.brivotra.android.milestone.model

@Retention(AnnotationRetention.RUNTIME)
annotation class JsonIgnoreProperties(
    val value: Array<String>,
    val ignoreUnknown: Boolean
)
