/*
 * Shows either batches or pen-drive batches fetched from the server, loads social-media links for
 * four icon buttons, and takes payment for a chosen batch through Razorpay Checkout. onCreate runs
 * init, set_data and click_fun in that order: the intent's "type" extra picks which RecyclerView
 * is visible, then two Retrofit calls fill the shared Links lists and the four link fields.
 * startPayment stores the amount and batch id before opening checkout, and the success callback
 * reads them back when it posts the subscription, which then triggers a fresh batch-list request.
 * Every request reads its credentials and institute id from the "School App" shared preferences at
 * call time.
 */
package com.evrerix.schoolmanagementsystem.Activity.Admin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import com.evrerix.schoolmanagementsystem.Network.model.AboutUs.AboutUsBaseResponse
import com.evrerix.schoolmanagementsystem.Network.model.BaseResponse
import com.evrerix.schoolmanagementsystem.Network.model.BatchList.BatchListBaseResponse
import com.evrerix.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.evrerix.schoolmanagementsystem.R
import com.google.android.material.snackbar.Snackbar
import com.cymevia.logisticbookingapp.Adpater.BatchItemAdapter
import com.cymevia.logisticbookingapp.Adpater.PendriverItemAdapter
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements PaymentResultListener so Razorpay reports the checkout outcome back to this activity
 * through onPaymentSuccess and onPaymentError.
 */
class BatchPenDriverActivity : AppCompatActivity() , PaymentResultListener {

    /**
     * Set by startPayment and read later by api_calling_for_student_subscription, so a payment
     * must be started before its success callback can send the right batch.
     */
    var Batch_id:String = ""

    /**
     * These delivery fields are sent as-is in the subscription request; in this class they hold
     * their initial empty strings.
     */
    var name:String = ""
    var mobile_no:String = ""
    var shipping_addres:String = ""
    var city:String = ""
    var state:String = ""
    var pincode:String = ""
    /**
     * Holds the intent's "type" extra; only the exact value "0" selects the batch view, and any
     * other value, including a missing extra, selects the pen-drive view.
     */
    var Type:String = ""


    /**
     * Filled from the first about-us record; while a link is empty, its icon's click does nothing.
     */
    var youtube_link: String = ""
    var fb_link: String = ""
    var website_link: String = ""
    var insta_link: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The light-status-bar flag asks the system to draw dark status bar icons over a light
        // background.
        window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

        // Views must exist before init and set_data call findViewById, and init must run before
        // set_data because set_data branches on Type.
        setContentView(R.layout.activity_batch_pen_driver)
        init()
        set_data()
        click_fun()
    }

    private fun init() {
        // getStringExtra returns null when the extra is absent, and toString turns that into the
        // text "null", which then falls to the pen-drive branch.
        Type = intent.getStringExtra("type").toString()


        // Both lists get a layout manager up front, so whichever one is shown can render as soon
        // as its adapter arrives.
        findViewById<RecyclerView>(R.id.batch_dashboard_rv_78).layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)

        findViewById<RecyclerView>(R.id.PD_batch_rv_78).layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
    }

    private fun set_data() {
        // In both branches the contact section stays hidden and only the title text and the
        // visible list differ.
        if (Type.equals("0")){
            findViewById<RecyclerView>(R.id.batch_dashboard_rv_78).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.PD_batch_rv_78).visibility = View.GONE
            findViewById<LinearLayout>(R.id.contact_us_li).visibility = View.GONE
            findViewById<TextView>(R.id.tvTitle).setText(""+ resources.getString(R.string.batch_name))
        }else{
            findViewById<RecyclerView>(R.id.batch_dashboard_rv_78).visibility = View.GONE
            findViewById<RecyclerView>(R.id.PD_batch_rv_78).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.contact_us_li).visibility = View.GONE
            findViewById<TextView>(R.id.tvTitle).setText(""+ resources.getString(R.string.Pen_drives_name))
        }

        // Both requests run in parallel and each shows and hides the same loading overlay, so the
        // overlay disappears when the first of them answers.
        api_calling_for_batch_list()
        api_calling_for_list_about_us()

    }
    private fun click_fun() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.youtube_img_78).setOnClickListener {
            // Empty link means the about-us data has not arrived or was empty, so the tap is
            // ignored.
            if (youtube_link.length == 0){

            }else{
                // An unparsable link or no app able to handle ACTION_VIEW throws here; the
                // exception is swallowed, so the tap simply has no effect.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(youtube_link)))
                } catch (e: Exception) {
                }

            }

        }
        findViewById<ImageView>(R.id.facebook_img_78).setOnClickListener {
            if (fb_link.length == 0){

            }else{
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fb_link)))

                } catch (e: Exception) {
                }
            }

        }
        findViewById<ImageView>(R.id.website_img_78).setOnClickListener {
            if (website_link.length == 0){

            }else{
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(website_link)))
                } catch (e: Exception) {
                }
            }

        }
        findViewById<ImageView>(R.id.insta_img_78).setOnClickListener {
            if (insta_link.length == 0){

            }else{
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(insta_link)))
                } catch (e: Exception) {
                }
            }

        }

    }
    /**
     * Fetches both lists in one response and rebuilds both adapters, so it also serves as the
     * refresh after a successful subscription.
     */
    private fun api_calling_for_batch_list() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val shared_pref =  getSharedPreferences("School App", MODE_PRIVATE)
        val auth_id = shared_pref.getString("Auth_ID", "")
        val Auth_token = shared_pref.getString("Auth_Token", "")
        val Ins_id = shared_pref.getString("Ins_id", "")
        // This local Type shadows the field, so the request carries the stored User_Type, not the
        // intent's "type" extra.
        val Type = shared_pref.getString("User_Type", "")

        val batch_list_call = ServiceCall.callGetBatchList(this, auth_id, Auth_token, Type, Ins_id)
        batch_list_call.enqueue(object : Callback<BatchListBaseResponse?> {
            override fun onResponse(
                call: Call<BatchListBaseResponse?>,
                response: Response<BatchListBaseResponse?>
            ) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    val success = response.body()?.success
                    // The shared lists are cleared before the success check, so a non-success
                    // reply leaves them empty while the current adapters stay attached.
                    Links.batch_list.clear()
                    Links.pendrive_batch_list.clear()
                    Links.dashboard_batch_list.clear()

                    // success is compared as an integer; a missing body or field leaves it null
                    // and takes the error branch.
                    if (success != null && success.toInt() == 1) {
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE

                        if (response.body()!!.batchListData != null) {
                            Links.batch_list = response.body()!!.batchListData
                            // This assigns the same list object, not a copy, so the selection
                            // changes below also apply to Links.batch_list entries.
                            Links.dashboard_batch_list = Links.batch_list
                            // 0..size-1 is an empty range for an empty list, so no iteration
                            // happens; with three batches all three are reset and then only index
                            // 0 is selected.
                            for (i in 0..Links.dashboard_batch_list.size - 1) {
                                Links.dashboard_batch_list.get(i).is_selected = false
                            }
                            if (Links.dashboard_batch_list.isNotEmpty()) {
                                Links.dashboard_batch_list.get(0).is_selected = true
                            }
                        }
                        // Pen-drive entries are all left unselected, unlike batches where the
                        // first one starts selected.
                        if (response.body()!!.mPenDriveBatchListData != null) {
                            Links.pendrive_batch_list = response.body()!!.mPenDriveBatchListData
                            Log.e("Size"," "+ Links.pendrive_batch_list.size)
                            for (i in 0..Links.pendrive_batch_list.size - 1){
                                Links.pendrive_batch_list.get(i).is_selected = false
                            }
                        }
                        // New adapter instances are created on every load and handed this activity
                        // along with the shared lists.
                        findViewById<RecyclerView>(R.id.batch_dashboard_rv_78).adapter = BatchItemAdapter().apply { set_Data(Links.batch_list, this@BatchPenDriverActivity) }
                        findViewById<RecyclerView>(R.id.PD_batch_rv_78).adapter = PendriverItemAdapter().apply { set_Data(Links.pendrive_batch_list, this@BatchPenDriverActivity) }


                    } else {
                        // A server-side failure shows the server's message; if the body is null
                        // the Snackbar text reads "null".
                        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                        Snackbar.make(findViewById(R.id.main_layout), "" + response.body()
                            ?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    // HTTP-level failure: response.message() is the status reason phrase, which
                    // can be empty.
                    findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                    Snackbar.make(findViewById(R.id.main_layout), "" + response.message(), Snackbar.LENGTH_LONG).show()
                }
            }

            // Network errors or parse failures land here; t.message may be null and would then
            // show as "null".
            override fun onFailure(call: Call<BatchListBaseResponse?>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
    /**
     * Records the amount in Links.payment_amount as text and the batch in Batch_id before
     * checkout, because the later subscription request reads both after the payment returns.
     */
    fun startPayment(plan_amount: Int, batch_id: String) {
        Links.payment_amount = plan_amount.toString()
        Batch_id = batch_id
        // Razorpay expects the amount in paise
        val i = (plan_amount * 100).toInt()
        // A new Checkout is built for each payment, configured with the key and the app logo.
        val co = Checkout()
        co.setKeyID("YOUR_RAZORPAY_KEY_ID")
        co.setImage(R.drawable.app_logo)
        /*
          You need to pass current activity in order to let Razorpay create CheckoutActivity
         */
        val activity: Activity = this@BatchPenDriverActivity
        // Any exception while building the options or opening checkout is only logged, so the user
        // sees no message and no callback follows.
        try {

            val shared_pref =  getSharedPreferences("School App", MODE_PRIVATE)
            // Missing preference values default to empty strings, which are then sent as the
            // prefill email and contact.
            val ContactNumber = shared_pref.getString("ContactNumber", "")
            val Email = shared_pref.getString("Email", "")
            val Ins_id = shared_pref.getString("Ins_id", "")


            val options = JSONObject()
            options.put("name", "" + resources.getString(R.string.app_name))
            // The description carries the institute id from preferences, letting the payment be
            // matched to an institute.
            options.put("description", "Instituted ID : $Ins_id")
            options.put("image", "2131230811")
            options.put("order_id", "")
            options.put("theme.color", "#3399cc")
            options.put("currency", "INR")
            // Uses the converted value i, e.g. a plan_amount of 499 becomes 49900.
            options.put("amount", i)
            options.put("prefill.email", "" + Email)
            options.put("prefill.contact", "" + ContactNumber)

            // Opening needs the current Activity so the library can start its own checkout screen
            // on top of this one.
            co.open(activity, options)
        } catch (e: Exception) {
            Log.e("Naimeee", "Error in starting Razorpay Checkout", e)
        }
    }

    /**
     * Payment id goes straight to the server together with the stored Batch_id and amount; a null
     * id becomes the text "null".
     */
    override fun onPaymentSuccess(razorpayPaymentID: String?) {
        Log.e("Naimeee", "Sucess " + razorpayPaymentID)
        api_calling_for_student_subscription(razorpayPaymentID.toString())
    }

    /**
     * Failures and cancellations are only logged; no UI feedback and no server call follow.
     */
    override fun onPaymentError(code: Int, response: String?) {
        Log.e("Naimeee", "Error  " + response + " " + code)
    }

    /**
     * Posts the subscription with the stored credentials, the batch and amount saved by
     * startPayment, the payment id and the delivery fields.
     */
    fun api_calling_for_student_subscription(payment_id: String) {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
        val shared_pref =  getSharedPreferences("School App", MODE_PRIVATE)
        val Auth_id = shared_pref.getString("Auth_ID", "")
        val Auth_token = shared_pref.getString("Auth_Token", "")

        val Type = shared_pref.getString("User_Type", "")
        val Ins_id = shared_pref.getString("Ins_id", "")

        // Links.payment_amount is the rupee value as text, e.g. "499", not the paise value sent to
        // checkout.
        val user_detail = ServiceCall.callStudentSubscription(this, Auth_id, Auth_token, Type, Ins_id, Batch_id
        ,name, mobile_no, Links.payment_amount, payment_id, shipping_addres, city, state, pincode)
        user_detail.enqueue(object : Callback<BaseResponse?> {
            override fun onResponse(
                call: Call<BaseResponse?>,
                response: Response<BaseResponse?>
            ) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    val success = response.body()?.success
                    if (success != null && success.toInt() == 1) {
                        // Refreshing the batch list rebuilds both adapters, and the first batch
                        // becomes the selected one again.
                        api_calling_for_batch_list()
                        Snackbar.make(findViewById(R.id.main_layout), "" + response.body()
                            ?.message, Snackbar.LENGTH_LONG).show()
                    } else {
                        Snackbar.make(findViewById(R.id.main_layout), "" + response.body()
                            ?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(findViewById(R.id.main_layout), "" + response.message(), Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
    /**
     * Loads the links used by the four social-icon click handlers.
     */
    private fun api_calling_for_list_about_us() {
        findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE

        val shared_pref =  getSharedPreferences("School App", MODE_PRIVATE)
        val auth_id = shared_pref.getString("Auth_ID", "")
        val Auth_token = shared_pref.getString("Auth_Token", "")
        val Type = shared_pref.getString("User_Type", "")
        val Ins_id = shared_pref.getString("Ins_id", "")

        val about_us_call = ServiceCall.callAboutUsDetail(this, auth_id, Auth_token, Type, Ins_id)
        about_us_call.enqueue(object : Callback<AboutUsBaseResponse?> {
            override fun onResponse(call: Call<AboutUsBaseResponse?>, response: Response<AboutUsBaseResponse?>) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                if (response.isSuccessful) {
                    val success = response.body()?.success
                    if (success != null && success.toInt() == 1) {
                        // Only a success of 1 copies links; other outcomes keep the current
                        // values, so the icons stay inert if nothing was loaded before.
                        set_data_aboutus(response)
                    } else {
                        Snackbar.make(findViewById(R.id.main_layout), "" + response.body()?.message, Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(findViewById(R.id.main_layout), "" + response.message(), Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<AboutUsBaseResponse?>, t: Throwable) {
                findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
                Snackbar.make(findViewById(R.id.main_layout), "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
    /**
     * Reads only the first about-us entry and ignores any others.
     */
    private fun set_data_aboutus(response: Response<AboutUsBaseResponse?>) {
        // Returns early on an empty list to avoid get(0) throwing, leaving the previous link
        // values untouched.
        if (response.body()!!.aboutUsData.isEmpty()) return
        youtube_link = response.body()!!.aboutUsData.get(0).youtubeLink
        fb_link = response.body()!!.aboutUsData.get(0).facebookLink
        website_link = response.body()!!.aboutUsData.get(0).websiteLink
        insta_link = response.body()!!.aboutUsData.get(0).instagramLink
    }
}
