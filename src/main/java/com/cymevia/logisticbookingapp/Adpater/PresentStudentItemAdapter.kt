/*
 * Shows a read-only list of students with profile photo, name, contact number and email, taking
 * the list and context through the constructor and attaching no click handlers.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrerix.schoolmanagementsystem.Network.model.Attendence.StudentsDatum
import com.evrerix.schoolmanagementsystem.R
import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

class PresentStudentItemAdapter(private var arrayList: List<StudentsDatum>, private val context: Context) :
    RecyclerView.Adapter<PresentStudentItemAdapter.ViewHolder>() {


    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var v = LayoutInflater.from(context)
            .inflate(R.layout.student_detail_item_layout, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder_cutom: ViewHolder, position: Int) {

        // Glide loads the photo URL into the circular image and shows the default drawable while
        // loading; a null URL becomes the string "null" through the "" prefix.
        Glide.with(context).load("" + arrayList.get(position).getmStudentProfilePhoto())
            .placeholder(context.getResources().getDrawable(R.drawable.ic_engineer))
            .into(holder_cutom.itemView.findViewById<CircleImageView>(R.id.stud_img))

        // Each field is set on every bind, so a recycled row never keeps an earlier student's
        // text, and a null value prints as "null" through the "" prefix.
        holder_cutom.itemView.findViewById<TextView>(R.id.name_txt).setText(""+arrayList.get(position).studentName)
        holder_cutom.itemView.findViewById<TextView>(R.id.mobile_no_txt).setText(""+arrayList.get(position).studentContactNumber)
        holder_cutom.itemView.findViewById<TextView>(R.id.email_txt).setText(""+arrayList.get(position).studentemail)


    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

}
