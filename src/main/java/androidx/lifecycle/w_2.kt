package androidx.lifecycle

/**
 * The app's name for [LifecycleOwner]: activities, fragments and the process lifecycle owner are
 * passed under it to the lifecycle observers ([e_2]) and the bindings.
 */
typealias w_2 = LifecycleOwner
