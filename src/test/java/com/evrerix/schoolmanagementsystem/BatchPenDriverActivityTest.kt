/*
 * Checks BatchPenDriverActivity, which lists either institute batches or pen-drive batches
 * depending on its "type" extra. The activity loads its data from the test server asynchronously,
 * so each check first waits for the list's adapter. The payment test drives startPayment and shows
 * that a subscription is recorded, and the batch marked purchased, only when the checkout
 * succeeds.
 */
package com.evrerix.schoolmanagementsystem

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrerix.schoolmanagementsystem.Activity.Admin.BatchPenDriverActivity
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import com.razorpay.Checkout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class BatchPenDriverActivityTest : ServerTest() {
    /**
     * Signs in as a student, then creates the activity with the given "type" and runs it through
     * setup.
     */
    private fun open(type: String): BatchPenDriverActivity {
        sign_in_student()
        val intent = Intent(app, BatchPenDriverActivity::class.java).putExtra("type", type)
        return Robolectric.buildActivity(BatchPenDriverActivity::class.java, intent).setup().get()
    }

    private fun names(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.batch_class_txt).text.toString() }

    @Test
    fun type_0_lists_the_institute_batches_and_the_social_links_open() {
        val activity = open("0")
        val list = activity.findViewById<RecyclerView>(R.id.batch_dashboard_rv_78)
        // The social links load separately from the batch list, so the test waits for both the
        // adapter and youtube_link.
        wait_until { list.adapter != null && activity.youtube_link.isNotEmpty() }
        assertEquals(listOf("Class 10 Science", "Class 9 Maths"), names(list))
        // The first dashboard batch starts out selected.
        assertEquals(listOf(true, false), Links.dashboard_batch_list.map { it.is_selected })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.PD_batch_rv_78).visibility)
        assertEquals(activity.getString(R.string.batch_name), activity.findViewById<TextView>(R.id.tvTitle).text)

        activity.findViewById<View>(R.id.facebook_img_78).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://www.facebook.com/sunrise.academy"), opened.data)
    }

    @Test
    fun an_institute_without_about_us_lists_its_batches_and_its_links_open_nothing() {
        // Holds server.data's lock while deleting the first institute's about_us, so the edit
        // cannot interleave with other code that takes the same lock.
        synchronized(server.data) { server.list("institutes")[0].asJsonObject.remove("about_us") }
        val activity = open("0")
        val list = activity.findViewById<RecyclerView>(R.id.batch_dashboard_rv_78)
        wait_until { list.adapter != null }
        // Lets the remaining loads finish, so that a link click doing nothing is not just a load
        // that hasn't arrived yet.
        settle()
        assertEquals(listOf("Class 10 Science", "Class 9 Maths"), names(list))
        activity.findViewById<View>(R.id.youtube_img_78).performClick()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun other_types_list_the_pen_drive_batches() {
        val activity = open("1")
        val list = activity.findViewById<RecyclerView>(R.id.PD_batch_rv_78)
        wait_until { list.adapter != null }
        assertEquals(listOf("Physics on Pen Drive"), names(list))
        assertEquals(activity.getString(R.string.Pen_drives_name), activity.findViewById<TextView>(R.id.tvTitle).text)
    }

    @Test
    fun a_checkout_records_a_purchase_only_when_paid() {
        val activity = open("0")
        // The list must already hold batch "11", because first{} below would otherwise throw.
        wait_until { Links.batch_list.size == 2 }
        // Without an armed payment the checkout opens for 499 × 100 = 49900 but records no
        // subscription.
        activity.startPayment(499, "11")
        assertEquals(49900, Checkout.last_options!!.getInt("amount"))
        settle()
        assertEquals(null, record("subscriptions", "batch_id", "11"))

        Checkout.payNextCheckout("pay_123")
        activity.startPayment(499, "11")
        // A paid checkout marks batch "11" purchased in Links.batch_list and stores user, batch
        // and amount with the payment id.
        wait_until { Links.batch_list.first { it.batchId == "11" }.getmIsPurchased() }
        val purchase = record("subscriptions", "payment_id", "pay_123")!!
        assertEquals(listOf("2", "11", "499"), listOf("user", "batch_id", "amount").map { purchase.get(it).asString })
        assertTrue(texts(activity).contains("Subscription added"))
    }
}
