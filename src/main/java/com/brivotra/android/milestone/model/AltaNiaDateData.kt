/*
 * Pairs a calendar date with its action plans, whose list may be null.
 */
package com.brivotra.android.milestone.model

import java.time.LocalDate

data class AltaNiaDateData(
    var date: LocalDate,
    var actionPlanList: List<ActionPlan>?,
)
