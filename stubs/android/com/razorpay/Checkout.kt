// Stand-in for Razorpay's Checkout (billing service, not rebuilt): it takes no payment, so every checkout
// answers unpaid through the activity's PaymentResultListener. Only a test's own call to payNextCheckout
// makes the next checkout answer paid. No key is made or checked.
package com.razorpay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class Checkout {
    fun setKeyID(key: String) {}

    /**
     * The image is ignored in this stub. Razorpay shows it as the logo on its checkout screen.
     */
    fun setImage(image: Int) {}

    fun open(activity: Activity, options: JSONObject) {
        last_options = options
        val payment_id = next_payment_id
        next_payment_id = null
        val listener = activity as PaymentResultListener
        Handler(Looper.getMainLooper()).post {
            if (payment_id == null) listener.onPaymentError(PAYMENT_CANCELED, "Payment not completed")
            else listener.onPaymentSuccess(payment_id)
        }
    }

    companion object {
        const val PAYMENT_CANCELED = 0

        /** The options of the last checkout opened. */
        var last_options: JSONObject? = null
        private var next_payment_id: String? = null

        /** For tests only: the next checkout answers paid with this payment id. */
        fun payNextCheckout(payment_id: String) {
            next_payment_id = payment_id
        }
    }
}
