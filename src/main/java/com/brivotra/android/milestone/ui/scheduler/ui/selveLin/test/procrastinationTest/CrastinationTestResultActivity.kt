/*
 * Shows the result page of a procrastination-style test. onCreate inflates a data-bound layout,
 * attaches a BurnoutTestViewModel to it and logs a page-access analytics event with the signed-in
 * user's uid and email. It then picks an image and eight result texts from the "type" intent
 * extra. Some texts are plain strings; others go through ChatBotUtils.bindFormatted with the
 * userName LiveData. Finally it attaches click handlers to the share and save buttons, and the
 * companion's captureScrollView renders the scroll content into a bitmap.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.widget.ScrollView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import utils.ChatBotUtils
import app.dispatch2.DispatchLambda
import app.helpers.MiscHelpers
import app.procrastination.handlers.BurnoutTestViewModel
import app.procrastination.handlers.ResultActionLambda
import app.purchase.StepCounterActivity
import app.ui.binding.ScrollableFormBinding2
import app.messages.setDebouncedClickListener

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.brivotra.android.milestone.R

class CrastinationTestResultActivity : StepCounterActivity() {
    /**
     * All three lateinit fields are assigned only in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScrollableFormBinding2
    lateinit var viewModel: BurnoutTestViewModel
    lateinit var analytics: FirebaseAnalytics

    companion object{
        const val DEFAULT_INDEX = 0

        // Renders the scroll view's content into a bitmap, on white when it has no background
        @JvmStatic
        fun CrastinationTestResultActivity.captureScrollView(scrollView: ScrollView): Bitmap {
            // The bitmap takes the content view's current width and height, so the view must
            // already be laid out; a zero width or height makes Bitmap.createBitmap throw
            // IllegalArgumentException.
            val bitmap = Bitmap.createBitmap(
                MiscHelpers.getContentView(scrollView).width, MiscHelpers.getContentView(scrollView).height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // If a background exists, draw returns Unit rather than null, so the white fill runs
            // only when the background is null; the content is drawn afterwards on top of this
            // base.
            MiscHelpers.getContentView(scrollView).background?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
            MiscHelpers.getContentView(scrollView).draw(canvas)
            val location = IntArray(2)
            MiscHelpers.getContentView(scrollView).getLocationInWindow(location)
            return bitmap
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set and the binding returned before any binding field is touched
        // below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_crastination_test_result)

        // Scoping the ViewModel to this activity lets it outlive configuration changes such as
        // rotation.
        viewModel = ViewModelProvider(this)[BurnoutTestViewModel::class.java]
        binding.viewModel = viewModel
        // Without a lifecycle owner, the layout would not observe the LiveData fields, and later
        // value changes would not reach the screen.
        binding.lifecycleOwner = this

        // Check for night mode
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // The mask keeps only the night-mode bits of uiMode, so other uiMode flags cannot affect
        // this comparison.
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            binding.crastinationResultContainer.background = null
            binding.crastinationResultContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.light_grey))
        }

        auth = FirebaseAuth.getInstance()
        analytics = FirebaseAnalytics.getInstance(this)
        // This bundle is sent with the analytics event and is later passed to the share button's
        // DispatchLambda.
        val bundle = Bundle()

        // If no user is signed in, currentUser?.uid is null and toString() stores the text "null"
        // rather than omitting the key; the same applies to email.
        bundle.putString("uid", auth.currentUser?.uid.toString())
        bundle.putString("email", auth.currentUser?.email.toString())
        analytics.logEvent("ptest_result_page_access", bundle)

        // getStringExtra returns null when the extra is missing, so userName can be null. It is
        // set before the branch below so it already holds the name when bindFormatted receives it.
        viewModel.userName.value = intent.getStringExtra("name")

        // Change status bar color (top side color)
        val color = ContextCompat.getColor(this, R.color.white)
        window.statusBarColor = color

        binding.crastinationResultBackBtn.setOnClickListener {
            // The back button follows the same path as the system back action.
            onBackPressed() // Call the onBackPressed method when the button is clicked
        }

        // There is no else branch, so a missing or unrecognised type leaves the image and all
        // eight result texts unset. Only the five exact, case-sensitive names are handled.
        when(intent.getStringExtra("type")){
            "Eagle" -> {
                binding.crastinationResultImg.setImageDrawable(getDrawable(R.drawable.ptest_eagle))

                viewModel.resultText1.value = getString(R.string.ptest_eagle_1)
                viewModel.resultText2.value = getString(R.string.ptest_eagle_2)
                viewModel.resultText3.value = getString(R.string.ptest_eagle_3)

                // bindFormatted receives the userName LiveData, a template and the "%s" token, and
                // writes into resultText4; texts 6 and 8 follow the same pattern in the other
                // branches.
                ChatBotUtils.bindFormatted(viewModel.userName, getString(R.string.ptest_eagle_4), "%s", viewModel.resultText4)

                viewModel.resultText5.value = getString(R.string.ptest_eagle_5)

                ChatBotUtils.bindFormatted(viewModel.userName, getString(R.string.ptest_eagle_6), "%s", viewModel.resultText6)

                viewModel.resultText7.value = getString(R.string.ptest_eagle_7)

                // Unlike the other four branches, the eighth text here is assigned directly rather
                // than passed through bindFormatted with the user name.
                viewModel.resultText8.value = getString(R.string.TEST_EAGLE_CONT2)
            }

            "Chicken" -> {
                binding.crastinationResultImg.setImageDrawable(getDrawable(R.drawable.ptest_chicken))

                viewModel.resultText1.value = getString(R.string.ptest_chicken_1)
                viewModel.resultText2.value = getString(R.string.ptest_chicken_2)
                viewModel.resultText3.value = getString(R.string.ptest_chicken_3)

                ChatBotUtils.bindFormatted(viewModel.userName, getString(R.string.ptest_chicken_4), "%s", viewModel.resultText4)

                viewModel.resultText5.value = getString(R.string.ptest_chicken_5)

                ChatBotUtils.bindFormatted(viewModel.userName, getString(R.string.ptest_chicken_6), "%s", viewModel.resultText6)

                viewModel.resultText7.value = getString(R.string.ptest_chicken_7)

                ChatBotUtils.bindFormatted(viewModel.userName, getString(R.string.ptest_chicken_8), "%s", viewModel.resultText8)
            }

            "Duck" -> {
                binding.crastinationResultImg.setImageDrawable(getDrawable(R.drawable.ptest_duck))

                viewModel.resultText1.value = getString(R.string.ptest_duck_1)
                viewModel.resultText2.value = getString(R.string.ptest_duck_2)
                viewModel.resultText3.value = getString(R.string.ptest_duck_3)

                ChatBotUtils.bindFormatted(viewModel.userName, getString(R.string.TEST_DUCK_CONT1), "%s", viewModel.resultText4)

                viewModel.resultText5.value = getString(R.string.ptest_duck_5)

                ChatBotUtils.bindFormatted(viewModel.userName, getString(R.string.TEST_DUCK_CONT2), "%s", viewModel.resultText6)

                viewModel.resultText7.value = getString(R.string.ptest_duck_7)

                ChatBotUtils.bindFormatted(viewModel.userName, getString(R.string.TEST_DUCK_CONT3), "%s", viewModel.resultText8)
            }

            "Flamingo" -> {
                binding.crastinationResultImg.setImageDrawable(getDrawable(R.drawable.ptest_flamingo))

                viewModel.resultText1.value = getString(R.string.ptest_flamingo_1)
                viewModel.resultText2.value = getString(R.string.ptest_flamingo_2)
                viewModel.resultText3.value = getString(R.string.ptest_flamingo_3)

                ChatBotUtils.bindFormatted(viewModel.userName, getString(R.string.TEST_FLAMINGO_CONT1), "%s", viewModel.resultText4)

                viewModel.resultText5.value = getString(R.string.ptest_flamingo_5)

                ChatBotUtils.bindFormatted(viewModel.userName, getString(R.string.TEST_FLAMINGO_CONT2), "%s", viewModel.resultText6)

                viewModel.resultText7.value = getString(R.string.ptest_flamingo_7)

                ChatBotUtils.bindFormatted(viewModel.userName, getString(R.string.TEST_FLAMINGO_CONT3), "%s", viewModel.resultText8)
            }

            "Penguin" -> {
                binding.crastinationResultImg.setImageDrawable(getDrawable(R.drawable.ptest_penguin))

                viewModel.resultText1.value = getString(R.string.ptest_penguin_1)
                viewModel.resultText2.value = getString(R.string.ptest_penguin_2)
                viewModel.resultText3.value = getString(R.string.ptest_penguin_3)

                ChatBotUtils.bindFormatted(viewModel.userName, getString(R.string.TEST_PENGUIN_CONT1), "%s", viewModel.resultText4)

                viewModel.resultText5.value = getString(R.string.ptest_penguin_5)

                ChatBotUtils.bindFormatted(viewModel.userName, getString(R.string.TEST_PENGUIN_CONT2), "%s", viewModel.resultText6)

                viewModel.resultText7.value = getString(R.string.ptest_penguin_7)

                ChatBotUtils.bindFormatted(viewModel.userName, getString(R.string.TEST_PENGUIN_CONT3), "%s", viewModel.resultText8)
            }
        }

        // The share-image button gets a DispatchLambda built from the code 28, this activity and
        // the analytics bundle above.
        binding.crastinationResultImgShareBtn.setDebouncedClickListener(DispatchLambda(28, this, bundle))

        // Both remaining buttons use ResultActionLambda on this activity, told apart only by the
        // second argument, 0 here and 1 below.
        binding.crastinationResultImgSaveBtn.setDebouncedClickListener(ResultActionLambda(this, 0))

        binding.crastinationResultTestShareBtn.setDebouncedClickListener(ResultActionLambda(this, 1))
    }
}
