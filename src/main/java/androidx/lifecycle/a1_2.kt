package androidx.lifecycle

/** Base of the app's view models, kept by a [ViewModelProvider] for its owner's lifetime. */
abstract class a1_2 : ViewModel()
