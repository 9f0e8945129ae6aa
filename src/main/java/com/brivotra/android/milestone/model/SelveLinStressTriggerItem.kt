/*
 * Plain data row for one stress trigger, keyed by index.
 */
package com.brivotra.android.milestone.model

data class SelveLinStressTriggerItem(
    var index: Int,
    var stressType: String,
    var type: String,
    var figure: Int,
    var title: String,
    var explain: String
)
