/*
 * Returns a value from a fragment according to kind. Kind 0 gives its arguments. The listed kinds
 * give the host activity's view-model store or default factory. Any other kind gives the
 * activity's default creation extras.
 */
package app.signin

import androidx.fragment.app.Fragment

class FragmentLazyProvider(private val fragment: Fragment, private val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val arguments = fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
                arguments
            }
            1, 4, 7, 10, 13, 16, 19, 22, 25, 28 -> fragment.requireActivity().viewModelStore
            3, 6, 9, 12, 15, 18, 21, 24, 27 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
