/*
 * Accepts an upload task snapshot and does nothing; a single shared instance suffices because it
 * holds no state.
 */
package app.setting

import com.google.firebase.storage.UploadTask

class EmptyUploadListener : (UploadTask.TaskSnapshot) -> Unit {
    override fun invoke(p1: UploadTask.TaskSnapshot) {}

    companion object {
        val instance = EmptyUploadListener()
    }
}
