/*
 * Keeps the messages of an ended stream in an adapter and opens the media of the message at a
 * given row position full screen.
 */
package com.evrerix.schoolmanagementsystem.Activity.Live

import androidx.appcompat.app.AppCompatActivity
import com.evrerix.schoolmanagementsystem.Activity.ScreenActions
import com.evrerix.schoolmanagementsystem.Adapter.LiveMSGItemAdapter

class EndStreamNewActivity : AppCompatActivity() {
    // The messages this screen shows.
    val liveMSGItemAdapter = LiveMSGItemAdapter()

    fun open_image(position: Int) = ScreenActions.show_full_image(this, "" + liveMSGItemAdapter.arrayList[position].getLiveClassMedia())
}
