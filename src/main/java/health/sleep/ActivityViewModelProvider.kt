/*
 * Returns one of three objects from the fragment's host activity, chosen by an integer code: the
 * default view model factory, the view model store or the default creation extras. It implements
 * Function0 so it can be passed wherever a no-argument lambda returning that object is expected.
 * Nothing is cached, so every invoke reads the activity again. requireActivity throws
 * IllegalStateException when the fragment is not attached, so invoke must only run while it is.
 */
package health.sleep

import androidx.fragment.app.Fragment

class ActivityViewModelProvider(
    private val fragment: Fragment,
    private val providerType: Int
) : Function0<Any?> {
    // Supplies the host activity's view model factory, store or creation extras
    override fun invoke(): Any? = when (providerType) {
        // Codes repeat in a cycle of three: a multiple of three gives the factory (0, 3, …, 27),
        // one more gives the store (1, 4, …, 28) and two more gives the extras (2, 5, …, 26).
        0 -> fragment.requireActivity().defaultViewModelProviderFactory
        1 -> fragment.requireActivity().viewModelStore
        2 -> fragment.requireActivity().defaultViewModelCreationExtras
        3 -> fragment.requireActivity().defaultViewModelProviderFactory
        4 -> fragment.requireActivity().viewModelStore
        5 -> fragment.requireActivity().defaultViewModelCreationExtras
        6 -> fragment.requireActivity().defaultViewModelProviderFactory
        7 -> fragment.requireActivity().viewModelStore
        8 -> fragment.requireActivity().defaultViewModelCreationExtras
        9 -> fragment.requireActivity().defaultViewModelProviderFactory
        10 -> fragment.requireActivity().viewModelStore
        11 -> fragment.requireActivity().defaultViewModelCreationExtras
        12 -> fragment.requireActivity().defaultViewModelProviderFactory
        13 -> fragment.requireActivity().viewModelStore
        14 -> fragment.requireActivity().defaultViewModelCreationExtras
        15 -> fragment.requireActivity().defaultViewModelProviderFactory
        16 -> fragment.requireActivity().viewModelStore
        17 -> fragment.requireActivity().defaultViewModelCreationExtras
        18 -> fragment.requireActivity().defaultViewModelProviderFactory
        19 -> fragment.requireActivity().viewModelStore
        20 -> fragment.requireActivity().defaultViewModelCreationExtras
        21 -> fragment.requireActivity().defaultViewModelProviderFactory
        22 -> fragment.requireActivity().viewModelStore
        23 -> fragment.requireActivity().defaultViewModelCreationExtras
        24 -> fragment.requireActivity().defaultViewModelProviderFactory
        25 -> fragment.requireActivity().viewModelStore
        26 -> fragment.requireActivity().defaultViewModelCreationExtras
        27 -> fragment.requireActivity().defaultViewModelProviderFactory
        // Code 28 is the last explicit case; every code outside 0..28, for example 29, 30 or -1,
        // falls to else and gets creation extras whatever its place in the cycle.
        28 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
