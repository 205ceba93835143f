// Stand-in for paracamera's Camera (a device, not rebuilt): asks the system camera app for a photo into
// the built file, then decodes that file.
package com.mindorks.paracamera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import java.io.File

class Camera private constructor(private val activity: Activity, private val file: File, private val request_code: Int) {

    class Builder {
        private var directory = "pics"
        private var name = "img"
        private var format = "jpeg"
        private var request_code = REQUEST_TAKE_PHOTO

        /**
         * Orientation, compression and image height are ignored in this stub; paracamera applies
         * them to the bitmap it returns.
         */
        fun resetToCorrectOrientation(reset: Boolean) = this
        fun setTakePhotoRequestCode(request_code: Int) = apply { this.request_code = request_code }
        fun setDirectory(directory: String) = apply { this.directory = directory }
        fun setName(name: String) = apply { this.name = name }
        fun setImageFormat(format: String) = apply { this.format = format }
        fun setCompression(compression: Int) = this
        fun setImageHeight(height: Int) = this
        fun build(activity: Activity) = Camera(activity, File(File(activity.getExternalFilesDir(null), directory), "$name.$format"), request_code)
    }

    fun takePicture() {
        file.parentFile?.mkdirs()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
        activity.startActivityForResult(intent, request_code)
    }

    fun getCameraBitmap(): Bitmap = BitmapFactory.decodeFile(file.path)

    companion object {
        const val REQUEST_TAKE_PHOTO = 1234
    }
}
