/*
 * Shows banner images in a RecyclerView and lets each banner be opened in AddSilderActivity for
 * editing. onBindViewHolder loads the image from the bannerImage value and wires the row's edit
 * button to pass the banner's link and id.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evrerix.schoolmanagementsystem.Activity.Slider.AddSilderActivity
import com.evrerix.schoolmanagementsystem.Network.model.Banner.BannerListDatum
import com.evrerix.schoolmanagementsystem.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.banner_detail_item_layout.view.*

class BannerItemAdapter (private  var arrayList: List<BannerListDatum>, private val context: Context): RecyclerView.Adapter<BannerItemAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =LayoutInflater.from(context).inflate(R.layout.banner_detail_item_layout, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {




        // Glide shows the ic_engineer drawable while the image loads; the "" prefix turns a null
        // bannerImage into the string "null".
        Glide.with(context).load(""+arrayList.get(position).bannerImage).placeholder(context.resources.getDrawable(
            R.drawable.ic_engineer)).into(holder.itemView.banner_img)

        holder.itemView.edit.setOnClickListener{
            var intent= Intent(context,AddSilderActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the adapter's context is not
            // an Activity.
            intent.flags= Intent.FLAG_ACTIVITY_NEW_TASK
            // All extras are sent as Strings, the id included, and "Edit" is always "yes" from
            // this adapter.
            intent.putExtra("Banner_link",""+arrayList.get(position).bannerImage)
            intent.putExtra("Banner_id",""+arrayList.get(position).bannerId)
            intent.putExtra("Edit","yes")
            context.startActivity(intent)

        }

    }
}
