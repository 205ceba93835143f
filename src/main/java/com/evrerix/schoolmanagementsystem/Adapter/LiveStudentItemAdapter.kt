/*
 * Lists the students of a live class, showing each student's name and contact number on one row.
 * setData supplies the list and the Context used for inflating, then refreshes everything. Until
 * setData runs, the list is empty and no rows are created.
 */
package com.evrerix.schoolmanagementsystem.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrerix.schoolmanagementsystem.Network.model.LiveClassStudent.LiveClassStudentList
import com.evrerix.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.live_student_detail_item_layout.view.*

class LiveStudentItemAdapter : RecyclerView.Adapter<LiveStudentItemAdapter.ViewHolder>() {

    var arrayList: List<LiveClassStudentList> = ArrayList()
    // Null until setData runs; onCreateViewHolder passes it to LayoutInflater.from.
    var context : Context? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveStudentItemAdapter.ViewHolder {

        val itemview = LayoutInflater.from(context)
            .inflate(R.layout.live_student_detail_item_layout, parent, false)

        return ViewHolder(itemview)
    }

    override fun getItemCount(): Int {

        return arrayList.size

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.itemView.name_txt.text="" + arrayList[position].getLiveClassStudentName()
        holder.itemView.mobile_no_txt.text="" + arrayList[position].getLiveClassStudentContactNumber()

    }

    fun setData(app_arrayList: List<LiveClassStudentList>, app_context: Context) {

        this.arrayList = app_arrayList
        this.context = app_context

        // Redraws all rows after the list reference is swapped.
        notifyDataSetChanged()

    }

}
