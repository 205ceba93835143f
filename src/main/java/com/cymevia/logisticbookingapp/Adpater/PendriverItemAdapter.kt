/*
 * Shows batch cards in a RecyclerView with a banner image, name and type, and launches batch
 * screens from each card's buttons. set_Data must run before the adapter is used: it stores the
 * list, keeps that same list as the full copy for searching, and records the context used for
 * inflating, image loading and every click. filter builds a new list from the full copy and swaps
 * it in as the displayed list, so the full copy stays intact across searches while the shown rows
 * change.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrerix.schoolmanagementsystem.Activity.Batch.AddBatchClassActivity
import com.evrerix.schoolmanagementsystem.Activity.Batch.BatchClassActivity
import com.evrerix.schoolmanagementsystem.Activity.Batch.BatchStudentListActivity
import com.evrerix.schoolmanagementsystem.Network.model.BatchList.PenDriveBatchListData
import com.evrerix.schoolmanagementsystem.R
import com.bumptech.glide.Glide

class PendriverItemAdapter : RecyclerView.Adapter<PendriverItemAdapter.ViewHolder>() {

    /**
     * Set only by set_Data; it stays null until then, and view creation, binding and clicks all
     * force-unwrap it.
     */
    var context: Context? = null
    var arrayList: ArrayList<PenDriveBatchListData>? = null
    /**
     * Unfiltered source for filter; set_Data points it at the same list as arrayList, and filter
     * never replaces it.
     */
    var temp_all_data_List: ArrayList<PenDriveBatchListData>? = null

    override fun getItemCount(): Int {
        // Throws NullPointerException if RecyclerView asks for the count before set_Data has
        // supplied a list.
        return arrayList!!.size
    }

    fun set_Data(app_arrayList: List<PenDriveBatchListData>, app_context: Context) {
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        this.arrayList = app_arrayList as ArrayList<PenDriveBatchListData>
        this.temp_all_data_List = this.arrayList
        this.context = app_context
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var v = LayoutInflater.from(context)
            .inflate(R.layout.batch_detail_item_layout, parent, false)
        return PendriverItemAdapter.ViewHolder(v)
    }

    override fun onBindViewHolder(holder_cutom: ViewHolder, position: Int) {
        // The "" prefix turns a null banner URL into the text "null"; the placeholder drawable
        // shows while Glide loads.
        Glide.with(context!!).load("" + arrayList!![position].bannerImage)
            .placeholder(context!!.getResources().getDrawable(R.drawable.defaul_bg))
            .into(holder_cutom.itemView.findViewById<ImageView>(R.id.batch_class_img))

        holder_cutom.itemView.findViewById<TextView>(R.id.batch_class_txt).setText("" + arrayList!![position].batchName)
        holder_cutom.itemView.findViewById<TextView>(R.id.free_paid_txt).setText("" + arrayList!![position].batchType)
        // The view button is relabelled for editing, and its click below opens the add-batch
        // screen in edit mode.
        holder_cutom.itemView.findViewById<Button>(R.id.btn_view_batch).setText("Edit Batch")


        holder_cutom.itemView.findViewById<Button>(R.id.btn_show_student).setOnClickListener {
            val i = Intent(context, BatchStudentListActivity::class.java)
            // NEW_TASK lets the launch work when the context is not an Activity, such as an
            // application context.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            i.putExtra("Batch_id", "" + arrayList!![position].batchId)
            i.putExtra("Batch_Amount", "" + arrayList!![position].batchOfferPrice)
            i.putExtra("Edit", "yes")
            context!!.startActivity(i)
        }

        holder_cutom.itemView.findViewById<Button>(R.id.btn_view_batch).setOnClickListener {
            val i = Intent(context, AddBatchClassActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Only the row index is sent, as a string, so the target screen must find the batch by
            // position in a list it can reach; the listener keeps the position captured at bind
            // time.
            i.putExtra("position", "" + position)
            i.putExtra("Edit", "yes")
            i.putExtra("type", "1")
            context!!.startActivity(i)
        }

        holder_cutom.itemView.findViewById<ImageView>(R.id.batch_class_img).setOnClickListener {
            // Full-size viewing happens only when the context is BatchClassActivity; in any other
            // host a tap does nothing.
            if(context is BatchClassActivity){

                (context as BatchClassActivity).open_full_img(arrayList!!.get(position).bannerImage)
            }
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    fun filter(text: String) {
        val temp = ArrayList<PenDriveBatchListData>()
        // An empty query restores every item from the full copy; otherwise items whose name or
        // type contains the query ignoring case are kept, e.g. "free" matches type "Free".
        if (text.length == 0) {
            temp.addAll(temp_all_data_List!!)
            update_list(temp)
            notifyDataSetChanged()
        } else {
            for (d in temp_all_data_List!!) {
                if (d.batchName.toString().toLowerCase().contains(text.toLowerCase())) {
                    temp.add(d)
                } else if (d.batchType.toString().toLowerCase().contains(text.toLowerCase())) {
                    temp.add(d)
                }
            }
            update_list(temp)
            notifyDataSetChanged()
        }
    }

    private fun update_list(temp: ArrayList<PenDriveBatchListData>) {
        this.arrayList = temp
    }
}
