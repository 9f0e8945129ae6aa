/*
 * Shows the membership purchase screen: it binds the layout to SignMembershipViewModel, connects a
 * Play Billing client whose purchase updates go to purchaseListener, and wires the close, sign-up,
 * terms, privacy, restore and plan views to click handlers. The "type" intent extra steers two
 * moments: "signOnboarding" switches the screen to a loading state at creation, and "Update" makes
 * finish() store an isClose flag in shared preferences. restartApp2 relaunches the app in a new
 * process, and isOlderThanOneDay tests a Firestore timestamp against a 24-hour age.
 */
package com.brivotra.android.milestone.ui.membership

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.purchase.StepCounterActivity
import app.callback.CallbackDispatcher
import com.android.billingclient.api.BillingClient
import com.applovin.mediation.nativeAds.a_2
import com.google.firebase.Timestamp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.brivotra.android.milestone.R
import app.ui.binding.DetailBinding
import app.messages.setOnSingleClickListener
import app.membership.MembershipClickHandler
import app.membership.SignMembershipViewModel
import app.wrapper.TypedHolder
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

class SignMembershipActivity : StepCounterActivity() {

    lateinit var binding: DetailBinding
    lateinit var viewModel: SignMembershipViewModel
    /**
     * One instance serves the restore, terms, privacy and three plan views set up in onCreate, so
     * anything it does per view can only depend on the View it is handed.
     */
    private val clickListener = a_2(this, 11)

    private lateinit var fireStore2: FirebaseFirestore
    lateinit var analytics: FirebaseAnalytics
    private val purchaseListener = CallbackDispatcher(this, 24)

    override fun finish() {
        super.finish()

        // Runs after super.finish(); only an exact "Update" extra writes the flag, and a missing
        // extra gives null and skips it. apply() updates the in-memory preferences at once and
        // writes to disk in the background.
        if (intent.getStringExtra("type") == "Update") {
            val sharedPreferences = getSharedPreferences("isClose", MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean("isClose", true)
            editor.apply()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DataBinding: using setContentView()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_membership)

        // ViewModel
        viewModel = ViewModelProvider(this).get(SignMembershipViewModel::class.java)

        // Bind viewmodel to DataBinding
        binding.viewModel = viewModel

        // 設置生命周期所有者
        binding.lifecycleOwner = this

        auth = FirebaseAuth.getInstance()
        fireStore2 = FirebaseFirestore.getInstance()

        val functions = FirebaseFunctions.getInstance()

        analytics  = FirebaseAnalytics.getInstance(this)

        // In onboarding sync mode, the plan container and the banner are hidden. The loading view
        // is shown with its animation, and the banner title is changed to the sync text.
        if (intent.getStringExtra("type") == "signOnboarding") {
            binding.tvBannerTitle.text = getString(R.string.sync_progress)
            binding.pvContainer.visibility = View.GONE
            binding.loadingContainer.visibility = View.VISIBLE
            binding.avloadingView.smoothToShow()
            binding.tvBanner.visibility = View.GONE
        }

        binding.membershipCloseBtn.setOnSingleClickListener(MembershipClickHandler(this, 0))

        binding.tvRestore.setOnClickListener(clickListener)
        binding.tvTerm.setOnClickListener(clickListener)
        binding.tvPrivacy.setOnClickListener(clickListener)
        listOf(R.id.yearlyButton, R.id.monthlyButton, R.id.permanentButton).forEach { findViewById<View>(it).setOnClickListener(clickListener) }

        // Play Billing requires pending purchases to be enabled before build(). startConnection is
        // asynchronous and reports its setup result to the TypedHolder state listener.
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchaseListener)
            .enablePendingPurchases()
            .build()
        billingClient.startConnection(TypedHolder(this, 1))

        binding.switch2.visibility = View.GONE

        binding.membershipSignUpConstraint.setOnSingleClickListener(MembershipClickHandler(this, 1))
        binding.membershipTermOfUse.setOnSingleClickListener(MembershipClickHandler(this, 2))

        binding.membershipPrivatePrivacy.setOnSingleClickListener(MembershipClickHandler(this, 3))
    }

    fun restartApp2() {
        val packageManager = packageManager
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        // Requires the package to have a launch intent, because getLaunchIntentForPackage returns
        // null otherwise and the !! throws.
        val componentName = intent!!.component
        // The restart intent clears the task and starts the launcher activity as its root.
        // exitProcess(0) then kills this process, so the app comes back in a fresh one.
        val restartIntent = Intent.makeRestartActivityTask(componentName)
        startActivity(restartIntent)
        exitProcess(0)
    }

    fun isOlderThanOneDay(timestamp: Timestamp?): Boolean {
        if (timestamp == null) {
            return false
        }

        // Convert Timestamp to Date
        val date: Date = timestamp.toDate()

        // Get the current time in milliseconds
        val currentTimeMillis = Timestamp.now().toDate().time

        // Calculate the difference in hours
        val differenceMillis = currentTimeMillis - date.time
        // toHours truncates, so an age of 23 h 59 min gives 23 and false. A timestamp 30 hours old
        // gives 108,000,000 ms, which is 30 hours and true. A future timestamp gives a negative
        // difference and false.
        val differenceHours = TimeUnit.MILLISECONDS.toHours(differenceMillis)

        // Check if the difference is greater than or equal to 24 hours
        return differenceHours >= 24
    }

}
