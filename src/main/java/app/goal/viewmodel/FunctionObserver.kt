/*
 * Wraps a callback of one of four types as an Observer and records in kind (0 to 3) which
 * constructor was used. Each emitted value is handed to the stored function through an unchecked
 * cast.
 */
package app.goal.viewmodel

import androidx.lifecycle.Observer
import app.callbacks.UiCallback
import app.dispatch2.DispatchLambda
import app.onboarding.OnboardingActionHandler

// Observer that forwards every value to the wrapped function
class FunctionObserver : Observer<Any?> {
    val kind: Int
    private val function: Function1<*, *>

    constructor(function: OnboardingActionHandler) {
        this.kind = 2
        this.function = function
    }

    constructor(function: DispatchLambda) {
        this.kind = 3
        this.function = function
    }

    constructor(function: app.callbacks2.DispatchLambda) {
        this.kind = 0
        this.function = function
    }

    constructor(function: UiCallback) {
        this.kind = 1
        this.function = function
    }

    fun getFunction(): Function1<*, *> {
        return function
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (function as Function1<Any?, Any?>).invoke(value)
    }

    /**
     * Kind is not compared, so wrappers built by different constructors around the same function
     * are equal and share a hash code, and an observer list treats them as one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionObserver &&
                    function == other.getFunction()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
