/*
 * Shows each BatchList entry as one row of stud_batch_item_layout and fills in only its batch name
 * text. The row count follows the list size, and rows are plain views with no click handling.
 */
package com.evrerix.schoolmanagementsystem.Adapter.Chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrerix.schoolmanagementsystem.Network.model.StudentList.BatchList
import com.evrerix.schoolmanagementsystem.R

class StudentBatchListItemAdapter(private var arrayList: List<BatchList>, private val context: Context) : RecyclerView.Adapter<StudentBatchListItemAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.stud_batch_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * The TextView is looked up again on every bind because ViewHolder keeps no view references.
     * The empty-string prefix turns batchName into text whatever its declared type.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.batch_name_txt).text = ("" + arrayList[position].batchName)
    }
}
