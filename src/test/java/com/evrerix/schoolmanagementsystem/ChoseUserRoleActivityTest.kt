/*
 * Checks that ChoseUserRoleActivity saves the chosen role to the "School App" preferences and
 * opens sign-in. It also checks that a user already signed in is sent straight to their home
 * screen, with screenshots blocked.
 */
package com.evrerix.schoolmanagementsystem

import android.content.Context
import android.view.View
import android.view.WindowManager
import com.evrerix.schoolmanagementsystem.Activity.ChoseUserRoleActivity
import com.evrerix.schoolmanagementsystem.Activity.Teacher.HomeTeacherActivity
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import com.evrerix.schoolmanagementsystem.User.SignIn_Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChoseUserRoleActivityTest {
    /**
     * This is the preferences file that the activity reads and writes.
     */
    private val pref = RuntimeEnvironment.getApplication().getSharedPreferences("School App", Context.MODE_PRIVATE)

    @Test
    fun each_role_is_saved_before_sign_in() {
        for ((button, role) in listOf(R.id.btn_student to "1", R.id.btn_teacher to "3", R.id.btn_admin to "2")) {
            // A fresh activity is built on each pass, because every button click starts the
            // sign-in screen.
            val activity = Robolectric.buildActivity(ChoseUserRoleActivity::class.java).setup().get()
            activity.findViewById<View>(button).performClick()
            assertEquals(role, pref.getString("Is_student", null))
            assertEquals(SignIn_Activity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun a_signed_in_user_goes_home_on_a_screen_kept_out_of_screenshots() {
        Links.screeshot_permission = false
        // commit() writes the values synchronously, so the activity sees them when it is created.
        pref.edit().putString("Is_Login", "True").putString("Is_student", "3").commit()
        val activity = Robolectric.buildActivity(ChoseUserRoleActivity::class.java).setup().get()
        assertEquals(HomeTeacherActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // With screeshot_permission false, the window has FLAG_SECURE set.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }
}
