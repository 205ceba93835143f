/*
 * Lists announcements in a RecyclerView, showing each one's title, description and added date.
 * When the user type is not "4", tapping a row asks the hosting activity to open its announcement
 * dialog for that entry. The click works only when the adapter's context is
 * AnnouncemnetLsitActivity or MSGListActivity, so the adapter must be created with one of those
 * activities as its context.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evrerix.schoolmanagementsystem.Activity.Announcement.AnnouncemnetLsitActivity
import com.evrerix.schoolmanagementsystem.Activity.MSG.MSGListActivity
import com.evrerix.schoolmanagementsystem.Network.model.AnnouncementList.AnnouncementDatum
import com.evrerix.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.annoucement_list_item_layout.view.*

class AnnoucementListItemAdapter (
    var user_type:String,
    private var arrayList: List<AnnouncementDatum>,
    private val context: Context
) : RecyclerView.Adapter<AnnoucementListItemAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.annoucement_list_item_layout, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.annoucement_title_txt.text = "" + arrayList.get(position).announcementTitle
        holder.itemView.annoucement_desc_txt.text = "" + arrayList.get(position).announcementDescription
        holder.itemView.annoucement_date_time_txt.text = "" + arrayList.get(position).announcementAddedDate

        // A new listener is set on each bind and replaces the one from the row's earlier use. The
        // position is captured when the row is bound.
        holder.itemView.annoucement_rel.setOnClickListener{

            // A user type of "4" makes the tap do nothing.
            if(user_type.equals("4")){

            }else{
                // The context is checked against two activity types. In both, the dialog gets true
                // along with the announcement's id, title and description. Any other context
                // ignores the tap.
                if(context is AnnouncemnetLsitActivity){
                    context.add_announcement_dialogbox(true, arrayList.get(position).khcAnnouncementId, arrayList.get(position).announcementTitle, arrayList.get(position).announcementDescription)

                }else if (context is MSGListActivity){
                    context.add_announcement_dialogbox(true, arrayList.get(position).khcAnnouncementId, arrayList.get(position).announcementTitle, arrayList.get(position).announcementDescription)

                }
            }
        }
    }
}
