/*
 * Turns a list of batch records into cards and turns taps on those cards into screen launches. The
 * module id given at construction decides which screen a batch opens. The user type decides which
 * controls show and whether a paid batch goes to payment. Each bind looks up its views by id,
 * fills in the name, list price and button caption, and wires four click targets: the edit icon,
 * the card, the purchase button and the student list button. Card and purchase taps first write
 * the batch id into the shared Links.selected_batch_id, and every extra passed on is a string.
 */
package com.evrerix.schoolmanagementsystem.Adapter.Batch.total

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrerix.schoolmanagementsystem.Activity.Batch.AddBatchClassTActivity
import com.evrerix.schoolmanagementsystem.Activity.Batch.BatchClassTActivity
import com.evrerix.schoolmanagementsystem.Activity.Batch.BatchStudentListActivity
import com.evrerix.schoolmanagementsystem.Activity.Book.BookListActivity
import com.evrerix.schoolmanagementsystem.Activity.DailyQuiz.DailyQuizActivity
import com.evrerix.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialTActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.SubjectActivity
import com.evrerix.schoolmanagementsystem.Activity.Test.TestListActivity
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import com.evrerix.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.evrerix.schoolmanagementsystem.R

/**
 * user_type and module_id are compared as exact strings ("3" or "4" for users; "1" to "5" and "7"
 * for modules), so a value outside those sets hides no control and makes card taps launch nothing.
 * The list is only read here, and no method replaces it.
 */
class BatchVideoCourseItemAdapter(
    var user_type: String,
    var module_id: String,
    private var arrayList: List<BatchListDatum>,
    private val context: Context
) : RecyclerView.Adapter<BatchVideoCourseItemAdapter.ViewHolder>() {

    /**
     * Inflates one card per call with attachToRoot false, because RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.batch_video_course_detail_item_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * The row count comes straight from the list, so an empty list shows no cards.
     */
    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Every listener below captures the position passed to this bind, so the list must not change
     * without the adapter being notified and the rows rebound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Type "4" loses both the student list button and the edit icon, and type "3" only the
        // edit icon. No branch sets them VISIBLE, so every other type keeps them as the layout
        // defines.
        if (user_type.equals("4")){
            holder.itemView.findViewById<Button>(R.id.btn_show_student_list).visibility= View.GONE
            holder.itemView.findViewById<ImageView>(R.id.edit_icon).visibility=View.GONE
        }
        else if(user_type.equals("3")){
            holder.itemView.findViewById<ImageView>(R.id.edit_icon).visibility=View.GONE
        }

        // The empty-string prefix turns the name into text, so a null name would appear as "null".
        holder.itemView.findViewById<TextView>(R.id.video_course_name_txt).text =
            "" + arrayList.get(position).getBatchName()

        // The card shows the list price, while the purchase caption and the payment call use the
        // offer price.
        holder.itemView.findViewById<TextView>(R.id.actual_price_txt).text =
            "Price : " + arrayList.get(position).getBatchPrice()

        // The match on "Free" is exact and case-sensitive, so a type of "free" is treated as paid.
        if (arrayList.get(position).getBatchType().equals("Free")){
            holder.itemView.findViewById<Button>(R.id.btn_purchase).text="View"
        }else{
            // Logs the purchase flag of each paid row at error level on every bind.
            Log.e("Purchase", " " + arrayList.get(position).getmIsPurchased())

            if (arrayList.get(position).getmIsPurchased()){
                holder.itemView.findViewById<Button>(R.id.btn_purchase).text="Purchased"
            }else{
                // For example, an offer price of 499 gives the caption "Buy Now for ₹ 499/-".
                holder.itemView.findViewById<Button>(R.id.btn_purchase).text="Buy Now for ₹ "+arrayList.get(position).getBatchOfferPrice()+"/-"
            }
        }

        // Opens the batch form in edit mode, passing the row position as text rather than the
        // batch id, along with the module id.
        holder.itemView.findViewById<ImageView>(R.id.edit_icon).setOnClickListener{
            val intent = Intent(context,AddBatchClassTActivity::class.java)
            // The flag is needed because context is a plain Context, and starting an activity from
            // outside an Activity without NEW_TASK throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("position",""+position)
            intent.putExtra("Edit","yes")
            intent.putExtra("Module_id",""+module_id)
            context.startActivity(intent)
        }

        // Only module "1" touches the live badge; for other modules it keeps the visibility the
        // layout gives it.
        if (module_id.equals("1")){
            if (arrayList.get(position).getmIsLiveClass()){
                holder.itemView.findViewById<TextView>(R.id.is_live_txt).visibility=View.VISIBLE
            }
            else{
                holder.itemView.findViewById<TextView>(R.id.is_live_txt).visibility=View.GONE
            }
        }


        // The card routes by module id: "1" to GetLiveClassActivity, "2" and "5" to
        // StudyMaterialTActivity (only "2" adds Batch_price), "3" to TestListActivity, "4" to
        // BookListActivity and "7" to DailyQuizActivity. It opens the screen whether or not the
        // batch is bought and passes the status along.
        holder.itemView.findViewById<RelativeLayout>(R.id.video_course_rel).setOnClickListener {
            // Written before the module check, so the shared selected batch is set even when the
            // module id matches no route.
            Links.selected_batch_id= arrayList.get(position).getBatchId()

            if(module_id.equals("1")) {
                val intent = Intent(context, GetLiveClassActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("Module_id", "" + module_id)
                intent.putExtra("Batch_id", "" + arrayList.get(position).getBatchId())
                intent.putExtra("Batch_name", "" + arrayList.get(position).getBatchName())

                // A free batch is always sent as purchased ("true"), while a paid one sends its
                // own flag as "true" or "false".
                if (arrayList.get(position).getBatchType().equals("Free")){
                    intent.putExtra("Purchase_status","true")
                }else{
                    intent.putExtra("Purchase_status","" + arrayList.get(position).getmIsPurchased())
                }

                context.startActivity(intent)
            }else if(module_id.equals("2")) {
                val intent = Intent(context, StudyMaterialTActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("Module_id", "" + module_id)
                intent.putExtra("Batch_id", "" + arrayList.get(position).getBatchId())
                intent.putExtra("Batch_name", "" + arrayList.get(position).getBatchName())
                // Batch_price carries the offer price, not the list price shown on the card.
                intent.putExtra("Batch_price", "" + arrayList.get(position).getBatchOfferPrice())

                if (arrayList.get(position).getBatchType().equals("Free")){
                    intent.putExtra("Purchase_status","true")
                }else{
                    intent.putExtra("Purchase_status","" + arrayList.get(position).getmIsPurchased())
                }
                
                context.startActivity(intent)
            }else if(module_id.equals("3")){
                // Test, book and quiz routes pass only the module, batch id and name, with no
                // purchase status.
                val intent=Intent(context, TestListActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("Module_id",""+module_id)
                intent.putExtra("Batch_id",""+arrayList.get(position).getBatchId())
                intent.putExtra("Batch_name",""+arrayList.get(position).getBatchName())
                context.startActivity(intent)
            }
            else if(module_id.equals("4")){
                val intent=Intent(context, BookListActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("Module_id",""+module_id)
                intent.putExtra("Batch_id",""+arrayList.get(position).getBatchId())
                intent.putExtra("Batch_name",""+arrayList.get(position).getBatchName())
                context.startActivity(intent)
            }else if(module_id.equals("5")) {
                // Module "5" opens the same screen as "2" but sends no Batch_price.
                val intent = Intent(context, StudyMaterialTActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("Module_id", "" + module_id)
                intent.putExtra("Batch_id", "" + arrayList.get(position).getBatchId())
                intent.putExtra("Batch_name", "" + arrayList.get(position).getBatchName())

                if (arrayList.get(position).getBatchType().equals("Free")){
                    intent.putExtra("Purchase_status","true")
                }else{
                    intent.putExtra("Purchase_status","" + arrayList.get(position).getmIsPurchased())
                }

                context.startActivity(intent)
            }
            else if(module_id.equals("7")){
                val intent=Intent(context, DailyQuizActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("Module_id",""+module_id)
                intent.putExtra("Batch_id",""+arrayList.get(position).getBatchId())
                intent.putExtra("Batch_name",""+arrayList.get(position).getBatchName())
                context.startActivity(intent)
            }
        }

        // Decides by batch type first, then user type. A free batch, or any user type other than
        // "4", follows the same routing as the card. Only type "4" on a paid batch is split:
        // payment when not bought, content when bought.
        holder.itemView.findViewById<Button>(R.id.btn_purchase).setOnClickListener {
            // Set before any branch, so even the payment path and unmatched module ids leave this
            // batch selected.
            Links.selected_batch_id= arrayList.get(position).getBatchId()

            // Worked case: a type "4" user on a paid, unbought batch skips this branch and the
            // next and reaches payment. The same user with the batch bought reaches the final
            // branch.
            if (arrayList.get(position).getBatchType().equals("Free")) {
                if (module_id.equals("1")) {
                    val intent = Intent(context, GetLiveClassActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id", "" + module_id)
                    intent.putExtra("Batch_id", "" + arrayList.get(position).getBatchId())
                    intent.putExtra("Batch_name", "" + arrayList.get(position).getBatchName())

                    // This branch already knows the batch is free, so this check always sends
                    // "true".
                    if (arrayList.get(position).getBatchType().equals("Free")){
                        intent.putExtra("Purchase_status","true")
                    }else {
                        intent.putExtra(
                            "Purchase_status",
                            "" + arrayList.get(position).getmIsPurchased()
                        )
                    }
                    context.startActivity(intent)
                } else if (module_id.equals("2")) {
                    // Same extras as the card route for module "2", including the offer price as
                    // Batch_price.
                    val intent = Intent(context, StudyMaterialTActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id", "" + module_id)
                    intent.putExtra("Batch_id", "" + arrayList.get(position).getBatchId())
                    intent.putExtra("Batch_name", "" + arrayList.get(position).getBatchName())
                    intent.putExtra(
                        "Batch_price",
                        "" + arrayList.get(position).getBatchOfferPrice()
                    )

                    if (arrayList.get(position).getBatchType().equals("Free")){
                        intent.putExtra("Purchase_status","true")
                    }else{
                        intent.putExtra("Purchase_status","" + arrayList.get(position).getmIsPurchased())
                    }
                    context.startActivity(intent)
                } else if (module_id.equals("3")) {
                    val intent = Intent(context, TestListActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id", "" + module_id)
                    intent.putExtra("Batch_id", "" + arrayList.get(position).getBatchId())
                    intent.putExtra("Batch_name", "" + arrayList.get(position).getBatchName())
                    context.startActivity(intent)
                } else if (module_id.equals("4")) {
                    val intent = Intent(context, BookListActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id", "" + module_id)
                    intent.putExtra("Batch_id", "" + arrayList.get(position).getBatchId())
                    intent.putExtra("Batch_name", "" + arrayList.get(position).getBatchName())
                    context.startActivity(intent)
                } else if (module_id.equals("5")) {
                    val intent = Intent(context, StudyMaterialTActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id", "" + module_id)
                    intent.putExtra("Batch_id", "" + arrayList.get(position).getBatchId())
                    intent.putExtra("Batch_name", "" + arrayList.get(position).getBatchName())

                    if (arrayList.get(position).getBatchType().equals("Free")){
                        intent.putExtra("Purchase_status","true")
                    }else{
                        intent.putExtra("Purchase_status","" + arrayList.get(position).getmIsPurchased())
                    }

                    context.startActivity(intent)
                } else if (module_id.equals("7")) {
                    val intent = Intent(context, DailyQuizActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id", "" + module_id)
                    intent.putExtra("Batch_id", "" + arrayList.get(position).getBatchId())
                    intent.putExtra("Batch_name", "" + arrayList.get(position).getBatchName())
                    context.startActivity(intent)
                }
            }else if(!user_type.equals("4")){
                if(module_id.equals("1")){
                    val intent=Intent(context,GetLiveClassActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id",""+module_id)
                    intent.putExtra("Batch_id",""+arrayList.get(position).getBatchId())
                    intent.putExtra("Batch_name",""+arrayList.get(position).getBatchName())
                    if (arrayList.get(position).getBatchType().equals("Free")){
                        intent.putExtra("Purchase_status","true")
                    }else{
                        intent.putExtra("Purchase_status","" + arrayList.get(position).getmIsPurchased())
                    }
                    context.startActivity(intent)
                }
                else if(module_id.equals("2")){
                    val intent=Intent(context, StudyMaterialTActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id",""+module_id)
                    intent.putExtra("Batch_id",""+arrayList.get(position).getBatchId())
                    intent.putExtra("Batch_name",""+arrayList.get(position).getBatchName())
                    intent.putExtra("Batch_price",""+arrayList.get(position).getBatchOfferPrice())
                    if (arrayList.get(position).getBatchType().equals("Free")){
                        intent.putExtra("Purchase_status","true")
                    }else{
                        intent.putExtra("Purchase_status","" + arrayList.get(position).getmIsPurchased())
                    }
                    context.startActivity(intent)
                }
                else if(module_id.equals("3")){
                    val intent=Intent(context, TestListActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id",""+module_id)
                    intent.putExtra("Batch_id",""+arrayList.get(position).getBatchId())
                    intent.putExtra("Batch_name",""+arrayList.get(position).getBatchName())
                    context.startActivity(intent)
                }
                else if(module_id.equals("4")){
                    val intent=Intent(context, BookListActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id",""+module_id)
                    intent.putExtra("Batch_id",""+arrayList.get(position).getBatchId())
                    intent.putExtra("Batch_name",""+arrayList.get(position).getBatchName())
                    context.startActivity(intent)
                }
                else if(module_id.equals("5")){
                    val intent=Intent(context, StudyMaterialTActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id",""+module_id)
                    intent.putExtra("Batch_id",""+arrayList.get(position).getBatchId())
                    intent.putExtra("Batch_name",""+arrayList.get(position).getBatchName())
                    if (arrayList.get(position).getBatchType().equals("Free")){
                        intent.putExtra("Purchase_status","true")
                    }else{
                        intent.putExtra("Purchase_status","" + arrayList.get(position).getmIsPurchased())
                    }
                    context.startActivity(intent)
                }
                else if(module_id.equals("7")){
                    val intent=Intent(context, DailyQuizActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id",""+module_id)
                    intent.putExtra("Batch_id",""+arrayList.get(position).getBatchId())
                    intent.putExtra("Batch_name",""+arrayList.get(position).getBatchName())
                    context.startActivity(intent)
                }
            }
            else if(!arrayList.get(position).getmIsPurchased()){

                // Students start the payment flow for a paid batch they have not bought yet
                if (!arrayList.get(position).getmIsPurchased()){
                    // Payment starts only when the card sits in BatchClassTActivity; under any
                    // other context the tap does nothing beyond setting the selected batch. The
                    // offer price goes through toInt, so it must be whole-number text such as
                    // "499"; "499.00" or empty text throws NumberFormatException.
                    if (context is BatchClassTActivity) {
                        (context as BatchClassTActivity).startPayment(
                            arrayList.get(position).getBatchOfferPrice().toInt(),
                            arrayList.get(position).getBatchId()
                        )
                    }
                }

            }

            else{

                // Reached only by type "4" on a paid batch that is already purchased.
                if(module_id.equals("1")){
                    val intent=Intent(context,GetLiveClassActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id",""+module_id)
                    intent.putExtra("Batch_id",""+arrayList.get(position).getBatchId())
                    intent.putExtra("Batch_name",""+arrayList.get(position).getBatchName())

                    // The batch cannot be free on this path, so the else branch runs and sends
                    // getmIsPurchased(), which is true here, giving "true".
                    if (arrayList.get(position).getBatchType().equals("Free")){
                        intent.putExtra("Purchase_status","true")
                    }else{
                        intent.putExtra("Purchase_status","" + arrayList.get(position).getmIsPurchased())
                    }

                    context.startActivity(intent)
                }else if(module_id.equals("2")){
                    val intent=Intent(context, StudyMaterialTActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id",""+module_id)
                    intent.putExtra("Batch_id",""+arrayList.get(position).getBatchId())
                    intent.putExtra("Batch_name",""+arrayList.get(position).getBatchName())
                    intent.putExtra("Batch_price",""+arrayList.get(position).getBatchOfferPrice())
                    if (arrayList.get(position).getBatchType().equals("Free")){
                        intent.putExtra("Purchase_status","true")
                    }else{
                        intent.putExtra("Purchase_status","" + arrayList.get(position).getmIsPurchased())
                    }
                    context.startActivity(intent)
                }
                else if(module_id.equals("3")){
                    val intent=Intent(context, TestListActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id",""+module_id)
                    intent.putExtra("Batch_id",""+arrayList.get(position).getBatchId())
                    intent.putExtra("Batch_name",""+arrayList.get(position).getBatchName())
                    context.startActivity(intent)
                }
                else if(module_id.equals("4")){
                    val intent=Intent(context, BookListActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id",""+module_id)
                    intent.putExtra("Batch_id",""+arrayList.get(position).getBatchId())
                    intent.putExtra("Batch_name",""+arrayList.get(position).getBatchName())
                    context.startActivity(intent)
                }
                else if(module_id.equals("5")){
                    // Unlike every other route for module "5", a bought batch here opens
                    // SubjectActivity and sends no purchase status.
                    val intent=Intent(context, SubjectActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id",""+module_id)
                    intent.putExtra("Batch_id",""+arrayList.get(position).getBatchId())
                    intent.putExtra("Batch_name",""+arrayList.get(position).getBatchName())
                    context.startActivity(intent)
                }
                else if(module_id.equals("7")){
                    val intent=Intent(context, DailyQuizActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("Module_id",""+module_id)
                    intent.putExtra("Batch_id",""+arrayList.get(position).getBatchId())
                    intent.putExtra("Batch_name",""+arrayList.get(position).getBatchName())
                    context.startActivity(intent)
                }
            }
        }

        // This button is hidden for user type "4". It passes the list price as Batch_Amount, not
        // the offer price, and marks the screen with Edit "yes".
        holder.itemView.findViewById<Button>(R.id.btn_show_student_list).setOnClickListener {
            val intent=Intent(context,BatchStudentListActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Only the batch id and amount identify the batch here; the module id is not passed
            // and the shared selected batch is not updated.
            intent.putExtra("Batch_id",""+arrayList.get(position).getBatchId())
            intent.putExtra("Batch_Amount",""+arrayList.get(position).getBatchPrice())
            intent.putExtra("Edit","yes")
            context.startActivity(intent)
        }
    }

    /**
     * Holds no view references, so each bind calls findViewById again for every view it touches.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
