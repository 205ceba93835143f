/*
 * Shows a splash screen for two seconds and then routes the user. Once the delay ends, the stored
 * screenshot setting is copied into Links, and a logged-in user goes to a home screen chosen by
 * "User_Type". Otherwise, the "User Info" institute entries are overwritten and sign-in opens
 * directly. onDestroy cancels the pending post so no navigation happens after the screen is gone.
 */
package com.evrerix.schoolmanagementsystem

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evrerix.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.evrerix.schoolmanagementsystem.Activity.Student.HomeStudentActivity
import com.evrerix.schoolmanagementsystem.Activity.Teacher.HomeTeacherActivity
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import com.evrerix.schoolmanagementsystem.User.SignIn_Activity

class SplaceScreen : AppCompatActivity() {
    /**
     * A Handler with no Looper argument binds to the creating thread's looper, here the main
     * thread.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setContentView(R.layout.activity_splace_screen)
        // Screenshots stay disallowed until move_next_page reads the stored setting.
        Links.screeshot_permission = false
        handler.postDelayed({
            move_next_page()
        }, 2000)

    }

    override fun onDestroy() {
        // Removing all callbacks stops move_next_page from starting an activity if the user leaves
        // during the two-second delay.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun move_next_page() {
        val addUserpref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        var user_Type = addUserpref.getString("User_Type", "1")
        var is_Login = addUserpref.getString("Is_Login", "False")
        // toBoolean() is true only for "true" in any letter case, and any other stored text turns
        // screenshots off.
        var per = addUserpref.getString("screeshot_permission", "true")
        Links.screeshot_permission = per!!.toBoolean()
        if(is_Login == "True"){
            // Here the role key is "User_Type": "4" opens the student home, "2" the admin home,
            // and anything else, including the default "1", the teacher home.
            if (user_Type == "4") {
                startActivity(Intent(this, HomeStudentActivity::class.java))
                this.finish()
            } else if(user_Type == "2"){
                startActivity(Intent(this, HomeActivity::class.java))
                this.finish()
            }else{
                startActivity(Intent(this, HomeTeacherActivity::class.java))
                this.finish()
            }
        }else{

            val addUserInfopref = getSharedPreferences("User Info", Context.MODE_PRIVATE)
            val editor1 = addUserInfopref.edit()
            // Writes a fixed institute id and an empty position, replacing whatever CodeScreen
            // stored, before sign-in opens.
            editor1.putString("Ins_id", "47")
            editor1.putString("Ins_pos", "")
            editor1.commit()

            startActivity(Intent(this, SignIn_Activity::class.java))
            this.finish()
        }
    }


}
