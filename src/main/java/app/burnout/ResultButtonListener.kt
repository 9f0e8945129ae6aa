/*
 * Handles the buttons on the burnout test result screen, with one listener per button and the
 * constructor's action choosing what each click does. The share and save actions both log an
 * analytics event with the signed-in user's uid and email, then capture the activity's scroll view
 * into a bitmap with the activity's static capture helper. Sharing writes the bitmap as a PNG to
 * the app cache and offers it through a chooser. Saving writes it to the device's pictures,
 * through MediaStore on Q and later and through a direct file write guarded by a runtime
 * permission before that.
 */
package app.burnout

import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.brivotra.android.milestone.R
import com.brivotra.android.milestone.ui.scheduler.ui.selveLin.test.burnoutTest.BurnoutTestResultActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

// action: 0 closes, 1 shares the result image, 2 saves the result image, otherwise shares the app link
class ResultButtonListener(val activity: BurnoutTestResultActivity, val action : Int) : View.OnClickListener {
    /**
     * Only the action fixed at construction decides the behaviour, and the clicked view is
     * ignored, so the same class can serve several buttons.
     */
    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                activity.finish()
            }
            1 -> { // 공유버튼
                val bundle = Bundle()
                // With no signed-in user, currentUser?.uid is null and toString turns it into the
                // string "null", so the event still carries both keys.
                bundle.putString("uid", activity.auth.currentUser?.uid.toString())
                bundle.putString("email", activity.auth.currentUser?.email.toString())
                activity.analytics.logEvent("btest_share_button_click", bundle)

                //Capture and save
                val scrollView = activity.binding.scrollView
                val bitmap: Bitmap? = BurnoutTestResultActivity.captureScrollView(scrollView)
                try {
                    // The PNG goes to a fixed name in an images folder of the app cache, so each
                    // share overwrites the previous capture instead of adding files.
                    val cacheDir = File(activity.cacheDir.absolutePath, "images")
                    cacheDir.mkdirs()
                    val fileOutputStream = FileOutputStream("$cacheDir/image.png")
                    bitmap?.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                    fileOutputStream.close()
                    val newFile =  File(cacheDir, "image.png")
                    // getUriForFile turns the cache file into a content URI and throws unless this
                    // authority belongs to a FileProvider declared by the app and the file lies
                    // under one of its configured paths.
                    val contentUri =  FileProvider.getUriForFile(activity, "com.brivotra.android.milestone.fileprovider", newFile)
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "image/png"
                        putExtra(Intent.EXTRA_STREAM, contentUri)
                    }
                    activity.startActivity(Intent.createChooser(shareIntent, "Share image"))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            2 -> {//다운로드버튼
                val bundle = Bundle()
                bundle.putString("uid", activity.auth.currentUser?.uid.toString())
                bundle.putString("email", activity.auth.currentUser?.email.toString())
                activity.analytics.logEvent("btest_download_button_click", bundle)

                //Screenshot
                val scrollView = activity.binding.scrollView
                val bitmap: Bitmap = BurnoutTestResultActivity.captureScrollView(scrollView)!!
                // RELATIVE_PATH and IS_PENDING exist from Q on, so from Q the image goes through
                // MediaStore, and older versions write a file directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val display_name : String = "${System.currentTimeMillis()}.png"
                    val contentValues = ContentValues()
                    contentValues.apply {
                        put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/ImageSave")
                        put(MediaStore.Images.Media.DISPLAY_NAME, display_name)
                        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                        // IS_PENDING 1 keeps the new entry hidden from other apps until its bytes
                        // are written.
                        put(MediaStore.Images.Media.IS_PENDING, 1)
                    }

                    // insert returns null if the provider rejects the row, and then nothing is
                    // written and saved stays false.
                    val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    var saved = false
                    try {
                        if(uri != null) {
                            // Mode "w" opens the pending entry for writing, and a null descriptor
                            // also leaves saved false.
                            val fd = activity.contentResolver.openFileDescriptor(uri, "w", null)
                            if(fd != null) {
                                val fos = FileOutputStream(fd.fileDescriptor)
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                                fos.close()
                                fd.close()

                                // Clearing first makes the update change only IS_PENDING, which
                                // publishes the finished image without resending the path or the
                                // name.
                                contentValues.clear()
                                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                                activity.contentResolver.update(uri, contentValues, null, null)
                                saved = true
                            }
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    catch (e: IOException) {
                        e.printStackTrace()
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // An entry that was inserted but never filled is deleted, so no empty pending
                    // image stays behind. The toast appears only on success.
                    if (saved) {
                        Toast.makeText(activity.baseContext, "이미지 저장이 완료되었습니다.", Toast.LENGTH_SHORT).show()
                    } else if (uri != null) {
                        activity.contentResolver.delete(uri, null, null)
                    }
                }
                else {
                    // Before Q, writing outside app storage needs WRITE_EXTERNAL_STORAGE granted
                    // at runtime.
                    val isGranted = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    if(isGranted == PackageManager.PERMISSION_GRANTED) {
                        val filename = "${System.currentTimeMillis()}.png"
                        val defaultDirPath = "/DCIM/imageSave"
                        // The folder sits under the external storage root and is created on first
                        // use. Naming files by epoch milliseconds keeps repeated saves apart.
                        val path = Environment.getExternalStorageDirectory().absolutePath + defaultDirPath
                        val newDir= File(path)
                        if(!newDir.exists()) {
                            newDir.mkdirs()
                        }
                        try {
                            val image = File(newDir.toString() +"/"+ filename)
                            image.createNewFile()
                            val fos = FileOutputStream(image)
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                            fos.close()

                            // The scan broadcast makes the new file appear in gallery apps,
                            // because a direct file write does not register it with MediaStore.
                            activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(image)))
                            Toast.makeText(activity.baseContext, "이미지 저장이 완료되었습니다.", Toast.LENGTH_SHORT).show()
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else {
                        val permissionStorage = arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        // Request code 1 comes back in the activity's permission callback. Nothing
                        // in this listener retries the save, so after granting, the user taps the
                        // button again.
                        ActivityCompat.requestPermissions(activity, permissionStorage, 1)
                    }
                }
            }
            else -> {
                // Any action other than 0, 1 and 2 lands here and shares plain text: the Play
                // Store details URL with the app's package name as id.
                val bundle = Bundle()
                bundle.putString("uid", activity.auth.currentUser?.uid.toString())
                bundle.putString("email", activity.auth.currentUser?.email.toString())
                activity.analytics.logEvent("btest_app_link_share_button_click", bundle)
                val intent = Intent(Intent.ACTION_SEND).apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + activity.packageName )
                    type = "text/plain"
                }
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.shareAppLinkButtonText)))
            }
        }
    }


}
