/*
 * Checks the batch list adapters under Robolectric: the text on each row, the screen and extras
 * each button click starts, how filtering narrows the rows, and when a purchase goes to payment.
 * Each test hosts a batch activity and reads the rows its adapter produces. Two of the tests first
 * sign a student in.
 */
package com.evrerix.schoolmanagementsystem.Adapter

import android.view.View
import com.cymevia.logisticbookingapp.Adpater.BatchItemAdapter
import com.cymevia.logisticbookingapp.Adpater.BatchItemTAdapter
import com.cymevia.logisticbookingapp.Adpater.PendriverItemAdapter
import com.evrerix.schoolmanagementsystem.Activity.Batch.AddBatchClassActivity
import com.evrerix.schoolmanagementsystem.Activity.Batch.BatchClassActivity
import com.evrerix.schoolmanagementsystem.Activity.Batch.BatchClassTActivity
import com.evrerix.schoolmanagementsystem.Activity.Batch.BatchStudentListActivity
import com.evrerix.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialTActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.SubjectActivity
import com.evrerix.schoolmanagementsystem.Activity.Test.TestListActivity
import com.evrerix.schoolmanagementsystem.Adapter.Batch.total.BatchVideoCourseItemAdapter
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import com.evrerix.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.evrerix.schoolmanagementsystem.Network.model.BatchList.PenDriveBatchListData
import com.evrerix.schoolmanagementsystem.R
import com.evrerix.schoolmanagementsystem.ServerTest
import com.evrerix.schoolmanagementsystem.dialog
import com.evrerix.schoolmanagementsystem.host
import com.evrerix.schoolmanagementsystem.model
import com.evrerix.schoolmanagementsystem.rows
import com.evrerix.schoolmanagementsystem.started
import com.evrerix.schoolmanagementsystem.text
import com.razorpay.Checkout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class BatchAdaptersTest : ServerTest() {
    /**
     * Builds a batch model from JSON in which only the id, name, type and the two flags vary.
     * Every batch costs 999 with an offer price of 499, and the flags are bare JSON booleans.
     */
    private fun batch(id: String, name: String, type: String, purchased: Boolean = false, live: Boolean = false) = model<BatchListDatum>(
        """{"batch_id":"$id","batch_name":"$name","batch_type":"$type","batch_price":"999","batch_offer_price":"499","banner_image":"uploads/$id.png","is_purchased":$purchased,"is_live_class":$live}""")

    /**
     * The three rows cover the purchase cases: 11 is paid and unbought, 12 is free and bought, and
     * 13 is paid and bought. The tests pick rows by these positions.
     */
    private val batches = arrayListOf(batch("11", "Class 10 Science", "Paid"), batch("12", "Class 9 Maths", "Free", true), batch("13", "Class 8 Art", "Paid", true))

    /**
     * Runs the admin-side BatchItemAdapter: three rows in fixture order, then button routing, the
     * banner dialog and filtering.
     */
    @Test
    fun batch_rows_filter_and_open_edit_students_and_the_banner() {
        val activity = host(BatchClassActivity::class.java)
        val adapter = BatchItemAdapter().apply { set_Data(batches, activity) }
        val row = rows(adapter, activity)
        assertEquals(listOf("Class 10 Science", "Class 9 Maths", "Class 8 Art"), row.map { text(it, R.id.batch_class_txt) })
        assertEquals("Edit Batch", text(row[0], R.id.btn_view_batch))

        row[1].findViewById<View>(R.id.btn_show_student).performClick()
        val students = started(activity)
        assertEquals(BatchStudentListActivity::class.java.name, students.component!!.className)
        // Row 1 is batch 12, so the student list opens with its id, its offer price 499 as the
        // amount, and Edit set to yes.
        assertEquals(listOf("12", "499", "yes"), listOf("Batch_id", "Batch_Amount", "Edit").map { students.getStringExtra(it) })
        row[2].findViewById<View>(R.id.btn_view_batch).performClick()
        assertEquals("2", started(activity).getStringExtra("position"))
        row[0].findViewById<View>(R.id.batch_class_img).performClick()
        assertTrue(dialog().isShowing)

        // FREE matches only batch 12, whose type is Free, so the match ignores case. An empty
        // filter brings back all three rows.
        adapter.filter("FREE")
        assertEquals(listOf("Class 9 Maths"), rows(adapter, activity).map { text(it, R.id.batch_class_txt) })
        adapter.filter("")
        assertEquals(3, adapter.itemCount)
    }

    /**
     * Runs the pen-drive adapter on two drives, one of which has no banner_image key.
     */
    @Test
    fun pen_drive_rows_filter_and_open_the_pen_drive_editor() {
        val activity = host(BatchClassActivity::class.java)
        val drives = arrayListOf(model<PenDriveBatchListData>("""{"batch_id":"21","batch_name":"Physics on Pen Drive","batch_type":"Paid","banner_image":"uploads/21.png"}"""),
            model<PenDriveBatchListData>("""{"batch_id":"22","batch_name":"Chemistry on Pen Drive","batch_type":"Paid"}"""))
        val adapter = PendriverItemAdapter().apply { set_Data(drives, activity) }
        // chem matches the second drive's name despite its capital C, which leaves one row.
        adapter.filter("chem")
        val row = rows(adapter, activity)
        assertEquals(listOf("Chemistry on Pen Drive"), row.map { text(it, R.id.batch_class_txt) })
        row[0].findViewById<View>(R.id.btn_view_batch).performClick()
        val edit = started(activity)
        assertEquals(AddBatchClassActivity::class.java.name, edit.component!!.className)
        // Position is 0 because it counts within the filtered rows, not the original list, where
        // this drive is second.
        assertEquals(listOf("0", "yes", "1"), listOf("position", "Edit", "type").map { edit.getStringExtra(it) })
        row[0].findViewById<View>(R.id.batch_class_img).performClick()
        assertTrue(dialog().isShowing)
    }

    /**
     * Signs a student in, then checks the buy labels, opening a bought batch, and a payment that
     * records a subscription once the checkout pays.
     */
    @Test
    fun a_student_sees_the_purchase_state_and_pays_for_an_unbought_batch() {
        sign_in_student()
        val activity = host(BatchClassTActivity::class.java)
        val row = rows(BatchItemTAdapter("4", "5", batches, activity), activity)
        // The labels follow each batch: unbought paid 11 shows the 499 offer price, free bought 12
        // shows View, and paid bought 13 shows Purchased.
        assertEquals(listOf("Buy Now for ₹ 499/-", "View", "Purchased"), row.map { text(it, R.id.btn_purchase) })
        assertEquals(View.GONE, row[0].findViewById<View>(R.id.btn_student_list).visibility)

        // Opening bought batch 12 passes Purchase_status true and stores its id in
        // Links.selected_batch_id.
        row[1].findViewById<View>(R.id.video_course_rel2).performClick()
        val free = started(activity)
        assertEquals(StudyMaterialTActivity::class.java.name, free.component!!.className)
        assertEquals("true", free.getStringExtra("Purchase_status"))
        assertEquals("12", Links.selected_batch_id)

        row[0].findViewById<View>(R.id.btn_purchase).performClick()
        // The checkout amount is the offer price times 100, so 499 becomes 49900, because Razorpay
        // takes amounts in the currency's smallest unit.
        assertEquals(49900, Checkout.last_options!!.getInt("amount"))
        // After settling, batch 11 still has no subscription record, because no payment was queued
        // for this checkout.
        settle()
        assertEquals(null, record("subscriptions", "batch_id", "11"))
        // Queues payment pay_t1 for the next checkout, so the second click should lead to a
        // subscription row whose payment_id is pay_t1.
        Checkout.payNextCheckout("pay_t1")
        row[0].findViewById<View>(R.id.btn_purchase).performClick()
        wait_until { record("subscriptions", "batch_id", "11") != null }
        assertEquals("pay_t1", record("subscriptions", "batch_id", "11")!!.get("payment_id").asString)
    }

    /**
     * Routing depends on the adapter's first two constructor arguments: 2 with 3 opens the test
     * list, while 4 with 2 and 4 with 1 open the live class, passing Batch_id 13 for row 2.
     */
    @Test
    fun batch_buttons_route_by_module() {
        val activity = host(BatchClassTActivity::class.java)
        rows(BatchItemTAdapter("2", "3", batches, activity), activity)[0].findViewById<View>(R.id.btn_purchase).performClick()
        assertEquals(TestListActivity::class.java.name, started(activity).component!!.className)
        rows(BatchItemTAdapter("4", "2", batches, activity), activity)[2].findViewById<View>(R.id.btn_purchase).performClick()
        val live = started(activity)
        assertEquals(GetLiveClassActivity::class.java.name, live.component!!.className)
        assertEquals("13", live.getStringExtra("Batch_id"))
        rows(BatchItemTAdapter("4", "1", batches, activity), activity)[1].findViewById<View>(R.id.btn_purchase).performClick()
        assertEquals(GetLiveClassActivity::class.java.name, started(activity).component!!.className)
    }

    /**
     * Checks the video course adapter: a live label only on live batches, the full price line,
     * subjects for bought batches and payment for unbought ones.
     */
    @Test
    fun video_course_rows_label_route_and_start_payment() {
        sign_in_student()
        val activity = host(BatchClassTActivity::class.java)
        val live = rows(BatchVideoCourseItemAdapter("4", "1", arrayListOf(batch("11", "Class 10 Science", "Paid", live = true), batches[1]), activity), activity)
        assertEquals(listOf(View.VISIBLE, View.GONE), live.map { it.findViewById<View>(R.id.is_live_txt).visibility })
        assertEquals(listOf("Buy Now for ₹ 499/-", "View"), live.map { text(it, R.id.btn_purchase) })
        // actual_price_txt shows batch_price 999, not the 499 offer price shown on the button.
        assertEquals("Price : 999", text(live[0], R.id.actual_price_txt))
        assertEquals(View.GONE, live[0].findViewById<View>(R.id.edit_icon).visibility)
        live[0].findViewById<View>(R.id.video_course_rel).performClick()
        // Batch 11 is unbought, so viewing it passes Purchase_status false.
        assertEquals("false", started(activity).getStringExtra("Purchase_status"))

        val course = rows(BatchVideoCourseItemAdapter("4", "5", batches, activity), activity)
        course[2].findViewById<View>(R.id.btn_purchase).performClick()
        assertEquals(SubjectActivity::class.java.name, started(activity).component!!.className)
        // Unbought batch 11 starts a checkout for 49900 instead of starting another activity.
        course[0].findViewById<View>(R.id.btn_purchase).performClick()
        assertEquals(49900, Checkout.last_options!!.getInt("amount"))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
