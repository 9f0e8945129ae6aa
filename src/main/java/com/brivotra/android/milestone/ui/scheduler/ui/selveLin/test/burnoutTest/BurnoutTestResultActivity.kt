/*
 * Shows the outcome screen of a burnout test. The activity inflates a data-bound layout, attaches
 * a BurnoutTestViewModel as the layout's progressState, and fills the view model's text fields
 * from string resources chosen by the "burnout" intent extra. The "name" extra is stored first,
 * because most result lines are built by ChatBotUtils.bindFormatted from that name and a template.
 * The four buttons share ResultButtonListener and are told apart by indices 0 to 3. A companion
 * function renders the scroll view's content into a bitmap.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.burnoutTest

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.burnout.ResultButtonListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.brivotra.android.milestone.R
import app.ui.binding.DetailScrollBinding
import app.procrastination.handlers.BurnoutTestViewModel
import app.purchase.StepCounterActivity
import utils.ChatBotUtils

/**
 * Inherits from StepCounterActivity, and the auth property assigned in onCreate is not declared in
 * this class.
 */
class BurnoutTestResultActivity : StepCounterActivity() {
    /**
     * The three lateinit properties are set in onCreate, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailScrollBinding
    lateinit var viewModel: BurnoutTestViewModel
    lateinit var analytics: FirebaseAnalytics


    companion object {
        /**
         * Sizes the bitmap from the scroll view's first child, so it covers the whole scrolled
         * content rather than only the visible area. For a 1080 by 4000 child the ARGB_8888 bitmap
         * takes 1080 × 4000 × 4 = 17,280,000 bytes. A child with zero width or height makes
         * createBitmap throw IllegalArgumentException.
         */
        fun captureScrollView(scrollView: ScrollView): Bitmap {
            val width = scrollView.getChildAt(0).width
            val height = scrollView.getChildAt(0).height
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // Draw the background and content of the ScrollView's child onto the bitmap
            val background = scrollView.getChildAt(0).background
            // The background is painted before the child so the content lands on top of it, and
            // plain white is used when the child has no background.
            if (background != null) {
                background.draw(canvas)
            } else {
                canvas.drawColor(Color.WHITE) // Default background color if none is set
            }

            scrollView.getChildAt(0).draw(canvas)

            val location = IntArray(2)
            scrollView.getChildAt(0).getLocationInWindow(location)
            return bitmap
        }
    }


    /**
     * The order matters: the binding and view model must exist before progressState is bound, and
     * the name must be stored before the when block formats text with it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding1 = DataBindingUtil.setContentView<DetailScrollBinding>(
            this,
            com.brivotra.android.milestone.R.layout.activity_test_result
        )
        binding = binding1
        // ViewModelProvider keeps the same view model across configuration changes, although
        // onCreate sets all fields again each time.
        viewModel = ViewModelProvider(this)[BurnoutTestViewModel::class.java]
        binding.progressState = viewModel
        // Setting the lifecycle owner lets the layout follow lifecycle-aware values in the view
        // model while the activity is active.
        binding.lifecycleOwner = this
        auth = FirebaseAuth.getInstance()
        // Initialize Firebase Analytics
        val analytics1 = FirebaseAnalytics.getInstance(this)
        analytics = analytics1
        window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
        // getStringExtra returns null when the extra is missing, and that null is what gets
        // stored.
        viewModel.name.i(intent.getStringExtra("name"))
        binding.detailIcon.apply {
            setOnClickListener(ResultButtonListener(this@BurnoutTestResultActivity, 0))
        }


        // When the extra is null, let is skipped. Any value other than "1" to "5" matches no
        // branch. In both cases the icon and texts keep their layout defaults.
        val burnOutType = intent.getStringExtra("burnout")
        burnOutType?.let {
            when (it) {
                "1" -> {
                    binding.iconView.setImageDrawable(getDrawable(R.drawable.emotion_head))
                    viewModel.apply {
                        title.i(getString(R.string.detail_title_1))
                        subtitle.i(getString(R.string.detail_intro_1))
                        description.i(getString(R.string.detail_footnote_1))
                        // In each case title, subtitle, description, summary and footer get plain
                        // strings, while the value lines usually get a template bound with name
                        // through the "%s" marker.
                        ChatBotUtils.bindFormatted(name, getString(R.string.emotion_headline_1), "%s", firstValue)

                        summary.i(getString(R.string.stress_headline))
                        ChatBotUtils.bindFormatted(name, getString(R.string.stress_headline_1), "%s", secondValue)


                        footer.i(getString(R.string.source))
                        ChatBotUtils.bindFormatted(name, getString(R.string.source_1), "%s", thirdValue)

                    }
                }

                "2" -> {
                    binding.iconView.setImageDrawable(getDrawable(R.drawable.rate_stress))
                    viewModel.apply {
                        title.i(getString(R.string.stress_title))
                        subtitle.i(getString(R.string.detail_intro_2))
                        description.i(getString(R.string.detail_footnote_2))
                        ChatBotUtils.bindFormatted(name, getString(R.string.stress_headline_2), "%s", firstValue)

                        summary.i(getString(R.string.emotion_headline))
                        ChatBotUtils.bindFormatted(name, getString(R.string.emotion_headline_2), "%s", secondValue)


                        footer.i(getString(R.string.stress_source))
                        ChatBotUtils.bindFormatted(name, getString(R.string.source_2), "%s", thirdValue)
                    }
                }

                "3" -> {
                    binding.iconView.setImageDrawable(getDrawable(R.drawable.thumbs_down))
                    viewModel.apply {
                        title.i(getString(R.string.detail_title_2))
                        subtitle.i(getString(R.string.detail_intro_3))
                        description.i(getString(R.string.detail_footnote_3))
                        ChatBotUtils.bindFormatted(name, getString(R.string.control_headline_3), "%s", firstValue)

                        summary.i(getString(R.string.negativity_headline))
                        ChatBotUtils.bindFormatted(name, getString(R.string.negativity_headline_3), "%s", secondValue)
                        footer.i(getString(R.string.control_source))
                        // Case "3" sets thirdValue as plain text, so only its first two value
                        // lines are bound with the name.
                        thirdValue.i(getString(R.string.negativity_source))

                    }
                }

                "4" -> {
                    binding.iconView.setImageDrawable(getDrawable(R.drawable.rate_mev))
                    viewModel.apply {
                        title.i(getString(R.string.detail_title_3))
                        subtitle.i(getString(R.string.detail_intro_4))
                        description.i(getString(R.string.detail_footnote_4))
                        ChatBotUtils.bindFormatted(name, getString(R.string.negativity_headline_4), "%s", firstValue)

                        summary.i(getString(R.string.control_headline))
                        ChatBotUtils.bindFormatted(name, getString(R.string.control_headline_4), "%s", secondValue)


                        footer.i(getString(R.string.negativity_source_1))
                        ChatBotUtils.bindFormatted(name, getString(R.string.negativity_source_2), "%s", thirdValue)
                    }
                }

                "5" -> {
                    binding.iconView.setImageDrawable(getDrawable(R.drawable.you_are_good))
                    viewModel.apply {
                        title.i(getString(R.string.you_are_good))
                        subtitle.i(getString(R.string.detail_intro_5))
                        description.i(getString(R.string.detail_footnote_5))
                        // Case "5" sets firstValue and secondValue as plain text and binds only
                        // thirdValue with the name.
                        firstValue.i(getString(R.string.responsibility_headline))
                        summary.i(getString(R.string.treatment_headline))
                        secondValue.i(getString(R.string.treatment_subtitle))
                        footer.i(getString(R.string.treatment_source))
                        ChatBotUtils.bindFormatted(name, getString(R.string.treatment_source_1), "%s", thirdValue)

                    }
                }
            }

        }

        // Each listener gets the activity and an index: 0 for detailIcon, 1 here, 2 for thirdIcon
        // and 3 for actionButton.
        binding.secondIcon.apply {
            setOnClickListener(ResultButtonListener(this@BurnoutTestResultActivity, 1))
        }

        binding.thirdIcon.apply {
            setOnClickListener(ResultButtonListener(this@BurnoutTestResultActivity, 2))
        }

        binding.actionButton.apply {
            setOnClickListener(ResultButtonListener(this@BurnoutTestResultActivity, 3))
        }
    }
}
