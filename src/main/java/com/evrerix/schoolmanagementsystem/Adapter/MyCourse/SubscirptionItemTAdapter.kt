/*
 * Lists subscription records as rows showing the key, rupee amount, batch name, date, student name
 * and contact number. Tapping a row's course area opens a screen for that row's batch. The
 * constructor's module_id picks the screen: "1" opens study material, "3" opens the test list, and
 * any other value opens the book list. Before launching, the tapped row's batchId is written to
 * the shared Links.selected_batch_id, so anything reading that field sees the same batch as the
 * intent extras.
 */
package com.evrerix.schoolmanagementsystem.Adapter.MyCourse

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrerix.schoolmanagementsystem.Activity.Book.BookListActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialTActivity
import com.evrerix.schoolmanagementsystem.Activity.Test.TestListActivity
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import com.evrerix.schoolmanagementsystem.Network.model.Subscirption.SubscriptionListDatum
import com.evrerix.schoolmanagementsystem.R

class SubscirptionItemTAdapter(var module_id:String, private var arrayList: List<SubscriptionListDatum>, private val context: Context) : RecyclerView.Adapter<SubscirptionItemTAdapter.ViewHolder>() {
    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.subsription_detail_item_t_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Every bind finds each view again and replaces the click listener, so a recycled row never
     * keeps the previous item's handler. The listener uses the position captured at this bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.transaction_id_txt).text = ("" + arrayList[position].getmSubscriptionKey())
        holder.itemView.findViewById<TextView>(R.id.amount_txt).text = ("₹ " + arrayList[position].subscriptionAmount)
        holder.itemView.findViewById<TextView>(R.id.video_course_name_txt).text = ("" + arrayList[position].batchName)
        holder.itemView.findViewById<TextView>(R.id.date_txt).text = ("" + arrayList[position].getmSubscriptionDate())
        holder.itemView.findViewById<TextView>(R.id.user_name_txt).text = ("" + arrayList[position].getmStudentName())
        holder.itemView.findViewById<TextView>(R.id.mobile_txt).text = ("" + arrayList[position].getmStudentContactNumber())

        holder.itemView.findViewById<LinearLayout>(R.id.video_course_li).setOnClickListener {
            Links.selected_batch_id=arrayList[position].batchId
            // module_id is compared as an exact string, so only "1" matches here; a value such as
            // "01" or " 1" falls through to the book-list branch.
            if (module_id.equals("1")){
                val i = Intent(context, StudyMaterialTActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is an application or
                // other non-Activity context.
                i.flags =Intent.FLAG_ACTIVITY_NEW_TASK
                // The study-material screen receives Module_id "2" rather than the adapter's own
                // module_id. Only this branch also passes Batch_price and a Purchase_status of
                // "true".
                i.putExtra("Module_id", "2")
                i.putExtra("Batch_id", "" + arrayList[position].batchId)
                i.putExtra("Batch_name", "" + arrayList[position].batchName)
                i.putExtra("Batch_price", "" + arrayList[position].subscriptionAmount)
                i.putExtra("Purchase_status", "true")
                context.startActivity(i)
            }else if(module_id.equals("3")){
                val i = Intent(context, TestListActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                i.putExtra("Module_id", "" + module_id)
                i.putExtra("Batch_id", "" + arrayList[position].batchId)
                i.putExtra("Batch_name","" + arrayList[position].batchName)
                context.startActivity(i)
            }else{
                val i = Intent(context, BookListActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                i.putExtra("Module_id", "" + module_id)
                i.putExtra("Batch_id", "" + arrayList[position].batchId)
                i.putExtra("Batch_name", "" + arrayList[position].batchName)
                context.startActivity(i)
            }
        }

    }
}
