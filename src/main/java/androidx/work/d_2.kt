/*
 * Holds a Uri and a flag as a value: equal only to an instance of exactly this class with equal
 * fields, hashed as 31 × uri hash + flag hash.
 */
package androidx.work

import android.net.Uri

class d_2(@JvmField val a: Uri, @JvmField val b: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only instances of exactly this class compare equal
        if (d_2::class.java != other?.javaClass) {
            return false
        }
        other as d_2
        if (a != other.a) {
            return false
        }
        return b == other.b
    }

    override fun hashCode(): Int {
        val result = a.hashCode() * 31
        return b.hashCode() + result
    }
}
