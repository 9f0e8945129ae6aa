package selvelin

import com.google.firebase.storage.FirebaseStorage
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.CancellationException

suspend fun SelveLinFragment.announcementImage() {
    val storageReference =
        FirebaseStorage.getInstance().reference.child("/images/announcement/test.png")
    // The download fails if the object exceeds 10 MB or can't be had; then no note is shown.
    val bytes = try {
        storageReference.getBytes(1024 * 1024 * 10L).await() // 10 MB limit
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        return
    }
    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    val drawable = BitmapDrawable(mContext.resources, bitmap)
    // currentTabSelected holds the language code ("en" unless changed).
    showReleaseNoteDialog(viewModel.currentTabSelected.value!!, drawable)
}
