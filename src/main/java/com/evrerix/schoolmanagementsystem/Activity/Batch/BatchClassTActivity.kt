/*
 * Runs a checkout for a batch and, when the payment succeeds, records that payment against the
 * batch on the server; a failed payment is only logged.
 */
package com.evrerix.schoolmanagementsystem.Activity.Batch

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.evrerix.schoolmanagementsystem.Activity.ScreenActions
import com.razorpay.PaymentResultListener

class BatchClassTActivity : AppCompatActivity(), PaymentResultListener {
    /**
     * Set by startPayment before the checkout opens, so the success callback knows which batch the
     * payment buys.
     */
    var Batch_id: String = ""

    fun startPayment(plan_amount: Int, batch_id: String) {
        Batch_id = batch_id
        ScreenActions.start_payment(this, plan_amount)
    }

    override fun onPaymentSuccess(razorpayPaymentID: String?) = ScreenActions.record_payment(this, razorpayPaymentID.toString(), Batch_id)

    override fun onPaymentError(code: Int, response: String?) {
        Log.e("Payment", "Error " + response + " " + code)
    }
}
