/*
 * Asks for an institute code and checks it against an institute list fetched when the screen
 * opens. onCreate starts the request and then wires the submit button. A successful response
 * replaces the shared Links.Institute_list, and validation looks up the typed code in that list.
 * On a match, move_next_page saves the code and the matched index in the "User Info" preferences.
 * It then opens a role's home screen if the "School App" preferences mark the user as logged in,
 * or the role chooser if not. If the user submits before the request finishes, or after it fails,
 * the check runs against whatever list Links held before.
 */
package com.evrerix.schoolmanagementsystem

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.evrerix.schoolmanagementsystem.Activity.Admin.HomeActivity
import com.evrerix.schoolmanagementsystem.Activity.ChoseUserRoleActivity
import com.evrerix.schoolmanagementsystem.Activity.Student.HomeStudentActivity
import com.evrerix.schoolmanagementsystem.Activity.Teacher.HomeTeacherActivity
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import com.evrerix.schoolmanagementsystem.Network.model.InstituteCode.GetInstituteListBaseResponse
import com.evrerix.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_code_screen.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CodeScreen : AppCompatActivity() {
    /**
     * Set true by validation as soon as any list entry matches the typed code.
     */
    var is_valide_code = false
    /**
     * Index of the matching entry, stored as text. The loop does not stop at the first match, so
     * if entries 2 and 5 share the code, this ends as "5".
     */
    var selected_pos_ins = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // FLAG_SECURE blocks screenshots and screen recording of this screen.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_code_screen)

        api_calling_for_InstituteList()
        click_fun()
    }

    private fun click_fun() {
        btn_submit_vehical_detail_rel.setOnClickListener {
            validation()
        }
    }

    private fun validation() {
        // Only an empty field is rejected here; whitespace counts as input and then fails the list
        // lookup as an invalid code.
        var length = et_your_code.text.toString().length
        if(length == 0){
            tl_your_code.error = resources.getString(R.string.code_error)
        }else{
            tl_your_code.error = null
            // For an empty list the range 0..-1 has no steps, so no code can match.
            for (i in 0 .. Links.Institute_list.size-1){
                if(Links.Institute_list[i].instituteCode == et_your_code.text.toString()){
                    is_valide_code = true
                    selected_pos_ins = "" + i
                }
            }
            if(is_valide_code){
                move_next_page()
            }else{
                tl_your_code.error = resources.getString(R.string.code_invalid_error)
            }

        }
    }

    private fun api_calling_for_InstituteList() {
        loading_layout.visibility = View.VISIBLE
        // enqueue runs the request off the main thread, and Retrofit delivers the callbacks on the
        // main thread on Android, so the views can be updated directly.
        ServiceCall.callInstituteList().enqueue(object : Callback<GetInstituteListBaseResponse> {
            override fun onFailure(call: Call<GetInstituteListBaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<GetInstituteListBaseResponse>,
                response: Response<GetInstituteListBaseResponse>
            ) {
                loading_layout.visibility = View.GONE
                if (response.isSuccessful) {
                    // Only a success value of 1 counts; a null body makes the safe call yield
                    // null, which is not 1, so it falls to the else branch.
                    if (response.body()?.success?.toInt() == 1) {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                        Links.Institute_list.clear()
                        // The !! cannot throw here, because reaching this line needs a non-null
                        // body whose success was 1.
                        Links.Institute_list = response.body()!!.instituteListData


                    } else {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(main_layout, "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    loading_layout.visibility = View.GONE
                    // For an HTTP error, response.message() is the status reason phrase, not the
                    // server's message field.
                    Snackbar.make(main_layout, "" + response.message(), Snackbar.LENGTH_LONG).show()
                }
            }
        })
    }

    private fun move_next_page() {
        val addUserInfopref = getSharedPreferences("User Info", Context.MODE_PRIVATE)
        val editor1 = addUserInfopref.edit()
        // Stores the code as typed, which equals the matched entry's instituteCode.
        editor1.putString("Ins_id",et_your_code.text.toString())
        editor1.putString("Ins_pos","" + selected_pos_ins)
        editor1.commit()

        val addUserpref = getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Same defaults as ChoseUserRoleActivity: a missing role reads as student ("1"), and a
        // missing login flag reads as logged out.
        var user_Type = addUserpref.getString("Is_student", "1")
        var is_Login = addUserpref.getString("Is_Login", "False")
        if(is_Login == "True"){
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
        }else{
            startActivity(Intent(this, ChoseUserRoleActivity::class.java))
            this.finish()
        }

    }
}
