/*
 * Shows a setup screen with an instruction image chosen by the device language and a bottom sheet
 * that cannot be dismissed. The sheet's title and two button labels depend on the "type" extra,
 * and each button hands that type, this activity, the sheet and a flag (1 or 0) to a
 * SocialSettingClick handler. Every call to finish, whatever path leads to it, records isSetting =
 * true in the "socialSettingCheck" preferences.
 */
package com.brivotra.android.milestone.ui.scheduler.ui.home.social

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.bridge.SocialSettingBinding
import app.messages.setSafeClick
import app.purchase.StepCounterActivity
import coil.load
import social.SocialSettingClick
import ui.widget.BottomSheetHolder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.setting.SettingActivity
import sheet.SocialSettingEditBinding

class SocialFirstSettingActivity : StepCounterActivity() {
    lateinit var binding: SocialSettingBinding
    lateinit var firestore: FirebaseFirestore
    lateinit var config: Configuration

    /**
     * The preference is written after super.finish() in every case, so leaving through finish()
     * marks the setting as seen however the user got there. apply() saves in the background and
     * does not report failure.
     */
    override fun finish() {
        super.finish()
        val sharedPref = getSharedPreferences("socialSettingCheck", MODE_PRIVATE)
        sharedPref.edit().putBoolean("isSetting", true).apply()
    }


    companion object {
        const val zeroValue = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = SocialSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        firestore = FirebaseFirestore.getInstance()
        auth = FirebaseAuth.getInstance()
        config = resources.configuration
        val locales = config.locales[0].toString()

        // A blank first locale falls back to the second one
        val sysLocale = if (locales.isBlank())
            config.locales[1]
        else
            config.locales[0]
        // Only the language code is compared, so any Korean locale gets the Korean image and every
        // other language falls back to the default drawable.
        if (sysLocale.language == "ko")
            binding.socialFirstSettingImg.load(R.drawable.social_setting_step2_ko_img)
        else
            binding.socialFirstSettingImg.load(R.drawable.social_setting_step2_img)


        // With edge-to-edge enabled the root would draw under the status and navigation bars.
        // Padding it by the system bar insets keeps the content clear, and returning insets
        // unconsumed passes them on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val bottomView = SocialSettingEditBinding.inflate(layoutInflater)
        val bottomSheetHolder = BottomSheetHolder(this,
            R.style.BottomSheetTheme)
        bottomSheetHolder.setContentView(bottomView.root)
        // Together with setCancelable(false), this blocks both outside taps and back presses, so
        // the sheet stays up until one of its buttons acts.
        bottomSheetHolder.setCanceledOnTouchOutside(false)
        bottomSheetHolder.setCancelable(false)

        // The extra may be missing. Anything other than "firstSetting", including null, gets the
        // add-method labels.
        val type = intent.getStringExtra("type")
        if (type == "firstSetting") {
            bottomView.titleText.text = getString(R.string.setting)
            bottomView.socialFirstSettingOriginalBtn.text = getString(R.string.setting_btn)
            bottomView.socialFirstSettingUseBtn.text = getString(R.string.setting_cancel_btn)
        }
        else {
            bottomView.titleText.text = getString(R.string.add_method_title)
            bottomView.socialFirstSettingOriginalBtn.text = getString(R.string.user_id_btn)
            bottomView.socialFirstSettingUseBtn.text = getString(R.string.cancel)
        }
        // Masking with the inverted flag clears only strike-through and keeps the other paint
        // flags as they were.
        bottomView.titleText.paintFlags = bottomView.titleText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()


        // type.toString() turns a missing extra into the string "null". The first button passes 1
        // and the second passes 0, on top of the same type and sheet.
        setSafeClick(bottomView.socialFirstSettingOriginalBtn, SocialSettingClick(type.toString(), this, bottomSheetHolder, 1))
        setSafeClick(bottomView.socialFirstSettingUseBtn, SocialSettingClick(type.toString(), this, bottomSheetHolder, 0))

        bottomSheetHolder.show()



    }




}
