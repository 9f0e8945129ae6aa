package com.brivotra.android.milestone.model

/**
 * One day's depression signals from `User/{uid}/daily_stamp/{yyyy-MM-dd}.depressionCount`
 * (each flag false when missing): few completed plans, too little or too much sleep, no daily
 * routine, too much screen time, few steps.
 */
data class DepressionData(
    val low5: Boolean = false,
    val lowSleep: Boolean = false,
    val noDaily: Boolean = false,
    val overScreenTime: Boolean = false,
    val overSleep: Boolean = false,
    val lowSteps: Boolean = false
)
