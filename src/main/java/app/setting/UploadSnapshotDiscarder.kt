/*
 * Accepts an upload task snapshot and does nothing with it; the companion object exposes one
 * shared instance.
 */
package app.setting

import com.google.firebase.storage.UploadTask

class UploadSnapshotDiscarder : (UploadTask.TaskSnapshot) -> Unit {
    companion object {
        val instance: UploadSnapshotDiscarder = UploadSnapshotDiscarder()
    }

    override fun invoke(snapshot: UploadTask.TaskSnapshot) {
    }
}
