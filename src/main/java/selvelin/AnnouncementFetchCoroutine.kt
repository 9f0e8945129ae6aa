/*
 * Reads one document from the Announcement collection through Firestore, suspending until the task
 * completes, then maps it to AnnouncementData and fills the dialog's title and subtitle. When the
 * document has a url, that url is written into the shared fileUrl holder, so any code holding the
 * same Ref sees the new value.
 */
package selvelin

import com.brivotra.android.milestone.model.AnnouncementData
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.SelveLinFragment
import app.ui.binding.DialogActionBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/** Loads an announcement document and shows its title and summary in the dialog. */
class AnnouncementFetchCoroutine(
    private val fragment: SelveLinFragment,
    private val announcementId: String,
    private val dialogBinding: DialogActionBinding,
    private val fileUrl: Ref.ObjectRef<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val task = fragment.fireStore.collection("Announcement").document(announcementId).get()
        // await rethrows a failed task's exception into the calling coroutine, so a Firestore
        // failure ends invoke before any view is touched.
        val data = task.await().toObject(AnnouncementData::class.java)
        // A missing document maps to null, so both views get null text and fileUrl keeps whatever
        // value it already held.
        dialogBinding.titleView.setText(data?.title)
        dialogBinding.subtitleView.setText(data?.summary)
        if (data != null) {
            val url = data.url
            if (url != null) {
                fileUrl.element = url
            }
        }
    }
}
