package futures

import java.util.concurrent.CompletableFuture

/** A future settled from outside: [complete] with a value or [fail] with an error. */
class ResultFuture : CompletableFuture<Any?>() {
    fun fail(throwable: Throwable): Boolean = completeExceptionally(throwable)
}
