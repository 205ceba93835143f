/*
 * Opens the checkout for a course and, when it succeeds, tells the server which course that
 * payment bought.
 */
package com.evrerix.schoolmanagementsystem.Activity.Store

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.evrerix.schoolmanagementsystem.Activity.ScreenActions
import com.razorpay.PaymentResultListener

class StoreDetailActivity : AppCompatActivity(), PaymentResultListener {
    /**
     * Held between startPayment and the success callback; empty until startPayment runs, and
     * replaced by each later call.
     */
    var Course_id: String = ""

    fun startPayment(plan_amount: Int, course_id: String) {
        Course_id = course_id
        ScreenActions.start_payment(this, plan_amount)
    }

    override fun onPaymentSuccess(razorpayPaymentID: String?) = ScreenActions.record_payment(this, razorpayPaymentID.toString(), Course_id)

    override fun onPaymentError(code: Int, response: String?) {
        Log.e("Payment", "Error " + response + " " + code)
    }
}
