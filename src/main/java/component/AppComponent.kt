package component

import com.brivotra.android.milestone.model.repository.Repository

/**
 * What the application object offers the screens: the app-wide repository
 * (`(application as MainApplication).repository`), built once on first use.
 */
interface AppComponent {
    val repository: Repository
}
