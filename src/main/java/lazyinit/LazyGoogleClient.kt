package lazyinit

import com.brivotra.android.milestone.model.repository.Repository

/**
 * Holds the app's Repository and builds it with the given factory on the first read only;
 * later reads return the same instance. Safe to read from several threads.
 */
class LazyGoogleClient(initializer: () -> Repository) : Lazy<Repository> {

    private var initializer: (() -> Repository)? = initializer

    @Volatile
    private var instance: Repository? = null

    override val value: Repository
        get() {
            instance?.let { return it }
            return synchronized(this) {
                instance ?: initializer!!().also {
                    instance = it
                    initializer = null
                }
            }
        }

    override fun isInitialized(): Boolean = instance != null
}
