/*
 * RecyclerView adapter that shows batch cards with a banner image, name and type, and starts a
 * student-list or edit screen from each card's buttons. set_Data must run before the RecyclerView
 * lays out, because getItemCount and onBindViewHolder dereference arrayList and context with !!.
 * temp_all_data_List keeps the full list, while arrayList holds what is shown, and filter rebuilds
 * arrayList from the full list on every call.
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
import com.evrerix.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.evrerix.schoolmanagementsystem.R
import com.bumptech.glide.Glide

class BatchItemAdapter : RecyclerView.Adapter<BatchItemAdapter.ViewHolder>() {

    /**
     * Rows currently displayed; it is the same instance as temp_all_data_List until filter
     * replaces it with a new list.
     */
    var arrayList: ArrayList<BatchListDatum>? = null
    var context: Context? = null
    /**
     * Unfiltered source list that filter always searches, so earlier filters never narrow later
     * ones.
     */
    var temp_all_data_List: ArrayList<BatchListDatum>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.batch_detail_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList!!.size
    }

    fun set_Data(app_arrayList: List<BatchListDatum>, app_context: Context) {
        // The cast needs the caller to pass an actual ArrayList; any other List implementation
        // throws ClassCastException here.
        temp_all_data_List = app_arrayList as ArrayList<BatchListDatum>
        arrayList = temp_all_data_List
        context = app_context
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Concatenating with "" turns a null bannerImage into the text "null" rather than passing
        // null to Glide.
        Glide.with(context!!)
            .load("" + arrayList!![position].bannerImage)
            .placeholder(context!!.resources.getDrawable(R.drawable.defaul_bg)).into(holder.itemView.findViewById(R.id.batch_class_img))

        holder.itemView.findViewById<TextView>(R.id.batch_class_txt).text = "" + arrayList!![position].batchName
        holder.itemView.findViewById<TextView>(R.id.free_paid_txt).text = "" + arrayList!![position].batchType
        holder.itemView.findViewById<Button>(R.id.btn_view_batch).text ="Edit Batch"

        holder.itemView.findViewById<Button>(R.id.btn_show_student).setOnClickListener {
            val intent: Intent =
                Intent(context, BatchStudentListActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Extras are sent as strings, so a null batchId arrives as "null".
            intent.putExtra("Batch_id", "" + arrayList!![position].batchId)
            intent.putExtra("Batch_Amount", "" + arrayList!![position].batchOfferPrice)
            intent.putExtra("Edit", "yes")
            context!!.startActivity(intent)




        }




        holder.itemView.findViewById<Button>(R.id.btn_view_batch).setOnClickListener {
            val intent: Intent =
                Intent(context, AddBatchClassActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // position is the index in the currently shown list, which after filtering can differ
            // from the item's index in the full list.
            intent.putExtra("position","" + position)
            intent.putExtra("Edit","yes")
            context!!.startActivity(intent)

        }

        holder.itemView.findViewById<ImageView>(R.id.batch_class_img).setOnClickListener {
            // Taps are ignored unless the adapter was given a BatchClassActivity as its context.
            if (context is BatchClassActivity) {
                (context as BatchClassActivity).open_full_img(arrayList!![position].bannerImage)
            }
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun filter(text: String) {
        val temp: MutableList<BatchListDatum> = ArrayList()
        /**
         * An empty query restores a fresh copy of the full list.
         */
        if (text.length == 0) {
            //add all items;
            temp.addAll(temp_all_data_List!!)
            update_list(temp)
            notifyDataSetChanged()
        } else {


            // The else-if adds an item once even when both name and type match; for example, the
            // query "free" with name "Freestyle" and type "Free" yields one entry.
            for (d in temp_all_data_List!!) {
                //compare list object
                if (d.batchName.toString().toLowerCase()
                        .contains(text.toLowerCase())
                ) {
                    //get matching item
                    temp.add(d)
                } else if (d.batchType.toString().toLowerCase()
                        .contains(text.toLowerCase())
                ) {
                    //get matching item
                    temp.add(d)
                }
            }

            //update recyclerview
            update_list(temp)
            notifyDataSetChanged()
        }
    }

    private fun update_list(temp: MutableList<BatchListDatum>) {
        // filter always builds temp as an ArrayList, so this cast holds.
        arrayList = temp as ArrayList<BatchListDatum>
    }


}
