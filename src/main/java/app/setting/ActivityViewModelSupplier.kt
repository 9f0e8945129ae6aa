/*
 * Supplies one of three objects from the fragment's host activity, chosen by an integer kind: its
 * ViewModelStore, its default ViewModel creation extras, or its default ViewModel provider
 * factory. The activity is looked up on each call rather than at construction, so the result comes
 * from whatever activity the fragment is attached to at that moment.
 */
package app.setting

import androidx.fragment.app.Fragment

class ActivityViewModelSupplier(
    val fragment: Fragment,
    val kind: Int,
) : () -> Any? {
    /**
     * The branches repeat with period three for kinds 0 to 27: kind % 3 == 0 gives the store, 1
     * the extras and 2 the factory. For example, kind 14 gives 14 % 3 = 2, so it returns the
     * factory. Any kind outside 0..27, including 29 and negatives, falls to else and returns the
     * extras. requireActivity throws if the fragment is not attached, and callers must cast the
     * Any? result.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> fragment.requireActivity().viewModelStore
            4 -> fragment.requireActivity().defaultViewModelCreationExtras
            5 -> fragment.requireActivity().defaultViewModelProviderFactory
            6 -> fragment.requireActivity().viewModelStore
            7 -> fragment.requireActivity().defaultViewModelCreationExtras
            8 -> fragment.requireActivity().defaultViewModelProviderFactory
            9 -> fragment.requireActivity().viewModelStore
            10 -> fragment.requireActivity().defaultViewModelCreationExtras
            11 -> fragment.requireActivity().defaultViewModelProviderFactory
            12 -> fragment.requireActivity().viewModelStore
            13 -> fragment.requireActivity().defaultViewModelCreationExtras
            14 -> fragment.requireActivity().defaultViewModelProviderFactory
            15 -> fragment.requireActivity().viewModelStore
            16 -> fragment.requireActivity().defaultViewModelCreationExtras
            17 -> fragment.requireActivity().defaultViewModelProviderFactory
            18 -> fragment.requireActivity().viewModelStore
            19 -> fragment.requireActivity().defaultViewModelCreationExtras
            20 -> fragment.requireActivity().defaultViewModelProviderFactory
            21 -> fragment.requireActivity().viewModelStore
            22 -> fragment.requireActivity().defaultViewModelCreationExtras
            23 -> fragment.requireActivity().defaultViewModelProviderFactory
            24 -> fragment.requireActivity().viewModelStore
            25 -> fragment.requireActivity().defaultViewModelCreationExtras
            26 -> fragment.requireActivity().defaultViewModelProviderFactory
            27 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
