/*
 * A RecyclerView adapter that shows study material entries as rows. Each row gets a type icon, its
 * id, name, date and a thumbnail. Tapping a row opens a viewer activity chosen by the entry's file
 * type. Download and delete call back into the hosting StudyMaterialTActivity, and edit reopens
 * ActivityStudyTMaterial with the constructor's folder ids. The user_type and purchase_status
 * strings passed in at construction decide which buttons show and whether a tap opens anything.
 */
package com.evrerix.schoolmanagementsystem.Adapter.StudyMaterial

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.ActivityStudyTMaterial
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.MaterialShowActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.OpenPDFFileActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialTActivity
import com.evrerix.schoolmanagementsystem.Activity.URLMediaPlayerActivity
import com.evrerix.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList
import com.evrerix.schoolmanagementsystem.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.study_material_item_t_layout.view.*

class StudyMaterialItemTAdapter(
    var type: String,
    var batch_id: String,
    var chapter_id: String,
    var folder_id: String,
    var sub_folder_id: String,
    var sub_sub_folder_id: String,
    var folder_path: String,
    var purchase_status: String,
    var user_type: String,
    private var arrayList: List<StudyMaterialList>,
    private val context: Context
) : RecyclerView.Adapter<StudyMaterialItemTAdapter.ViewHolder>() {

    // Inflates with attachToRoot false so the RecyclerView attaches the row itself, and uses the
    // constructor context rather than the parent's.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder { val view: View = LayoutInflater.from(context).inflate(R.layout.study_material_item_t_layout, parent, false); return ViewHolder(view) }
    // The row count is the list size, so an empty list shows no rows and onBindViewHolder is never
    // called.
    override fun getItemCount(): Int { return arrayList.size;  }
    // Suppresses lint warnings for string concatenation passed to setText and for color resource
    // use. Every listener below reads arrayList[position] using the position captured in this bind
    // call.
    @SuppressLint("SetTextI18n", "ResourceAsColor")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Holders are recycled, so every branch sets both icons explicitly; otherwise a row reused
        // from a different state would keep stale visibility. user_type "4" and "3" hide edit and
        // delete. Any other value, including an empty string, shows them.
        if (user_type.equals("4")) {
            // Hides the delete button for user_type "4".
            holder.itemView.delete_icon.visibility=View.GONE
            // Hides the edit button for user_type "4".
            holder.itemView.edit_icon.visibility=View.GONE
        } else if (user_type.equals("3")) {
            // Hides the delete button for user_type "3".
            holder.itemView.delete_icon.visibility=View.GONE
            // Hides the edit button for user_type "3".
            holder.itemView.edit_icon.visibility=View.GONE
        }else{
            // Shows the delete button for any user_type other than "4" or "3".
            holder.itemView.delete_icon.visibility=View.VISIBLE
            // Shows the edit button for any user_type other than "4" or "3".
            holder.itemView.edit_icon.visibility=View.VISIBLE
        }

        // The !! makes a null studyMaterialFileType throw NullPointerException here before any
        // other branch runs. Only the photo check accepts two capitalisations; the later equals
        // checks are case-sensitive. For example, "Audio" gets the YouTube icon. "video" and any
        // unknown type also fall through to the YouTube icon.
        if (arrayList[position].studyMaterialFileType!! == "photo" || arrayList[position].studyMaterialFileType!! == "Photo") { Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_gallery)).into(holder.itemView.img_icon);  }
        else if (arrayList[position].studyMaterialFileType.equals("file")) { Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_pdf_file)).into(holder.itemView.img_icon);  }
        else if (arrayList[position].studyMaterialFileType.equals("audio")) { Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_headphones)).into(holder.itemView.img_icon);  }
        else if (arrayList[position].studyMaterialFileType.equals("video link")){Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_youtube)).into(holder.itemView.img_icon); }
        else { Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_youtube)).into(holder.itemView.img_icon) }

        // Prefixing with "" turns each value into a String, so a null field displays as the text
        // "null".
        holder.itemView.material_id.text = "" + arrayList[position].studyMaterialId
        // Shows the entry's name, with the same null-to-"null" conversion.
        holder.itemView.folder_name.text = "" + arrayList[position].studyMaterialName
        // Shows the entry's created date, converted the same way.
        holder.itemView.date_name.text = "" + arrayList[position].getmStudyMaterialCreatedDate()
        // Glide shows the gradient drawable as a placeholder while the thumbnail URL loads into
        // thumbnail_img.
        Glide.with(context).load(arrayList[position].getmStudyMaterialFileThumbnail()).placeholder(context.resources.getDrawable(R.drawable.grdient_primary_color)).into(holder.itemView.thumbnail_img)
        // Requires the context to be a StudyMaterialTActivity, because the unchecked cast throws
        // ClassCastException otherwise. The download itself is delegated with the file, type and
        // name.
        holder.itemView.download_img.setOnClickListener { (context as StudyMaterialTActivity).download(arrayList[position].studyMaterialFile, arrayList[position].studyMaterialFileType, arrayList[position].studyMaterialName) }

        // A tap routes by user_type, then by file type. "video link" and "video" go to
        // PlayerActivity, "file" goes to OpenPDFFileActivity, "audio" goes to
        // URLMediaPlayerActivity, and anything else goes to MaterialShowActivity. The same
        // five-way table appears three times, so any change to routing must be repeated in each
        // copy.
        holder.itemView.batch_class_cv.setOnClickListener {
            // For user_type "4", a tap opens only when purchase_status is exactly "true" or "".
            // Any other value, such as "false" or "True", makes the tap do nothing.
            if (user_type.equals("4")){
                // Exact case-sensitive comparison against the string "true".
                if (purchase_status.equals("true")) {
                    if (arrayList[position].studyMaterialFileType.equals("video link")) {
                        val videoIntent = Intent(context, PlayerActivity::class.java)
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the stored
                        // Context is not an Activity.
                        videoIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // The viewer receives the raw file location under "Url_link". The key
                        // strings here must match what each target activity reads.
                        videoIntent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                        videoIntent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                        // Here the name is passed unconverted, so a null name arrives as null. The
                        // file, audio and fallback branches prefix it with "" and send the text
                        // "null" instead.
                        videoIntent.putExtra("Header", arrayList[position].studyMaterialName)
                        context.startActivity(videoIntent)

                    } else if (arrayList[position].studyMaterialFileType.equals("video")) {
                        val videoIntent = Intent(context, PlayerActivity::class.java)
                        videoIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        videoIntent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                        videoIntent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                        videoIntent.putExtra("Header", arrayList[position].studyMaterialName)

                        context.startActivity(videoIntent)
                    } else if (arrayList[position].studyMaterialFileType.equals("file")) {
                        val pdfIntent = Intent(context, OpenPDFFileActivity::class.java)
                        pdfIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        pdfIntent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                        pdfIntent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                        pdfIntent.putExtra("Header", "" + arrayList[position].studyMaterialName)
                        // "Page_type" = "server" is sent only to the PDF and audio viewers, never
                        // to PlayerActivity or MaterialShowActivity.
                        pdfIntent.putExtra("Page_type", "server")

                        context.startActivity(pdfIntent)
                    } else if (arrayList[position].studyMaterialFileType.equals("audio")) {
                        // Audio entries go to URLMediaPlayerActivity with the same three extras
                        // plus Page_type.
                        val mIntent = Intent(context, URLMediaPlayerActivity::class.java)
                        mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        mIntent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                        mIntent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                        mIntent.putExtra("Header", "" + arrayList[position].studyMaterialName)
                        // Same "server" marker as the PDF branch.
                        mIntent.putExtra("Page_type", "server")

                        context.startActivity(mIntent)
                    } else {
                        // The fallback covers "photo", "Photo" and any type not matched above. For
                        // example, a null type reaches here because equals on null returns false.
                        val materialIntent = Intent(context, MaterialShowActivity::class.java)
                        materialIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        materialIntent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                        materialIntent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                        materialIntent.putExtra("Header", "" + arrayList[position].studyMaterialName)

                        context.startActivity(materialIntent)
                    }
                } else if (purchase_status.equals("")) {
                    // Same "video link" routing as the purchased branch.
                    if (arrayList[position].studyMaterialFileType.equals("video link")) {
                        val videoIntent = Intent(context, PlayerActivity::class.java)
                        videoIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        videoIntent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                        videoIntent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                        videoIntent.putExtra("Header", arrayList[position].studyMaterialName)

                        context.startActivity(videoIntent)
                    } else if (arrayList[position].studyMaterialFileType.equals("video")) {
                        // Plain "video" entries use the same PlayerActivity route as video links.
                        val videoIntent = Intent(context, PlayerActivity::class.java)
                        videoIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        videoIntent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                        videoIntent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                        videoIntent.putExtra("Header", arrayList[position].studyMaterialName)

                        context.startActivity(videoIntent)
                    } else if (arrayList[position].studyMaterialFileType.equals("file")) {
                        // Same PDF route, with Page_type "server".
                        val pdfIntent = Intent(context, OpenPDFFileActivity::class.java)
                        pdfIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        pdfIntent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                        pdfIntent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                        pdfIntent.putExtra("Header", "" + arrayList[position].studyMaterialName)
                        pdfIntent.putExtra("Page_type", "server")

                        context.startActivity(pdfIntent)
                    } else if (arrayList[position].studyMaterialFileType.equals("audio")) {
                        // Same audio route, with Page_type "server".
                        val mIntent = Intent(context, URLMediaPlayerActivity::class.java)
                        mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        mIntent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                        mIntent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                        mIntent.putExtra("Header", "" + arrayList[position].studyMaterialName)
                        mIntent.putExtra("Page_type", "server")

                        context.startActivity(mIntent)
                    } else {
                        // Same fallback to MaterialShowActivity for photos and unknown types.
                        val materialIntent = Intent(context, MaterialShowActivity::class.java)
                        materialIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        materialIntent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                        materialIntent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                        materialIntent.putExtra("Header", "" + arrayList[position].studyMaterialName)

                        context.startActivity(materialIntent)
                    }
                }
            }else {
                // Every user_type other than "4" opens material regardless of purchase_status,
                // using the same type table.
                if (arrayList[position].studyMaterialFileType.equals("video link")) {
                    val videoIntent = Intent(context, PlayerActivity::class.java)
                    videoIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    videoIntent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                    videoIntent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                    videoIntent.putExtra("Header", arrayList[position].studyMaterialName)

                    context.startActivity(videoIntent)
                } else if (arrayList[position].studyMaterialFileType.equals("video")) {
                    // Plain video entries open PlayerActivity here as well.
                    val videoIntent = Intent(context, PlayerActivity::class.java)
                    videoIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    videoIntent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                    videoIntent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                    videoIntent.putExtra("Header", arrayList[position].studyMaterialName)

                    context.startActivity(videoIntent)
                } else if (arrayList[position].studyMaterialFileType.equals("file")) {
                    // Files open in the PDF viewer with Page_type "server".
                    val pdfIntent = Intent(context, OpenPDFFileActivity::class.java)
                    pdfIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    pdfIntent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                    pdfIntent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                    pdfIntent.putExtra("Header", "" + arrayList[position].studyMaterialName)
                    pdfIntent.putExtra("Page_type", "server")

                    context.startActivity(pdfIntent)
                } else if (arrayList[position].studyMaterialFileType.equals("audio")) {
                    // Audio opens URLMediaPlayerActivity with Page_type "server".
                    val mIntent = Intent(context, URLMediaPlayerActivity::class.java)
                    mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    mIntent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                    mIntent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                    mIntent.putExtra("Header", "" + arrayList[position].studyMaterialName)
                    mIntent.putExtra("Page_type", "server")

                    context.startActivity(mIntent)
                } else {
                    // Any other type opens MaterialShowActivity without Page_type.
                    val materialIntent = Intent(context, MaterialShowActivity::class.java)
                    materialIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    materialIntent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                    materialIntent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                    materialIntent.putExtra("Header", "" + arrayList[position].studyMaterialName)

                    context.startActivity(materialIntent)
                }
            }
        }

        // Unlike download, this checks the host type first, so in any other context the tap is
        // silently ignored.
        holder.itemView.delete_icon.setOnClickListener {
            if (context is StudyMaterialTActivity) {
                // Only the material id is passed. Removing the row and refreshing the list are
                // left to the activity; this adapter never changes arrayList.
                context.api_calling_for_delete_study_materil(arrayList[position].studyMaterialId)
            }
        }
        // Reopens the material form in edit mode, carrying the whole folder path so the form can
        // target the same location. No NEW_TASK flag is set here, unlike the viewer intents.
        holder.itemView.edit_icon.setOnClickListener {
            val editIntent = Intent(context, ActivityStudyTMaterial::class.java)
            // Every id is sent as a String; prefixing with "" guarantees a non-null value.
            editIntent.putExtra("Batch_id", "" + batch_id)
            editIntent.putExtra("Chapter_id", "" + chapter_id)
            editIntent.putExtra("Folder_id", "" + folder_id)
            editIntent.putExtra("Subfolder_id", "" + sub_folder_id)
            editIntent.putExtra("SubSubfolder_id", "" + sub_sub_folder_id)
            // Identifies which material the form should load for editing.
            editIntent.putExtra("material_id", "" + arrayList[position].studyMaterialId)
            // Sends the bind-time adapter index as text, for example "3" for the fourth row.
            editIntent.putExtra("position", "" + position)
            // The edit flag is the string "true", not a boolean extra.
            editIntent.putExtra("is_edit", "true")
            // Forwards the constructor's type value unchanged.
            editIntent.putExtra("type", "" + type)

            context.startActivity(editIntent)
        }
    }

    //---------------------------------------------------View Holder----------------------------------------------------
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){}
}
