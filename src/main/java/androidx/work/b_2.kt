/*
 * Bundles fixed configuration values: an executor from BillingQueries.createExecutor(false),
 * another from createExecutor(true), DefaultWorkerFactory, two v_2 values, a MultiPurposeHolder
 * and four integer constants, all assigned once at construction.
 */
package androidx.work

import app.listener.BillingQueries
import util.MultiPurposeHolder
import java.util.concurrent.ExecutorService

class b_2(builder: v_2) {

    @JvmField
    val a: ExecutorService = BillingQueries.createExecutor(false)


    @JvmField
    val b: ExecutorService = BillingQueries.createExecutor(true)

    @JvmField
    val c: v_2 = v_2(0)

    @JvmField
    val d: DefaultWorkerFactory = DefaultWorkerFactory

    @JvmField
    val e: v_2 = v_2.a

    @JvmField
    val f: MultiPurposeHolder = MultiPurposeHolder(3)

    @JvmField
    val g = 4

    @JvmField
    val h = Int.MAX_VALUE

    @JvmField
    val j = 20

    @JvmField
    val i = 8
}
