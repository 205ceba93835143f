/*
 * Shows an image from a URL full screen by handing it to the shared image dialog.
 */
package com.evrerix.schoolmanagementsystem.Activity.Batch

import androidx.appcompat.app.AppCompatActivity
import com.evrerix.schoolmanagementsystem.Activity.ScreenActions

class BatchClassActivity : AppCompatActivity() {
    fun open_full_img(url: String?) = ScreenActions.show_full_image(this, url)
}
