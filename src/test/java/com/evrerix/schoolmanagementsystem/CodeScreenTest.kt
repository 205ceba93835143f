/*
 * Drives the institute-code screen under Robolectric against the local server. Each test opens the
 * screen, waits for the institute list to reach Links, types a code and clicks submit, then reads
 * the field's error, the saved preferences and the next started activity. The third test points
 * the base URL at a closed port instead, so the list never loads.
 */
package com.evrerix.schoolmanagementsystem

import android.content.Context
import android.view.View
import android.widget.EditText
import com.evrerix.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.evrerix.schoolmanagementsystem.Activity.ChoseUserRoleActivity
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

class CodeScreenTest : ServerTest() {
    private fun open(): CodeScreen {
        val activity = Robolectric.buildActivity(CodeScreen::class.java).setup().get()
        // Blocks until the server's institute list has reached Links, with codes 47 then 52; the
        // code checks below are made against that list.
        wait_until { Links.Institute_list.map { it.instituteCode } == listOf("47", "52") }
        return activity
    }

    private fun submit(activity: CodeScreen, code: String): CharSequence? {
        activity.findViewById<EditText>(R.id.et_your_code).setText(code)
        activity.findViewById<View>(R.id.btn_submit_vehical_detail_rel).performClick()
        return activity.findViewById<TextInputLayout>(R.id.tl_your_code).error
    }

    @Test
    fun a_code_is_checked_against_the_loaded_list_then_saved() {
        val activity = open()
        assertEquals(activity.getString(R.string.code_error), submit(activity, ""))
        assertEquals(activity.getString(R.string.code_invalid_error), submit(activity, "99"))
        submit(activity, "52")
        val info = app.getSharedPreferences("User Info", Context.MODE_PRIVATE)
        assertEquals("52", info.getString("Ins_id", null))
        // Ins_pos is "1" because 52 is the second entry of the loaded list, counting from zero.
        assertEquals("1", info.getString("Ins_pos", null))
        assertEquals(ChoseUserRoleActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun a_signed_in_admin_goes_to_the_admin_home() {
        app.getSharedPreferences("School App", Context.MODE_PRIVATE).edit().putString("Is_Login", "True").putString("Is_student", "2").commit()
        val activity = open()
        submit(activity, "47")
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun a_server_failure_shows_its_message() {
        // ServerSocket(0) takes a free port and use closes it at once, so nothing listens there
        // and every call to this base URL fails to connect.
        Links.BASE_URL = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort } + "/"
        val activity = Robolectric.buildActivity(CodeScreen::class.java).setup().get()
        wait_until { texts(activity).any { it.startsWith("Failed to connect") } }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_layout).visibility)
    }
}
