/*
 * Holds an announcement's title, summary and link, each defaulting to empty text.
 */
package com.brivotra.android.milestone.model

data class AnnouncementData(var title: String = "", var summary: String = "", var url: String = "")
