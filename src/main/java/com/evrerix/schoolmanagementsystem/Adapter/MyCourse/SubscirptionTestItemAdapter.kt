/*
 * Shows subscription records in the same row layout as SubscirptionItemTAdapter but with a test
 * icon. Every tap on a row's course area opens the test list for that row's batch. Unlike that
 * adapter, it takes no module id, always sends Module_id "3", and sets no shared batch field
 * before launching.
 */
package com.evrerix.schoolmanagementsystem.Adapter.MyCourse

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrerix.schoolmanagementsystem.Activity.Test.TestListActivity
import com.evrerix.schoolmanagementsystem.Network.model.Subscirption.SubscriptionListDatum
import com.evrerix.schoolmanagementsystem.R

class SubscirptionTestItemAdapter(private var arrayList: List<SubscriptionListDatum>, private val context: Context) : RecyclerView.Adapter<SubscirptionTestItemAdapter.ViewHolder>() {
    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.subsription_detail_item_t_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The image is set on every bind, so every row, whether recycled or new, shows the test
        // icon.
        holder.itemView.findViewById<ImageView>(R.id.video_img).setImageResource(R.drawable.ic_test)

        holder.itemView.findViewById<TextView>(R.id.transaction_id_txt).text = ("" + arrayList[position].getmSubscriptionKey())
        holder.itemView.findViewById<TextView>(R.id.amount_txt).text = ("₹ " + arrayList[position].subscriptionAmount)
        holder.itemView.findViewById<TextView>(R.id.video_course_name_txt).text = ("" + arrayList[position].batchName)
        holder.itemView.findViewById<TextView>(R.id.date_txt).text = ("" + arrayList[position].getmSubscriptionDate())
        holder.itemView.findViewById<TextView>(R.id.user_name_txt).text = ("" + arrayList[position].getmStudentName())
        holder.itemView.findViewById<TextView>(R.id.mobile_txt).text = ("" + arrayList[position].getmStudentContactNumber())


        // The tap target here is the video_course_rel RelativeLayout, not the video_course_li
        // LinearLayout that the other adapter uses, so both ids must exist in
        // subsription_detail_item_t_layout.
        holder.itemView.findViewById<RelativeLayout>(R.id.video_course_rel).setOnClickListener {
            val i = Intent(context, TestListActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is needed for startActivity when context is not an Activity.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            i.putExtra("Module_id", "3")
            i.putExtra("Batch_id", "" + arrayList[position].batchId)
            i.putExtra("Batch_name","" + arrayList[position].batchName)
            context.startActivity(i)
        }
    }
}
