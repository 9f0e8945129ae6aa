/*
 * Shows a tracker report screen. onCreate inflates the data-bound layout, attaches the
 * TrackerViewModel to it, wires the click handlers and starts loading report data in the lifecycle
 * scope. Each time the view model's list4 emits, the observer shows the total label, renders its
 * HTML text and hands the two lists to the top and detail adapters. The binding and view model are
 * assigned first, before any listener or observer can use them.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home.tracker

import app.milestone.ui2.MultiViewTypeAdapter
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.databinding.DataBindingUtil
import app.purchase.StepCounterActivity
import app.ui.binding.ReportBinding2
import app.ui.binding.DashboardBinding
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.brivotra.android.milestone.R
import androidx.activity.enableEdgeToEdge
import kotlinx.coroutines.launch
import androidx.core.view.ViewCompat
import app.goal.viewmodel.FunctionObserver
import app.goal.viewmodel.TrackerClickListener
import app.goal.viewmodel.TrackerViewModel

class TrackerActivity : StepCounterActivity() {

    /**
     * Both lateinit properties are set at the start of onCreate, and reading them before that
     * throws.
     */
    lateinit var viewModel: TrackerViewModel
    lateinit var binding: ReportBinding2

    lateinit var auth18: FirebaseAuth
    lateinit var analytics: FirebaseAnalytics

    // Shared by the summary and legend panels: expands or collapses the detail container
    val clickListener = View.OnClickListener {
        // binding is read when a click happens, not when the listener is built, so this property
        // initializer runs safely before onCreate assigns binding.
        binding.detailContainer.toggleVisiblity(
            this, binding.forwardArrowIcon, 200, true
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // This must come before the findViewById calls below, because those views exist only once
        // the content view is set.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tracker)
        viewModel = ViewModelProvider(this)[TrackerViewModel::class.java]

        // Bind the view model variable and mark it dirty for the next rebind
        val bindingImpl = binding as DashboardBinding
        bindingImpl.mChartData = viewModel
        synchronized(bindingImpl) {
            bindingImpl.dirtyFlags = bindingImpl.dirtyFlags or 0x20L
        }
        bindingImpl.notifyPropertyChanged(18)
        bindingImpl.requestRebind()
        // With a lifecycle owner set, LiveData used in the layout's expressions updates the views
        // only while the activity is active.
        binding.lifecycleOwner = this


        auth18 = FirebaseAuth.getInstance()
        analytics = FirebaseAnalytics.getInstance(this)

        val view = findViewById<View>(R.id.main)
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            insets
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)


        val adapter = MultiViewTypeAdapter()
        binding.topList.adapter = adapter

        val radapter2 = MultiViewTypeAdapter()
        binding.detailList.adapter = radapter2

        val rlist = mutableListOf<Any>()

        val rlist2 = mutableListOf<Any>()


        binding.emptyLabel.setOnClickListener {
            TrackerClickListener(this, 0).onClick(it)
        }
        binding.summaryPanel.setOnClickListener(clickListener)
        binding.legendPanel.setOnClickListener(clickListener)
        findViewById<View>(R.id.comingUpTitle).setOnClickListener(TrackerClickListener(this, 1))
        findViewById<View>(R.id.forgotTitle).setOnClickListener(TrackerClickListener(this, 1))
        // The observer is tied to this activity's lifecycle, so it stops receiving totalCount
        // values once the activity is destroyed.
        viewModel.totalCount.observe(this, FunctionObserver(app.callbacks2.DispatchLambda(this, 5)))


        /**
         * [Report data]
         */
        lifecycleScope.launch {
            // The coroutine is cancelled with the activity, and its results arrive through the
            // list4 observer below. That observer is registered after this launch, but LiveData
            // sends the latest value to an observer when it becomes active, so no result is lost.
            viewModel.loadReportData()
        }

        viewModel.list4.observe(this) { newlist ->
            with(binding) {
                // The label and txt1 are made visible on every emission, so they stay hidden until
                // the first report arrives.
                this.totalAmount.visibility = View.VISIBLE
                // The Spanned is assigned as is, so any styling produced from the HTML is kept.
                this.totalAmount.text =
                    HtmlCompat.fromHtml(newlist.totalAmount, HtmlCompat.FROM_HTML_MODE_COMPACT)
                this.txt1.visibility = View.VISIBLE
            }
            adapter.submitList(newlist.list1)

            radapter2.submitList(newlist.list2)
        }
    }


    companion object {
        const val INITIAL_TAB = 0
    }

}
