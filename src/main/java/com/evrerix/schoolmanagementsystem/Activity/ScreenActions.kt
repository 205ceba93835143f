/*
 * Holds the actions several screens share, each taking the calling activity. Server requests end
 * in send, which toasts the reply and runs a follow-up only on success 1; view_material uses this
 * to open a viewer only after the server accepts the view. Payment takes two steps: start_payment
 * leaves the amount in Links.payment_amount, and record_payment, run later from the screen's
 * success callback, sends it.
 */
package com.evrerix.schoolmanagementsystem.Activity

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.ActivityStudyTMaterial
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.MaterialShowActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.OpenPDFFileActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import com.evrerix.schoolmanagementsystem.Network.model.BaseResponse
import com.evrerix.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.evrerix.schoolmanagementsystem.R
import com.razorpay.Checkout
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * What several screens do alike, written once; each screen's member calls it with itself.
 */
object ScreenActions {

    // Sends a call to the server, tells the user its message, and runs done when it succeeded.
    fun <T : BaseResponse?> send(activity: Activity, call: Call<T>, done: () -> Unit = {}) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Prefers the body's message; with no body, as Retrofit gives for a non-2xx
                // status, or a body without one, it shows the HTTP status text instead.
                Toast.makeText(activity, "" + (response.body()?.message ?: response.message()), Toast.LENGTH_LONG).show()
                // done runs only for success 1; a 0, a missing success field or a missing body
                // skips it while the toast still shows.
                if (response.body()?.success?.toInt() == 1) done()
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // Network or parsing failures show the exception's message and never run done.
                Toast.makeText(activity, "" + t.message, Toast.LENGTH_LONG).show()
            }
        })
    }

    fun confirm(activity: Activity, message: String, yes: () -> Unit) {
        AlertDialog.Builder(activity).setMessage(message)
            .setPositiveButton("Yes") { _, _ -> yes() }
            .setNegativeButton("No", null).show()
    }

    // A dialog with a text box per (hint, value); Save needs the first box filled.
    fun form_dialog(activity: Activity, fields: List<Pair<String, String>>, save: (List<String>) -> Unit) {
        // Boxes follow the order of fields, so save receives texts in that order, e.g. it[0] for
        // the first pair.
        val boxes = fields.map { field -> EditText(activity).apply { hint = field.first; setText(field.second) } }
        val layout = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; boxes.forEach { addView(it) } }
        // Save gets its listener only after show(), since a builder listener would close the
        // dialog even with the required box empty.
        val dialog = AlertDialog.Builder(activity).setView(layout)
            .setPositiveButton("Save", null).setNegativeButton("Cancel", null).show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // Only the first box is required, so fields must hold at least one pair; the dialog
            // stays open with an error until that box has text.
            if (boxes[0].text.isEmpty()) {
                boxes[0].error = fields[0].first + " is required"
            } else {
                dialog.dismiss()
                save(boxes.map { it.text.toString() })
            }
        }
    }

    fun show_full_image(activity: Activity, url: String?) {
        val image = ImageView(activity)
        Glide.with(activity).load(url).into(image)
        Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply { setContentView(image); show() }
    }

    fun announcement_dialog(activity: Activity, is_edit: Boolean, id: String, title: String, description: String) {
        form_dialog(activity, listOf("Title" to title, "Description" to description)) {
            send(activity, if (is_edit) ServiceCall.callEditAnnouncement(activity, id, it[0], it[1])
                           else ServiceCall.callAddAnnouncement(activity, it[0], it[1]))
        }
    }

    fun download(activity: Activity, file: String, type: String, name: String) {
        // The extension comes from the URL, e.g. a link ending in notes.pdf with name Notes saves
        // as Notes.pdf; with none, the bare name is used.
        val extension = MimeTypeMap.getFileExtensionFromUrl(file)
        val request = DownloadManager.Request(Uri.parse(file)).setTitle(name).setDescription(type)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, if (extension.isEmpty()) name else "$name.$extension")
        (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        Toast.makeText(activity, "Downloading $name", Toast.LENGTH_SHORT).show()
    }

    fun no_attempt_left(activity: Activity) {
        Toast.makeText(activity, "No attempt left for this material", Toast.LENGTH_LONG).show()
    }

    // The viewer for each material type, as the study material adapters open them.
    fun open_material(activity: Activity, file: String, type: String, name: String) {
        // Types match exactly: "video link" and "video" open the player, "file" the PDF viewer,
        // "audio" the media player, anything else the general screen.
        val viewer = when (type) {
            "video link", "video" -> PlayerActivity::class.java
            "file" -> OpenPDFFileActivity::class.java
            "audio" -> URLMediaPlayerActivity::class.java
            else -> MaterialShowActivity::class.java
        }
        val intent = Intent(activity, viewer).putExtra("Url_link", file).putExtra("File_Type", type).putExtra("Header", name)
        if (type == "file" || type == "audio") intent.putExtra("Page_type", "server")
        activity.startActivity(intent)
    }

    fun view_material(activity: Activity, id: String, file: String, type: String, name: String) {
        // The viewer opens only after the view call returns success 1; on any other reply the user
        // stays here and sees the message.
        send(activity, ServiceCall.callViewStudyMaterial(activity, id)) { open_material(activity, file, type, name) }
    }

    fun delete_material(activity: Activity, message: String, id: String) {
        confirm(activity, message) { send(activity, ServiceCall.callDeleteStudyMaterial(activity, id)) }
    }

    // The edit screen gets the screen's own batch and folder extras with the row's position.
    fun edit_material(activity: Activity, position: Int) {
        // Copies this screen's extras, then adds position and is_edit as strings that replace
        // same-named ones; position 3 goes as "3".
        activity.startActivity(Intent(activity, ActivityStudyTMaterial::class.java).putExtras(activity.intent)
            .putExtra("position", "" + position).putExtra("is_edit", "true"))
    }

    fun rename_folder(activity: Activity, folder_id: String, folder_name: String) {
        form_dialog(activity, listOf("Folder name" to folder_name)) {
            send(activity, ServiceCall.callEditFolder(activity, folder_id, it[0]))
        }
    }

    // Opens the checkout for the amount, in paise.
    fun start_payment(activity: Activity, amount: Int) {
        // Kept for record_payment and replaced by each call; 499 is stored as "499", not
        // multiplied.
        Links.payment_amount = amount.toString()
        val pref = activity.getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Missing preferences become empty strings, and the checkout gets the amount times 100,
        // e.g. 499 becomes 49900 in the smallest currency unit.
        val options = JSONObject().put("name", activity.getString(R.string.app_name))
            .put("description", "Instituted ID : " + pref.getString("Ins_id", "")).put("currency", "INR")
            .put("amount", amount * 100).put("prefill.email", "" + pref.getString("Email", ""))
            .put("prefill.contact", "" + pref.getString("ContactNumber", ""))
        val checkout = Checkout()
        checkout.setImage(R.drawable.app_logo)
        // Results come back through the activity's PaymentResultListener methods, which the batch
        // and store screens implement.
        checkout.open(activity, options)
    }

    // Tells the server what was bought with a payment.
    fun record_payment(activity: Activity, payment_id: String, item_id: String) {
        val pref = activity.getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Sends the saved login, item id, payment id and the amount start_payment left;
        // start_payment must run first, and other arguments go empty.
        send(activity, ServiceCall.callStudentSubscription(activity, pref.getString("Auth_ID", ""), pref.getString("Auth_Token", ""),
            pref.getString("User_Type", ""), pref.getString("Ins_id", ""), item_id, "", "", Links.payment_amount, payment_id, "", "", "", ""))
    }
}
