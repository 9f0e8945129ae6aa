package app.milestone.ui

import android.view.View
import com.google.firebase.firestore.SetOptions
import kotlin.jvm.internal.Ref
import ui.widget.BottomSheetHolder

/**
 * Done button of SocialUsersFragment's own-profile sheet (social_user_setting_dialog). The sheet's
 * listeners keep its state in the refs: [periodUnit] "M" or "Y" from the two option buttons
 * (MonthYearClickListener), [periodInput] the number typed (TextChangeWatcher kind 1, 0 for empty
 * or non-numeric text), and [gender] / [age] the menu choices (TextFieldWatcher). The period is
 * stored in months ("Y" counts twelve per unit) with gender and age on the signed-in user's
 * document in "User", merged into what is there; then the sheet closes. With no signed-in user
 * nothing is written.
 */
class ColorViewHolder(
    private val periodUnit: Ref.ObjectRef<String>,
    private val periodInput: Ref.IntRef,
    private val fragment: SocialUsersFragment,
    private val gender: Ref.ObjectRef<String?>,
    private val age: Ref.ObjectRef<String?>,
    private val sheet: BottomSheetHolder
) : (View) -> Unit {

    override fun invoke(view: View) {
        val uid = fragment.auth.currentUser?.uid
        if (uid != null) {
            val months = if (periodUnit.element == "Y") periodInput.element * 12 else periodInput.element
            val fields = hashMapOf<String, Any?>(
                "period" to months,
                "gender" to gender.element.orEmpty(),
                "age" to age.element.orEmpty()
            )
            fragment.fireStore.collection("User").document(uid).set(fields, SetOptions.merge())
        }
        sheet.dismiss()
    }
}
