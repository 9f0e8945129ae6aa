package f

import androidx.activity.result.ActivityResultCallback

/**
 * The app's activity-result callback: [b] receives the result of a launcher built on
 * androidx.fragment.app.d1_2, whose results are typed Any?. Each implementer names the type its
 * contract kind gives (a permission map, a granted flag, an ActivityResult) and gets the result
 * cast to it.
 */
interface a_2<T> : ActivityResultCallback<Any?> {

    fun b(input: T)

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) = b(result as T)
}
