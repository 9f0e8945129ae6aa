package selvelin

import com.google.firebase.storage.FirebaseStorage
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import ui.widget.BottomSheetHolder
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.CancellationException

suspend fun SelveLinFragment.dismissAnnouncementImage(progressDialog: BottomSheetHolder) {
    val storageReference =
        FirebaseStorage.getInstance().reference.child("/images/announcement/test.png")
    // The download fails if the object exceeds 10 MB; the dialog is then dismissed and no note is
    // shown.
    val bytes = try {
        storageReference.getBytes(1024 * 1024 * 10L).await() // 10 MB limit
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        progressDialog.dismiss()
        return
    }
    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    val drawable = BitmapDrawable(mContext.resources, bitmap)
    progressDialog.dismiss()
    // currentTabSelected holds the language code ("en" unless changed).
    showReleaseNoteDialog(viewModel.currentTabSelected.value!!, drawable)
}
