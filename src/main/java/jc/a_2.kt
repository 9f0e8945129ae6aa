package jc

import android.util.Log

/**
 * Result callback of a permission launcher (androidx.fragment.app.d1_2 kind 3, a granted flag);
 * [kind] names the request. Kind 14 is HomeFragment's READ_CALENDAR request from the sync button:
 * the sync itself waits for the next click (HomeClickHandler checks the permission again), so the
 * answer is only logged here.
 */
class a_2(private val kind: Int) : f.a_2<Any?> {

    override fun b(input: Any?) {
        when (kind) {
            14 -> Log.d("CalendarPermission", "READ_CALENDAR granted: $input")
        }
    }
}
