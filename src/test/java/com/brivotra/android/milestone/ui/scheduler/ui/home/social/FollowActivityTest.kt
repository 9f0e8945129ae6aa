/*
 * Opens the follower and following lists from Home's social card and checks that each
 * FollowActivity shows the right type and only the right person. The signed-in user is seeded with
 * one follower, Ana, and one followed user, Bo. Between the two taps, the back button closes the
 * first list so that Home is on top again.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home.social

import android.view.View
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import host.AppHost
import host.AppHost.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Job 52: the followers and following lists from Home's social card. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FollowActivityTest {
    @After
    fun leave() = AppHost.leave()

    /**
     * Keeps only the two seeded names, so other text on the screen does not affect the comparison.
     */
    private fun shown(screen: android.app.Activity) = AppHost.texts(screen).filter { it == "Ana" || it == "Bo" }

    @Test
    fun opensFollowersThenFollowing() {
        // These documents are written in the before hook, which runs after both users' profiles
        // exist, so each stored id matches a profile.
        val home = Home.fragment(Social.signedIn {
            Home.user().collection("followers_list").document("u-ana").set(mapOf("id" to "u-ana"))
            Home.user().collection("following_list").document("u-bo").set(mapOf("id" to "u-bo"))
        })
        tap(home.binding.todoSocialFollowerLinear)
        val followers = AppHost.top() as FollowActivity
        assertEquals("Follower", followers.viewModel.followType.value)
        assertEquals(listOf("Ana"), shown(followers))
        AppHost.png(followers, File("target/social-followers.png"))
        tap(followers.binding.socialFollowBackBtn)

        tap(home.binding.todoSocialFollowingLinear)
        val following = AppHost.top() as FollowActivity
        assertEquals("Following", following.viewModel.followType.value)
        assertEquals(listOf("Bo"), shown(following))
    }
}
