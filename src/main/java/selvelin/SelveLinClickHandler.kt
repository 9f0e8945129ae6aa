/*
 * Routes clicks on the SelveLin screen. Each instance holds a fixed action code, and invoking it
 * with any argument runs the branch for that code against the fragment it was built with. Action 0
 * refreshes the header card and the report test panel from the current items value, the location
 * permission state and a preferences flag. Codes 1 to 11 start activities, open settings or
 * permission screens through the fragment's launchers, or reload data, and every other code
 * dismisses the permission dialog. The handler keeps no state of its own, so every effect lands on
 * the fragment's binding, view model and launchers.
 */
package selvelin

import android.Manifest.permission
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import com.brivotra.android.milestone.model.ListWrapper
import com.brivotra.android.milestone.model.firebase.MiscUtils
import com.brivotra.android.milestone.ui.scheduler.SchedulerActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.geofencing.BackgroundLocationPermissionActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.burnoutTest.BurnoutTestActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.renviNo.RenviNoActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime.SetDailyTimeActivity
import java.time.LocalDateTime
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.setOnClickSafely
import android.content.Context

/**
 * A one-argument callable that is both a Lambda and a Kotlin function type, so it can be passed
 * wherever an (Any) -> Any callback is expected; the argument itself is never read.
 */
class SelveLinClickHandler(
    val fragment: SelveLinFragment,
    private val action: Int
) : Lambda<Any>(1), (Any) -> Any {
    /**
     * Always returns Unit, so the only results are the side effects of the branch that action
     * selects.
     */
    override fun invoke(p1: Any): Any {
        when (action) {
            0 -> {
                // Runs only when items holds a value; otherwise the header is left as it was and
                // only the report test panel below is updated.
                fragment.viewModel.items.value?.also { it ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // A sum of zero over the four daily times is treated as no times set, e.g.
                        // 0+0+0+0; any single nonzero time, such as sleepingTime 420, moves on to
                        // the later branches.
                        if (it.commutingTime + it.bathTime + it.sleepingTime + it.mealTime == 0 && ContextCompat.checkSelfPermission(
                                fragment.mContext,
                                permission.ACCESS_BACKGROUND_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            //처음인 유저 + 백그라운드 권한 없음
                            val rand = (0..1).random()
                            fragment.binding.header.root.visibility = View.VISIBLE
                            // With no times and no background permission, a coin flip picks the
                            // chat bot card or the report card, so either one may appear on each
                            // refresh.
                            if (rand == 0) {
                                fragment.bindChatBotCard()
                            } else {
                                fragment.bindReportCard()
                                // Only the report card gets a click listener here, and it opens
                                // the background permission screen through launcherNine.
                                fragment.binding.header.root.setOnClickSafely {
                                    val intent =
                                        Intent(
                                            fragment.mContext,
                                            BackgroundLocationPermissionActivity::class.java
                                        )
                                    fragment.launcherNine.launch(intent)
                                }
                            }
                        } else if (it.commutingTime + it.bathTime + it.sleepingTime + it.mealTime == 0) {
                            fragment.binding.header.root.visibility = View.VISIBLE
                            fragment.bindChatBotCard()
                        } else {
                            // Times are set, so the header stays only while background permission
                            // is still missing, and it points to the permission screen.
                            if (ContextCompat.checkSelfPermission(
                                    fragment.mContext,
                                    permission.ACCESS_BACKGROUND_LOCATION
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                fragment.binding.header.root.visibility = View.VISIBLE
                                fragment.bindReportCard()
                                fragment.binding.header.root.setOnClickSafely {
                                    val intent =
                                        Intent(
                                            fragment.mContext,
                                            BackgroundLocationPermissionActivity::class.java
                                        )
                                    fragment.launcherNine.launch(intent)
                                }
                            } else {
                                // Times are set and permission is granted, so there is nothing to
                                // prompt and the header is hidden.
                                fragment.binding.header.root.visibility = View.GONE
                            }
                        }

                    } else {
                        // Before Q, lacking either fine or coarse location counts as not granted,
                        // and the prompt sends the user to this app's system settings page instead
                        // of a permission screen.
                        if (it.commutingTime + it.bathTime + it.sleepingTime + it.mealTime == 0 && (ContextCompat.checkSelfPermission(
                                fragment.mContext,
                                permission.ACCESS_FINE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                                fragment.mContext,
                                permission.ACCESS_COARSE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED)
                        ) {
                            fragment.binding.header.root.visibility = View.VISIBLE
                            val rand = (0..1).random()
                            if (rand == 0) {
                                fragment.bindChatBotCard()
                            } else {
                                fragment.bindReportCard()
                                fragment.binding.header.root.setOnClickSafely {
                                    val intent =
                                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    // The package scheme with this app's package name makes the
                                    // details settings screen open for this app.
                                    val uri = Uri.fromParts("package", fragment.mContext.packageName, null)
                                    intent.data = uri
                                    fragment.launcherEight.launch(intent)
                                }
                            }
                        } else if (it.commutingTime + it.bathTime + it.sleepingTime + it.mealTime == 0) {
                            fragment.binding.header.root.visibility = View.VISIBLE
                            fragment.bindChatBotCard()
                        } else {
                            if (ContextCompat.checkSelfPermission(
                                    fragment.mContext,
                                    permission.ACCESS_FINE_LOCATION
                                ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                                    fragment.mContext,
                                    permission.ACCESS_COARSE_LOCATION
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                fragment.binding.header.root.visibility = View.VISIBLE
                                fragment.bindReportCard()
                                fragment.binding.header.root.setOnClickSafely {
                                    val intent =
                                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    val uri = Uri.fromParts("package", fragment.mContext.packageName, null)
                                    intent.data = uri
                                    fragment.launcherEight.launch(intent)
                                }
                            } else {
                                // Times are set and both location permissions are granted, so the
                                // header is hidden.
                                fragment.binding.header.root.visibility = View.GONE
                            }
                        }

                    }
                }

                // isFirst defaults to true, so until something writes false the explanation panel
                // replaces the content; the false branch leaves the result panel's visibility as
                // it was.
                if (fragment.mContext.getSharedPreferences("ReportTestExplainConstraint", Context.MODE_PRIVATE)
                        .getBoolean("isFirst", true)
                ) {
                    fragment.binding.reportTestContent.visibility = View.GONE
                    fragment.binding.reportTestResult.visibility = View.GONE
                    fragment.binding.reportTestExplain.visibility = View.VISIBLE
                } else {
                    fragment.binding.reportTestContent.visibility = View.VISIBLE
                    fragment.binding.reportTestExplain.visibility = View.GONE
                }
            }

            1 -> {
                val intent = Intent(fragment.mContext, SchedulerActivity::class.java).apply {
                    putExtra("type", "chatBot_counsel")
                }
                fragment.startActivity(intent)
            }

            2 -> {
                val intent = Intent(fragment.mContext, BurnoutTestActivity::class.java).apply {
                    // When items has no value, the safe call yields null and toString turns it
                    // into the text "null", so this extra is always present.
                    putExtra("name", fragment.viewModel.items.value?.name.toString())
                }
                fragment.startActivity(intent)
            }

            3 -> {
                val bundle = Bundle()
                // The bundle is empty.
                fragment.analytics.logEvent("report_eggjumpbanner_tap", bundle)

                // A failed launch is logged under "renviNoError" instead of propagating.
                try {
                    val intent = Intent(fragment.mContext, RenviNoActivity::class.java).apply {
                        // Unlike action 2, the name is passed as is and may be null.
                        putExtra("userName", fragment.viewModel.items.value?.name)
                    }
                    // Goes through renviNoActivityLauncher, so a result can come back to the
                    // fragment, whereas action 4 starts the same activity with startActivity.
                    fragment.renviNoActivityLauncher.launch(intent)
                } catch (e: Exception) {
                    MiscUtils.logExceptionMessage("renviNoError", e)
                }
            }

            4 -> {
                val intent = Intent(fragment.mContext, RenviNoActivity::class.java).apply {
                    putExtra("userName", fragment.viewModel.items.value?.name)
                    // The anxietyFactor extra is added only when the category selection is
                    // non-null and non-empty; otherwise RenviNoActivity receives only the name.
                    if (!fragment.viewModel.selectedCategory.value.isNullOrEmpty()) {
                        // The null-or-empty check just above guarantees a value for the !! here.
                        val factorWrapper = ListWrapper(fragment.viewModel.selectedCategory.value!!)
                        putExtra("anxietyFactor", factorWrapper)
                    }

                }
                fragment.startActivity(intent)
            }

            5 -> {
                // The animation starts at once, and launch returns without waiting for reloadData,
                // so the title below is posted while the reload may still be running.
                fragment.binding.loadingAnimation.playAnimation()
                CoroutineScope(Dispatchers.Main).launch {
                    fragment.reloadData()
                }

                // LocalDateTime text is the date, then T, then the time, so splitting on T
                // separates them; splitting the time on the dot drops fractional seconds, e.g.
                // 09:15:30.123 becomes 09:15:30, while a time printed without a fraction passes
                // through whole.
                val updateText = LocalDateTime.now().toString().split("T")
                // postValue hands the title to the main thread asynchronously instead of setting
                // it immediately.
                fragment.viewModel.title.postValue("updated: ${updateText[0]} ${updateText[1].split(".")[0]}")
            }

            // Performs the same reload and timestamp steps as action 5.
            6 -> {
                fragment.binding.loadingAnimation.playAnimation()
                CoroutineScope(Dispatchers.Main).launch {
                    fragment.reloadData()
                }

                val updateText = LocalDateTime.now().toString().split("T")
                fragment.viewModel.title.postValue("updated: ${updateText[0]} ${updateText[1].split(".")[0]}")
            }

            7 -> {
                val intent = Intent(fragment.mContext, SetDailyTimeActivity::class.java).apply {
                    // Passes the whole current items value, which is null when the view model
                    // holds none.
                    putExtra("data", fragment.viewModel.items.value)
                }
                fragment.startActivity(intent)
            }

            8 -> {
                // Launched through launcherNine instead of startActivity, so the fragment's
                // registered result callback receives the outcome.
                val intent = Intent(fragment.mContext, BackgroundLocationPermissionActivity::class.java)
                fragment.launcherNine.launch(intent)
            }

            // Identical to action 8.
            9 -> {
                val intent = Intent(fragment.mContext, BackgroundLocationPermissionActivity::class.java)
                fragment.launcherNine.launch(intent)
            }

            10 -> {
                // Opens this app's page in system settings through launcherEight, the same path
                // the pre-Q report card uses.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", fragment.mContext.packageName, null)
                intent.data = uri
                fragment.launcherEight.launch(intent)
            }

            // Identical to action 10.
            11 -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", fragment.mContext.packageName, null)
                intent.data = uri
                fragment.launcherEight.launch(intent)
            }

            else -> fragment.permissionDialog.dismiss()
        }
        return Unit
    }


}
