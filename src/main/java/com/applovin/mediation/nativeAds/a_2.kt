/*
 * Turns one View.OnClickListener class into many click handlers: each instance pairs a target
 * object c with a selector b, and onClick branches on b, casts c to the type that branch expects
 * and acts on it. Branches either hand the click to a method of the cast target, finish an
 * activity or dismiss a dialog, open an image picker after a permission check, update membership
 * plan state and labels, or start another screen. No state is kept between clicks beyond the two
 * fields set at construction. The creator must pass a c whose type matches b, because each cast is
 * checked only when the click arrives.
 */
package com.applovin.mediation.nativeAds

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.core.app.ActivityCompat
import app.ui.binding.ScheduleFormBinding
import androidx.core.content.ContextCompat
import ad.ClickDispatcher
import com.facebook.internal.t0_2
import com.google.android.material.datepicker.p_2
import com.inmobi.media.i9_2
import com.inmobi.media.t4
import com.inmobi.media.u7_2
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.model.DailyTimeData
import com.brivotra.android.milestone.model.UserInfo
import com.brivotra.android.milestone.ui.membership.SignMembershipActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.burnoutTest.BurnoutTestActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.CrastinationTestResultActivity
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.ProCrastinationTestActivity
import com.brivotra.android.milestone.ui.scheduler.ui.home.dailyTime.EditDailyTimeActivity
import com.brivotra.android.milestone.ui.setting.ChangeLanguageFragment
import com.brivotra.android.milestone.ui.setting.SettingEditProfileFragment
import com.brivotra.android.milestone.ui.setting.calendar.ImportExternalCalendarActivity
import com.brivotra.android.milestone.ui.setting.translate.TranslateActivity
import com.brivotra.android.milestone.ui.sign.EditProfileFragment
import com.brivotra.android.milestone.ui.sign.EmailVerificationFragment
import com.brivotra.android.milestone.ui.sign.SignUpActivity
import ui.dialog.CategoryPickerDialog
import ui.dialog.DeleteAccountDialog
import ui.dialog.InfoDialog
import g9.d_2
import g9.j
import g9.w_2
import app.callback.DialogDismissClickListener

/**
 * Click listener that runs one of several actions on [c], chosen by [b].
 */
class a_2(
    @JvmField val c: Any,
    @JvmField val b: Int
) : View.OnClickListener {

    /**
     * The pairing of b and c is fixed at construction; if c is not the type the chosen branch
     * casts to, the click throws ClassCastException instead of being ignored.
     */
    override fun onClick(view: View) {
        when (b) {
            // Selectors 0 through 8 hand the click to a method of the cast target and add no logic
            // of their own here.
            0 -> MaxNativeAdView.b(c as MaxNativeAd, view)
            1 -> (c as t0_2).cancel()
            2 -> (c as p_2).p()
            3 -> {
                val listener = c as d_2
                // The block runs only when i is non-null; its text is cleared first and q is
                // called afterwards.
                listener.i?.apply {
                    text?.clear()
                    listener.q()
                }
            }
            4 -> (c as j).u()
            5 -> {
                val listener = c as w_2
                // Toggles masking on f: an existing PasswordTransformationMethod is removed, while
                // anything else, including no method, is replaced by the shared password instance.
                listener.f?.let { tv ->
                    val selection = tv.selectionEnd
                    val currentMethod = listener.f?.transformationMethod

                    if (currentMethod is PasswordTransformationMethod) {
                        listener.f?.transformationMethod = null
                    } else {
                        listener.f?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when there is no selection, so the restore is skipped
                    // then; a click with the cursor at 5 leaves it at 5 after toggling.
                    if (selection >= 0) listener.f?.setSelection(selection)
                    listener.q()
                }
            }
            6 -> i9_2.a(c as i9_2, view)
            7 -> t4.a(c as t4, view)
            8 -> u7_2.a(c as u7_2, view)
            9 -> {
                val fragment = c as ChangeLanguageFragment
                // Opens a fixed web address in whatever app handles ACTION_VIEW for it.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://translation.example/sheet")
                )
                fragment.startActivity(intent)
            }
            10 -> {
                val fragment = c as SettingEditProfileFragment
                // S_V2 is API 32, so API 33 and up check READ_MEDIA_IMAGES while older versions
                // check READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    // With permission granted the picker opens at once; otherwise the fragment's
                    // permission launcher asks for it and no picker starts on this click.
                    if (ContextCompat.checkSelfPermission(
                            fragment.mContext,
                            Manifest.permission.READ_MEDIA_IMAGES
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        val intent = Intent(Intent.ACTION_PICK).apply {
                            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                        }
                        // The picked image arrives in the fragment's pickImageLauncher callback,
                        // which is separate from the pickInternalImageLauncher used on older
                        // versions.
                        fragment.pickImageLauncher.launch(intent)
                    } else {
                        fragment.mediaPermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES)
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(
                            fragment.mContext,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        val intent = Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        )
                        fragment.pickInternalImageLauncher.launch(intent)
                    } else {
                        fragment.storagePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                }
            }
            11 -> {
                val activity = c as SignMembershipActivity
                val bundle = Bundle()
                // The tapped button's id chooses the plan; membershipType and selectedProduct are
                // set together so the selected product matches the stored type.
                when (view.id) {
                    R.id.yearlyButton -> {
                        // The bundle passed is empty, so the event name alone identifies the
                        // choice.
                        activity.analytics.logEvent("subscription_yearly_select_click", bundle)
                        activity.viewModel.membershipType.value = "yearly"
                        activity.viewModel.selectedProduct.value = activity.viewModel.yearlyProduct.value
                        activity.binding.yearlyHighlight.visibility = View.VISIBLE
                        activity.binding.extraLabel.visibility = View.GONE
                        // When keepButtonState is true the labels under the buttons are left as
                        // they are; a null value is treated like false here.
                        if (activity.viewModel.keepButtonState.value != true) {
                            activity.binding.monthlyLabel.visibility = View.GONE
                            activity.binding.planLabel.apply {
                                visibility = View.VISIBLE
                                text = activity.getString(R.string.member_btn_use_current_theme)
                            }
                        }
                    }
                    R.id.monthlyButton -> {
                        activity.analytics.logEvent("subscription_monthly_select_click", bundle)
                        activity.viewModel.membershipType.value = "monthly"
                        activity.viewModel.selectedProduct.value = activity.viewModel.monthlyProduct.value
                        if (activity.viewModel.keepButtonState.value != true) {
                            activity.binding.apply {
                                yearlyHighlight.visibility = View.GONE
                                // INVISIBLE keeps the hidden label's space in the layout, unlike
                                // the GONE labels around it.
                                monthlyHiddenLabel.visibility = View.INVISIBLE
                                extraLabel.visibility = View.GONE
                                planLabel.visibility = View.GONE
                                monthlyLabel.visibility = View.VISIBLE
                            }
                        }
                    }
                    R.id.permanentButton -> {
                        activity.viewModel.membershipType.value = "lifetime"
                        activity.viewModel.selectedProduct.value = activity.viewModel.lifetimeProduct.value
                        // The lifetime choice reuses yearlyHighlight and the same label text as
                        // the yearly branch.
                        activity.binding.yearlyHighlight.visibility = View.VISIBLE
                        activity.binding.extraLabel.visibility = View.GONE
                        if (activity.viewModel.keepButtonState.value != true) {
                            activity.binding.monthlyLabel.visibility = View.GONE
                            activity.binding.planLabel.apply {
                                visibility = View.VISIBLE
                                text = activity.getString(R.string.member_btn_use_current_theme)
                            }
                        }
                    }
                }
            }
            12 -> {
                val activity = c as ImportExternalCalendarActivity
                // Finishing closes this screen and returns to the activity below it in the back
                // stack.
                activity.finish()
            }
            13 -> {
                val activity = c as TranslateActivity
                activity.finish()
            }
            14 -> {
                val fragment = c as EditProfileFragment
                val activity = fragment.requireActivity() as SignUpActivity

                // R is API 30, so API 31 and up open the picker without any permission check.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    val intent = Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    ).apply { type = "image/*" }
                    // Request code 100 tags the pick result, which is delivered to
                    // SignUpActivity's onActivityResult rather than to this fragment.
                    activity.startActivityForResult(intent, 100)
                } else {
                    // Permission is requested only when both read and write are denied; if either
                    // one is granted the picker opens.
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_DENIED
                        && ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_DENIED
                    ) {
                        // Request code 101 identifies this request in the activity's permission
                        // result callback; no picker starts on this click.
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            101
                        )
                    } else {
                        val intent = Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        ).apply { type = "image/*" }
                        activity.startActivityForResult(intent, 100)
                    }
                }
            }
            15 -> {
                val fragment = c as EmailVerificationFragment
                // The fragment's job is cancelled before leaving the screen so it does not keep
                // running after navigation.
                fragment.job.cancel(null)
                // Moves to the forgot-password destination through the navigation action defined
                // for this fragment.
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.action_emailVerificationFragment_to_forgotPasswordFragment, null)
            }
            16 -> {
                val fragment = c as SelveLinFragment
                val intent =
                    Intent(fragment.mContext, ProCrastinationTestActivity::class.java)
                val vm = fragment.viewModel
                // The current value of the view model's items is read and cast to UserInfo, and
                // its name is passed to the test screen under the "name" key.
                val userInfo = vm.items.d() as UserInfo?
                intent.putExtra("name", userInfo?.name.toString())
                fragment.startActivity(intent)
            }
            17 -> {
                val activity = c as BurnoutTestActivity

                val inflater = activity.getLayoutInflater()
                // The dialog layout is inflated with no parent because the AlertDialog supplies
                // the window it is shown in.
                val dialogview = inflater.inflate(R.layout.dialog_burnouttest, null)

                //다이얼로그창 생성 빌드
                val builder = AlertDialog.Builder(activity)
                builder.setView(dialogview)

                val subBtn = dialogview.findViewById<Button>(R.id.subBtn)
                val okBtn = dialogview.findViewById<Button>(R.id.okBtn)

                val dialog = builder.create()
                // A transparent window background lets the inflated layout's own background define
                // how the dialog looks.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
                // requestFeature has to come before the dialog's content is installed, which
                // happens on show, so this call stays ahead of show.
                dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

                // Both buttons get the same dialog; codes 6 and 7 select the handler inside each
                // listener, and the ok handler also receives the activity.
                subBtn.setOnClickListener(DialogDismissClickListener(dialog, 6))
                okBtn.setOnClickListener(ClickDispatcher(7, activity, dialog))
                dialog.show();
            }
            18 -> {
                val dialog = c as CategoryPickerDialog
                // Closing the picker here discards the interaction without applying any selection.
                dialog.dismiss()
            }
            19 -> {
                val dialog = c as DeleteAccountDialog
                val viewModel = dialog.viewModel
                // The typed text lives in the view model rather than in the dialog, so it is
                // cleared explicitly before dismissing.
                viewModel.inputText.value = ""
                dialog.dismiss()
            }
            20 -> {
                val dialog = c as InfoDialog
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://forms.example/feedback"))
                // The dialog is dismissed first, and its startActivity then opens the fixed
                // address in an external viewer.
                dialog.dismiss()
                dialog.startActivity(intent)
            }
            21 -> {
                val activity = c as CrastinationTestResultActivity
                activity.finish()
            }
            22 -> {
                val activity = c as EditDailyTimeActivity
                val adapter = activity.adapter
                // The list is capped at 20 entries: with 19 a click adds the twentieth row, and
                // with 20 the click shows a toast instead.
                if (adapter.currentList.size >= 20) {
                    Toast.makeText(activity, activity.getString(R.string.edit_daily_time_max_text), Toast.LENGTH_LONG).show()
                } else {
                    // currentList is read-only, so a new mutable copy is built and submitted;
                    // submitList then diffs it against the previous list.
                    val list = adapter.currentList.toMutableList()
                    // Each new row gets a random UUID as its id, so rows stay distinct for diffing
                    // even though their other fields start blank and at zero.
                    list.add(DailyTimeData(java.util.UUID.randomUUID().toString(), "", 0))
                    adapter.submitList(list)
                }
            }
            else -> { // 23
                // Every b outside 0 to 22 reaches this branch, negatives included, not just 23,
                // and c must then be a ScheduleFormBinding.
                val bottomSheet = c as ScheduleFormBinding
                // Checking the daily radio button fires the group's checked-change listener just
                // as a user tap would.
                bottomSheet.radioGroup.check(R.id.daily)
            }
        }
    }
}
