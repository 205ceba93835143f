/*
 * Launches the app through its launcher intent and checks where the splash screen sends the user
 * after two seconds of main-looper time. Signed-out users go to sign-in with institute 47 saved
 * and an empty Ins_pos. Signed-in users go to the home of their User_Type. Each test also checks
 * that Links.screeshot_permission follows the stored preference.
 */
package com.evrerix.schoolmanagementsystem

import android.content.Context
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.evrerix.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.evrerix.schoolmanagementsystem.Activity.Student.HomeStudentActivity
import com.evrerix.schoolmanagementsystem.Activity.Teacher.HomeTeacherActivity
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import com.evrerix.schoolmanagementsystem.User.SignIn_Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplaceScreenTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    // Starts the app as the launcher does, waits out the splash, and returns the screen it opened.
    private fun launch(): Intent {
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The class is loaded by the launcher component's name, so the test follows whichever
        // activity the manifest marks as launcher, cast to SplaceScreen.
        val activity = Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<SplaceScreen>, launcher).setup().get()
        // Advances the main looper's clock by 2000 ms; by then the splash must have started its
        // next screen and be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun logged_out_user_goes_to_sign_in_with_the_default_institute() {
        assertEquals(SignIn_Activity::class.java.name, launch().component!!.className)
        val info = context.getSharedPreferences("User Info", Context.MODE_PRIVATE)
        assertEquals("47", info.getString("Ins_id", null))
        assertEquals("", info.getString("Ins_pos", null))
        assertTrue(Links.screeshot_permission)
    }

    @Test
    fun logged_in_users_go_to_the_home_of_their_type() {
        val pref = context.getSharedPreferences("School App", Context.MODE_PRIVATE)
        // User types: 4 is student, 2 is admin and 3 is teacher, each mapped to the home screen it
        // should open.
        for ((type, home) in listOf("4" to HomeStudentActivity::class.java, "2" to HomeActivity::class.java, "3" to HomeTeacherActivity::class.java)) {
            pref.edit().putString("Is_Login", "True").putString("User_Type", type).putString("screeshot_permission", "false").commit()
            assertEquals(home.name, launch().component!!.className)
            assertEquals(false, Links.screeshot_permission)
        }
    }
}
