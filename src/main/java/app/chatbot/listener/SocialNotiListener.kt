package app.chatbot.listener

import com.brivotra.android.milestone.model.LanbeRaData

/**
 * What the social notification list (the "LanbeRa" inbox) reports back to its screen: a tap on a
 * notification's user, a tap that opens the planner on the notification's date, and a new list
 * of notifications to show.
 */
interface SocialNotiListener {
    fun onItemClick(item: LanbeRaData)
    fun openSchedulerForItem(item: LanbeRaData)
    fun showNotifications(items: List<LanbeRaData>?)
}
