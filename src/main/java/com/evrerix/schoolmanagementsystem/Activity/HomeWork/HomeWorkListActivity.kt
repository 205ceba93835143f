/*
 * Deletes a homework only after the user presses Yes; the delete call is built at that moment, and
 * its reply message shows as a toast.
 */
package com.evrerix.schoolmanagementsystem.Activity.HomeWork

import androidx.appcompat.app.AppCompatActivity
import com.evrerix.schoolmanagementsystem.Activity.ScreenActions
import com.evrerix.schoolmanagementsystem.Network.servicecall.ServiceCall

class HomeWorkListActivity : AppCompatActivity() {
    fun delete_app_dilogbox(message: String, homework_id: String) =
        ScreenActions.confirm(this, message) { ScreenActions.send(this, ServiceCall.callDeleteHomework(this, homework_id)) }
}
