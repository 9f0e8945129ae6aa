package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import ad.ClickDispatcher
import app.brirevio.ActionDispatcher
import app.procrastination.handlers.BurnoutTestViewModel
import app.purchase.StepCounterActivity
import app.ui.binding.TestHostBinding
import com.brivotra.android.milestone.R
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch

/**
 * The procrastination type test (started from the daily-care tab with extra "name"). Its question
 * pages run in procrastination_test_nav_graph and share this activity's view model; the result
 * goes to CrastinationTestResultActivity. Back steps back one page (or cancels on the first);
 * close asks whether to stop the test.
 */
class ProCrastinationTestActivity : StepCounterActivity() {

    lateinit var binding: TestHostBinding
    lateinit var viewModel: BurnoutTestViewModel
    lateinit var analytics: FirebaseAnalytics
    lateinit var navController: NavController

    val backPressedCallback = ActionDispatcher(this, 10)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pro_crastination_test)
        binding.lifecycleOwner = this

        // Activity-scoped, so the question pages (activityViewModels) share it.
        viewModel = ViewModelProvider(this)[BurnoutTestViewModel::class.java]
        analytics = FirebaseAnalytics.getInstance(this)

        viewModel.name.value = intent.getStringExtra("name")
        viewModel.currentPage.value = 0
        // Paid only when "isExpired" was stored as false (as in the burnout test).
        viewModel.isPaid.value = !getSharedPreferences("isPaidStatus", MODE_PRIVATE).getBoolean("isExpired", true)

        val bundle = Bundle()
        bundle.putString("uid", auth.currentUser?.uid.toString())
        bundle.putString("email", auth.currentUser?.email.toString())
        analytics.logEvent("ptest_page_access", bundle)

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        navController.setGraph(navController.navInflater.inflate(R.navigation.procrastination_test_nav_graph), null)
        // The page number is the number of question pages on the back stack (0 on the first page),
        // taken from the back stack as it is published (destination listeners run before that).
        lifecycleScope.launch {
            navController.currentBackStack.collect { stack ->
                viewModel.currentPage.value = stack.count { it.destination !is NavGraph } - 1
            }
        }

        onBackPressedDispatcher.addCallback(backPressedCallback)
        // The back button steps back one page, or cancels the test on the first page.
        binding.backButton.setOnClickListener { backPressedCallback.handleOnBackPressed() }
        binding.closeButton.setOnClickListener(ClickDispatcher(8, this, bundle))
    }
}
