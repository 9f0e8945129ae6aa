/*
 * Holds one mutable value-of-interest entry: a title, its category, whether it is selected, and a
 * type string.
 */
package com.brivotra.android.milestone.model

data class ValueOfInterestItem(
        var title: String = "",
        var category: ValueOfInterestCategory,
        var isSelected: Boolean = false,
        var type: String = ""
) {
    override fun toString(): String {
        return "ValueOfInterestItem(title=$title, category=$category, isSelected=$isSelected, type=$type)"
    }
}
