package navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

/** Keeps the ViewModelStore of each back stack entry (by the entry's id) while the host lives. */
class NavViewModel : ViewModel() {
    private val stores = HashMap<String, ViewModelStore>()

    fun getViewModelStore(entryId: String): ViewModelStore = stores.getOrPut(entryId) { ViewModelStore() }

    fun clear(entryId: String) {
        stores.remove(entryId)?.clear()
    }

    override fun onCleared() {
        for (store in stores.values) store.clear()
        stores.clear()
    }
}
