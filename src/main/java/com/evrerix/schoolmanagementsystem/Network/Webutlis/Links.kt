package com.evrerix.schoolmanagementsystem.Network.Webutlis

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.view.WindowManager
import com.evrerix.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.evrerix.schoolmanagementsystem.Network.model.BatchList.PenDriveBatchListData
import com.evrerix.schoolmanagementsystem.Network.model.HomeWorkList.HomeworkDatum
import com.evrerix.schoolmanagementsystem.Network.model.InstituteCode.InstituteListDatum
import com.evrerix.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList
import com.evrerix.schoolmanagementsystem.Network.model.TeacherList.TeacherListDatum
import com.vincent.filepicker.filter.entity.AudioFile

/**
 * Values the screens share, and the address of the school's server.
 */
object Links {
    // The school's server; points at this machine by default, and tests set their own port.
    var BASE_URL = "http://127.0.0.1:8080/"

    /**
     * While false, set_screenshot_data sets FLAG_SECURE.
     */
    var screeshot_permission = false
    /**
     * Set by start_payment and read by record_payment. It holds the amount before the ×100, e.g.
     * "499".
     */
    var payment_amount = ""
    var selected_batch_id = ""

    /**
     * These lists live in this object for the whole process and every screen shares them, so one
     * screen's change is seen by all.
     */
    var Institute_list: MutableList<InstituteListDatum> = ArrayList()
    var batch_list: MutableList<BatchListDatum> = ArrayList()
    var dashboard_batch_list: MutableList<BatchListDatum> = ArrayList()
    var pendrive_batch_list: MutableList<PenDriveBatchListData> = ArrayList()
    var teacher_list: MutableList<TeacherListDatum> = ArrayList()
    var pervious_hw_list: ArrayList<HomeworkDatum> = ArrayList()

    var Batch_Material_list: ArrayList<StudyMaterialList> = ArrayList()
    var Batch_Video_Material_list: ArrayList<StudyMaterialList> = ArrayList()
    var Batch_Pdf_Material_list: ArrayList<StudyMaterialList> = ArrayList()

    var File_Type_list: ArrayList<String> = ArrayList()
    var selected_image_array_list: ArrayList<String> = ArrayList()
    var list: ArrayList<AudioFile>? = ArrayList()

    // Keeps the screen out of screenshots and recent-apps previews unless screenshots are allowed.
    fun set_screenshot_data(activity: Activity) {
        // The flag belongs to one window, so each activity must call this itself.
        if (screeshot_permission) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    // The file path behind a content URI, or the URI's own path when no provider knows it.
    fun get_real_path_of_video(context: Context, uri: Uri): String {
        // The cursor may be null or may lack the column. Both cases fall through to the URI's own
        // path.
        val cursor = context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
        cursor?.use {
            val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
            // moveToFirst is false on an empty result, which also falls through.
            if (index >= 0 && it.moveToFirst() && it.getString(index) != null) return it.getString(index)
        }
        return uri.path.toString()
    }
}
