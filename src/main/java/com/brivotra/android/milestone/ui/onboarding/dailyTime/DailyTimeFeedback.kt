package com.brivotra.android.milestone.ui.onboarding.dailyTime

import android.animation.AnimatorInflater
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import androidx.annotation.AnimatorRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Feedback of the daily-time pages when a typed time is refused: a short vibration and the toast
 * of [messageRes], which the caller shows.
 */
fun Fragment.vibrateAndToast(@StringRes messageRes: Int): Toast {
    val context = requireContext()
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    vibrator.cancel()
    vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
    return Toast.makeText(context, messageRes, Toast.LENGTH_SHORT)
}

/**
 * As [vibrateAndToast], and shakes the refused entry (the focused field, else the page) with the
 * animator [animatorRes].
 */
fun Fragment.vibrateAndShakeException(@StringRes messageRes: Int, @AnimatorRes animatorRes: Int): Toast {
    val target = view?.findFocus() ?: view
    if (target != null) {
        AnimatorInflater.loadAnimator(requireContext(), animatorRes).apply {
            setTarget(target)
            start()
        }
    }
    return vibrateAndToast(messageRes)
}
