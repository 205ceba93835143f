/*
 * Exercises the admin's teacher list against the in-process server. open signs in an admin, waits
 * until the count shows the 3 rows built from the seeded teacher_batches, then settles. The tests
 * check the rows, the search filter and the add button's intent. They also check the module panel,
 * whose nine check boxes show and save a row's module_ids, and an HTTP 404 that leaves the list
 * empty.
 */
package com.evrerix.schoolmanagementsystem

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrerix.schoolmanagementsystem.Activity.Teacher.AddTeacherActivity
import com.evrerix.schoolmanagementsystem.Activity.Teacher.TeacherListActivity
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class TeacherListActivityTest : ServerTest() {
    /**
     * The nine module check boxes, in the order of their module numbers. Box k stands for module
     * k+1, so ticking the first, third and last gives "1,3,9".
     */
    private val boxes = listOf(R.id.tests_txt, R.id.study_material_txt, R.id.live_class_txt, R.id.daily_quiz_txt, R.id.home_work_txt,
        R.id.doubt_session_txt, R.id.annoucement_txt, R.id.book_txt, R.id.gallery_txt)

    private fun open(): TeacherListActivity {
        sign_in_admin()
        val activity = Robolectric.buildActivity(TeacherListActivity::class.java).setup().get()
        wait_until { activity.findViewById<TextView>(R.id.total_teacher_count).text == "3" }
        settle()
        return activity
    }

    private fun ticked(activity: TeacherListActivity) = boxes.map { activity.findViewById<CheckBox>(it).isChecked }

    @Test
    fun the_list_loads_filters_and_opens_add_teacher() {
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.teacher_detail_rv_list)
        // Meera Iyer appears twice because the list has one row per teacher and batch pair, not
        // one per teacher.
        assertEquals(listOf("Meera Iyer", "Meera Iyer", "Arun Das"), rows(list).map { it.findViewById<TextView>(R.id.name_txt).text.toString() })
        // The search matches batch names without regard to case: "pen drive" finds "Physics on Pen
        // Drive".
        activity.findViewById<EditText>(R.id.serach_txt).setText("pen drive")
        assertEquals(listOf("Physics on Pen Drive"), rows(list).map { it.findViewById<TextView>(R.id.batch_name_txt).text.toString() })

        activity.findViewById<View>(R.id.teacher_detail_fab).performClick()
        val add = shadowOf(activity).nextStartedActivity
        assertEquals(AddTeacherActivity::class.java.name, add.component!!.className)
        assertEquals("no", add.getStringExtra("is_edit"))
    }

    @Test
    fun ticked_modules_are_saved_for_the_teacher_and_batch() {
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.teacher_detail_rv_list)
        val panel = activity.findViewById<View>(R.id.module_list_item_layout_li)
        rows(list)[1].findViewById<View>(R.id.btn_module).performClick()
        // Row 1's teacher has all nine modules ticked. Back then hides the panel instead of
        // leaving the screen.
        assertEquals(List(9) { true }, ticked(activity))
        activity.onBackPressed()
        assertEquals(View.GONE, panel.visibility)
        assertFalse(activity.isFinishing)

        rows(list)[0].findViewById<View>(R.id.btn_module).performClick()
        // Row 0 starts with modules 1 and 2. Unticking box 2 and ticking boxes 3 and 9 gives
        // "1,3,9".
        assertEquals(listOf(true, true) + List(7) { false }, ticked(activity))
        for ((box, tick) in listOf(R.id.study_material_txt to false, R.id.live_class_txt to true, R.id.gallery_txt to true)) {
            activity.findViewById<CheckBox>(box).isChecked = tick
        }
        activity.findViewById<View>(R.id.teacher_module_detail_fab).performClick()
        assertEquals(View.GONE, panel.visibility)
        // The panel closes at once, but the ids reach Links.teacher_list only later, so the test
        // polls before reading the server's record.
        wait_until { Links.teacher_list.firstOrNull()?.moduleIds == "1,3,9" }
        val saved = synchronized(server.data) { server.list("teacher_batches")[0].asJsonObject }
        // Teacher 3 on batch 11 is the first seeded assignment, now holding the saved ids.
        assertEquals(listOf("3", "11", "1,3,9"), listOf("teacher", "batch_id", "module_ids").map { saved.get(it).asString })
    }

    @Test
    fun an_http_error_keeps_the_list_and_says_so() {
        // The missing/ prefix makes every action unknown to the server, which answers 404. The
        // screen then shows "Not Found", hides the loader and leaves the count empty.
        Links.BASE_URL = "http://127.0.0.1:${server.port}/missing/"
        sign_in_admin()
        val activity = Robolectric.buildActivity(TeacherListActivity::class.java).setup().get()
        wait_until { texts(activity).contains("Not Found") }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_layout).visibility)
        assertEquals("", activity.findViewById<TextView>(R.id.total_teacher_count).text.toString())
    }
}
