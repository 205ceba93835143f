/*
 * Lists store course content items in a RecyclerView and decides what a tap on each item does.
 * onBindViewHolder fills title, thumbnail, detail, date and a file-type icon from each
 * CourseContentDatum, and hides the edit icon when user_type is "4". For user_type "4", a tap on
 * content whose contentAvailability is "0" while purchase is "0" asks a hosting
 * StoreDetailActivity to start payment; otherwise the tap opens PlayerActivity with the item's
 * file. For any other user_type, a tap on the title area opens AddStoreActivity in edit mode.
 */
package com.evrerix.schoolmanagementsystem.Adapter.StoreContentList

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrerix.schoolmanagementsystem.Activity.Store.AddStoreActivity
import com.evrerix.schoolmanagementsystem.Activity.Store.StoreDetailActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.evrerix.schoolmanagementsystem.Network.model.StoreContent.CourseContentDatum
import com.evrerix.schoolmanagementsystem.R
import com.bumptech.glide.Glide

/**
 * purchase, Amount, course_id and user_type are vars read inside the click listeners, so changing
 * them after binding changes what later taps do.
 */
class StoreContentItemAdapter(
    var purchase: String,
    var Amount: String,
    var course_id: String,
    var user_type: String,
    private var arrayList: List<CourseContentDatum>,
    private val context: Context
) : RecyclerView.Adapter<StoreContentItemAdapter.ViewHolder?>() {
    /**
     * Holds no cached views, so every bind looks each child up again with findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.store_contentitem_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // String equality is exact, so only the value "4" hides the edit icon; any other value,
        // including a different spelling, shows it.
        if (user_type.equals("4"))
        {
            holder.itemView.findViewById<ImageView>(R.id.content_edit_img).visibility=View.GONE
        }
        else
        {
            holder.itemView.findViewById<ImageView>(R.id.content_edit_img).visibility=View.VISIBLE
        }
        // Concatenating with "" turns a null field into the text "null" instead of throwing; the
        // same holds for detail and date below.
        holder.itemView.findViewById<TextView>(R.id.store_title_txt).setText(""+ arrayList.get(position).contentTitle)

        // The gradient drawable is shown while mThumbNail is loading.
        Glide.with(context).load(arrayList.get(position).mThumbNail).placeholder(R.drawable.grdient_primary_color).into(holder.itemView.findViewById<ImageView>(R.id.store_thumbanil_img))

        holder.itemView.findViewById<TextView>(R.id.store_detail_txt).setText(""+arrayList.get(position).contentDetail)

        holder.itemView.findViewById<TextView>(R.id.store_date_txt).setText(""+arrayList.get(position).contentAddedDate)
        // The match is case-sensitive, so a value such as "video" or "pdf", or a null type, falls
        // through to the final branch and gets the video icon.
        if (arrayList.get(position).contentFileType.equals("Video"))
        {
            Glide.with(context).load(R.drawable.ic_youtube).into(holder.itemView.findViewById<ImageView>(R.id.file_type_img))
        }
        else if (arrayList.get(position).contentFileType.equals("PDF"))
        {
            Glide.with(context).load(R.drawable.ic_pdf_file).into(holder.itemView.findViewById<ImageView>(R.id.file_type_img))
        }
        else
        {
            Glide.with(context).load(R.drawable.ic_youtube).into(holder.itemView.findViewById<ImageView>(R.id.file_type_img))

        }


        holder.itemView.findViewById<TextView>(R.id.store_date_txt).setText(""+arrayList.get(position).contentAddedDate)
        // position is captured when the row is bound, so the listener uses that index into
        // arrayList when the tap arrives.
        holder.itemView.findViewById<LinearLayout>(R.id.store_item_list).setOnClickListener {
            if (user_type.equals("4"))
          {
              if (arrayList.get(position).contentAvailability.equals("0"))
              {
                  // Locked content that has not been purchased starts the payment flow
                  if (purchase.equals("0"))
                  {
                      // If the adapter was built with any other Context, this tap does nothing;
                      // Amount.toInt() throws if Amount is not a whole number, for example
                      // "99.50".
                      if (context is StoreDetailActivity)
                      {
                          context.startPayment(Amount.toInt(),course_id)
                      }

                  }
                  else
                  {
                      val i = Intent(context, PlayerActivity::class.java)
                      // Starting an activity from a Context that may not be an Activity needs
                      // FLAG_ACTIVITY_NEW_TASK.
                      i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                      i.putExtra("Url_link", arrayList.get(position).contentFile)
                      // This label is always "video link", even when contentFileType is "PDF".
                      i.putExtra("File_Type", "video link")
                      context.startActivity(i)
                  }
              }
              else
              {
                  val i = Intent(context, PlayerActivity::class.java)
                  i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                  i.putExtra("Url_link", arrayList.get(position).contentFile)
                  i.putExtra("File_Type", "video link")
                  context.startActivity(i)
              }

            }
            else
            {

                val i = Intent(context, PlayerActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                i.putExtra("Url_link", arrayList.get(position).contentFile)
                i.putExtra("File_Type", "video link")
                context.startActivity(i)
            }

        }

        // For user_type "4" this listener is still set but does nothing; for any other value it
        // opens AddStoreActivity with Edit "yes", Type "0" and the bound position sent as a
        // string.
        holder.itemView.findViewById<RelativeLayout>(R.id.store_title_rel).setOnClickListener {
            if (!user_type.equals("4")) {
                val intent = Intent(context, AddStoreActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("course_id", "" + course_id)
                intent.putExtra("Edit", "yes")
                intent.putExtra("Position", "" + position)
                intent.putExtra("Type", "0")
                context.startActivity(intent)
            }
        }

    }


}
