/*
 * Checks the screen that adds or edits a free study material of a batch. open signs in an admin,
 * sets the selected batch to 11 and starts the screen with position, type and is_edit extras. The
 * tests then pick a file type through the spinner's listener, fill in the name and link, and
 * submit. They finally read what the in-process server stored in its demo_materials list. One test
 * feeds gallery, camera, document and audio results back through Robolectric's shadow, so that the
 * chosen files end up in the upload.
 */
package com.evrerix.schoolmanagementsystem

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.evrerix.schoolmanagementsystem.Activity.Batch.FreeStudyMaterialActivity
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import com.evrerix.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList
import com.vincent.filepicker.activity.AudioPickActivity
import com.vincent.filepicker.filter.entity.AudioFile
import droidninja.filepicker.FilePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

class FreeStudyMaterialActivityTest : ServerTest() {
    /**
     * With is_edit "yes" the screen fills its fields from the Links.Batch_Video_Material_list
     * entry at position 0, as the editing test checks.
     */
    private fun open(is_edit: String = "no", type: String = "0"): FreeStudyMaterialActivity {
        sign_in_admin()
        Links.selected_batch_id = "11"
        val intent = Intent(app, FreeStudyMaterialActivity::class.java).putExtra("position", "0").putExtra("type", type).putExtra("is_edit", is_edit)
        return Robolectric.buildActivity(FreeStudyMaterialActivity::class.java, intent).setup().get()
    }

    // The user picks a file type in the spinner.
    private fun choose_type(activity: FreeStudyMaterialActivity, position: Int) {
        val spinner = activity.findViewById<Spinner>(R.id.select_file_type_sp)
        // Calls the listener directly, so the screen reacts inside this call. In these tests
        // position 1 leads to the audio picker, 2 shows the video link box and 3 leads to the
        // document picker.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, position, position.toLong())
    }

    private fun submit(activity: FreeStudyMaterialActivity, name: String, link: String = "") {
        activity.findViewById<EditText>(R.id.et_material_name).setText(name)
        activity.findViewById<EditText>(R.id.et_video_link).setText(link)
        activity.findViewById<View>(R.id.btnSubmit).performClick()
    }

    /**
     * A 4×4 ARGB bitmap encoded as PNG gives real image bytes for the gallery and camera files, so
     * the screen can decode them into a bitmap.
     */
    private fun png(): ByteArray = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    @Test
    fun an_added_video_link_is_stored_on_the_server_and_the_screen_closes() {
        val activity = open()
        choose_type(activity, 2)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.video_link_li).visibility)
        submit(activity, "Atoms lab", "https://youtu.be/atoms-lab")
        // The screen finishes only once the server has answered, so this polls the main looper
        // until then, for up to ten seconds.
        wait_until { activity.isFinishing }
        val stored = record("demo_materials", "study_material_name", "Atoms lab")!!
        // The stored record takes its batch from Links.selected_batch_id and, for a video link,
        // keeps the link as its file.
        assertEquals(listOf("11", "video link", "https://youtu.be/atoms-lab"),
            listOf("batch_id", "study_material_file_type", "study_material_file").map { stored.get(it).asString })
    }

    @Test
    fun a_name_and_for_a_video_link_its_link_are_required() {
        val activity = open()
        submit(activity, "")
        assertEquals(activity.getString(R.string.material_name_error), activity.findViewById<TextView>(R.id.et_material_name_error).text)
        choose_type(activity, 2)
        submit(activity, "Atoms lab")
        assertEquals(activity.getString(R.string.video_link_error), activity.findViewById<TextView>(R.id.et_video_link_error).text)
        // Both submits were refused on the device. After late answers have had time to arrive, the
        // server still holds a single demo material, the one it was seeded with.
        settle()
        assertEquals(1, count("demo_materials"))
    }

    @Test
    fun editing_sends_the_items_id_and_changes() {
        // model parses this JSON into a StudyMaterialList the way the network layer would. The
        // entry sits at position 0, the position extra that open passes.
        Links.Batch_Video_Material_list = arrayListOf(model<StudyMaterialList>(
            """{"study_material_id":"41","study_material_name":"Atoms intro","study_material_file_type":"video link","study_material_file":"https://www.youtube.com/watch?v=atoms"}"""))
        val activity = open("yes", "1")
        assertEquals("Atoms intro", activity.findViewById<EditText>(R.id.et_material_name).text.toString())
        assertEquals("https://www.youtube.com/watch?v=atoms", activity.findViewById<EditText>(R.id.et_video_link).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.video_link_li).visibility)
        submit(activity, "Atoms, part 1", "https://youtu.be/atoms-1")
        wait_until { activity.isFinishing }
        // Looked up by id 41: an edit keeps the material's id and replaces its name, type and
        // file.
        val stored = record("demo_materials", "study_material_id", "41")!!
        assertEquals(listOf("Atoms, part 1", "video link", "https://youtu.be/atoms-1"),
            listOf("study_material_name", "study_material_file_type", "study_material_file").map { stored.get(it).asString })
    }

    @Test
    fun a_refused_material_keeps_the_screen_with_the_servers_message() {
        val activity = open()
        // Changed after the screen is open, so the submit sends batch 999. The server refuses it
        // with "Batch not found", and the screen stays open showing that message.
        Links.selected_batch_id = "999"
        choose_type(activity, 2)
        submit(activity, "Atoms lab", "https://youtu.be/atoms-lab")
        wait_until { texts(activity).contains("Batch not found") }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun picked_photos_documents_and_audio_become_the_files_sent() {
        val media = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val activity = open()
        val shadow = shadowOf(activity)
        // A gallery photo for the thumbnail box, then one for the material box.
        for ((box, image) in listOf(R.id.thumbnail_layout to R.id.thumbnail_img, R.id.img_layout to R.id.batch_img)) {
            // Putting the box's id in the path gives each pick its own backing file.
            val uri = Uri.parse("content://media/external/images/media/$box")
            media.file(uri).writeBytes(png())
            activity.findViewById<View>(box).performClick()
            activity.findViewById<View>(R.id.galley_gallery_txt).performClick()
            val pick = shadow.nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK, pick.intent.action)
            // Answers the pick as the gallery would, with this URI. The half-second idle that
            // follows gives the screen time to decode the file and show the image.
            shadow.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertTrue(activity.findViewById<ImageView>(image).drawable is BitmapDrawable)
            // The material box sets batch_File and the thumbnail box sets thumbnail_File, each to
            // the file the provider maps the URI to.
            assertEquals(media.file(uri), if (box == R.id.img_layout) activity.batch_File else activity.thumbnail_File)
        }

        // A camera photo for the material box: the camera app writes the file the camera asked for.
        activity.findViewById<View>(R.id.camera_gallery_txt).performClick()
        val capture = shadow.nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // Writes a PNG to the path given in EXTRA_OUTPUT, as a camera app would, then reports
        // success with no result intent.
        File(capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!).writeBytes(png())
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The captured photo goes through the media store: the file backing selectedUri becomes
        // batch_File.
        assertEquals(media.file(activity.selectedUri!!), activity.batch_File)

        // A document, then an audio track.
        val document = File(app.filesDir, "notes.pdf").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        choose_type(activity, 3)
        activity.findViewById<View>(R.id.et_file_name).performClick()
        val docs = shadow.nextStartedActivityForResult
        assertEquals(FilePickerActivity::class.java.name, docs.intent.component!!.className)
        // The document picker answers with a list of paths under SELECTED_DOCS; the one path given
        // here becomes batch_File.
        shadow.receiveResult(docs.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("SELECTED_DOCS", arrayListOf(document.path)))
        assertEquals(document, activity.batch_File)

        val track = File(app.filesDir, "lesson.mp3").apply { writeBytes(ByteArray(700)) }
        choose_type(activity, 1)
        activity.findViewById<View>(R.id.et_file_name).performClick()
        val audio = shadow.nextStartedActivityForResult
        assertEquals(AudioPickActivity::class.java.name, audio.intent.component!!.className)
        // The screen starts the audio picker with request code 768.
        assertEquals(768, audio.requestCode)
        // The audio picker answers with AudioFile parcelables under ResultPickAudio.
        shadow.receiveResult(audio.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("ResultPickAudio", arrayListOf(AudioFile(track.path))))
        assertEquals(track, activity.batch_File)

        submit(activity, "Lesson audio")
        wait_until { activity.isFinishing }
        val stored = record("demo_materials", "study_material_name", "Lesson audio")!!
        // The server stores an upload as "uploads/" plus the sent file name, and keeps the
        // 700-byte size of the file part under file_size.
        assertEquals(listOf("audio", "uploads/lesson.mp3", "700"), listOf("study_material_file_type", "study_material_file", "file_size").map { stored.get(it).asString })
        // The thumbnail from the first gallery pick is sent along, and the server stores it under
        // its own file name.
        assertEquals("uploads/" + File(activity.thumbnail_File!!.path).name, stored.get("study_material_thumb").asString)
    }
}
