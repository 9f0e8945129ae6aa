/*
 * Shows the daily time setup form and keeps a localized total-duration string in the shared
 * SignViewModel. onViewCreated loads the clock image and resolves the display locale. It then logs
 * a page-access analytics event with the user's uid and email. Next it computes the total once and
 * wires the submit and helper clicks plus eight text watchers, all built with this fragment.
 * updateTotalTime sums four hour inputs and four minute inputs from the view model, carries
 * overflow minutes into hours, and publishes the result in planStatus. Because updateTotalTime
 * reads locale, locale must be assigned before the first call.
 */
package com.brivotra.android.milestone.ui.sign

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import coil.load
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import app.ui.binding.BaseFormBinding
import java.util.Locale
import app.signin.DailyTimeClickListener
import app.signin.DailyTimeTextWatcher
import app.signin.SignViewModel
import util.ChatBotUtils

class SetDailyTimeFragment : Fragment() {
    lateinit var binding: BaseFormBinding
    val viewModel: SignViewModel by activityViewModels()
    lateinit var mContext: Context
    lateinit var analytics: FirebaseAnalytics
    lateinit var auth: FirebaseAuth
    lateinit var config: Configuration
    /**
     * Set in onViewCreated and read by updateTotalTime to choose the output language.
     */
    lateinit var locale: Locale

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BaseFormBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        analytics = FirebaseAnalytics.getInstance(mContext)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.clockImage.load(R.drawable.milestone_notification_clock)
        val db: FirebaseFirestore = FirebaseFirestore.getInstance()
        auth = FirebaseAuth.getInstance()
        this.config = resources.configuration
        // Picks the first configured locale unless its string form is blank, in which case the
        // second entry is used.
        locale = this.config.getLocales().get(0).toString().let {
            if (it.isNotBlank()) this.config.getLocales().get(0) else this.config.getLocales().get(1)
        }

        val bundle: Bundle = Bundle()
        // Calling toString on a null uid or email logs the literal text "null" instead of omitting
        // the value.
        bundle.putString("uid", auth.currentUser?.uid.toString())
        bundle.putString("email", auth.currentUser?.email.toString())
        analytics.logEvent("daily_time_setup_page_access", bundle)

        // Computed before any watcher is attached, so planStatus has a value when the form first
        // appears.
        updateTotalTime()
        // Both listeners share the Firestore instance and differ only by their integer argument.
        binding.submitButton.setOnClickListener(DailyTimeClickListener(this, db, 0))
        binding.helperText.setOnClickListener(DailyTimeClickListener(this, db, 1))
        // Each field gets its own watcher, distinguished by an index from 0 to 7.
        binding.noteField.addTextChangedListener(DailyTimeTextWatcher(this, 1))
        binding.extraField.addTextChangedListener(DailyTimeTextWatcher(this, 2))
        binding.nameField.addTextChangedListener(DailyTimeTextWatcher(this, 3))
        binding.phoneField.addTextChangedListener(DailyTimeTextWatcher(this, 4))
        binding.emailField.addTextChangedListener(DailyTimeTextWatcher(this, 5))
        binding.passwordField.addTextChangedListener(DailyTimeTextWatcher(this, 6))
        binding.addressField.addTextChangedListener(DailyTimeTextWatcher(this, 7))
        binding.cityField.addTextChangedListener(DailyTimeTextWatcher(this, 0))
    }

    fun updateTotalTime(): MutableLiveData<String> {
        // Hour fields
        var hours = when(viewModel.planTitle.value.isNullOrBlank()) {
            true -> 0
            false -> ChatBotUtils.parseValue(viewModel.planTitle)
        }
        hours +=  when(viewModel.planLocation.value.isNullOrBlank()) {
            true -> 0
            false -> ChatBotUtils.parseValue(viewModel.planLocation)
        }
        hours +=  when(viewModel.planDescription.value.isNullOrBlank()) {
            true -> 0
            false -> ChatBotUtils.parseValue(viewModel.planDescription)
        }
        hours +=  when(viewModel.planNote.value.isNullOrBlank()) {
            true -> 0
            false -> ChatBotUtils.parseValue(viewModel.planNote)
        }
        // Minute fields
        var minutes = when(viewModel.planDate.value.isNullOrBlank()) {
            true -> 0
            false -> ChatBotUtils.parseValue(viewModel.planDate)
        }
        minutes +=  when(viewModel.planTag.value.isNullOrBlank()) {
            true -> 0
            false -> ChatBotUtils.parseValue(viewModel.planTag)
        }
        minutes +=  when(viewModel.planTime.value.isNullOrBlank()) {
            true -> 0
            false -> ChatBotUtils.parseValue(viewModel.planTime)
        }
        minutes +=  when(viewModel.planReminder.value.isNullOrBlank()) {
            true -> 0
            false -> ChatBotUtils.parseValue(viewModel.planReminder)
        }
        // Carry whole hours out of the minutes
        hours += minutes / 60
        minutes %= 60
        // Matches only the language code, so any region variant of a listed language uses that
        // language's text, and unlisted languages fall back to the English format, e.g. "5 Hour 5
        // Mins".
        viewModel.planStatus.value = when(locale.language) {
            "en" -> "$hours Hour $minutes Mins"
            "es" -> "$hours horas $minutes minutos"
            "zh" -> "$hours 小时 $minutes 分钟"
            "ru" -> "$hours Ч $minutes мин"
            "ko" -> "$hours 시간 $minutes 분"
            else -> "$hours Hour $minutes Mins"
        }
        // Returns the view model's own LiveData, so callers can read or observe the value just
        // written.
        return viewModel.planStatus
    }
}
