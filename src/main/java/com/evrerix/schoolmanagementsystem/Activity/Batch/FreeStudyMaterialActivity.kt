/*
 * Lets the user add a study material item to the batch chosen elsewhere, or edit an existing one.
 * The item has a name, a type picked from a spinner (photo, audio, video link, file), an attached
 * file, an optional thumbnail and, for video links, a URL. onCreate inflates the layout and then
 * calls init and click_fun. init fills the shared File_Type_list, wires the spinner and calls
 * set_data in edit mode; click_fun wires the pickers and the submit button. Picker results come
 * back through onActivityResult, which stores the chosen files in batch_File or thumbnail_File.
 * validation then sends the form through ServiceCall, as an add or an edit depending on Is_edit,
 * and finishes the screen on success.
 */
package com.evrerix.schoolmanagementsystem.Activity.Batch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links.Batch_Material_list
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links.Batch_Pdf_Material_list
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links.Batch_Video_Material_list
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links.File_Type_list
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links.get_real_path_of_video
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links.list
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links.selected_batch_id
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links.selected_image_array_list
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links.set_screenshot_data
import com.evrerix.schoolmanagementsystem.Network.model.BaseResponse
import com.evrerix.schoolmanagementsystem.Network.servicecall.ServiceCall
import com.evrerix.schoolmanagementsystem.R
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.mindorks.paracamera.Camera
import com.vincent.filepicker.activity.AudioPickActivity

import droidninja.filepicker.FilePickerBuilder

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import kotlinx.android.synthetic.main.activity_free_study_material.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FreeStudyMaterialActivity : AppCompatActivity() {

    /**
     * Request codes compared in onActivityResult; each must stay distinct from the others used
     * there (10, 11, 12, 13 and the literal 768).
     */
    var RESULT_GALLERY_IMAGE = 1
    var RESULT_CAMERA_IMAGE = 2
    /**
     * Built on each tap of the camera option; the RESULT_CAMERA_IMAGE branch of onActivityResult
     * reads it, so it must have been initialised in this activity instance before that result
     * arrives.
     */
    lateinit var camera: Camera
    /**
     * Content URI of the last camera photo after getImageUri has saved it to MediaStore.
     */
    var selectedUri: Uri? = null
    var selected_photo_pos: Int = 0
    /**
     * show_picked_image compares this with "0" to decide whether a picked material image is also
     * previewed in batch_img.
     */
    var selected_photo_no: String = "0"
    /**
     * Index of the current spinner item, 0 to 3 in File_Type_list order; it drives the
     * et_file_name click and the video-link check in validation.
     */
    var selected_pos: Int = 0
    /**
     * onActivityResult reads a media URI for 11 and 12; 13 is not compared there.
     */
    var REQUEST_TAKE_VIDEO = 11
    var REQUEST_TAKE_AUDIO = 12
    var REQUEST_TAKE_FILE = 13
    /**
     * File sent as the material; it stays null until a picker result sets it, and each later pick
     * overwrites it.
     */
    var batch_File: File? = null
    /**
     * Sent as the thumbnail; set only when show_picked_image runs with selected_photo_pos equal to
     * 1.
     */
    var thumbnail_File: File? = null
    /**
     * Spinner label sent to the server as the material type.
     */
    var file_type: String = ""
    var MAX_ATTACHMENT_COUNT = 1
    /**
     * Request code for the document picker, and the result extra that holds the chosen paths.
     */
    var REQUEST_CODE_DOC: Int = 10
    var KEY_SELECTED_DOCS: String = "SELECTED_DOCS"

    /**
     * "0", "1" or "2" chooses which shared list set_data reads, and Position is the index into
     * that list.
     */
    var Type: String = "0"
    var Position: Int = 0
    /**
     * "yes" switches the screen to edit mode; material_id is filled by set_data and sent only with
     * the edit call.
     */
    var Is_edit: String = ""
    var material_id: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR // for bright(white) theme color statusBar

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // init and click_fun use synthetic view references, so the layout must be inflated before
        // either runs.
        setContentView(R.layout.activity_free_study_material)
        init()
        click_fun()
    }

    private fun init() {
        // The position arrives as a string extra. If it is absent, toString() yields "null" and
        // toInt() throws NumberFormatException, so callers must send digits; for example "3"
        // becomes 3. A missing type or is_edit extra becomes "null", which matches none of the
        // branches.
        Position = (intent.getStringExtra("position")).toString().toInt()
        Type = (intent.getStringExtra("type")).toString()
        Is_edit = (intent.getStringExtra("is_edit")).toString()

        set_screenshot_data(this@FreeStudyMaterialActivity)

        // Cleared and refilled so the indices are fixed: 0 photo, 1 audio, 2 video link, 3 file.
        // The spinner's when, the et_file_name click, validation and set_data's indexOf all rely
        // on this order.
        File_Type_list.clear()
        File_Type_list.add("photo")
        File_Type_list.add("audio")
        File_Type_list.add("video link")
        File_Type_list.add("file")

        if (select_file_type_sp != null) {
            val adapter = ArrayAdapter(applicationContext, R.layout.spinnerlayout, R.id.txt_spinner, File_Type_list)
            select_file_type_sp.adapter = adapter

            // Android calls onItemSelected once when the adapter is attached. That sets
            // selected_pos and file_type to "photo", or to the edited item's stored type, even if
            // the user never touches the spinner.
            select_file_type_sp.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    p3: Long
                ) {
                    selected_pos = position
                    file_type = File_Type_list.get(position)
                    // Only video link (2) shows the URL row and hides the file-name row; photo,
                    // audio and file all do the reverse.
                    when (position) {
                        0 -> {
                            video_link_li.visibility = View.GONE
                            file_name_li.visibility = View.VISIBLE
                        }
                        1 -> {
                            video_link_li.visibility = View.GONE
                            file_name_li.visibility = View.VISIBLE
                        }
                        2 -> {
                            video_link_li.visibility = View.VISIBLE
                            file_name_li.visibility = View.GONE
                        }
                        else -> {
                            video_link_li.visibility = View.GONE
                            file_name_li.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                }
            }
        }
        if (Is_edit.equals("yes")) {
            set_data()
        }
    }

    private fun set_data() {
        if (Is_edit.equals("yes")) {
            // Type picks the source list: "0" reads Batch_Material_list, "1"
            // Batch_Video_Material_list and "2" Batch_Pdf_Material_list. Each branch does the same
            // steps, and any other Type leaves the form empty apart from the spinner default.
            if (Type.equals("0")) {
                material_id = Batch_Material_list.get(Position).studyMaterialId
                // indexOf returns -1 for a stored type outside the four labels. coerceAtLeast(0)
                // turns that into 0, so for example a stored type "pdf" gives -1, then 0, and the
                // spinner shows photo.
                select_file_type_sp.setSelection(File_Type_list.indexOf(Batch_Material_list.get(Position).studyMaterialFileType).coerceAtLeast(0))
                Glide.with(applicationContext).load("" + Batch_Material_list.get(Position).getmStudyMaterialThumb()).into(thumbnail_img)
                // Prefixing with "" makes the text a String even if the getter returns null, in
                // which case the field shows "null".
                et_material_name.setText("" + Batch_Material_list.get(Position).studyMaterialName)

                // Only a video link puts a value back into the form. For the other types only the
                // hint changes; batch_File and thumbnail_File stay null here, so an edit without a
                // new pick sends no file.
                if (Batch_Material_list.get(Position).studyMaterialFileType.equals("photo")) {
                    Glide.with(applicationContext)
                        .load("" + Batch_Material_list.get(Position).getmStudyMaterialThumb()).into(thumbnail_img)
                    et_file_name_error.hint = resources.getString(R.string.hint_selected_file);
                }
                else if (Batch_Material_list.get(Position).studyMaterialFileType.equals("audio")){
                    et_file_name_error.hint = resources.getString(R.string.hint_selected_file);
                }
                else if (Batch_Material_list.get(Position).studyMaterialFileType.equals("video link")){
                    et_video_link.setText("" + Batch_Material_list.get(Position).getStudyMaterialFile());
                }
                else {
                    et_file_name_error.hint = resources.getString(R.string.hint_selected_file);
                }
            }
            else if (Type.equals("1")) {
                material_id = Batch_Video_Material_list.get(Position).studyMaterialId
                select_file_type_sp.setSelection(File_Type_list.indexOf(Batch_Video_Material_list.get(Position).studyMaterialFileType).coerceAtLeast(0))
                Glide.with(applicationContext)
                    .load("" + Batch_Video_Material_list.get(Position).getmStudyMaterialThumb())
                    .into(thumbnail_img)
                et_material_name.setText("" + Batch_Video_Material_list.get(Position).studyMaterialName)
                if (Batch_Video_Material_list.get(Position).studyMaterialFileType.equals("photo")) {
                    Glide.with(applicationContext).load("" + Batch_Video_Material_list.get(Position).getmStudyMaterialThumb())
                        .into(thumbnail_img)
                    et_file_name_error.hint = resources.getString(R.string.hint_selected_file);
                }
                else if (Batch_Video_Material_list.get(Position).studyMaterialFileType.equals("audio")){
                    et_file_name_error.hint = resources.getString(R.string.hint_selected_file);
                }
                else if (Batch_Video_Material_list.get(Position).studyMaterialFileType.equals("video link")){
                    et_video_link.setText("" + Batch_Video_Material_list.get(Position).getStudyMaterialFile());
                }
                else {
                    et_file_name_error.hint = resources.getString(R.string.hint_selected_file);
                }
            }
            else if (Type.equals("2")) {
                material_id = Batch_Pdf_Material_list.get(Position).studyMaterialId
                select_file_type_sp.setSelection(File_Type_list.indexOf(Batch_Pdf_Material_list.get(Position).studyMaterialFileType).coerceAtLeast(0))
                Glide.with(applicationContext)
                    .load("" + Batch_Pdf_Material_list.get(Position).getmStudyMaterialThumb())
                    .into(thumbnail_img)
                et_material_name.setText("" + Batch_Pdf_Material_list.get(Position).studyMaterialName)
                if (Batch_Pdf_Material_list.get(Position).studyMaterialFileType.equals("photo")) {
                    Glide.with(applicationContext).load("" + Batch_Pdf_Material_list.get(Position).getmStudyMaterialThumb())
                        .into(thumbnail_img)
                    et_file_name_error.hint = resources.getString(R.string.hint_selected_file);
                }
                else if (Batch_Pdf_Material_list.get(Position).studyMaterialFileType.equals("audio")){
                    et_file_name_error.hint = resources.getString(R.string.hint_selected_file);
                }
                else if (Batch_Pdf_Material_list.get(Position).studyMaterialFileType.equals("video link")){
                    et_video_link.setText("" + Batch_Pdf_Material_list.get(Position).getStudyMaterialFile());
                }
                else {
                    et_file_name_error.hint = resources.getString(R.string.hint_selected_file);
                }
            }
        }
    }

    private fun click_fun() {
        img_layout.setOnClickListener {
            // selected_photo_pos tells show_picked_image where a picked image goes: 0 is the
            // material file and 1 is the thumbnail.
            selected_photo_pos = 0
            selection_cv.visibility = View.VISIBLE
        }

        thumbnail_layout.setOnClickListener {
            selected_photo_pos = 1
            selection_cv.visibility = View.VISIBLE
        }

        // Opens the system image picker; the result arrives under RESULT_GALLERY_IMAGE and goes to
        // the target chosen by selected_photo_pos.
        galley_gallery_txt.setOnClickListener {
            selection_cv.visibility = View.GONE
            startActivityForResult(
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                RESULT_GALLERY_IMAGE
            )
        }

        camera_gallery_txt.setOnClickListener {
            // A new Camera is built on each tap. The file name carries the current time in
            // milliseconds, so each photo gets its own name; JPEG compression is 75 and the height
            // 1000.
            camera = Camera.Builder()
                .resetToCorrectOrientation(true)// it will rotate the camera bitmap to the correct orientation from meta data
                .setTakePhotoRequestCode(RESULT_CAMERA_IMAGE)
                .setDirectory("pics")
                .setName("img_" + System.currentTimeMillis())
                .setImageFormat("jpeg")
                .setCompression(75)
                .setImageHeight(1000)
                .build(this)
            // If takePicture throws, the stack trace is printed and the selection sheet is still
            // hidden, with no message to the user.
            try {
                camera.takePicture()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            selection_cv.visibility = View.GONE
        }

        cancel_gallery_txt.setOnClickListener {
            selection_cv.visibility = View.GONE
        }
        ivBack.setOnClickListener {
            finish()
        }
        et_file_name.setOnClickListener {
            // Dispatches on the spinner index. Photo opens the same sheet as img_layout with the
            // material as target, audio opens the audio picker and file opens the document picker.
            // Video link does nothing, because that row is hidden for it.
            when {
                selected_pos == 0 -> {
                    selected_photo_pos = 0
                    selection_cv.visibility = View.VISIBLE
                }
                selected_pos == 1 -> {
                    open_audio_file()
                }
                selected_pos == 2 -> {
                }
                selected_pos == 3 -> {
                    onPickPhoto()
                }
            }
        }

        btnSubmit.setOnClickListener {
            validation()
        }
    }

    private fun validation() {
        // Checks run in order and the first failure sets its error text and stops. For example,
        // the name "Intro" with type video link and an empty URL shows video_link_error and sends
        // no request. For other types no picked file is required, so batch_File may be null when
        // sent.
        val length_name  = et_material_name.text.toString().length

        if (length_name == 0) {
            et_material_name_error.text = resources.getString(R.string.material_name_error)
        } else if (selected_pos == 2 && et_video_link.text.toString().length == 0) {
            et_video_link_error.text = resources.getString(R.string.video_link_error)
        } else {
            et_material_name_error.text = null
            // Is_edit chooses between the edit call, which also sends material_id, and the add
            // call.
            if (Is_edit.equals("yes")){
                api_calling_for_edit_free_study_material()
            }
            else{
                api_calling_for_free_study_material()
            }
        }
    }

    private fun open_audio_file() {
        // Asks the audio picker for one file with recording enabled; the result is read under
        // request code 768 in onActivityResult.
        val intent =  Intent(this@FreeStudyMaterialActivity, AudioPickActivity::class.java)
        intent.putExtra("IsNeedRecorder", true)
        intent.putExtra("MaxNumber", 1)
        startActivityForResult(intent, 768)
    }

    fun onPickPhoto() {
        // The list is emptied first, so the picker opens with nothing preselected and the size
        // check (0 against MAX_ATTACHMENT_COUNT of 1) passes to the picker.
        selected_image_array_list.clear()
        try {
            if (selected_image_array_list.size == MAX_ATTACHMENT_COUNT) {
                Toast.makeText(this, "Cannot select more than $MAX_ATTACHMENT_COUNT items", Toast.LENGTH_SHORT).show()
            } else {
                // The result comes back under REQUEST_CODE_DOC, with the paths in the
                // KEY_SELECTED_DOCS extra. Any exception from the builder is caught and ignored,
                // so nothing opens and no message is shown.
                FilePickerBuilder.instance.setMaxCount(MAX_ATTACHMENT_COUNT)
                        .setSelectedFiles(selected_image_array_list)
                        .setActivityTheme(R.style.FilePickerTheme)
                        .setActivityTitle("Material Files")
                        .showGifs(false)
                        .setMaxCount(MAX_ATTACHMENT_COUNT)
                        .showFolderView(true)
                        .enableSelectAll(true)
                        .setCameraPlaceholder(R.drawable.ic_camera)
                        .withOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .pickFile(this, REQUEST_CODE_DOC)
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Turns a camera bitmap into a content URI by inserting it into the MediaStore image
     * collection with the title "Title" and parsing the URI string that insertImage returns.
     * show_picked_image can then treat it like a gallery pick.
     */
    fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
        val path =
            MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null)
        return Uri.parse(path)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each request code is tested in its own if. Gallery and camera results go through a 500
        // ms postDelayed on a Handler bound to the main looper before show_picked_image runs.
        if (requestCode == RESULT_GALLERY_IMAGE && resultCode == RESULT_OK) {
            // data!! requires the OK result to carry an intent; a null URI inside it leads to the
            // toast instead.
            val gallery_uri = data!!.data
            Handler().postDelayed({
                if (gallery_uri != null) {
                    show_picked_image(gallery_uri)
                } else {
                    Toast.makeText(
                        this,
                        R.string.toast_cannot_retrieve_selected_image,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, 500)
        }
        if (requestCode == RESULT_CAMERA_IMAGE && resultCode == Activity.RESULT_OK) {
            val taken_bitmap: Bitmap = camera.getCameraBitmap()
            selectedUri = getImageUri(applicationContext, taken_bitmap)
            Handler().postDelayed({
                if (selectedUri != null) {
                    show_picked_image(selectedUri!!)
                } else {
                    Toast.makeText(
                        this,
                        R.string.toast_cannot_retrieve_selected_image,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, 500)
        }

        // These branches do not check resultCode, and data!!.data!! requires the returned intent
        // to carry a URI.
        if (requestCode == REQUEST_TAKE_VIDEO) {
            val selectedMediaUri = data!!.data!!
            batch_File = File(get_real_path_of_video(this@FreeStudyMaterialActivity, selectedMediaUri))
            Log.e("selectedImagePath", "not null")
            et_file_name_error.hint = resources.getString(R.string.hint_selected_file);
        }

        if (requestCode == REQUEST_TAKE_AUDIO) {
            val selectedMediaUri = data!!.data!!
            batch_File = File(get_real_path_of_video(this@FreeStudyMaterialActivity, selectedMediaUri))
            Log.e("selectedImagePath", "not null")
            et_file_name_error.hint = resources.getString(R.string.hint_selected_file);
        }
        // The paths from the document picker replace the shared list, and addThemToView sets
        // batch_File from them.
        if (requestCode == REQUEST_CODE_DOC && resultCode == Activity.RESULT_OK && data != null) {
            selected_image_array_list = ArrayList()
            selected_image_array_list.addAll(data.getStringArrayListExtra(KEY_SELECTED_DOCS)!!)
            addThemToView(selected_image_array_list)
        }

        // 768 is the audio picker's request code; its result is handled twice
        if (requestCode == 768 && resultCode == Activity.RESULT_OK) {
            // list is shared and addAll appends without clearing it, so earlier picks stay. The
            // do-while visits indices 0 to size-1, because i++ compares the old i with the last
            // index: with size 2 it logs i=0, sees 0 != 1, logs i=1, then sees 1 != 1 and stops.
            // The size-1 >= 0 guard keeps the loop body from running on an empty list.
            list!!.addAll(data!!.getParcelableArrayListExtra("ResultPickAudio")!!)
            if (list!!.size - 1 >= 0) {
                var i = 0
                do {
                    val path: String = list!![i].getPath()
                    Log.e("path", " $path")
                } while (i++ != list!!.size - 1)
            }
        }
        // This pass appends the same result again and points batch_File at each path in turn, so
        // it ends at the last entry. Starting from an empty list, one picked file leaves two
        // copies after both blocks, and batch_File is that file.
        if (requestCode == 768 && resultCode == Activity.RESULT_OK) {
            list!!.addAll(data!!.getParcelableArrayListExtra("ResultPickAudio")!!)
            if (list!!.size - 1 >= 0) {
                var i = 0
                do {
                    val path: String = list!![i].getPath()
                    batch_File = File(path)
                    Log.e("path", " $path")
                    if (batch_File != null) {
                        Log.e("selectedImagePath", "not null")
                        et_file_name_error.hint = resources.getString(R.string.hint_selected_file);
                    } else {
                        Log.e("selectedImagePath", "null")
                    }
                } while (i++ != list!!.size - 1)
            }
        }

    }
    /**
     * Decodes the picked image for preview, then resolves its file path. selected_photo_pos 1
     * fills the thumbnail; any other value fills the material. Only IOException is caught, so
     * other exceptions propagate.
     */
    private fun show_picked_image(selected_uri: Uri) {
        try {
            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, selected_uri)
            if (selected_photo_pos == 1) {
                thumbnail_img.setImageBitmap(bitmap)
                thumbnail_File = File(getRealPathFromURI(selected_uri))
            }
            else {
                if (selected_photo_no.equals("0")) {
                    batch_img.setImageBitmap(bitmap);
                    img_layout.visibility = View.VISIBLE
                    batch_File = File(getRealPathFromURI(selected_uri));
                    et_file_name_error.hint = resources.getString(R.string.hint_selected_file);
                    Log.e("Photo_Type" ," Profile")

                } else {
                    batch_File = File(getRealPathFromURI(selected_uri));
                    et_file_name_error.hint = resources.getString(R.string.hint_selected_file);
                    Log.e("Photo_Type" ," Profile")
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Resolves a content URI to a file path through the DATA column of the first row of a
     * ContentResolver query. When the query returns no cursor, the URI's own path is used. The row
     * must have a DATA column, because getColumnIndex returns -1 otherwise and getString then
     * throws.
     */
    private fun getRealPathFromURI(contentURI: Uri): String {
        val result: String
        val cursor = contentResolver.query(contentURI, null, null, null, null)
        if (cursor == null) {
            result = contentURI.path.toString()
        } else {
            cursor.moveToFirst()
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            result = cursor.getString(idx)
            cursor.close()
        }
        return result
    }

    /**
     * Each path overwrites batch_File, so the last path wins; with the picker limited to one file,
     * that is the chosen document. imagePaths must not be null because of the !!.
     */
    private fun addThemToView(imagePaths: ArrayList<String>?) {
        val docPaths = ArrayList<String>()
        docPaths.addAll(imagePaths!!)
        Log.e("selectedImagePath", "" + imagePaths.size)
        for (path in docPaths) {
            Log.e("selectedImagePath", "" + path)
            batch_File = File(path)
            Log.e("selectedImagePath", "not null")
            et_file_name_error.hint = resources.getString(R.string.hint_selected_file);
        }
    }

    /**
     * Shows the loading overlay and reads credentials from the "School App" preferences, with ""
     * for any missing key. It then queues an asynchronous multipart-style request with the batch
     * id, name, type, link and the two files, either of which may be null.
     */
    private fun api_calling_for_free_study_material(){
        loading_layout.visibility = View.VISIBLE

        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val mAuth_Id             =   sharedPreferences.getString("Auth_ID"     , "")
        val mAuth_Token          =   sharedPreferences.getString("Auth_Token"  , "")
        val mUser_Type           =   sharedPreferences.getString("User_Type"   , "")
        val mIns_id              =   sharedPreferences.getString("Ins_id"      , "")

        val call: Call<BaseResponse> = ServiceCall.callAddDemoStudyMaterial(this, mAuth_Id, mAuth_Token,
            mUser_Type, mIns_id, selected_batch_id, et_material_name.text.toString(), file_type,
            et_video_link.text.toString(), batch_File, thumbnail_File)

        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                loading_layout.visibility = View.GONE

                // A 2xx response whose body has success 1 shows the server message and closes the
                // screen. Any other success value shows the message and keeps the form so the user
                // can retry.
                if (response.isSuccessful()) {
                    if (response.body()?.getSuccess()?.toInt() == 1) {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(free_main_layout, "" + response.body()?.getMessage(), Snackbar.LENGTH_LONG).show()
                        finish()
                    } else {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(free_main_layout, "" + response.body()?.getMessage(), Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    loading_layout.visibility = View.GONE
                    // For a non-2xx response, body() is null, so the snackbar shows the HTTP
                    // status message.
                    Snackbar.make(free_main_layout, "" + response.message(), Snackbar.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(free_main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
    /**
     * Same flow as the add request, with material_id from set_data sent so the server can identify
     * the item being edited.
     */
    private fun api_calling_for_edit_free_study_material(){
        loading_layout.visibility = View.VISIBLE

        val sharedPreferences = getSharedPreferences("School App", Context.MODE_PRIVATE)
        val mAuth_Id             =   sharedPreferences.getString("Auth_ID"     , "")
        val mAuth_Token          =   sharedPreferences.getString("Auth_Token"  , "")
        val mUser_Type           =   sharedPreferences.getString("User_Type"   , "")
        val mIns_id              =   sharedPreferences.getString("Ins_id"      , "")

        val call: Call<BaseResponse> = ServiceCall.callEditDemoStudyMaterial(this, mAuth_Id,
            mAuth_Token, mUser_Type, mIns_id, selected_batch_id, material_id, et_material_name.text.toString(),
                file_type, et_video_link.text.toString(), batch_File, thumbnail_File)

        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                loading_layout.visibility = View.GONE

                if (response.isSuccessful()) {
                    // Success 1 shows the message and finishes; other values keep the form open
                    // with the server's message.
                    if (response.body()?.getSuccess()?.toInt() == 1) {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(free_main_layout, "" + response.body()?.getMessage(), Snackbar.LENGTH_LONG).show()
                        finish()
                    } else {
                        loading_layout.visibility = View.GONE
                        Snackbar.make(free_main_layout, "" + response.body()?.getMessage(), Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    loading_layout.visibility = View.GONE
                    // As with adding, an error response has no parsed body, so this shows its
                    // status message.
                    Snackbar.make(free_main_layout, "" + response.message(), Snackbar.LENGTH_LONG).show()
                }
            }

            // Network or parsing failures hide the overlay and show the throwable's message, which
            // may be the text "null" when the throwable has none.
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                loading_layout.visibility = View.GONE
                Snackbar.make(free_main_layout, "" + t.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
}
