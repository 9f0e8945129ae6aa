/*
 * Zero-argument function object that returns the tab fragment for the index fixed at construction,
 * so each instance always yields the same tab. It prefers the instance already registered under
 * that tab's tag in the activity's support fragment manager.
 */
package app.scheduler

import androidx.fragment.app.Fragment
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import com.brivotra.android.milestone.ui.scheduler.ui.home.HomeFragment
import com.brivotra.android.milestone.ui.scheduler.ui.zaldeLix.ZaldeLixFragment
import app.milestone.ui.SocialUsersFragment
import app.chatbot.ChatBotFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Index 0 to 3 picks a tab; any other index yields ZaldeLixFragment.
 */
class FragmentFactory(private val activity: SchedulerActivity, private val index :Int): Lambda<Fragment>(0), Function0<Fragment> {
    /**
     * Invokes the function.
     */
    // 태그로 기존 프래그먼트를 조회하고, 없으면 새로 생성하는 작업
    override fun invoke(): Fragment {
        // If a tag lookup finds a fragment of another class, the nullable cast throws instead of
        // creating a new fragment; only a null lookup result leads to creation.
        return when (index) {
            0 -> activity.supportFragmentManager.findFragmentByTag("chatBot") as ChatBotFragment? ?: ChatBotFragment()
            1 -> activity.supportFragmentManager.findFragmentByTag("selveLin") as SelveLinFragment? ?: SelveLinFragment()
            2 -> activity.supportFragmentManager.findFragmentByTag("home") as HomeFragment? ?: HomeFragment()
            3 -> activity.supportFragmentManager.findFragmentByTag("social") as SocialUsersFragment? ?: SocialUsersFragment()
            else -> activity.supportFragmentManager.findFragmentByTag("zaldeLix") as ZaldeLixFragment? ?: ZaldeLixFragment()
        }
    }
}
