/*
 * Shows each folder as a button and, on tap, opens SubFolderActivity with string extras: the
 * batch, chapter, subject and chapter names from the constructor, plus that folder's id and name.
 * The menu icon beside each folder passes the folder's id and name back to the hosting
 * FolderNameActivity or StudyMaterialTActivity, which opens its edit dialog. The icon is hidden
 * when user_type is "4". The folder list is private and has no setter here, so showing a different
 * list means building a new adapter.
 */
package com.evrerix.schoolmanagementsystem.Adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.FolderNameActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialTActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.SubFolderActivity
import com.evrerix.schoolmanagementsystem.Network.model.FolderList.FolderListDatum
import com.evrerix.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.folder_item_layout.view.*

class FolderItemAdapter(
    private var arrayList: List<FolderListDatum>,
    var batch_id: String,
    var chapter_id: String,
    var subject_name: String,
    var chapter_name: String,
    private val context: Context,
    private var user_type: String
) : RecyclerView.Adapter<FolderItemAdapter.ViewHolder>() {

    // Holds no view references of its own; binding reaches child views through the synthetic
    // properties on itemView.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    // Inflates with attachToRoot false so that the RecyclerView attaches the row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderItemAdapter.ViewHolder {
        val itemview = LayoutInflater.from(context)
            .inflate(R.layout.folder_item_layout, parent, false)

        return ViewHolder(itemview)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: FolderItemAdapter.ViewHolder, position: Int) {
        holder.itemView.btn_folder.text = "" + arrayList[position].getFolderName()
        // Reapplied on every bind, so a recycled row always gets the square folder shape.
        holder.itemView.folder_rel.background =
            context.resources.getDrawable(R.drawable.square_folder_shape)

        // user_type is set only in the constructor, so this test goes the same way for every row
        // of one adapter.
        if (user_type.equals("4")) {
            holder.itemView.menu_img.visibility = View.GONE
        }

        holder.itemView.btn_folder.setOnClickListener {

            val intent = Intent(context, SubFolderActivity::class.java)
            // NEW_TASK lets startActivity run from a Context that is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("Batch_id", "" + batch_id)
            intent.putExtra("Chapter_id", "" + chapter_id)
            intent.putExtra("Folder_id", "" + arrayList[position].getFolderId())
            intent.putExtra("Subject_name", "" + subject_name)
            intent.putExtra("Chapter_name", "" + chapter_name)
            intent.putExtra("Folder_name", "" + arrayList[position].getFolderName())
            // For a folder opened from this top list, both deeper folder ids are sent as the
            // string "0".
            intent.putExtra("Sub_Folder_id", "0")
            intent.putExtra("Sub_Sub_Folder_id", "0")

            context.startActivity(intent)
        }
        holder.itemView.menu_img.setOnClickListener {

            // Only these two host types get the callback; with any other Context the tap does
            // nothing. The !! operators throw NullPointerException if the folder id or name is
            // null.
            if (context is FolderNameActivity) {
                (context).edit_folder_type_dialogbox(
                    arrayList[position].getFolderId()!!,
                    arrayList[position].getFolderName()!!
                )
            } else if (context is StudyMaterialTActivity) {
                (context).edit_folder_type_dialogbox(
                    arrayList[position].getFolderId()!!,
                    arrayList[position].getFolderName()!!
                )
            }

        }
    }

}
