package app.setting

import android.net.Uri
import android.view.View
import com.brivotra.android.milestone.ui.setting.SettingEditProfileFragment

/**
 * kind 0 expects a View and kind 1 a nullable Void. Both ignore the value and make the same call.
 * Other kinds expect a nullable Uri to show in the profile image view.
 */
class ProfileActionHandler(
    val fragment: SettingEditProfileFragment,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // View일 경우
                val view = value as View
                fi.j.g(fragment).p()
            }

            1 -> {
                // Void일 경우
                val void = value as Void?
                fi.j.g(fragment).p()
            }

            else -> {
                // Uri일 경우
                val uri = value as Uri?
                // 선택된 이미지를 프로필 이미지 뷰에 로드
                val imageView = fragment.binding.settingProfileImageView
                val imageLoader: k3.m_2 = k3.a_2.a(imageView.context)
                val request = u3.i(imageView.context)
                request.c = uri
                request.d(imageView)
                request.L = v3.g_2.FILL
                request.m = fi.j.w(kotlin.collections.s_2.A(arrayOf<x3.d_2>(x3.a_2())))
                request.c(2131232345)
                imageLoader.b(request.a())
            }
        }
    }
}
