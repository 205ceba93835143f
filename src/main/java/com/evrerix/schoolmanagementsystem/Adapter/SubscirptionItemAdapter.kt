/*
 * Shows subscription records with key, rupee amount, batch name, date, student name and number,
 * and supports text search over them. set_data stores the list in arrayList, which drives the
 * rows, and in temp_all_data_List, which keeps the full set. filter builds a new list of matches
 * from the full set and points arrayList at it. The full set stays intact, so a later empty query
 * restores every row. set_data must run before filter and before any rows are created.
 */
package com.evrerix.schoolmanagementsystem.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrerix.schoolmanagementsystem.Network.model.Subscirption.SubscriptionListDatum
import com.evrerix.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.subsription_detail_item_layout.view.*

class SubscirptionItemAdapter: RecyclerView.Adapter<SubscirptionItemAdapter.ViewHolder>() {

    var arrayList: ArrayList<SubscriptionListDatum>? = ArrayList()
    // After set_data, this is the same object as arrayList; filter only reassigns arrayList and
    // never changes this list, so it keeps the unfiltered data.
    var temp_all_data_List: ArrayList<SubscriptionListDatum>? = ArrayList()
    var context: Context? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscirptionItemAdapter.ViewHolder {

        val itemview = LayoutInflater.from(context)
            .inflate(R.layout.subsription_detail_item_layout, parent, false)

        return ViewHolder(itemview)
    }

    override fun getItemCount(): Int {

        return arrayList!!.size

    }

    fun set_data(app_arrayList: List<SubscriptionListDatum>,app_context: Context) {

        // The caller must pass an ArrayList; any other List type fails this cast with
        // ClassCastException. The caller's list object itself is stored, so later changes by the
        // caller show up here.
        this.arrayList = app_arrayList as ArrayList<SubscriptionListDatum>
        temp_all_data_List = arrayList
        this.context = app_context


        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SubscirptionItemAdapter.ViewHolder, position: Int) {

        holder.itemView.transaction_id_txt.text="" + arrayList!![position].getmSubscriptionKey()
        holder.itemView.amount_txt.text="\u20B9 " + arrayList!![position].getSubscriptionAmount()
        holder.itemView.batch_name_txt.text="Batch Name : " + arrayList!![position].getBatchName()
        holder.itemView.date_txt.text="" + arrayList!![position].getmSubscriptionDate()
        holder.itemView.user_name_txt.text="" + arrayList!![position].getmStudentName()
        holder.itemView.mobile_txt.text="" + arrayList!![position].getmStudentContactNumber()

        // Neither of these fields is ever shown in this list.
        holder.itemView.address_txt.visibility=View.GONE
        holder.itemView.subcription_name.visibility=View.GONE

    }

    // Does a case-insensitive substring match on student name, then contact number, then date. The
    // else-if chain adds a record at most once even if several fields match; for example, "98"
    // keeps a record numbered 9876543210 whatever its name.
    fun filter(text: String) {

        val temp = ArrayList<SubscriptionListDatum>()

        if (text.length == 0) {

            // Copies the full set into a new list, so afterwards arrayList and temp_all_data_List
            // are separate objects.
            temp.addAll(temp_all_data_List!!)
            update_list(temp)

            notifyDataSetChanged()
        } else {
            for (d in temp_all_data_List!!) {

                if (d.getmStudentName().toString().toLowerCase()
                        .contains(text.toLowerCase())
                ) {
                    temp.add(d)
                } else if (d.getmStudentContactNumber().toString().toLowerCase()
                        .contains(text.toLowerCase())
                ) {
                    temp.add(d)
                } else if (d.getmSubscriptionDate().toString().toLowerCase()
                        .contains(text.toLowerCase())
                ) {
                    temp.add(d)
                }


            }
            update_list(temp)

            notifyDataSetChanged()

        }
    }

    // Only swaps the reference, so callers must call notifyDataSetChanged themselves, as filter
    // does.
    private fun update_list(temp: ArrayList<SubscriptionListDatum>) {
        arrayList=temp
    }

}
