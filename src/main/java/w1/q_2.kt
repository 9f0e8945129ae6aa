package w1

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The view model a [androidx.lifecycle.ViewModelStore] keeps for the helpers that need one per
 * store (see app.chatbot.network.AppUtils.getViewModel); [c] is the factory that makes it.
 */
class q_2 : ViewModel() {
    companion object {
        @JvmField
        val c: ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = q_2() as T
            }
    }
}
