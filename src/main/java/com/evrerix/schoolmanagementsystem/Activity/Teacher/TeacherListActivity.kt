/*
 * Fetches a list from the server through ServiceCall.callGetTeacherList, shows it in a searchable
 * RecyclerView and lets the user assign modules to one entry. The fetch runs from set_data and
 * again in onResume. Each reply rewrites the shared Links.teacher_list, which is handed to
 * TeacherItemAdapter and counted in total_teacher_count. A hidden panel of nine checkboxes is
 * filled by open_module_layout, which also records teacher_id and batch_id. Its save button turns
 * the checked boxes into module_ids and sends all three through callAssignTeacherModuleDetail,
 * which reloads the list on success. Both requests read the same four values from the "School App"
 * preferences and share one loading overlay.
 */
package com.evrerix.schoolmanagementsystem.Activity.Teacher

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrerix.schoolmanagementsystem.Adapter.Teacher.TeacherItemAdapter
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import com.evrerix.schoolmanagementsystem.Network.model.BaseResponse
import com.evrerix.schoolmanagementsystem.Network.model.TeacherList.TeacherListBaseResponse
import com.evrerix.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.evrerix.schoolmanagementsystem.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import retrofit2.Call
import retrofit2.Response

class TeacherListActivity : AppCompatActivity() {

    /**
     * Created once per activity and reused. Every list reply calls set_data on it and reattaches
     * it, and the search watcher calls filter on this same instance.
     */
    var teacherItemAdapter : TeacherItemAdapter = TeacherItemAdapter()
    /**
     * Comma-separated module numbers built by the save button, always in ascending order from 1 to
     * 9. It is an empty string when no box is checked and is sent unchanged in that case.
     */
    var module_ids : String = ""
    /**
     * Set only by open_module_layout and read only by api_calling_for_add_teacher_module, together
     * with batch_id below. Both stay empty strings until the panel has been opened at least once.
     */
    var teacher_id : String = ""
    var batch_id : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigning this value replaces any other system UI flags on the decor view and leaves
        // only the light status bar flag, which asks for dark status bar icons.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setContentView(R.layout.activity_teacher_list)

        init()
        set_data()
        click_fun()
    }

    private fun init() {
        Links.set_screenshot_data(this@TeacherListActivity)
        // Vertical and not reversed. The adapter is attached later, inside the list request
        // callbacks, not here.
        findViewById<RecyclerView>(R.id.teacher_detail_rv_list).layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
    }

    private fun set_data() {
        api_calling_for_teacher_list()
        serach_method()
    }

    private fun serach_method() {
        try {
            findViewById<EditText>(R.id.serach_txt).addTextChangedListener(object :
                TextWatcher {

                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable) {
                    // Each change passes the whole current text, including an empty string after
                    // the field is cleared.
                    teacherItemAdapter.filter(editable.toString())
                }
            })
        } catch (ex: Exception) {
        }
    }

    private fun click_fun() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        findViewById<FloatingActionButton>(R.id.teacher_detail_fab).setOnClickListener {
            // When AddTeacherActivity returns, onResume here fetches the list again, so entries
            // added there appear without further code.
            val intent1 = Intent(this@TeacherListActivity, AddTeacherActivity::class.java)
            // Both extras are sent as strings, not as a boolean and an int.
            intent1.putExtra("is_edit","no")
            intent1.putExtra("position","0")
            startActivity(intent1)
        }

        findViewById<FloatingActionButton>(R.id.teacher_module_detail_fab).setOnClickListener {
            // Reset on every save so an earlier selection never carries over. The blocks below
            // each append their own number, adding a comma only when something is already present.
            // Example: tests, live class and gallery checked gives "1,3,9"; nothing checked gives
            // "".
            module_ids = ""
            if (findViewById<CheckBox>(R.id.tests_txt).isChecked)
            {
                if(module_ids.isEmpty()){
                    module_ids = "1"
                }else{
                    module_ids = module_ids+","+"1"
                }
            }

            if (findViewById<CheckBox>(R.id.study_material_txt).isChecked)
            {
                if(module_ids.isEmpty()){
                    module_ids = "2"
                }else{
                    module_ids = module_ids+","+"2"
                }
            }

            if (findViewById<CheckBox>(R.id.live_class_txt).isChecked)
            {
                if(module_ids.isEmpty()){
                    module_ids = "3"
                }else{
                    module_ids = module_ids+","+"3"
                }
            }

            if (findViewById<CheckBox>(R.id.daily_quiz_txt).isChecked)
            {
                if(module_ids.isEmpty()){
                    module_ids = "4"
                }else{
                    module_ids = module_ids+","+"4"
                }
            }

            if (findViewById<CheckBox>(R.id.home_work_txt).isChecked)
            {
                if(module_ids.isEmpty()){
                    module_ids = "5"
                }else{
                    module_ids = module_ids+","+"5"
                }
            }

            if (findViewById<CheckBox>(R.id.doubt_session_txt).isChecked)
            {
                if(module_ids.isEmpty()){
                    module_ids = "6"
                }else{
                    module_ids = module_ids+","+"6"
                }
            }

            if (findViewById<CheckBox>(R.id.annoucement_txt).isChecked)
            {
                if(module_ids.isEmpty()){
                    module_ids = "7"
                }else{
                    module_ids = module_ids+","+"7"
                }
            }

            if (findViewById<CheckBox>(R.id.book_txt).isChecked)
            {
                if(module_ids.isEmpty()){
                    module_ids = "8"
                }else{
                    module_ids = module_ids+","+"8"
                }
            }

            if (findViewById<CheckBox>(R.id.gallery_txt).isChecked)
            {
                if(module_ids.isEmpty()){
                    module_ids = "9"
                }else{
                    module_ids = module_ids+","+"9"
                }
            }

            // The panel is hidden before the request is sent, so a refused or failed request
            // leaves it closed and the user must reopen it to try again.
            findViewById<RelativeLayout>(R.id.module_list_item_layout_li).visibility = View.GONE
            api_calling_for_add_teacher_module()
        }
    }

    private fun api_calling_for_teacher_list() {
        // Shown here and hidden again on every reply and failure path below.
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        // Preferences are read again on each call, so changed stored values are used on the next
        // fetch. Missing keys come back as empty strings.
        val shared_Preferences: SharedPreferences =
            getSharedPreferences("School App", Context.MODE_PRIVATE)
        val Auth_ID: String? = shared_Preferences.getString("Auth_ID", "")
        val Auth_Token: String? = shared_Preferences.getString("Auth_Token", "")
        val Auth_Type: String? = shared_Preferences.getString("User_Type", "")
        val ins_id: String? = shared_Preferences.getString("Ins_id", "")

        val teacherlistbaseresponcecall =
            ServiceCall.callGetTeacherList(this@TeacherListActivity, Auth_ID, Auth_Token, Auth_Type, ins_id)
        teacherlistbaseresponcecall.enqueue(object : retrofit2.Callback<TeacherListBaseResponse> {
            override fun onResponse(
                call: Call<TeacherListBaseResponse>,
                response: Response<TeacherListBaseResponse>
            ) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    // A success value of 1 means the request worked. A missing body or success
                    // makes success null, which falls through to the error branch.
                    val success = response.body()?.success
                    // Runs for any 2xx reply before success is checked. This mutates the list
                    // object the adapter was last given. In the success branch a non-null
                    // teacherListData then replaces the reference, while the error branch hands
                    // the emptied list to the adapter, so a refused request clears the screen.
                    Links.teacher_list.clear()
                    if (success?.toInt() == 1) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        // If the body carries no data, the just-cleared list stays in place and
                        // the count below shows 0.
                        if (response.body()!!.teacherListData!=null){
                            Links.teacher_list = response.body()!!.teacherListData
                        }

                        teacherItemAdapter.set_data(Links.teacher_list,this@TeacherListActivity)
                        findViewById<RecyclerView>(R.id.teacher_detail_rv_list).adapter = teacherItemAdapter
                        // The count is the size of Links.teacher_list as received, set without
                        // reference to the search text.
                        findViewById<TextView>(R.id.total_teacher_count).text = ""+Links.teacher_list.size
                    } else {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        // String concatenation turns an absent message into the text "null".
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                        teacherItemAdapter.set_data(Links.teacher_list,this@TeacherListActivity)
                        findViewById<RecyclerView>(R.id.teacher_detail_rv_list).adapter = teacherItemAdapter
                        findViewById<TextView>(R.id.total_teacher_count).text = "0"
                    }
                } else {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    // For non-2xx replies Retrofit gives a null body, so the snackbar shows the
                    // HTTP status message.
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + response.message(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            // Retrofit calls this for network errors and for failures while building the request
            // or reading the reply. Links.teacher_list and the adapter are left as they were.
            override fun onFailure(call: Call<TeacherListBaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(
                    findViewById<RelativeLayout>(R.id.main_layout),
                    "" + t.message,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        })
    }

    private fun api_calling_for_add_teacher_module() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val shared_Preferences: SharedPreferences =
            getSharedPreferences("School App", Context.MODE_PRIVATE)
        val Auth_ID: String? = shared_Preferences.getString("Auth_ID", "")
        val Auth_Token: String? = shared_Preferences.getString("Auth_Token", "")
        val Auth_Type: String? = shared_Preferences.getString("User_Type", "")
        val ins_id: String? = shared_Preferences.getString("Ins_id", "")

        // Sends the same four stored values as the list fetch, plus the ids saved by
        // open_module_layout and the module_ids string built by the save button.
        val baseresponcecall =
            ServiceCall.callAssignTeacherModuleDetail(this@TeacherListActivity, Auth_ID, Auth_Token, Auth_Type, ins_id,teacher_id,batch_id,module_ids)
        baseresponcecall.enqueue(object : retrofit2.Callback<BaseResponse> {
            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    val success = response.body()?.success
                    if (success?.toInt() == 1) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()

                        // A successful assignment reloads the list, which shows the overlay again
                        // until that second reply arrives.
                        api_calling_for_teacher_list()
                    } else {
                        // A refused assignment shows the server message but does not reload the
                        // list.
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        Snackbar.make(
                            findViewById<RelativeLayout>(R.id.main_layout),
                            "" + response.body()?.message,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                } else {
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    Snackbar.make(
                        findViewById<RelativeLayout>(R.id.main_layout),
                        "" + response.message(),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(
                    findViewById<RelativeLayout>(R.id.main_layout),
                    "" + t.message,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Also runs right after onCreate on first launch, in addition to the fetch started by
        // set_data. It then runs again each time the activity comes back to the foreground.
        api_calling_for_teacher_list()
    }

    /**
     * Clears all nine boxes, then checks them from modules_id. "0" checks all of them and ""
     * checks none. Any other value is split on commas, and each token from "1" to "9" checks its
     * box. Example: "2,5" checks study_material_txt and home_work_txt. It then stores the two ids
     * for the save button and shows the panel.
     */
    fun open_module_layout(teacher_id : String = "",batch_id: String = "",modules_id: String = ""){
        // Logged at error level with a leading space.
        Log.e("modules_id"," "+modules_id)
        findViewById<CheckBox>(R.id.tests_txt).isChecked = false
        findViewById<CheckBox>(R.id.study_material_txt).isChecked = false
        findViewById<CheckBox>(R.id.live_class_txt).isChecked = false
        findViewById<CheckBox>(R.id.daily_quiz_txt).isChecked = false
        findViewById<CheckBox>(R.id.home_work_txt).isChecked = false
        findViewById<CheckBox>(R.id.doubt_session_txt).isChecked = false
        findViewById<CheckBox>(R.id.annoucement_txt).isChecked = false
        findViewById<CheckBox>(R.id.book_txt).isChecked = false
        findViewById<CheckBox>(R.id.gallery_txt).isChecked = false
        // "0" stands for every module
        if (modules_id == "0"){
            findViewById<CheckBox>(R.id.tests_txt).isChecked = true
            findViewById<CheckBox>(R.id.study_material_txt).isChecked = true
            findViewById<CheckBox>(R.id.live_class_txt).isChecked = true
            findViewById<CheckBox>(R.id.daily_quiz_txt).isChecked = true
            findViewById<CheckBox>(R.id.home_work_txt).isChecked = true
            findViewById<CheckBox>(R.id.doubt_session_txt).isChecked = true
            findViewById<CheckBox>(R.id.annoucement_txt).isChecked = true
            findViewById<CheckBox>(R.id.book_txt).isChecked = true
            findViewById<CheckBox>(R.id.gallery_txt).isChecked = true
        }else if (modules_id == ""){
            findViewById<CheckBox>(R.id.tests_txt).isChecked = false
            findViewById<CheckBox>(R.id.study_material_txt).isChecked = false
            findViewById<CheckBox>(R.id.live_class_txt).isChecked = false
            findViewById<CheckBox>(R.id.daily_quiz_txt).isChecked = false
            findViewById<CheckBox>(R.id.home_work_txt).isChecked = false
            findViewById<CheckBox>(R.id.doubt_session_txt).isChecked = false
            findViewById<CheckBox>(R.id.annoucement_txt).isChecked = false
            findViewById<CheckBox>(R.id.book_txt).isChecked = false
            findViewById<CheckBox>(R.id.gallery_txt).isChecked = false
        }else{
            // Tokens are compared exactly. Entries such as " 2" with a space, "10", or the empty
            // token produced by "1,,3" match nothing and are skipped.
            modules_id.split(",").forEach {data ->
                if (data == "1"){
                    findViewById<CheckBox>(R.id.tests_txt).isChecked = true
                }else if (data == "2"){
                    findViewById<CheckBox>(R.id.study_material_txt).isChecked = true
                }else if (data == "3"){
                    findViewById<CheckBox>(R.id.live_class_txt).isChecked = true
                }else if (data == "4"){
                    findViewById<CheckBox>(R.id.daily_quiz_txt).isChecked = true
                }else if (data == "5"){
                    findViewById<CheckBox>(R.id.home_work_txt).isChecked = true
                }else if (data == "6"){
                    findViewById<CheckBox>(R.id.doubt_session_txt).isChecked = true
                }else if (data == "7"){
                    findViewById<CheckBox>(R.id.annoucement_txt).isChecked = true
                }else if (data == "8"){
                    findViewById<CheckBox>(R.id.book_txt).isChecked = true
                }else if (data == "9"){
                    findViewById<CheckBox>(R.id.gallery_txt).isChecked = true
                }
            }
        }

        // Stored before the panel is shown, so the save button sends the ids passed with the
        // latest call.
        this.teacher_id = teacher_id
        this.batch_id = batch_id
        findViewById<RelativeLayout>(R.id.module_list_item_layout_li).visibility = View.VISIBLE
    }

    /**
     * While the module panel is visible, back only hides it and sends nothing; otherwise back
     * takes its normal path.
     */
    override fun onBackPressed() {
        if (findViewById<RelativeLayout>(R.id.module_list_item_layout_li).visibility == View.VISIBLE){
            findViewById<RelativeLayout>(R.id.module_list_item_layout_li).visibility = View.GONE
        }else{
            super.onBackPressed()
        }
    }
}
