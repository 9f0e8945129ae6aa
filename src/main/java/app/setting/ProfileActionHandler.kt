/*
 * Acts on a callback value for the profile edit fragment according to kind. Kinds 0 and 1 navigate
 * back by popping the back stack, and any other kind loads an image Uri into the profile icon.
 */
package app.setting

import android.net.Uri
import androidx.navigation.fragment.findNavController
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation
import android.view.View
import com.brivotra.android.milestone.ui.setting.SettingEditProfileFragment
import com.brivotra.android.milestone.R

class ProfileActionHandler(
    val fragment: SettingEditProfileFragment,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // The value must be a non-null View; otherwise the cast throws before navigation
            // happens.
            0 -> {
                // View일 경우
                val view = value as View
                fragment.findNavController().popBackStack()
            }

            // Unlike kind 0, a null value passes this nullable cast, so a null result still
            // navigates back.
            1 -> {
                // Void일 경우
                val void = value as Void?
                fragment.findNavController().popBackStack()
            }

            else -> {
                // Uri일 경우
                val uri = value as Uri?
                // 선택된 이미지를 프로필 이미지 뷰에 로드
                val imageView = fragment.binding.iconView
                // Coil's shared loader runs the request asynchronously, filling and
                // circle-cropping the image, and shows the default profile drawable if loading
                // fails.
                val imageLoader: ImageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                request.data(uri)
                request.target(imageView)
                request.scale(Scale.FILL)
                request.transformations(listOf(CircleCropTransformation()))
                request.error(R.drawable.default_profile_image)
                imageLoader.enqueue(request.build())
            }
        }
    }
}
