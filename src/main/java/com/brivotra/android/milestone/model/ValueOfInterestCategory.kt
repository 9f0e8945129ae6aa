package com.brivotra.android.milestone.model

/**
 * The four groups of the value-of-interest list (section headers in ValueOfInterestAdapter,
 * labelled value_interest_cat_1..4).
 */
enum class ValueOfInterestCategory {
    CATEGORY1,
    CATEGORY2,
    CATEGORY3,
    CATEGORY4
}
