/*
 * Supplies the ViewModel provider factory for a lazily resolved owner. It prefers the owner's own
 * default factory and otherwise falls back to the fragment's.
 */
package app.zaldelix

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class FactoryThunk(
    private val kind: Int,
    private val fragment: Fragment,
    private val owner: Lazy<*>,
) : Function0<Object> {

    override operator fun invoke(): Object {
        // Reading owner.value resolves the lazy here, so the owner is created on the first invoke
        // rather than at construction.
        val host = owner.value as ViewModelStoreOwner
        val defaults = host as? HasDefaultViewModelProviderFactory
        val fromDefaults = defaults?.defaultViewModelProviderFactory
        if (fromDefaults != null) return fromDefaults as Object
        return fragment.defaultViewModelProviderFactory as Object
    }
}
