package lazyinit

import com.brivotra.android.milestone.model.repository.Repository

/**
 * Creates the lazy holder that MainApplication keeps for its repository.
 */
object LazyFactory {
    fun create(factory: () -> Repository): LazyGoogleClient {
        return LazyGoogleClient(factory)
    }
}
