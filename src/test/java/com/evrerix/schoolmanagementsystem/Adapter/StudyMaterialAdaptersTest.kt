/*
 * Tests the study material and folder adapters as a student and as staff, against the test server
 * from ServerTest. For a student, opening a material is gated twice. The row's own
 * remaining_attempts is checked first, and then the server, which counts views and can refuse an
 * open. Staff rows open without that gate and add download, edit and delete. The teacher-list
 * adapter also needs its purchase flag before a row opens anything. The viewer that opens is
 * chosen by study_material_file_type.
 */
package com.evrerix.schoolmanagementsystem.Adapter

import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cymevia.logisticbookingapp.Adpater.StudyMaterialItemAdapter
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.ActivityStudyTMaterial
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.FolderNameActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.MaterialShowActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.OpenPDFFileActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialTActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.SubFolderActivity
import com.evrerix.schoolmanagementsystem.Activity.URLMediaPlayerActivity
import com.evrerix.schoolmanagementsystem.Adapter.StudyMaterial.StudyMaterialItemTAdapter
import com.evrerix.schoolmanagementsystem.Network.model.FolderList.FolderListDatum
import com.evrerix.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList
import com.evrerix.schoolmanagementsystem.R
import com.evrerix.schoolmanagementsystem.ServerTest
import com.evrerix.schoolmanagementsystem.boxes
import com.evrerix.schoolmanagementsystem.dialog
import com.evrerix.schoolmanagementsystem.host
import com.evrerix.schoolmanagementsystem.model
import com.evrerix.schoolmanagementsystem.rows
import com.evrerix.schoolmanagementsystem.started
import com.evrerix.schoolmanagementsystem.text
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class StudyMaterialAdaptersTest : ServerTest() {
    /**
     * Builds one material from its id, file type and attempt counts. The created date is a fixed
     * prefix ending in "-0" with the id appended, so id 51 yields a value ending in "-051".
     */
    private fun material(id: String, type: String, attempts: String, remaining: String) = model<StudyMaterialList>(
        """{"study_material_id":"$id","study_material_name":"Material $id","study_material_file":"http://localhost/files/$id.bin","study_material_file_type":"$type","study_material_attempts":"$attempts","remaining_attempts":"$remaining","study_material_created_date":"2026-06-0$id"}""")

    // Seed materials: 51 allows 2 views, 52 is unlimited.
    private val materials = listOf(material("51", "file", "2", "0"), material("51", "file", "2", "2"), material("52", "video", "0", "0"), material("53", "video link", "1", "1"))

    /**
     * Returns the class name of the next activity the host started.
     */
    private fun viewer(host: android.app.Activity) = started(host).component!!.className

    /**
     * Gives access to the DownloadManager's shadow, so the queued download requests can be read.
     */
    private fun downloads(host: Context) = shadowOf(host.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)

    @Test
    fun a_student_views_a_material_only_while_attempts_are_left() {
        sign_in_student()
        val activity = host(StudyMaterialActivity::class.java)
        val adapter = StudyMaterialItemAdapter().apply { setData("4", materials, activity) }
        val row = rows(adapter, activity)
        // When attempts is "0" the row shows "Unlimited" whatever remaining_attempts holds;
        // otherwise it shows the remaining count.
        assertEquals(listOf("Attempt Left : 0", "Attempt Left : 2", "Attempt Left : Unlimited"), row.take(3).map { text(it, R.id.created_date_txt) })
        assertEquals(View.GONE, row[0].findViewById<View>(R.id.delete_icon).visibility)

        // No attempts are left on this row, so it is refused on the device with a toast.
        row[0].findViewById<View>(R.id.batch_class_cv).performClick()
        assertEquals("No attempt left for this material", ShadowToast.getTextOfLatestToast())
        row[1].findViewById<View>(R.id.batch_class_cv).performClick()
        // This open waits for a server reply before starting the viewer, so the test waits for the
        // started activity.
        wait_until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(OpenPDFFileActivity::class.java.name, viewer(activity))
        // The server counts the view under the key "2" in the material's views object.
        assertEquals(1, record("study_materials", "study_material_id", "51")!!.getAsJsonObject("views").get("2").asInt)
        row[2].findViewById<View>(R.id.batch_class_cv).performClick()
        wait_until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(PlayerActivity::class.java.name, viewer(activity))

        // "LINK" matches the file type "video link" regardless of case. None of the names contain
        // it, so the filter searches the type.
        adapter.filter("LINK")
        assertEquals(listOf("Material 53"), rows(adapter, activity).map { text(it, R.id.folder_name) })
    }

    @Test
    fun a_view_the_server_refuses_opens_nothing() {
        sign_in_student()
        val activity = host(SubFolderActivity::class.java)
        val row = rows(StudyMaterialItemAdapter().apply { setData("4", listOf(material("51", "file", "2", "2")), activity) }, activity)[0]
        // The row claims 2 remaining views, yet it is clicked three times. settle() runs after
        // each click so that each server reply is handled before the next click.
        repeat(3) { row.findViewById<View>(R.id.batch_class_cv).performClick(); settle() }
        // This message differs from the local "No attempt left for this material" message. That
        // difference shows the third open was refused by the server and not by the row.
        assertEquals("No attempt left", ShadowToast.getTextOfLatestToast())
        // Reads the three started intents in order. Only the first two views opened a viewer.
        assertEquals(listOf(OpenPDFFileActivity::class.java.name, OpenPDFFileActivity::class.java.name, null),
            List(3) { shadowOf(activity).nextStartedActivity?.component?.className })
    }

    @Test
    fun staff_open_download_edit_and_delete_materials() {
        sign_in_admin()
        // The host intent carries Batch_id and Folder_id, which the edit click forwards.
        val activity = host(FolderNameActivity::class.java, Intent().putExtra("Batch_id", "11").putExtra("Folder_id", "61"))
        // There are five rows. Rows 0 and 1 are the two copies of 51, then video 52, "video link"
        // 53 and photo 54.
        val row = rows(StudyMaterialItemAdapter().apply { setData("2", materials + material("54", "photo", "0", "0"), activity) }, activity)
        assertEquals(View.VISIBLE, row[0].findViewById<View>(R.id.edit_icon).visibility)
        // Staff opens start the viewer at once with no server wait: "video link" opens the player
        // and "photo" opens MaterialShowActivity.
        row[3].findViewById<View>(R.id.batch_class_cv).performClick()
        assertEquals(PlayerActivity::class.java.name, viewer(activity))
        row[4].findViewById<View>(R.id.batch_class_cv).performClick()
        assertEquals(MaterialShowActivity::class.java.name, viewer(activity))

        // A download queues one DownloadManager request, titled with the material's name.
        row[2].findViewById<View>(R.id.download_img).performClick()
        assertEquals(1, downloads(activity).requestCount)
        assertEquals("Material 52", shadowOf(downloads(activity).getRequest(0)).title)

        row[1].findViewById<View>(R.id.edit_icon).performClick()
        val edit = started(activity)
        assertEquals(ActivityStudyTMaterial::class.java.name, edit.component!!.className)
        // position is the row index, and Batch_id and Folder_id are copied from the host intent.
        assertEquals(listOf("1", "true", "11", "61"), listOf("position", "is_edit", "Batch_id", "Folder_id").map { edit.getStringExtra(it) })

        // Delete removes record 52 only after the dialog is confirmed, leaving one material on the
        // server.
        row[2].findViewById<View>(R.id.delete_icon).performClick()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        wait_until { record("study_materials", "study_material_id", "52") == null }
        assertEquals(1, count("study_materials"))
    }

    @Test
    fun teacher_list_rows_open_by_type_behind_the_purchase_gate() {
        sign_in_admin()
        val activity = host(StudyMaterialTActivity::class.java)
        // Only the purchase flag and the user value vary between calls. Dropping the first
        // material leaves 51 with 2 views, video 52 and "video link" 53.
        fun adapter(user: String, purchase: String) =
            StudyMaterialItemTAdapter("1", "11", "0", "61", "0", "0", "", purchase, user, materials.drop(1), activity)
        // As user "4" without a purchase, a row click starts nothing and the delete icon is
        // hidden.
        val locked = rows(adapter("4", "false"), activity)
        locked[0].findViewById<View>(R.id.batch_class_cv).performClick()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertEquals(View.GONE, locked[0].findViewById<View>(R.id.delete_icon).visibility)

        val bought = rows(adapter("4", "true"), activity)
        bought[0].findViewById<View>(R.id.batch_class_cv).performClick()
        val pdf = started(activity)
        assertEquals(OpenPDFFileActivity::class.java.name, pdf.component!!.className)
        // The PDF viewer is told that the file comes from the server.
        assertEquals("server", pdf.getStringExtra("Page_type"))
        bought[2].findViewById<View>(R.id.batch_class_cv).performClick()
        assertEquals(PlayerActivity::class.java.name, viewer(activity))
        // date_name shows the created date, which for id 51 ends in "-051".
        assertEquals("2026-06-051", text(bought[0], R.id.date_name))

        val staff = rows(adapter("2", ""), activity)
        staff[1].findViewById<View>(R.id.download_img).performClick()
        assertEquals("Material 52", shadowOf(downloads(activity).getRequest(0)).title)
        staff[0].findViewById<View>(R.id.edit_icon).performClick()
        val edit = started(activity)
        // material_id "51" and position "0" come from row 0. Batch_id "11", Folder_id "61" and
        // type "1" match the adapter's constructor arguments.
        assertEquals(listOf("11", "61", "51", "0", "1"), listOf("Batch_id", "Folder_id", "material_id", "position", "type").map { edit.getStringExtra(it) })
        // This adapter deletes without a confirmation dialog, so the record disappears after a
        // single click.
        staff[0].findViewById<View>(R.id.delete_icon).performClick()
        wait_until { record("study_materials", "study_material_id", "51") == null }
    }

    @Test
    fun folders_open_their_sub_folders_and_are_renamed_on_the_server() {
        sign_in_admin()
        val activity = host(FolderNameActivity::class.java)
        val folders = listOf(model<FolderListDatum>("""{"folder_id":"61","folder_name":"Chapter 1"}"""), model<FolderListDatum>("""{"folder_id":"62","folder_name":"Chapter 2"}"""))
        // The last argument, "2", is the user value, and it shows menu_img.
        val row = rows(FolderItemAdapter(folders, "11", "5", "Science", "Atoms", activity, "2"), activity)
        assertEquals(listOf("Chapter 1", "Chapter 2"), row.map { text(it, R.id.btn_folder) })
        row[1].findViewById<View>(R.id.btn_folder).performClick()
        val open = started(activity)
        assertEquals(SubFolderActivity::class.java.name, open.component!!.className)
        // Opening a top-level folder passes Sub_Folder_id "0".
        assertEquals(listOf("62", "Chapter 2", "0"), listOf("Folder_id", "Folder_name", "Sub_Folder_id").map { open.getStringExtra(it) })

        // menu_img opens a rename dialog filled with the folder's current name. Its positive
        // button saves the new name to the server.
        row[0].findViewById<View>(R.id.menu_img).performClick()
        val rename = dialog() as AlertDialog
        assertEquals("Chapter 1", boxes(rename)[0].text.toString())
        boxes(rename)[0].setText("Chapter One")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        wait_until { record("folders", "folder_id", "61")!!.get("folder_name").asString == "Chapter One" }

        val student = host(StudyMaterialTActivity::class.java)
        // Under "4" the folder menu is hidden.
        assertEquals(View.GONE, rows(FolderItemAdapter(folders, "11", "5", "Science", "Atoms", student, "4"), student)[0].findViewById<View>(R.id.menu_img).visibility)
    }
}
