/*
 * Handles clicks on the theme detail screen, with mode choosing the action: close the screen, open
 * membership sign-up, or run the apply flow. The apply flow always logs an analytics event first.
 * Only when isAvailable is false does it go on: it opens an outside page for two items, applies
 * the item directly in some cases, and otherwise shows a bottom sheet offering membership or an
 * ad. Items applied directly are the ones named by theme_short_name_demian or
 * theme_short_name_original, anything a member selects, and items whose ad was watched within the
 * last 168 hours. The sheet is stored in activity.restartDialog, which ThemeApplyAdCallback passes
 * to applyTheme once the ad is closed.
 */
package app.zaldelix

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.databinding.DataBindingUtil
import app.messages.setOnClick
import app.helpers.MiscHelpers
import app.ui.binding.DialogButtonsBinding
import app.callbacks.UiCallback
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import com.brivotra.android.milestone.ui.scheduler.ui.zaldeLix.ThemeDetailInfoActivity
import ui.widget.BottomSheetHolder
import java.time.LocalDateTime

/**
 * Used as a click listener; mode 0 closes, mode 1 opens membership, and every other value runs the
 * apply flow.
 */
class ThemeDetailActionHandler(val activity: ThemeDetailInfoActivity, val mode: Int) : (View) -> Unit {
    override fun invoke(view: View) { when (mode) {
        0 -> activity.finish()
        1 -> {
            // The event name depends only on whether kind is "sticker"; every other kind, null
            // included, logs the theme event.
            var bundle = MiscHelpers.createViewBundle(view, "it")
            if (activity.viewModel.kind.value == "sticker") {
                activity.analytics.logEvent("shop_sticker_membership_click", bundle)
            } else activity.analytics.logEvent("shop_theme_membership_click", bundle)
            activity.startActivity(Intent(activity, SignMembershipActivity::class.java))
        }
        else -> {
            var bundle = MiscHelpers.createViewBundle(view, "it")
            if (activity.viewModel.kind.value == "sticker") {
                activity.analytics.logEvent("shop_sticker_apply_click", bundle)
            } else activity.analytics.logEvent("shop_theme_apply_click", bundle)
            // Available items get no further handling, and a null isAvailable matches neither
            // check, so the click only logs.
            if (activity.viewModel.isAvailable.value == true) return
            if (activity.viewModel.isAvailable.value == false) {
                // This item is not applied here; the user is sent to an outside product page
                // through colorResultLauncher.
                if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_duckbae)) {
                    var intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/products/1000000000"))
                    activity.colorResultLauncher.launch(intent)
                    return
                }
                if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_ponpon)) {
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is not
                        // installed, which opens an install page instead of applying.
                        activity.packageManager.getPackageInfo("com.ologgames.ponpondoodoo2", 1)
                    } catch (e: PackageManager.NameNotFoundException) {
                        var intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://partner.example/install"))
                        activity.stickerResultLauncher.launch(intent)
                        return
                    }
                    activity.applyTheme(null)
                    return
                }
                // Items named by theme_short_name_demian or theme_short_name_original skip the
                // membership and ad checks and reach the direct applyTheme at the end.
                if (!arrayOf<String?>(
                        activity.getString(R.string.theme_short_name_demian),
                        activity.getString(R.string.theme_short_name_original)
                    ).contains(activity.viewModel.itemName.value)
                ) {
                    // Members apply right away, with no ad timestamp needed.
                    if (activity.viewModel.isMember.value == true) {
                        activity.applyTheme(null)
                        return
                    }
                    // The private "adWatch" file holds the stored watch times, read below as
                    // "<label>_time".
                    var sharedPreferences: SharedPreferences =
                        activity.getSharedPreferences("adWatch", Context.MODE_PRIVATE)
                    var now: LocalDateTime = LocalDateTime.now()
                    // Turns the item into the label used in the preference key, with separate
                    // tables for stickers and for every other kind. For example, a sticker whose
                    // itemName equals theme_short_name_zombie gives "Zombie" and so the key
                    // "Zombie_time". Unmatched stickers fall back to "Demian", and other unmatched
                    // kinds fall back to "Color-full".
                    var str: String =
                        if (activity.viewModel.kind.value == "sticker") if (activity.viewModel.itemName.value == activity.getString(
                                R.string.theme_short_name_demian
                            )
                        ) "Demian" else if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_birth_stone)) "Plant" else if (activity.viewModel.itemName.value == activity.getString(
                                R.string.theme_short_name_six_pack
                            )
                        ) "You nailed it." else if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_duckbae)) "Duckbae" else if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_zombie)) "Zombie" else if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_defender)) "Moon" else if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_cake)) "A piece of Cake" else if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_super_nova)) "Super Nova" else if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_animal)) "Evolution" else if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_gym)) "Time Magician" else if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_plus_math)) "Will be fine" else if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_ponpon)) "Ponpon" else "Demian"
                        else if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_original)
                        ) "Color-full"
                        else if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_parasite)
                        ) "Parasite"
                        else if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_lala_lands)
                        ) "LaLa Lands"
                        else if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_about_time)
                        ) "About Time"
                        else if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_prada)
                        ) "The Devil Wears Prad@"
                        else if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_blade_runner)
                        ) "Blade Runner Midnight"
                        else if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_squid_game)
                        ) "Colors of Squid Game"
                        else if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_amadeus)
                        ) "Amadeus"
                        else if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_inside_out)
                        ) "Inside Out Colors"
                        else if (activity.viewModel.itemName.value == activity.getString(R.string.theme_short_name_coffee_prince)
                        ) "Coffee Prince"
                        else "Color-full"
                    // A missing key returns "", which is blank and leads to the dialog. Example: a
                    // time stored 100 hours ago plus 168 hours is 68 hours ahead of now, so the
                    // item applies; one stored 170 hours ago is 2 hours behind now, so the dialog
                    // is shown. A non-blank value that LocalDateTime.parse cannot read makes it
                    // throw.
                    var str2: String? = sharedPreferences.getString("${str}_time", "")
                    // An ad watched within the last 168 hours still unlocks the item
                    if (str2 != null && !str2.isBlank() && LocalDateTime.parse(str2).plusHours(168).compareTo(now) >= 0) {
                        activity.applyTheme(null)
                        return
                    }
                    var bVar: DialogButtonsBinding =
                        DataBindingUtil.inflate<DialogButtonsBinding>(
                            activity.layoutInflater,
                            R.layout.theme_apply_ad_dialog,
                            null,
                            false
                        )
                    // The dialog is kept on the activity rather than locally, so
                    // ThemeApplyAdCallback can hand the same instance to applyTheme after the ad.
                    activity.restartDialog =
                        BottomSheetHolder(activity, R.style.BottomSheetDialogTheme)
                    activity.restartDialog?.setContentView(bVar.getRoot())
                    // Only kind "color" gets the color message; any other kind, null included,
                    // gets the sticker message.
                    var string: String =
                        if (activity.viewModel.kind.value == "color") activity.getString(R.string.theme_ad_ment_color) else activity.getString(
                            R.string.theme_ad_ment_sticker
                        )
                    bVar.messageView.text = string
                    // Reuses this handler in mode 1, so this button logs the membership click and
                    // opens SignMembershipActivity.
                    bVar.themeApplyAdDialogMembershipBtn.setOnClick(ThemeDetailActionHandler(activity, 1))
                    // The gift button's handler receives the adWatch preferences and the label str
                    // worked out above.
                    bVar.themeApplyAdDialogGetGiftBtn.setOnClick(UiCallback(8, activity, sharedPreferences, str))
                    activity.restartDialog?.show()
                    return
                }
                // Reached for the items named by theme_short_name_demian and
                // theme_short_name_original, which are applied without any ad or membership check.
                activity.applyTheme(null)
            }
        }
    } }
}
