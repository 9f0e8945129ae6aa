/*
 * When invoked, returns the default ViewModel factory of the fragment's host activity for either
 * kind; requireActivity throws if the fragment is detached.
 */
package app.home.calendar

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class ActivityViewModelFactoryProvider(
    val fragment: Fragment,
    val kind: Int
) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        0       -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
