package androidx.fragment.app

/** The error the app raises when a condition it requires does not hold; [message] says which. */
class g0_2(message: String?) : RuntimeException(message)
