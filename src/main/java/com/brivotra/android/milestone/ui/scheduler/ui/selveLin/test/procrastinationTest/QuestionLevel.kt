package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest

/** The question set of the procrastination test, picked on the under-pressure page. */
enum class QuestionLevel {
    GENERAL,
    LEADERSHIP
}
