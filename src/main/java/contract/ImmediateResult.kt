package contract

/** A result a contract can give at once, without launching anything. */
typealias ImmediateResult<T> = androidx.activity.result.contract.ActivityResultContract.SynchronousResult<T>
