/*
 * Binds a timer screen to the view model held in state. Each of its eleven observable holders has
 * a local field id from 0 to 10 and a dirty bit equal to 1 shl id. onFieldChange sets that bit
 * when a holder reports a change. executeBindings then clears all bits, re-reads and re-registers
 * the holders whose bits are set, and writes only the views whose masks match. Bit 0x1000 comes
 * from invalidateAll, and 0x800 sits beside it in every mask, so either bit refreshes every view.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import binding.BindingMapper
import app.binding.adapter.BindingAdapters
import app.chatbot.network.AppUtils
import com.google.android.gms.ads.AdView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.brivotra.android.milestone.R

/**
 * Every view is passed straight through to SettingsBindingBase. This class adds only the dirty-bit
 * handling and the view updates.
 */
class DashboardBreakBinding(
        bindingComponent: Any?,
        view: View,
        previewImage: ImageView,
        titleText: TextView,
        leftIcon: ImageView,
        rightIcon: ImageView,
        closeIcon: ImageView,
        saveButton: AppCompatButton,
        cancelButton: AppCompatButton,
        hourLabel: TextView,
        minuteLabel: TextView,
        playIcon: ImageView,
        pauseIcon: ImageView,
        stopIcon: ImageView,
        nextIcon: ImageView,
        timeText: TextView,
        durationText: TextView,
        resetButton: AppCompatButton,
        hourPicker: NumberPicker,
        pickerContainer: LinearLayout,
        minutePicker: NumberPicker,
        secondPicker: NumberPicker,
        startButton: AppCompatButton,
        statusText: TextView,
        hintText: TextView,
        adView: AdView,
        divider: View,
        counterText: TextView,
        contentFrame: FrameLayout,
        progressBar: CircularProgressIndicator,
        leftLabel: TextView,
        rightLabel: TextView,
        pickerLayout: LinearLayout,
        timerLayout: ConstraintLayout,
        progressLayout: ConstraintLayout,
        timeLeftText: TextView,
        breakText: TextView,
        focusingSoundTitleText: TextView,
        txtFocusingSound: TextView
) : SettingsBindingBase(bindingComponent, view, previewImage, titleText, leftIcon, rightIcon, closeIcon, saveButton, cancelButton, hourLabel, minuteLabel, playIcon, pauseIcon, stopIcon, nextIcon, timeText, durationText, resetButton, hourPicker, pickerContainer, minutePicker, secondPicker, startButton, statusText, hintText, adView, divider, counterText, contentFrame, progressBar, leftLabel, rightLabel, pickerLayout, timerLayout, progressLayout, timeLeftText, breakText, focusingSoundTitleText, txtFocusingSound) {
    // Starts at 0, so nothing is pending until invalidateAll or a field change sets a bit.
    var mDirtyFlags = 0L
    // Copies and zeroes mDirtyFlags under the lock. Changes that arrive during this pass set fresh
    // bits for the next pass.
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Each value defaults to null or 0. Every view write below checks a mask whose bits all
        // lie inside the mask of the branch that filled its value, so a default is never written
        // by mistake. For example, 0x1A00 and 0x1820 are both contained in 0x1A20.
        var titleDataGetValue: String? = null
        var stateDataGetValue: String? = null
        var colorTypeDataGetValue: String? = null
        var androidXDatabindingViewDataBindingSafeUnboxProgressDataGetValue = 0
        var androidXDatabindingViewDataBindingSafeUnboxMaxDataGetValue = 0
        var androidXDatabindingViewDataBindingSafeUnboxMinuteDataGetValue: Int? = null
        var androidXDatabindingViewDataBindingSafeUnboxHourDataGetValue: Int? = null
        var minuteLabelDataGetValue: String? = null
        var timeTextDataGetValue: String? = null
        var hintDataGetValue: String? = null
        var rightLabelDataGetValue: String? = null
        var textViewAndroidStringLeftLabelAndroidStringDashboardBreakTimeRemInt: String? = null
        // When state is null, every holder stays null and is still passed to
        // updateLiveDataRegistration under its id.
        val timerViewModel = state
        // 0x1FFF covers bits 0 to 12, so this block runs whenever any bit is dirty.
        if ((dirtyFlags and 0x1FFFL) != 0L) {
            if ((dirtyFlags and 0x1801L) != 0L) {
                var rightLabelData: androidx.lifecycle.f0_2<*>? = null
                if (timerViewModel != null) {
                    rightLabelData = timerViewModel.todayLabel
                }
                // Registration id 0 matches case 0 in onFieldChange, so a change of todayLabel
                // comes back as bit 0x1. Every registration below pairs its id with its bit in the
                // same way.
                updateLiveDataRegistration(0, rightLabelData)
                if (rightLabelData != null) {
                    // The result of d() is cast to String?, so a non-null value of another type
                    // throws a cast exception here. The Int? casts further down behave the same
                    // way.
                    rightLabelDataGetValue = rightLabelData.d() as String?
                }
            }
            if ((dirtyFlags and 0x1802L) != 0L) {
                var timeTextData: androidx.lifecycle.f0_2<*>? = null
                if (timerViewModel != null) {
                    timeTextData = timerViewModel.formattedRemaining
                }
                updateLiveDataRegistration(1, timeTextData)
                if (timeTextData != null) {
                    timeTextDataGetValue = timeTextData.d() as String?
                }
            }
            if ((dirtyFlags and 0x1804L) != 0L) {
                var titleData: androidx.lifecycle.f0_2<*>? = null
                if (timerViewModel != null) {
                    titleData = timerViewModel.timerTitle
                }
                updateLiveDataRegistration(2, titleData)
                if (titleData != null) {
                    titleDataGetValue = titleData.d() as String?
                }
            }
            // Mask 0x1C08 is 0x8 (minutesEst, id 3) plus 0x400 (hoursEst, id 10) plus 0x1800. A
            // change to either holder re-reads both and rebuilds the remaining-time string from
            // them.
            if ((dirtyFlags and 0x1C08L) != 0L) {
                var minuteData: androidx.lifecycle.f0_2<*>? = null
                var hourData: androidx.lifecycle.f0_2<*>? = null
                if (timerViewModel != null) {
                    minuteData = timerViewModel.minutesEst
                    hourData = timerViewModel.hoursEst
                }
                updateLiveDataRegistration(3, minuteData)
                updateLiveDataRegistration(10, hourData)
                if (minuteData != null) {
                    androidXDatabindingViewDataBindingSafeUnboxMinuteDataGetValue = minuteData.d() as Int?
                }
                if (hourData != null) {
                    androidXDatabindingViewDataBindingSafeUnboxHourDataGetValue = hourData.d() as Int?
                }
                // Either value is null when state, its LiveData or the LiveData value is null. It
                // is unboxed to 0 before it is passed to the format.
                textViewAndroidStringLeftLabelAndroidStringDashboardBreakTimeRemInt = leftLabel.resources.getString(R.string.dashboard_break_time_remaining, BindingMapper.safeUnbox(androidXDatabindingViewDataBindingSafeUnboxHourDataGetValue), BindingMapper.safeUnbox(androidXDatabindingViewDataBindingSafeUnboxMinuteDataGetValue))
            }
            if ((dirtyFlags and 0x1810L) != 0L) {
                var hintData: androidx.lifecycle.f0_2<*>? = null
                if (timerViewModel != null) {
                    hintData = timerViewModel.countdownText
                }
                updateLiveDataRegistration(4, hintData)
                if (hintData != null) {
                    hintDataGetValue = hintData.d() as String?
                }
            }
            // 0x1A20 joins timerState (0x20) and colorTheme (0x200). A timerState change alone
            // still re-reads colorTheme, because the icon calls below take both values.
            if ((dirtyFlags and 0x1A20L) != 0L) {
                var stateData: androidx.lifecycle.f0_2<*>? = null
                var colorTypeData: androidx.lifecycle.f0_2<*>? = null
                if (timerViewModel != null) {
                    stateData = timerViewModel.timerState
                    colorTypeData = timerViewModel.colorTheme
                }
                updateLiveDataRegistration(5, stateData)
                updateLiveDataRegistration(9, colorTypeData)
                if (stateData != null) {
                    stateDataGetValue = stateData.d() as String?
                }
                if (colorTypeData != null) {
                    colorTypeDataGetValue = colorTypeData.d() as String?
                }
            }
            if ((dirtyFlags and 0x1840L) != 0L) {
                var progressData: androidx.lifecycle.f0_2<*>? = null
                if (timerViewModel != null) {
                    progressData = timerViewModel.remainingSeconds
                }
                updateLiveDataRegistration(6, progressData)
                // The safe call makes a null state or holder end up as the same unboxed result as
                // a null value.
                androidXDatabindingViewDataBindingSafeUnboxProgressDataGetValue = BindingMapper.safeUnbox(progressData?.d() as Int?)
            }
            if ((dirtyFlags and 0x1880L) != 0L) {
                var minuteLabelData: androidx.lifecycle.f0_2<*>? = null
                if (timerViewModel != null) {
                    minuteLabelData = timerViewModel.focusingSoundTitle
                }
                updateLiveDataRegistration(7, minuteLabelData)
                if (minuteLabelData != null) {
                    minuteLabelDataGetValue = minuteLabelData.d() as String?
                }
            }
            if ((dirtyFlags and 0x1900L) != 0L) {
                var maxData: androidx.lifecycle.f0_2<*>? = null
                if (timerViewModel != null) {
                    maxData = timerViewModel.totalSecondsLive
                }
                updateLiveDataRegistration(8, maxData)
                // Written only into the local here; setMax applies it further down under the same
                // mask.
                androidXDatabindingViewDataBindingSafeUnboxMaxDataGetValue = BindingMapper.safeUnbox(maxData?.d() as Int?)
            }
        }
        // Runs when timerState or colorTheme changed. All three icons receive both values.
        if ((dirtyFlags and 0x1A20L) != 0L) {
            com.facebook.appevents.m_2.B(previewImage, colorTypeDataGetValue, stateDataGetValue)
            com.facebook.appevents.m_2.B(leftIcon, colorTypeDataGetValue, stateDataGetValue)
            com.facebook.appevents.m_2.B(rightIcon, colorTypeDataGetValue, stateDataGetValue)
        }
        if ((dirtyFlags and 0x1804L) != 0L) {
            BindingAdapters.setText(titleText, titleDataGetValue)
        }
        // Only a full rebind writes these two labels. Both use the same format string, with the
        // fixed arguments "10" and "5".
        if ((dirtyFlags and 0x1000L) != 0L) {
            BindingAdapters.setText(saveButton, saveButton.resources.getString(R.string.dashboard_break_minutes, "10"))
            BindingAdapters.setText(cancelButton, cancelButton.resources.getString(R.string.dashboard_break_minutes, "5"))
        }
        // 0x1A00 lacks the timerState bit, so a state change alone does not retint the buttons,
        // the progress indicator or leftLabel, while a colorTheme change does. A null theme is
        // passed to getThemeColor as an empty string.
        if ((dirtyFlags and 0x1A00L) != 0L) {
            com.facebook.appevents.m_2.A(saveButton, colorTypeDataGetValue)
            com.facebook.appevents.m_2.A(cancelButton, colorTypeDataGetValue)
            com.facebook.appevents.m_2.A(resetButton, colorTypeDataGetValue)
            com.facebook.appevents.m_2.A(startButton, colorTypeDataGetValue)
            progressIndicator.setIndicatorColor(AppUtils.getThemeColor(progressIndicator.context, "one", colorTypeDataGetValue ?: ""))
            leftLabel.setTextColor(AppUtils.getThemeColor(leftLabel.context, "two", colorTypeDataGetValue ?: ""))
        }
        // The text views below are each written from the value their own branch read. A null value
        // is handed to BindingAdapters.setText as it is.
        if ((dirtyFlags and 0x1880L) != 0L) {
            BindingAdapters.setText(minuteLabel, minuteLabelDataGetValue)
        }
        if ((dirtyFlags and 0x1802L) != 0L) {
            BindingAdapters.setText(timeText, timeTextDataGetValue)
        }
        if ((dirtyFlags and 0x1810L) != 0L) {
            BindingAdapters.setText(hintText, hintDataGetValue)
        }
        // 0x1820 holds only the timerState bit from the holders, so a colour change alone leaves
        // the counter text untouched.
        if ((dirtyFlags and 0x1820L) != 0L) {

            // "BREAK" and "BREAK_START" set the same text. Any other value, null included, falls
            // through to the else text.
            when (stateDataGetValue) {
                "BREAK" -> {
                    counterText.setText("\uD83C\uDFDD\uFE0F")
                }
                "BREAK_START" -> {
                    counterText.setText("\uD83C\uDFDD\uFE0F")
                }
                else -> {
                    counterText.setText("\uD83C\uDFAF")
                }
            }
        }
        // Max is written before progress so that, when both changed in one pass, the new progress
        // is not clamped against the old max.
        if ((dirtyFlags and 0x1900L) != 0L) {
            progressIndicator.setMax(androidXDatabindingViewDataBindingSafeUnboxMaxDataGetValue)
        }
        if ((dirtyFlags and 0x1840L) != 0L) {
            progressIndicator.setProgress(androidXDatabindingViewDataBindingSafeUnboxProgressDataGetValue)
        }
        if ((dirtyFlags and 0x1C08L) != 0L) {
            BindingAdapters.setText(leftLabel, textViewAndroidStringLeftLabelAndroidStringDashboardBreakTimeRemInt)
        }
        if ((dirtyFlags and 0x1801L) != 0L) {
            BindingAdapters.setText(rightLabel, rightLabelDataGetValue)
        }
    }

    // Returns true while any bit is still pending.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    // Sets 0x1000 alone, dropping other pending bits. Since 0x1000 is in every mask, the next pass
    // refreshes every view anyway.
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1000L
        }
        requestRebind()
    }

    // Maps a local field id, as used with updateLiveDataRegistration, to the handler that sets bit
    // 1 shl id. An unknown id returns false. Example: remainingSeconds is id 6, so its change sets
    // 0x40. The next pass then matches only the outer 0x1FFF and the two 0x1840 checks, so only
    // the progress is re-read and written.
    override fun onFieldChange(localFieldId: Int, fieldId: Int, liveData: Any?): Boolean {
        when (localFieldId) {
            0 // state.todayLabel
            -> return onChangeStateRightLabelData((liveData as androidx.lifecycle.f0_2<*>?), fieldId)
            1 // state.formattedRemaining
            -> return onChangeStateTimeTextData((liveData as androidx.lifecycle.f0_2<*>?), fieldId)
            2 // state.timerTitle
            -> return onChangeStateTitleData((liveData as androidx.lifecycle.f0_2<*>?), fieldId)
            3 // state.minutesEst
            -> return onChangeStateMinuteData((liveData as androidx.lifecycle.f0_2<*>?), fieldId)
            4 // state.countdownText
            -> return onChangeStateHintData((liveData as androidx.lifecycle.f0_2<*>?), fieldId)
            5 // state.timerState
            -> return onChangeStateStateData((liveData as androidx.lifecycle.f0_2<*>?), fieldId)
            6 // state.remainingSeconds
            -> return onChangeStateProgressData((liveData as androidx.lifecycle.f0_2<*>?), fieldId)
            7 // state.focusingSoundTitle
            -> return onChangeStateMinuteLabelData((liveData as androidx.lifecycle.f0_2<*>?), fieldId)
            8 // state.totalSecondsLive
            -> return onChangeStateMaxData((liveData as androidx.lifecycle.f0_2<*>?), fieldId)
            9 // state.colorTheme
            -> return onChangeStateColorTypeData((liveData as androidx.lifecycle.f0_2<*>?), fieldId)
            10 // state.hoursEst
            -> return onChangeStateHourData((liveData as androidx.lifecycle.f0_2<*>?), fieldId)
        }
        return false
    }

    // Each handler from here on marks its bit and returns true only for fieldId 0. Any other
    // fieldId leaves the flags alone and returns false.
    private fun onChangeStateRightLabelData(StateRightLabelData: androidx.lifecycle.f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeStateTimeTextData(StateTimeTextData: androidx.lifecycle.f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeStateTitleData(StateTitleData: androidx.lifecycle.f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeStateMinuteData(StateMinuteData: androidx.lifecycle.f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeStateHintData(StateHintData: androidx.lifecycle.f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeStateStateData(StateStateData: androidx.lifecycle.f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeStateProgressData(StateProgressData: androidx.lifecycle.f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeStateMinuteLabelData(StateMinuteLabelData: androidx.lifecycle.f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeStateMaxData(StateMaxData: androidx.lifecycle.f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    private fun onChangeStateColorTypeData(StateColorTypeData: androidx.lifecycle.f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    private fun onChangeStateHourData(StateHourData: androidx.lifecycle.f0_2<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    companion object {
        /**
         * Maps view ids to slots in the bindings array. Slots run from 16 to 39, so that array
         * needs at least 40 entries, and no slot may repeat.
         */
        val sViewIds: SparseIntArray
        
        init {
            sViewIds = SparseIntArray().apply {
                put(R.id.previewImage, 16)
                put(R.id.titleText, 17)
                put(R.id.leftIcon, 18)
                put(R.id.rightIcon, 19)
                put(R.id.closeIcon, 20)
                put(R.id.saveButton, 21)
                put(R.id.cancelButton, 22)
                put(R.id.divider_0, 23)
                put(R.id.spinner_clock, 24)
                put(R.id.counterText, 25)
                put(R.id.contentFrame, 26)
                put(R.id.statusText, 27)
                put(R.id.playIcon, 28)
                put(R.id.timeText, 29)
                put(R.id.startButton, 30)
                put(R.id.resetButton, 31)
                put(R.id.pauseIcon, 32)
                put(R.id.hintText, 33)
                put(R.id.stopIcon, 34)
                put(R.id.nextIcon, 35)
                put(R.id.timeLeftText, 36)
                put(R.id.breakText, 37)
                put(R.id.focusingSoundTitleText, 38)
                put(R.id.txtFocusingSound, 39)
            }
        }
    }
}
