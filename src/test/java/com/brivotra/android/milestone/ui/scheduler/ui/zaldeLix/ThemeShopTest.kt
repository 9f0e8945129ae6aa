/*
 * Exercises the theme shop tab of SchedulerActivity. It checks the lists of sticker and colour
 * themes and the detail activity a theme opens. It also checks how a theme gets applied: at once
 * for a member with an active billing record, and otherwise after a rewarded ad whose watch time
 * is kept in the "adWatch" preferences under "<title>_time". shop opens the tab, and apply builds
 * on it to open one sticker's detail and press apply. Applied themes are read from the "app_theme"
 * preferences key "sticker_theme" and from the user document's "theme.sticker" field.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.zaldeLix

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import app.color.GraphResponseHelper
import app.ui.binding.ThemeColorBinding
import app.ui.binding.ThemeStickerBinding
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.Home
import com.google.firebase.auth.FirebaseAuth
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.LocalDateTime

/** Jobs 47 and 48: the theme shop tab lists the themes; a theme is applied by a member, or after an ad. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemeShopTest {
    /**
     * Runs after every test to tear down the host state.
     */
    @After
    fun leave() = AppHost.leave()

    /**
     * Taps the bottom-nav item and returns the shop; single() throws if there is no shop fragment,
     * or more than one.
     */
    private fun shop(screen: Activity): ZaldeLixFragment {
        (screen as SchedulerActivity).binding.navView.findViewById<View>(R.id.action_theme_shop).performClick()
        AppHost.settle(5)
        return AppHost.fragments(screen).filterIsInstance<ZaldeLixFragment>().single()
    }

    /**
     * Sticker rows in list order; going by the assertions, index 1 is "Plant", index 2 "You nailed
     * it." and index 4 "Zombie".
     */
    private fun stickers(shop: ZaldeLixFragment) = Home.bindings<ThemeStickerBinding>(shop.binding.root)

    /** Opens the sticker [index] of the shop's list and taps Apply. */
    private fun apply(screen: Activity, index: Int): ThemeDetailInfoActivity {
        // Re-enters the shop through the nav bar each time, so apply also works from a restarted
        // SchedulerActivity.
        stickers(shop(screen))[index].actionButton.performClick()
        // The cast fails if the row's button opened anything other than the detail activity.
        val detail = AppHost.settle() as ThemeDetailInfoActivity
        detail.findViewById<View>(R.id.theme_apply_btn).performClick()
        // Waits three settle rounds so any dialog opened by apply is showing before the caller
        // reads ShadowDialog.
        AppHost.settle(3)
        // The detail is returned so callers can finish it or check isFinishing.
        return detail
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private val appTheme get() = AppHost.app.getSharedPreferences("app_theme", 0)

    @Test
    fun shopTabListsStickersAndColourThemesAndATapOpensTheDetail() {
        val shop = shop(Home.returningGuest())
        AppHost.png(shop.requireActivity(), File("target/theme-shop.png"))
        val stickers = stickers(shop).map { it.titleText.text.toString() }
        assertEquals(12, stickers.size)
        assertEquals(listOf("Demian", "Plant"), stickers.take(2))

        // Tab 1 holds the colour themes.
        shop.binding.tabLayout.getTabAt(1)!!.select()
        AppHost.settle(3)
        val colours = Home.bindings<ThemeColorBinding>(shop.binding.root)
        AppHost.png(shop.requireActivity(), File("target/theme-colours.png"))
        assertEquals(10, colours.size)
        // Tapping a colour row's root opens the detail activity directly; there is no separate
        // action button as with stickers.
        colours[1].root.performClick()
        val colour = AppHost.settle() as ThemeDetailInfoActivity
        // The view model tells the two kinds apart by type, "color" against "sticker".
        assertEquals("color" to "Parasite", colour.viewModel.type.value to colour.viewModel.title.value)
        // Back is followed by the ad offer for a user who has not paid, so that dialog must be
        // dismissed before returning to the tab.
        colour.findViewById<View>(R.id.zalde_lix_detail_info_back_btn).performClick()
        AppHost.settle(3)
        // An unpaid user is offered one more ad on leaving; Cancel leaves the page.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancelBtn).performClick()
        AppHost.settle(3)

        shop.binding.tabLayout.getTabAt(0)!!.select()
        AppHost.settle(3)
        // Tapping the row's container, not only its action button, also opens the detail.
        stickers(shop)[1].itemContainer.performClick()
        val sticker = AppHost.settle() as ThemeDetailInfoActivity
        AppHost.png(sticker, File("target/theme-detail.png"))
        assertEquals("sticker" to "Plant", sticker.viewModel.type.value to sticker.viewModel.title.value)
    }

    @Test
    fun aMemberAppliesAStickerThemeAtOnceAndTheAppRestarts() {
        // Boots without a signed-in user so that an email account can be made by hand.
        AppHost.boot()
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("member@mail.example", "secret-1")
        val user = Home.user()
        // The billing record as the purchase path stores it.
        user.set(mapOf("id" to auth.currentUser!!.uid, "name" to "Ann", "billingInfo" to mapOf("orderId" to "GPA.1",
            "type" to "monthly", "autoRenewing" to true, "expireDate" to "2099-01-01T00:00", "status" to "Active")))

        // Index 4 is applied straight away; no ad offer comes between the tap and the stored
        // theme.
        val detail = apply(AppHost.launch(), 4)

        assertEquals("Zombie", appTheme.getString("sticker_theme", null))
        assertEquals("Zombie", user.get().result.getString("theme.sticker"))
        // The latest dialog is the restart prompt.
        val restart = ShadowDialog.getLatestDialog()
        restart.findViewById<View>(R.id.zalde_lix_app_restart_btn).performClick()
        // The restart brings up a new SchedulerActivity and finishes the detail.
        assertTrue(AppHost.settle() is SchedulerActivity)
        assertTrue(detail.isFinishing)
    }

    @Test
    fun anUnpaidUserWatchesTheAdOnAThemeWhichUnlocksItFor168Hours() {
        val screen = Home.returningGuest()
        val adWatch = AppHost.app.getSharedPreferences("adWatch", 0)
        // The current theme before any ad, compared after the offer to show nothing was applied
        // yet.
        val before = appTheme.getString("sticker_theme", null)

        // No watch yet: the offer shows; the rewarded ad has loaded, and the user watches it to the end.
        apply(screen, 1)
        // With no stored watch for Plant, apply shows the ad offer instead of applying.
        val offer = ShadowDialog.getLatestDialog()
        assertTrue(offer.isShowing)
        assertEquals(before, appTheme.getString("sticker_theme", null))
        // Confirm plays the rewarded ad through to the end.
        offer.findViewById<View>(R.id.confirmBtn).performClick()
        AppHost.settle(3)

        // The watch is stored for the theme, which is applied; the app restarts with it.
        assertFalse(offer.isShowing)
        // The watch time is stored as ISO text that LocalDateTime.parse reads back.
        val watched = LocalDateTime.parse(adWatch.getString("Plant_time", null))
        // Stamped within the last minute, so it is the watch just made.
        assertTrue(watched.toString(), watched.isAfter(LocalDateTime.now().minusMinutes(1)))
        assertEquals("Plant", appTheme.getString("sticker_theme", null))
        assertEquals("Plant", Home.user().get().result.getString("theme.sticker"))
        // A new restart prompt follows the applied theme.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.zalde_lix_app_restart_btn).performClick()
        val restarted = AppHost.settle()
        assertTrue(restarted is SchedulerActivity)

        // A watch 169 hours ago has run out.
        adWatch.edit().putString("You nailed it._time", LocalDateTime.now().minusHours(169).toString()).commit()
        // A watch 169 hours old is past the 168-hour window, so the theme stays Plant; the detail
        // is finished to leave it.
        apply(restarted, 2).finish()
        assertEquals("Plant", appTheme.getString("sticker_theme", null))

        // A watch 167 hours ago still unlocks the theme.
        adWatch.edit().putString("You nailed it._time", LocalDateTime.now().minusHours(167).toString()).commit()
        // At 167 hours, inside the window, apply succeeds without an offer.
        apply(restarted, 2)
        assertEquals("You nailed it.", appTheme.getString("sticker_theme", null))
    }

    @Test
    fun aColourThemeTintsEachSlotWithItsOwnColour() {
        // Each slot name maps to its own colour resource. PorterDuffColorFilter compares colour
        // and mode in equals, so both must match SRC_ATOP with the resource colour.
        for ((slot, colour) in listOf("seven" to R.color.theme_the_devil_wears_prad_seven, "eight" to R.color.theme_the_devil_wears_prad_eight))
            assertEquals(PorterDuffColorFilter(AppHost.app.getColor(colour), PorterDuff.Mode.SRC_ATOP),
                GraphResponseHelper.getColorFilter(AppHost.app, slot, "The Devil Wears Prad@"))
    }
}
