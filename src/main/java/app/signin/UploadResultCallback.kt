/*
 * Provides a shared no-op callback for upload task snapshots: invoke ignores its argument, and
 * instance supplies one reusable object.
 */
package app.signin

import com.google.firebase.storage.UploadTask

class UploadResultCallback(): Function1<UploadTask.TaskSnapshot, Unit> {

    companion object {
        val instance = UploadResultCallback()
    }

    override fun invoke(snapshot: UploadTask.TaskSnapshot) {}
}
