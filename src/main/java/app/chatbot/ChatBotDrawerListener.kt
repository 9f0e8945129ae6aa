/*
 * Wires drawer open and close to the chat screen's plan list and system bars. On open, it builds a
 * new FeedAdapter whose clicks go to fragment.onPlanClicked and fills the second recycler view
 * with the plan list the view model holds at that moment, then hides the status and navigation
 * bars. On close, it shows both bars again. Slide and state changes are ignored.
 */
package app.chatbot

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.milestone.ui2.FeedAdapter

internal class ChatBotDrawerListener(
    private val fragment: ChatBotFragment
) : DrawerLayout.DrawerListener {

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerOpened(drawerView: View) {
        // A fresh adapter is built on every open, so the list shows the plans current at that
        // moment rather than a copy kept from an earlier open.
        val adapter = FeedAdapter {
            fragment.onPlanClicked(it)
        }

        fragment.binding.secondRecyclerView.adapter = adapter

        adapter.submitList(fragment.viewModel.planListLiveData.value)

        val window = fragment.requireActivity().window
        val decorView = fragment.requireActivity().window.decorView
        val controller = WindowInsetsControllerCompat(window, decorView)
        // With this behaviour the hidden bars can still be swiped in briefly while the drawer is
        // open.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.statusBars())
        controller.hide(WindowInsetsCompat.Type.navigationBars())
    }

    override fun onDrawerClosed(drawerView: View) {
        val window = fragment.requireActivity().window
        val decorView = fragment.requireActivity().window.decorView
        val controller = WindowInsetsControllerCompat(window, decorView)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.show(WindowInsetsCompat.Type.statusBars())
        controller.show(WindowInsetsCompat.Type.navigationBars())
    }

    override fun onDrawerStateChanged(newState: Int) {
    }
}
