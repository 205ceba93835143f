/*
 * Renders live-class chat rows, each with the sender name and either an image or a text message. A
 * row whose type is "media" shows an image loaded with Glide and an optional caption; any other
 * type shows text. set_data must run before rows appear, because it supplies the list, the Context
 * used for inflating and image loading, and user_type, then refreshes the whole list. Tapping the
 * image passes the row position to open_image on the hosting ChatActivity or EndStreamNewActivity.
 */
package com.evrerix.schoolmanagementsystem.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrerix.schoolmanagementsystem.Activity.Live.ChatActivity
import com.evrerix.schoolmanagementsystem.Activity.Live.EndStreamNewActivity
import com.evrerix.schoolmanagementsystem.Network.model.GetLiveClassChat.LiveClassChat
import com.evrerix.schoolmanagementsystem.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.live_detail_item_layout.view.*

class LiveMSGItemAdapter : RecyclerView.Adapter<LiveMSGItemAdapter.ViewHolder>() {

    // Starts empty, so the adapter reports zero rows until set_data replaces it.
    var arrayList: List<LiveClassChat> = ArrayList()
    // Null until set_data runs. No view holders are created before then, because getItemCount
    // returns 0.
    var context : Context? = null
    var user_type: String = ""

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val itemview = LayoutInflater.from(context)
            .inflate(R.layout.live_detail_item_layout, parent, false)

        return ViewHolder(itemview)
    }

    override fun getItemCount(): Int {

        return arrayList.size

    }

    fun set_data(app_arrayList: List<LiveClassChat>, app_context: Context, usertype: String = "") {

        this.arrayList = app_arrayList
        this.context = app_context
        this.user_type =usertype

        // Redraws every row; there is no per-item diffing.
        notifyDataSetChanged()

    }

    override fun onBindViewHolder(holder: LiveMSGItemAdapter.ViewHolder, position: Int) {

        // The match is exact and case-sensitive: any value other than "media" takes the text
        // branch.
        if(arrayList[position].getLiveClassMessageType().equals("media")){
            holder.itemView.image_cv.visibility = View.VISIBLE
            // The caption card is hidden first and shown again below only for a non-empty message,
            // so a recycled row does not keep a caption card from its previous message.
            holder.itemView.mes_cv.visibility=View.GONE

            holder.itemView.user_name_txt.text="" + arrayList[position].getLiveClassStudentName()

            // Glide ties the load to the Context's lifecycle; if the Context is null, no image is
            // loaded.
            context?.let { Glide.with(it).load("" + arrayList[position].getLiveClassMedia()).into(holder.itemView.send_mes) }

            if(arrayList[position].getLiveClassMessage().length !=0){

                holder.itemView.mes_cv.visibility=View.VISIBLE
                holder.itemView.sms_txt.text="" + arrayList[position].getLiveClassMessage()

            }


        }else{
            // Text rows hide the image card, which also makes the image listener below unreachable
            // for them.
            holder.itemView.image_cv.visibility = View.GONE
            holder.itemView.mes_cv.visibility=View.VISIBLE

            holder.itemView.sms_txt.text="" + arrayList[position].getLiveClassMessage()
            holder.itemView.user_name_txt.text="" + arrayList[position].getLiveClassStudentName()

        }

        if (user_type.equals("4")) {
            holder.itemView.user_name_txt.visibility = View.VISIBLE
        }else{
            holder.itemView.user_name_txt.visibility = View.VISIBLE
        }

        // Attached on every bind and uses the position captured at that time.
        holder.itemView.send_mes.setOnClickListener {

            // Hosts other than these two activities ignore the tap.
            if (context is ChatActivity) {
                (context as ChatActivity).open_image(position)
            } else if (context is EndStreamNewActivity) {
                (context as EndStreamNewActivity).open_image(position)
            }

        }

    }

}
