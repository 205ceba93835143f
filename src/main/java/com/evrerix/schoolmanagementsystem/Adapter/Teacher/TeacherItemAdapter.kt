/*
 * Shows a list of teacher rows and narrows it by a search query. set_data must run before any row
 * is created: it stores the context that inflation and the module button use, and keeps the full
 * set of rows in temp_all_data_List. filter rebuilds the shown arrayList from that full set each
 * time, so narrowing never loses rows and an empty query brings them all back.
 */
package com.evrerix.schoolmanagementsystem.Adapter.Teacher

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrerix.schoolmanagementsystem.Activity.Teacher.TeacherListActivity
import com.evrerix.schoolmanagementsystem.Network.model.TeacherList.TeacherListDatum
import com.evrerix.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.teacher_detail_item_layout.view.*

class TeacherItemAdapter : RecyclerView.Adapter<TeacherItemAdapter.ViewHolder>() {

    // The rows on screen; filter replaces this list rather than changing it.
    var arrayList: ArrayList<TeacherListDatum> = ArrayList()
    // The full list; after set_data it is the same object as arrayList until filter gives
    // arrayList a new list.
    var temp_all_data_List: ArrayList<TeacherListDatum> = ArrayList()
    var context: Context? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemview = LayoutInflater.from(context).inflate(R.layout.teacher_detail_item_layout, parent, false)
        return ViewHolder(itemview)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    fun set_data(app_arrayList: List<TeacherListDatum>, app_context: Context) {
        this.arrayList = ArrayList(app_arrayList)
        this.temp_all_data_List = this.arrayList
        this.context = app_context
        notifyDataSetChanged()
    }

    // One row per teacher and batch.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.name_txt.text = "" + arrayList[position].teacherName
        holder.itemView.mobile_no_txt.text = "" + arrayList[position].teacherContactNumber
        holder.itemView.batch_name_txt.text = "" + arrayList[position].batchName

        holder.itemView.btn_module.setOnClickListener {
            // Only a TeacherListActivity context reacts; from any other screen the button does
            // nothing.
            if (context is TeacherListActivity) {
                (context as TeacherListActivity).open_module_layout(
                    "" + arrayList[position].teacherId,
                    "" + arrayList[position].batchId,
                    "" + arrayList[position].moduleIds
                )
            }
        }
    }

    // An empty query restores every row; otherwise it keeps rows whose teacher name, contact number
    // or batch name contains the query, ignoring case.
    fun filter(text: String) {
        // Both sides are lowercased, so the query "SCI" keeps a row whose batch name is "Science
        // A".
        val query = text.toLowerCase()
        arrayList = ArrayList(temp_all_data_List.filter {
            query.isEmpty() || listOf(it.teacherName, it.teacherContactNumber, it.batchName)
                .any { field -> field.toString().toLowerCase().contains(query) }
        })
        notifyDataSetChanged()
    }
}
