/*
 * Supplies ViewPager2 pages, and the constructor used fixes both the kind of page fragment and the
 * page count. Each page is a new fragment given its index under the "position" argument key, and
 * FragmentStateAdapter creates pages on demand.
 */
package app.pelderix

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.burnout.BurnoutTestPageFragment
import app.renvino.ThinkingTrapFragment

class PeldeRixAdapter : FragmentStateAdapter {
    // 0: burnout test pages, otherwise thinking trap pages
    val mode: Int
    val dataset: Int

    /**
     * Built from a fragment manager and lifecycle, the adapter serves 10 thinking trap pages.
     */
    constructor(fa : FragmentManager, lifecycle: Lifecycle) : super(fa, lifecycle) {
        mode = 1
        dataset = 10
    }

    /**
     * Built from an activity, the adapter serves 15 burnout test pages using that activity's
     * fragment manager and lifecycle.
     */
    constructor(fa : FragmentActivity) : super(fa.supportFragmentManager, fa.lifecycle) {
        mode = 0
        dataset = 15
    }

    /**
     * Both branches return dataset, so the count is whatever the constructor set: 15 in mode 0, or
     * 10 otherwise.
     */
    override fun getItemCount(): Int {
        when(mode) {
            0-> return dataset
            else -> return dataset
        }
    }

    override fun createFragment(position: Int): Fragment {
        val frag : Fragment
        when(mode) {
            0 -> {
                frag = BurnoutTestPageFragment()
                frag.arguments = bundleOf("position" to position)
                return frag
            }
            else ->  {
                frag = ThinkingTrapFragment()
                frag.arguments = bundleOf("position" to position)
                return frag
            }
        }
    }
}
