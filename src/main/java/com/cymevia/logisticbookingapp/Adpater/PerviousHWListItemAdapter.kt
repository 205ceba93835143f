/*
 * Lists homework entries with title and description and routes each row's buttons to viewing,
 * opening the attached file, or deleting. user_type picks the path: for "4" the delete control is
 * hidden and viewing opens the student upload screen; for any other value viewing opens the
 * student list screen and delete is passed to the hosting HomeWorkListActivity. The list, user
 * type and context all come in through the constructor.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrerix.schoolmanagementsystem.Activity.HomeWork.HomeWorkListActivity
import com.evrerix.schoolmanagementsystem.Activity.HomeWork.StudentListHWActivity
import com.evrerix.schoolmanagementsystem.Activity.HomeWork.StudentUploadHWActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.MaterialShowActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.OpenPDFFileActivity
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import com.evrerix.schoolmanagementsystem.Network.model.HomeWorkList.HomeworkDatum
import com.evrerix.schoolmanagementsystem.R

class PerviousHWListItemAdapter(
    var user_type: String,
    private var arrayList: List<HomeworkDatum>,
    private val context: Context
) :
    RecyclerView.Adapter<PerviousHWListItemAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var v = LayoutInflater.from(context)
            .inflate(R.layout.pervious_hw_item_layout, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder_cutom: ViewHolder, position: Int) {
        holder_cutom.itemView.findViewById<TextView>(R.id.topic_name_txt)
            .setText("" + arrayList[position].khcHomeworkTitle)
        holder_cutom.itemView.findViewById<TextView>(R.id.topic_desc_txt)
            .setText("" + arrayList[position].khcDescription)


        // Because user_type is the same for every row, the control is hidden for all rows or for
        // none, so no branch has to make it visible again on recycled views.
        if (user_type.equals("4")) {
            holder_cutom.itemView.findViewById<TextView>(R.id.delete_img)
                .setVisibility(View.GONE)
        }

        holder_cutom.itemView.findViewById<TextView>(R.id.view_img).setOnClickListener {


            if (user_type.equals("4")) {
                val i = Intent(context, StudentUploadHWActivity::class.java)
                // The id is read from the shared Links.pervious_hw_list at this row's position,
                // not from arrayList, so that list must hold the entries in the same order.
                i.putExtra("Home_id", "" + Links.pervious_hw_list.get(position).khcHomewWorkId)
                // Home_type tells the target screen that the entry comes from the
                // previous-homework list; both branches send it.
                i.putExtra("Home_type", "previous")
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(i)
            } else {
                val i = Intent(context, StudentListHWActivity::class.java)
                i.putExtra("Home_id", "" + Links.pervious_hw_list.get(position).khcHomewWorkId)
                i.putExtra("Home_type", "previous")
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(i)
            }

        }


        holder_cutom.itemView.findViewById<TextView>(R.id.file_img).setOnClickListener {

            // Only the exact value "file" opens the PDF viewer; any other file type, including
            // null, is shown as a photo.
            if (arrayList.get(position).khcFileType.equals("file")) {
                val i = Intent(context, OpenPDFFileActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                i.putExtra("Url_link", arrayList.get(position).khcHomeWorkFile)
                i.putExtra("File_Type", arrayList.get(position).khcFileType)
                i.putExtra("Header", arrayList.get(position).khcHomeworkTitle)
                // Page_type "server" marks the URL as a remote link for the PDF viewer and is sent
                // only on this path.
                i.putExtra("Page_type", "server")
                context.startActivity(i)
            } else {
                val i = Intent(context, MaterialShowActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                i.putExtra("Url_link", arrayList.get(position).khcHomeWorkFile)
                i.putExtra("File_Type", "photo")
                i.putExtra("Header", arrayList.get(position).khcHomeworkTitle)
                context.startActivity(i)
            }
        }


        holder_cutom.itemView.findViewById<TextView>(R.id.delete_img).setOnClickListener {
            // The user-type check repeats the hidden state as a guard; the dialog is requested
            // only when the host is HomeWorkListActivity, with the delete message and entry id,
            // and the !! throws if that id is null.
            if (!user_type.equals("4")) {
                if (context is HomeWorkListActivity) {
                    context.delete_app_dilogbox(
                        context.getResources().getString(R.string.lbl_delete_mes),
                        arrayList.get(position).khcHomewWorkId!!
                    )
                }
            }


        }


    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
