/*
 * Takes an upload task snapshot and does no work with it, exposing a single shared instance
 * through its companion object.
 */
package app.setting

import com.google.firebase.storage.UploadTask

class UploadSnapshotIgnorer : (UploadTask.TaskSnapshot) -> Unit {
    companion object {
        val instance: UploadSnapshotIgnorer = UploadSnapshotIgnorer()
    }

    override fun invoke(snapshot: UploadTask.TaskSnapshot) {
    }
}
