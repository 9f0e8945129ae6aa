/*
 * Function-typed factory that returns a new Repository on every call.
 */
package app.startup

import com.brivotra.android.milestone.model.repository.Repository

object RepositoryFactory : () -> Repository {
	override fun invoke(): Repository {
		return Repository()
	}
}
