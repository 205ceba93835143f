/*
 * Lets the user pick a student, teacher or admin role, or skips the choice for a user who is
 * already logged in. onCreate calls init before click_fun. If the "School App" preferences already
 * hold "Is_Login" = "True", init routes straight to the home screen for the stored role code and
 * finishes this screen. Otherwise, each button stores its role code under "Is_student" and opens
 * sign-in. The same code is read back by move_next_page here and in CodeScreen.
 */
package com.evrerix.schoolmanagementsystem.Activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evrerix.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.evrerix.schoolmanagementsystem.Activity.Student.HomeStudentActivity
import com.evrerix.schoolmanagementsystem.Activity.Teacher.HomeTeacherActivity
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import com.evrerix.schoolmanagementsystem.R
import com.evrerix.schoolmanagementsystem.User.SignIn_Activity
import kotlinx.android.synthetic.main.activity_choose_your_role.*

class ChoseUserRoleActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Light status bar flag makes the status bar icons dark so they stay visible on a light
        // background.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setContentView(R.layout.activity_choose_your_role)
        init()
        click_fun()
    }

    private fun init() {
        Links.set_screenshot_data(this)
        val addUserpref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // The flag is a string, not a boolean, and a missing key reads as "False", so a fresh
        // install always shows the role buttons.
        var is_Login = addUserpref.getString("Is_Login", "False")
        if(is_Login == "True"){
            move_next_page()
        }
    }

    private fun click_fun() {
        // Each button writes its code with commit(), which saves synchronously, so the value is on
        // disk before sign-in starts; finish() keeps Back from returning here.
        btn_student.setOnClickListener {
            val addUserpref = getSharedPreferences("School App", Context.MODE_PRIVATE)
            val editor = addUserpref.edit()
            editor.putString("Is_student", "1")
            editor.commit()
            startActivity(Intent(this@ChoseUserRoleActivity, SignIn_Activity::class.java))
            this@ChoseUserRoleActivity.finish()
        }
        btn_teacher.setOnClickListener {
            val addUserpref = getSharedPreferences("School App", Context.MODE_PRIVATE)
            val editor = addUserpref.edit()
            // Teacher is stored as "3" and admin as "2"; move_next_page sends every value except
            // "1" and "2" to the teacher home.
            editor.putString("Is_student", "3")
            editor.commit()
            startActivity(Intent(this@ChoseUserRoleActivity, SignIn_Activity::class.java))
            this@ChoseUserRoleActivity.finish()
        }
        btn_admin.setOnClickListener {
            val addUserpref = getSharedPreferences("School App", Context.MODE_PRIVATE)
            val editor = addUserpref.edit()
            editor.putString("Is_student", "2")
            editor.commit()
            startActivity(Intent(this@ChoseUserRoleActivity, SignIn_Activity::class.java))
            this@ChoseUserRoleActivity.finish()
        }
    }

    private fun move_next_page() {
        val addUserpref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // A missing role key defaults to "1", so a logged-in user with no stored role lands on the
        // student home.
        var user_Type = addUserpref.getString("Is_student", "1")
        if (user_Type == "1") {
            startActivity(Intent(this, HomeStudentActivity::class.java))
            this.finish()
        } else if(user_Type == "2"){
            startActivity(Intent(this, HomeActivity::class.java))
            this.finish()
        }else{
            startActivity(Intent(this, HomeTeacherActivity::class.java))
            this.finish()
        }
    }
}
