/*
 * Passes announcement add-or-edit requests to the shared form dialog: is_edit true sends an edit
 * call for id, false an add call.
 */
package com.evrerix.schoolmanagementsystem.Activity.Announcement

import androidx.appcompat.app.AppCompatActivity
import com.evrerix.schoolmanagementsystem.Activity.ScreenActions

class AnnouncemnetLsitActivity : AppCompatActivity() {
    fun add_announcement_dialogbox(is_edit: Boolean, id: String, title: String, description: String) =
        ScreenActions.announcement_dialog(this, is_edit, id, title, description)
}
