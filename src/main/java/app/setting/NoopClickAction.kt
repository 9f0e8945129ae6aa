/*
 * Supplies a View click callback that has no effect, shared through three prebuilt instances; kind
 * is stored but never read.
 */
package app.setting

import android.view.View

// Click handler that intentionally does nothing.
class NoopClickAction(val kind: Int) : (View) -> Unit {

   override fun invoke(view: View) {
   }

   companion object {
      @JvmField
      val FIRST = NoopClickAction(0)

      @JvmField
      val SECOND = NoopClickAction(1)

      @JvmField
      val THIRD = NoopClickAction(2)
   }
}
