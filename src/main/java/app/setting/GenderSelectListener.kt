/*
 * Handles taps on the two gender buttons of the profile edit screen and keeps them mutually
 * exclusive. The tapped button turns selected with the selected text colour, the ViewModel's
 * gender value is set, and the other button is reset to the plain colour. The type decides which
 * value is written and which button counts as the other one.
 */
package app.setting

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.brivotra.android.milestone.ui.setting.SettingEditProfileFragment
import com.brivotra.android.milestone.R

class GenderSelectListener(
    val button: AppCompatButton,
    val fragment: SettingEditProfileFragment,
    val type: Int,
) : View.OnClickListener {
    /**
     * Type 0 writes "Y" and clears submitButton, and every other type writes "M" and clears
     * actionButton. The constructor's button must be the counterpart of the one cleared; if it
     * were the same view, it would end up unselected.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Tapping a button that is already selected does nothing, so a tap can never leave
                // both unselected, and gender changes only when the selection moves.
                if (!button.isSelected) {
                    // 버튼의 텍스트 색상을 변경합니다.
                    button.setTextColor(
                        button.resources.getColor(
                            R.color.gender_button_selected_text,
                            null,
                        ),
                    )

                    // 버튼 상태를 선택된 상태로 변경합니다.
                    button.isSelected = true

                    // LiveData 업데이트
                    fragment.viewModel.gender.value = "Y"

                    // 다른 버튼 선택 해제
                    with(fragment.binding.submitButton) {
                        setTextColor(
                            resources.getColor(
                                R.color.gender_button_text,
                                null,
                            ),
                        )
                        isSelected = false
                    }
                }
            }

            else -> {
                if (!button.isSelected) {
                    // 버튼의 텍스트 색상을 변경합니다.
                    button.setTextColor(
                        button.resources.getColor(
                            R.color.gender_button_selected_text,
                            null,
                        ),
                    )

                    // 버튼 상태를 선택된 상태로 변경합니다.
                    button.isSelected = true

                    // LiveData 업데이트
                    fragment.viewModel.gender.value = "M"

                    // 다른 버튼 선택 해제
                    with(fragment.binding.actionButton) {
                        setTextColor(
                            resources.getColor(
                                R.color.gender_button_text,
                                null,
                            ),
                        )
                        isSelected = false
                    }
                }
            }
        }
    }
}
