package app.milestone.ui

/**
 * Kind 0 notifies the adapter of an insertion at the users list's last index, or index 0 when the
 * list is null; any other kind clears isRefreshing.
 */
class UpdateRunnable(private val fragment: SocialUsersFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> fragment.adapter?.notifyItemInserted(fragment.viewModel.users.value?.lastIndex ?: 0)
            else -> fragment.isRefreshing = false
        }
    }
}
