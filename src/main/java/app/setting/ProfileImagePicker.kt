/*
 * Receives activity results for picking a profile image, and type selects how each result is read.
 * Types 0 and 2 take a permission grant and, when it is granted, launch an image-pick intent
 * through one of the fragment's two launchers. Types 1 and 3 take the picker's ActivityResult,
 * store the chosen Uri in the ViewModel's profileImage, and upload the file to Firebase Storage
 * under the current user's id.
 */
package app.setting

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.firebase.storage.FirebaseStorage
import com.brivotra.android.milestone.ui.setting.SettingEditProfileFragment
import android.app.Activity

class ProfileImagePicker(
    val fragment: SettingEditProfileFragment,
    val type: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(o: Any?) {
        when (type) {
            0 -> {
                // boolean일 경우
                val auth = o as Boolean
                // A denied permission ends here silently, and no picker is launched.
                if(auth) {
                    val pickImageIntent = Intent(Intent.ACTION_PICK).apply {
                        setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                    }
                    fragment.pickImageLauncher.launch(pickImageIntent)
                }
            }
            1 -> {
                // ActivityResult일 경우
                val result = o as ActivityResult
                // Cancelled picks and results without a data Uri are ignored.
                if (result.resultCode == Activity.RESULT_OK) {
                    val imageUri: Uri? = result.data?.data
                    if (imageUri != null) {
                        // 선택한 이미지를 ViewModel의 LiveData로 업데이트
                        fragment.viewModel.profileImage.value = imageUri

                        // 프로필 이미지를 Firebase Storage에 업로드
                        val storageRef = FirebaseStorage.getInstance().getReference("/images/user_profile_img/${fragment.auth.currentUser?.uid}")
                        // The !! holds because the value was set to a non-null Uri just above, and
                        // the success listener takes no action.
                        storageRef.putFile(fragment.viewModel.profileImage.value!!)
                            .addOnSuccessListener { }
                    }
                }
            }
            2 -> {
                // boolean 일 경우
                val cameraPermission = o as Boolean
                if (cameraPermission) {
                    // Unlike type 0, this goes through a separate
                    // launcher.
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    fragment.pickInternalImageLauncher.launch(intent)
                }
            }
            else -> {
                // ActivityResult일 경우
                val cameraResult = o as ActivityResult
                if (cameraResult.resultCode == Activity.RESULT_OK) {
                    val takeImageUri: Uri? = cameraResult.data?.data
                    if (takeImageUri != null) {
                        // 선택한 이미지를 프로필 이미지로 설정합니다.
                        fragment.profileImageUri = takeImageUri
                        fragment.viewModel.profileImage.value = fragment.profileImageUri

                        // 프로필 이미지를 Firebase Storage에 업로드
                        val storageRef = FirebaseStorage.getInstance().getReference("/images/user_profile_img/${fragment.auth.currentUser?.uid}")
                        storageRef.putFile(fragment.viewModel.profileImage.value!!)
                            .addOnSuccessListener { }
                    }
                }
            }
        }
    }
}
