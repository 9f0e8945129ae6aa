/*
 * Shows an animal word in English next to its counterpart in a language picked from a dropdown,
 * reading both from the same R.array.animals resolved under different locales. onCreate binds the
 * layout to TranslateViewModel, loads the English word list into wordList and fills the dropdown
 * from R.array.languages. Dropdown text changes go to a TextChangeWatcher, and the skip and next
 * buttons go to TranslateClickAction objects; each of these is built with this activity.
 * applyLanguage reads the activity's lateinit viewModel, so it can only run after onCreate has
 * assigned it. The translation relies on every locale's animals array listing the same animals in
 * the same order.
 */
package com.brivotra.android.milestone.ui.setting.translate

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.purchase.StepCounterActivity

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R

import databinding.ActivityTranslateV2Binding

import java.util.Locale

import app.watcher.TextChangeWatcher

import app.translate.TranslateClickAction
import translate.TranslateViewModel

import util.onClick

class TranslateActivity : StepCounterActivity() {

    companion object {
        const val DEFAULT_INDEX = 0

        // Resources resolved for the given locale instead of the device locale.
        fun localizedResources(context: Context, locale: Locale): Resources? {
            val configuration = context.resources.configuration
            val config = Configuration(configuration).apply { setLocale(locale) }
            // The configuration is copied before setLocale, so the activity's own resources keep
            // the device locale and only this new context uses the given one.
            return context.createConfigurationContext(config).resources
        }

        /**
         * Always passes the English word to sourceWord and the same index from the chosen locale's
         * array to translatedWord. For example, index 2 pairs the third English animal with the
         * third Spanish one.
         */
        fun applyLanguage(activity: TranslateActivity, language: String, index: Int) {
            val englishResources = localizedResources(activity, Locale.ENGLISH)
            val animals = englishResources?.getStringArray(R.array.animals)
            // Throws NullPointerException if the array can't be resolved, and
            // ArrayIndexOutOfBoundsException if the index is outside the array.
            val animalToTranslate = animals!![index]

            // Matches the exact language labels. A label that isn't listed leaves sourceWord and
            // translatedWord unchanged, but inputText is still cleared below.
            when (language) {
                "Español" -> {
                    activity.viewModel.sourceWord.i(animalToTranslate)
                    val translatedAnimals = localizedResources(activity, Locale("es", "Español"))?.getStringArray(R.array.animals)
                    activity.viewModel.translatedWord.i(translatedAnimals!![index])
                }
                "English" -> {
                    activity.viewModel.sourceWord.i(animalToTranslate)
                    // English needs no second lookup, so the same word goes to both.
                    activity.viewModel.translatedWord.i(animalToTranslate)
                }
                "Русский" -> {
                    activity.viewModel.sourceWord.i(animalToTranslate)
                    val translatedAnimals = localizedResources(activity, Locale("ru", "Русский"))?.getStringArray(R.array.animals)
                    activity.viewModel.translatedWord.i(translatedAnimals!![index])
                }
                "中文" -> {
                    activity.viewModel.sourceWord.i(animalToTranslate)
                    val translatedAnimals = localizedResources(activity, Locale.CHINA)?.getStringArray(R.array.animals)
                    activity.viewModel.translatedWord.i(translatedAnimals!![index])
                }
                "Português" -> {
                    activity.viewModel.sourceWord.i(animalToTranslate)
                    val translatedAnimals = localizedResources(activity, Locale("pt", "Português"))?.getStringArray(R.array.animals)
                    activity.viewModel.translatedWord.i(translatedAnimals!![index])
                }
                "한국어" -> {
                    activity.viewModel.sourceWord.i(animalToTranslate)
                    val translatedAnimals = localizedResources(activity, Locale.KOREA)?.getStringArray(R.array.animals)
                    activity.viewModel.translatedWord.i(translatedAnimals!![index])
                }
            }
            // Runs after every branch, and also when no branch matches, so any earlier answer is
            // cleared for the new word.
            activity.viewModel.inputText.i("")
        }
    }

    lateinit var binding: ActivityTranslateV2Binding
    /**
     * Accessing this before onCreate runs throws UninitializedPropertyAccessException, and
     * applyLanguage depends on it.
     */
    lateinit var viewModel: TranslateViewModel
    lateinit var firestore: FirebaseFirestore

    // Hides the keyboard when a touch lands outside the focused text field.
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Checks only on ACTION_DOWN, so moves and lifts inside a gesture never clear focus.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                // A touch inside the focused field's visible bounds keeps the keyboard open.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // Every event is passed on, so the touched view still gets it after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_translate_v2)
        viewModel = ViewModelProvider(this)[TranslateViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()
        binding.backBtn.setOnClickListener { finish() }

        val languages = resources.getStringArray(R.array.languages)
        val adapter = ArrayAdapter(this, R.layout.list_item_custom, languages)
        // Uses English resources whatever the device locale is, so wordList holds the same words
        // that applyLanguage puts in sourceWord.
        val englishAnimals = localizedResources(this, Locale.ENGLISH)?.getStringArray(R.array.animals)
        viewModel.wordList.i(englishAnimals?.toMutableList())
        val autoCompleteTextView = binding.langFromTextView
        autoCompleteTextView.setAdapter(adapter)

        autoCompleteTextView.addTextChangedListener(TextChangeWatcher(this, 3))

        binding.translateSkipBtn.onClick(TranslateClickAction(this, 0))

        binding.translateNextBtn.onClick(TranslateClickAction(this, 1))
    }
}
