/*
 * Function object that returns one of three view-model objects of the host activity, chosen by
 * type in a repeating cycle. Type mod 3 equal to 0 gives defaultViewModelProviderFactory, 1 gives
 * viewModelStore and 2 gives defaultViewModelCreationExtras, for types 0 to 28. Because the
 * activity's store is used, view models obtained through it are shared by every fragment of that
 * activity. The return type is Any, so callers must cast the result to the type they expect.
 */
package app.procrastination.handlers

import androidx.fragment.app.Fragment

class ViewModelSupplier(val fragment:Fragment, val type:Int) : () -> Any {
    override fun invoke(): Any {
        // requireActivity throws IllegalStateException if the fragment is not attached, so invoke
        // must only be called between attach and detach. For example, type 13 gives 13 mod 3 = 1,
        // which is viewModelStore.
        return when(type){
            0->{
                fragment.requireActivity().defaultViewModelProviderFactory
            }
            1->{
                fragment.requireActivity().viewModelStore
            }

            2->fragment.requireActivity().defaultViewModelCreationExtras
            3->fragment.requireActivity().defaultViewModelProviderFactory
            4->fragment.requireActivity().viewModelStore
            5->fragment.requireActivity().defaultViewModelCreationExtras
            6->fragment.requireActivity().defaultViewModelProviderFactory
            7->fragment.requireActivity().viewModelStore
            8->fragment.requireActivity().defaultViewModelCreationExtras
            9->fragment.requireActivity().defaultViewModelProviderFactory
            10->fragment.requireActivity().viewModelStore
            11->fragment.requireActivity().defaultViewModelCreationExtras
            12->fragment.requireActivity().defaultViewModelProviderFactory
            13->fragment.requireActivity().viewModelStore
            14->fragment.requireActivity().defaultViewModelCreationExtras
            15->fragment.requireActivity().defaultViewModelProviderFactory
            16->fragment.requireActivity().viewModelStore
            17->fragment.requireActivity().defaultViewModelCreationExtras
            18->fragment.requireActivity().defaultViewModelProviderFactory
            19->fragment.requireActivity().viewModelStore
            20->fragment.requireActivity().defaultViewModelCreationExtras
            21->fragment.requireActivity().defaultViewModelProviderFactory
            22->fragment.requireActivity().viewModelStore
            23->fragment.requireActivity().defaultViewModelCreationExtras
            24->fragment.requireActivity().defaultViewModelProviderFactory
            25->fragment.requireActivity().viewModelStore
            26->fragment.requireActivity().defaultViewModelCreationExtras
            27->fragment.requireActivity().defaultViewModelProviderFactory
            // 28 is the last explicit case. Types 29 and above, and all negative types, fall to
            // else and get the creation extras, so type 30 yields extras even though 30 mod 3 is
            // 0.
            28->fragment.requireActivity().viewModelStore
            else->fragment.requireActivity().defaultViewModelCreationExtras

        }
    }
}
