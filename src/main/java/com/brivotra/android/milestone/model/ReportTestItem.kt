/*
 * Holds a title, explanation, type and estimated time, all as strings.
 */
package com.brivotra.android.milestone.model

data class ReportTestItem(
    var title: String,
    var explain: String,
    var type: String,
    var estimatedTime: String
)
