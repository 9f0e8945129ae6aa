/*
 * A click handler for the result screen whose behavior is fixed by mode at construction. Mode 0
 * logs an analytics event, captures the activity's scroll view as a bitmap and saves it as a PNG.
 * On API 29 and above it saves through MediaStore. Below that it writes the file directly and
 * broadcasts a media scan if write permission is granted, and otherwise only requests storage
 * permissions. Any other mode logs a share event and opens a chooser with a store link for the
 * app's package.
 */
package app.procrastination.handlers

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.helpers.MiscHelpers
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.procrastinationTest.CrastinationTestResultActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Implementing Function1 lets an instance stand wherever a (View) -> Unit click listener is
 * expected, and mode is checked on every invoke.
 */
class ResultActionLambda(private val activity : CrastinationTestResultActivity, private val mode: Int) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (mode){
            0 ->{
                val bundle = MiscHelpers.createViewBundle(view, "")
                // Calling toString on a null uid yields the text "null", so a signed-out user
                // still gets a uid entry in the bundle rather than a missing key.
                bundle.putString("uid", activity.auth.currentUser?.uid.toString())
                bundle.putString("email", activity.auth.currentUser?.email.toString())
                activity.analytics.logEvent("ptest_download_button_click", bundle)

                // The capture runs inside with on the companion object, which brings members
                // declared there into scope for the call on the activity.
                val bitmap = with(CrastinationTestResultActivity) { activity.captureScrollView(activity.binding.scrollView) }
                // If the capture returned null, this assertion throws NullPointerException before
                // any save is attempted.
                bitmap!!

                // RELATIVE_PATH and IS_PENDING exist from API 29, and this branch checks no
                // storage permission before inserting.
                if (Build.VERSION.SDK_INT >= 29) {
                    // Save through MediaStore
                    val date = System.currentTimeMillis()
                    val filename = "$date.png"
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/ImageSave")
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, filename)
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    // IS_PENDING 1 keeps the new row hidden from other apps while bytes are
                    // written, and it is cleared only after the PNG is fully written.
                    values.put(MediaStore.Images.Media.IS_PENDING, 1)
                    val uri = activity.contentResolver
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    var saved = false
                    if (uri != null) {
                        try {
                            val descriptor = activity.contentResolver.openFileDescriptor(uri, "w", null)
                            if (descriptor != null) {
                                val image = FileOutputStream(descriptor.fileDescriptor)
                                // PNG is lossless, so the quality argument of 100 is ignored by
                                // the encoder.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, image)
                                image.close()
                                descriptor.close()
                                // The same values object is reused, so clearing it first makes the
                                // update send only IS_PENDING 0 and not resend the path, name and
                                // type.
                                values.clear()
                                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                                activity.contentResolver.update(uri, values, null, null)
                                saved = true
                            }
                        } catch (e: FileNotFoundException) {
                            // Any exception leaves saved false, so no toast is shown and the
                            // inserted row is deleted below.
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // If writing failed after the row was inserted, that pending row is deleted so
                    // no empty entry is left behind.
                    if (saved) {
                        Toast.makeText(activity.baseContext, "이미지 저장이 완료되었습니다.", Toast.LENGTH_SHORT).show()
                    } else if (uri != null) {
                        activity.contentResolver.delete(uri, null, null)
                    }
                } else if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {

                    // Write the file directly and ask the media scanner to index it
                    val date = System.currentTimeMillis()
                    val filename = "$date.png"
                    val imgSaveFolderPath =
                        Environment.getExternalStorageDirectory().absolutePath + "/DCIM/imageSave"
                    val file = File(imgSaveFolderPath)
                    // The folder and any missing parents are created on the first save.
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    try {
                        // This inner file shadows the folder variable, and the template in its own
                        // initializer still reads the folder, giving folder path plus "/" plus the
                        // file name.
                        val file = File("$file/$filename")
                        file.createNewFile()
                        val out = FileOutputStream(file)
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.close()
                        val MEDIA_SCAN_INTENT: String
                        MEDIA_SCAN_INTENT = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                        // The scan broadcast asks the media scanner to index the new file so it
                        // can appear in the gallery.
                        val intent = Intent(
                            MEDIA_SCAN_INTENT,
                            Uri.fromFile(file)
                        )
                        activity.sendBroadcast(intent)
                        Toast.makeText(activity.baseContext, "이미지 저장이 완료되었습니다.", Toast.LENGTH_SHORT).show()
                    } catch (e: FileNotFoundException) {
                        // Errors here are only printed, and no success toast is shown.
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Without write permission nothing is saved on this tap. Request code 1 lets
                    // the activity's permission result callback identify this request.
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), 1
                    )
                }
            }
            else -> {
                val bundle = MiscHelpers.createViewBundle(view, "")
                bundle.putString("uid", activity.auth.currentUser?.uid.toString())
                bundle.putString("email", activity.auth.currentUser?.email.toString())
                activity.analytics.logEvent("ptest_app_link_share_button_click", bundle)

                // The share intent carries plain text with a store link built from the package
                // name. createChooser shows an app picker titled with the
                // pTest_button_send_app_name string.
                val intent = Intent(Intent.ACTION_SEND)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + activity.packageName)
                intent.type = "text/plain"
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.pTest_button_send_app_name)))
            }
        }
    }
}
