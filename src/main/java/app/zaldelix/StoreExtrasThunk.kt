/*
 * Resolves a lazily held ViewModelStoreOwner and returns either its ViewModelStore or its default
 * creation extras, depending on kind.
 */
package app.zaldelix

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class StoreExtrasThunk(
    private val kind: Int,
    private val owner: Lazy<*>,
) : Function0<Object?> {

    override operator fun invoke(): Object? =
        when (kind) {
            // Kinds 0, 2 and 4 return the owner's ViewModelStore, while 1, 3 and every other value
            // return creation extras.
            0 -> {
                val storeOwner = owner.value as ViewModelStoreOwner
                storeOwner.viewModelStore
            }
            1 -> {
                val ownerRef = owner.value as ViewModelStoreOwner
                val defaults = ownerRef as? HasDefaultViewModelProviderFactory
                // Owners that are not HasDefaultViewModelProviderFactory get CreationExtras.Empty,
                // so this branch never yields null.
                defaults?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            2 -> {
                val ownerRef = owner.value as ViewModelStoreOwner
                ownerRef.viewModelStore
            }
            3 -> {
                val host = owner.value as ViewModelStoreOwner
                val defaults = host as? HasDefaultViewModelProviderFactory
                defaults?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            4 -> {
                val aware = owner.value as ViewModelStoreOwner
                aware.viewModelStore
            }
            else -> {
                val host = owner.value as ViewModelStoreOwner
                val defaults = host as? HasDefaultViewModelProviderFactory
                defaults?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        } as Object
}
