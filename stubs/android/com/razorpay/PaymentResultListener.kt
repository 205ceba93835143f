// Stand-in for Razorpay's PaymentResultListener (billing service, not served here): how a checkout reports back.
package com.razorpay

interface PaymentResultListener {
    fun onPaymentSuccess(razorpayPaymentID: String?)
    fun onPaymentError(code: Int, response: String?)
}
