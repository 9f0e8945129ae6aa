/*
 * Loads the announcement image from a fixed Firebase Storage path, turns its bytes into a bitmap
 * drawable and opens the release note dialog with it.
 */
package selvelin

import com.google.firebase.storage.FirebaseStorage
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.tasks.await

suspend fun SelveLinFragment.announcementImageC() {
    val storageReference =
        FirebaseStorage.getInstance().reference.child("/images/announcement/test.png")
    // await suspends until the download ends, and failures are not caught here, so the dialog
    // opens only on success.
    val bytes = storageReference.getBytes(1024 * 1024 * 10L).await() // 10 MB limit
    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    val drawable = BitmapDrawable(mContext.resources, bitmap)
    // currentTabSelected holds the language code ("en" unless changed).
    showReleaseNoteDialog(viewModel.currentTabSelected.value!!, drawable)
}
