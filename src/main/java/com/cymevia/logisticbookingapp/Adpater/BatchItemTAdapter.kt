/*
 * Adapter that fills a RecyclerView with batch cards and turns taps on each card into navigation
 * or payment. onBindViewHolder fills a row from one BatchListDatum: banner, name, type and a
 * purchase-button label worked out from the batch type and purchase flag. The row's click handlers
 * write the tapped batch id into the shared Links.selected_batch_id field, then pick a target
 * activity from module_id and pass batch id, name and, for some modules, purchase status as string
 * extras. When user_type is "4", the student-list button is hidden and an unbought paid batch
 * starts payment through the hosting BatchClassTActivity instead of opening a module screen.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.annotation.SuppressLint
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

import com.evrerix.schoolmanagementsystem.Activity.Batch.BatchClassTActivity
import com.evrerix.schoolmanagementsystem.Activity.Batch.BatchStudentListActivity
import com.evrerix.schoolmanagementsystem.Activity.Book.BookListActivity
import com.evrerix.schoolmanagementsystem.Activity.DailyQuiz.DailyQuizActivity
import com.evrerix.schoolmanagementsystem.Activity.Live.GetLiveClassActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialTActivity
import com.evrerix.schoolmanagementsystem.Activity.Test.TestListActivity
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import com.evrerix.schoolmanagementsystem.Network.model.BatchList.BatchListDatum
import com.evrerix.schoolmanagementsystem.R
import com.bumptech.glide.Glide

/**
 * user_type and module_id are compared against fixed string codes ("4"; "1" to "5" and "7"), so
 * numeric or trimmed variants match nothing. The adapter keeps the list reference it was given and
 * nothing in this class replaces it. context is used for inflation, Glide, resources and every
 * startActivity call.
 */
class BatchItemTAdapter(var user_type: String, var module_id: String, private var arrayList: List<BatchListDatum>, private val context: Context) :
    RecyclerView.Adapter<BatchItemTAdapter.ViewHolder> (){

    /**
     * No views are cached in the holder, so each lookup in onBindViewHolder goes through
     * itemView.findViewById on every bind.
     */
    class ViewHolder (view: View): RecyclerView.ViewHolder(view) {



    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params from the XML are applied.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.batch_detail_item_t_layout, parent, false)
        return ViewHolder(view)

    }

    override fun getItemCount(): Int {


            // Equals the list size, so an empty list produces no rows and onBindViewHolder is
            // never called.
            return arrayList.size


    }
    /**
     * position is captured by the click lambdas below, so a tap reads the item at the index the
     * row had when it was bound.
     */
    @SuppressLint("SetTextI18n", "CutPasteId")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        // Only the "4" case changes visibility, and it applies to every row bound while user_type
        // is "4".
        if (user_type =="4"){
            holder.itemView.findViewById<Button>(R.id.btn_student_list).visibility = View.GONE

        }



        // Prefixing "" turns a null bannerImage into the text "null" rather than a null model; the
        // defaul_bg drawable is shown while Glide loads.
        Glide.with(context).load(""+arrayList.get(position).bannerImage)
            .placeholder(context.resources.getDrawable(R.drawable.defaul_bg))
            .into(holder.itemView.findViewById<ImageView>(R.id.batch_class_img))

        // The "" prefix makes a null batchName show as "null" instead of failing the assignment.
        holder.itemView.findViewById<TextView>(R.id.batch_class_txt).text =  ""+arrayList.get(position).batchName
        holder.itemView.findViewById<TextView>(R.id.free_paid_txt).text = ""+arrayList.get(position).batchType
        // Label rules: a batchType of exactly "Free" (case-sensitive) gives "View"; any other type
        // gives "Purchased" when the purchase flag is set, or a price label otherwise. Example:
        // type "Paid", not purchased, batchOfferPrice 499 gives "Buy Now for ₹ 499/-".
        if (arrayList.get(position).batchType == "Free") {

            holder.itemView.findViewById<Button>(R.id.btn_purchase).text = "View"

        }else{
            // Logs the purchase flag of each non-free batch at error level under the tag
            // "Purchase".
            Log.e("Purchase"," "+arrayList.get(position).getmIsPurchased())

            if (arrayList.get(position).getmIsPurchased()){
                holder.itemView.findViewById<Button>(R.id.btn_purchase).text = "Purchased"

            }else{

                holder.itemView.findViewById<Button>(R.id.btn_purchase).text = "Buy Now for ₹ "+ arrayList.get(position).batchOfferPrice +"/-"

            }

        }

        // Tapping the card area always records the batch id, but it opens a screen only when
        // module_id is "5"; for every other module the tap just updates the shared field.
        holder.itemView.findViewById<RelativeLayout>(R.id.video_course_rel2).setOnClickListener {

            // Stored before any navigation, so the field holds the last tapped batch even when no
            // activity is started.
            Links.selected_batch_id = arrayList.get(position).batchId



                if (module_id == "5") {

                    val intent = Intent(context, StudyMaterialTActivity::class.java)
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity; every intent in this adapter sets it.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("Module_id", "" + module_id)
                    intent.putExtra("Batch_id", "" + arrayList.get(position).batchId)
                    intent.putExtra("Batch_name", "" + arrayList.get(position).batchName)
                    // Only this card-tap route and the purchased module "2" route below send
                    // Batch_price.
                    intent.putExtra("Batch_price", "" + arrayList.get(position).batchOfferPrice)
                    // Free batches are always sent as "true"; paid ones send the flag as the text
                    // "true" or "false".
                    if (arrayList.get(position).batchType == "Free") {

                        intent.putExtra("Purchase_status", "" + "true")
                    } else {
                            intent.putExtra("Purchase_status",""+ arrayList.get(position).getmIsPurchased())

                    }
                    context.startActivity(intent)

                }



        }
        // Three routes: a "Free" batch goes straight to the module ladder; a paid batch for any
        // user_type other than "4" also goes to the ladder without checking the purchase flag; a
        // paid batch for user_type "4" starts payment if unbought, else uses the ladder. A
        // module_id outside 1, 2, 3, 4, 5 and 7 starts nothing on any route.
        holder.itemView.findViewById<Button>(R.id.btn_purchase).setOnClickListener {

            Links.selected_batch_id = arrayList.get(position).batchId

            // Decides between the free route and the two paid routes.
            if (arrayList.get(position).batchType == "Free"){

                if (module_id == "1") {

                    val intent = Intent(context,GetLiveClassActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("Module_id",""+module_id)
                    intent.putExtra("Batch_id",""+ arrayList.get(position).batchId)
                    intent.putExtra("Batch_name",""+ arrayList.get(position).batchName)
                    // This block runs only for "Free" batches, so the first branch is taken and
                    // Purchase_status is always "true" here.
                    if (arrayList.get(position).batchType == "Free") {

                        intent.putExtra("Purchase_status", "" + "true")
                    } else {
                        intent.putExtra("Purchase_status",""+ arrayList.get(position).getmIsPurchased())

                    }
                    context.startActivity(intent)

                }else if (module_id == "2") {

                    // Modules "1" and "2" open the same activity; only the Module_id extra tells
                    // them apart.
                    val intent = Intent(context,GetLiveClassActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("Module_id",""+module_id)
                    intent.putExtra("Batch_id",""+ arrayList.get(position).batchId)
                    intent.putExtra("Batch_name",""+ arrayList.get(position).batchName)
                    if (arrayList.get(position).batchType == "Free") {

                        intent.putExtra("Purchase_status", "" + "true")
                    } else {
                        intent.putExtra("Purchase_status",""+ arrayList.get(position).getmIsPurchased())

                    }
                    context.startActivity(intent)

                }else if (module_id == "3") {

                    // Modules "3", "4" and "7" receive only Module_id, Batch_id and Batch_name,
                    // never a Purchase_status.
                    val intent = Intent(context,TestListActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("Module_id",""+module_id)
                    intent.putExtra("Batch_id",""+ arrayList.get(position).batchId)
                    intent.putExtra("Batch_name",""+ arrayList.get(position).batchName)
                    context.startActivity(intent)

                }else if (module_id == "4") {

                    val intent = Intent(context,BookListActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("Module_id",""+module_id)
                    intent.putExtra("Batch_id",""+ arrayList.get(position).batchId)
                    intent.putExtra("Batch_name",""+ arrayList.get(position).batchName)
                    context.startActivity(intent)

                }
                else if (module_id == "5") {

                    val intent = Intent(context, StudyMaterialTActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("Module_id", "" + module_id)
                    intent.putExtra("Batch_id", "" + arrayList.get(position).batchId)
                    intent.putExtra("Batch_name", "" + arrayList.get(position).batchName)
                    if (arrayList.get(position).batchType == "Free") {

                        intent.putExtra("Purchase_status", "" + "true")
                    } else {
                        intent.putExtra("Purchase_status",""+ arrayList.get(position).getmIsPurchased())

                    }
                    context.startActivity(intent)

                }else if (module_id == "7") {

                    val intent = Intent(context,DailyQuizActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("Module_id",""+module_id)
                    intent.putExtra("Batch_id",""+ arrayList.get(position).batchId)
                    intent.putExtra("Batch_name",""+ arrayList.get(position).batchName)
                    context.startActivity(intent)

                }

            }else{

                // For user types other than "4", a paid batch opens its module screen whether or
                // not it has been bought; the receiving screen gets the real flag in
                // Purchase_status.
                if (user_type !="4") {

                    if (module_id == "1") {

                        val intent = Intent(context, GetLiveClassActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("Module_id", "" + module_id)
                        intent.putExtra("Batch_id", "" + arrayList.get(position).batchId)
                        intent.putExtra("Batch_name", "" + arrayList.get(position).batchName)
                        // The batch is not "Free" on this route, so the else branch runs and the
                        // actual purchase flag is sent.
                        if (arrayList.get(position).batchType == "Free") {

                            intent.putExtra("Purchase_status",""+ "true")
                        } else {
                            intent.putExtra("Purchase_status", "" + arrayList.get(position).getmIsPurchased())

                        }
                        context.startActivity(intent)

                    } else if (module_id == "2") {

                        val intent = Intent(context, GetLiveClassActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("Module_id", "" + module_id)
                        intent.putExtra("Batch_id", "" + arrayList.get(position).batchId)
                        intent.putExtra("Batch_name", "" + arrayList.get(position).batchName)
                        if (arrayList.get(position).batchType == "Free") {

                            intent.putExtra("Purchase_status", "" + "true")
                        } else {
                            intent.putExtra("Purchase_status", ""+arrayList.get(position).getmIsPurchased())

                        }
                        context.startActivity(intent)

                    } else if (module_id == "3") {

                        val intent = Intent(context, TestListActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("Module_id", "" + module_id)
                        intent.putExtra("Batch_id", "" + arrayList.get(position).batchId)
                        intent.putExtra("Batch_name", "" + arrayList.get(position).batchName)
                        context.startActivity(intent)

                    } else if (module_id == "4") {

                        val intent = Intent(context, BookListActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("Module_id", "" + module_id)
                        intent.putExtra("Batch_id", "" + arrayList.get(position).batchId)
                        intent.putExtra("Batch_name", "" + arrayList.get(position).batchName)
                        context.startActivity(intent)

                    } else if (module_id == "5") {

                        val intent = Intent(context, StudyMaterialTActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("Module_id", "" + module_id)
                        intent.putExtra("Batch_id", "" + arrayList.get(position).batchId)
                        intent.putExtra("Batch_name", "" + arrayList.get(position).batchName)
                        if (arrayList.get(position).batchType == "Free") {

                            intent.putExtra("Purchase_status", "" + "true")
                        } else {
                            intent.putExtra("Purchase_status", "" + arrayList.get(position).getmIsPurchased())

                        }
                        context.startActivity(intent)

                    } else if (module_id == "7") {

                        val intent = Intent(context, DailyQuizActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("Module_id", "" + module_id)
                        intent.putExtra("Batch_id", "" + arrayList.get(position).batchId)
                        intent.putExtra("Batch_name", "" + arrayList.get(position).batchName)
                        context.startActivity(intent)

                    }

                }else{


                    // Only user_type "4" reaches this check: an unbought paid batch goes to
                    // payment and never opens a module screen from this tap.
                    if (!arrayList.get(position).getmIsPurchased()) {

                        if (!arrayList.get(position).getmIsPurchased()) {

                            // Paid batch not yet bought: let the hosting activity start the payment
                            if (context is BatchClassTActivity){

                                // The offer price is converted with toInt and passed with the
                                // batch id to the activity's startPayment; if context is any other
                                // type, the tap does nothing.
                                context.startPayment(arrayList.get(position).batchOfferPrice.toInt(),arrayList.get(position).batchId)

                            }


                        }

                    }else{


                        // A bought paid batch for user_type "4" opens the same screens as the
                        // other routes; Purchase_status here carries the flag, which is true on
                        // this branch.
                        if (module_id == "1") {


                            val intent = Intent(context, GetLiveClassActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("Module_id", "" + module_id)
                            intent.putExtra("Batch_id", "" + arrayList.get(position).batchId)
                            intent.putExtra("Batch_name", "" + arrayList.get(position).batchName)
                            if (arrayList.get(position).batchType == "Free") {

                                intent.putExtra("Purchase_status", "" + "true")
                            } else {
                                intent.putExtra("Purchase_status", "" + arrayList.get(position).getmIsPurchased())

                            }
                            context.startActivity(intent)



                        } else if (module_id == "2") {


                            // Module "2" opens GetLiveClassActivity, as on the other two routes;
                            // any change to module routing has to keep these three ladders in
                            // step by hand.
                            val intent = Intent(context, GetLiveClassActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("Module_id", "" + module_id)
                            intent.putExtra("Batch_id", "" + arrayList.get(position).batchId)
                            intent.putExtra("Batch_name", "" + arrayList.get(position).batchName)
                            // Batch_price is sent here but not by the module "2" branches of the
                            // free or non-"4" routes.
                            intent.putExtra("Batch_price", "" + arrayList.get(position).batchOfferPrice)
                            if (arrayList.get(position).batchType == "Free") {

                                intent.putExtra("Purchase_status", "" + "true")
                            } else {
                                intent.putExtra("Purchase_status", "" + arrayList.get(position).getmIsPurchased())

                            }
                            context.startActivity(intent)

                        } else if (module_id == "3") {


                            // The test list screen gets no purchase status on this route either.
                            val intent = Intent(context, TestListActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("Module_id", "" + module_id)
                            intent.putExtra("Batch_id", "" + arrayList.get(position).batchId)
                            intent.putExtra("Batch_name", "" + arrayList.get(position).batchName)
                            context.startActivity(intent)

                        } else if (module_id == "4") {


                            val intent = Intent(context, BookListActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("Module_id", "" + module_id)
                            intent.putExtra("Batch_id", "" + arrayList.get(position).batchId)
                            intent.putExtra("Batch_name", "" + arrayList.get(position).batchName)
                            context.startActivity(intent)

                        } else if (module_id == "5") {


                            val intent = Intent(context, StudyMaterialTActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("Module_id", "" + module_id)
                            intent.putExtra("Batch_id", "" + arrayList.get(position).batchId)
                            intent.putExtra("Batch_name", "" + arrayList.get(position).batchName)
                            if (arrayList.get(position).batchType == "Free") {

                                intent.putExtra("Purchase_status", "" + "true")
                            } else {
                                intent.putExtra("Purchase_status", "" + arrayList.get(position).getmIsPurchased())

                            }
                            context.startActivity(intent)

                        } else if (module_id == "7") {


                            // Module "7" opens the daily quiz with only the id and name extras,
                            // the same as on the other two routes.
                            val intent = Intent(context, DailyQuizActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("Module_id", "" + module_id)
                            intent.putExtra("Batch_id", "" + arrayList.get(position).batchId)
                            intent.putExtra("Batch_name", "" + arrayList.get(position).batchName)
                            context.startActivity(intent)

                        }
                    }

                }

            }

        }

        // The listener is attached on every bind, but for user_type "4" the button is GONE and
        // gets no taps.
        holder.itemView.findViewById<Button>(R.id.btn_student_list).setOnClickListener {



            val intent = Intent(context, BatchStudentListActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Unlike the purchase routes, this does not update Links.selected_batch_id.
            intent.putExtra("Batch_id",""+ arrayList.get(position).batchId)
            // Batch_Amount comes from batchPrice, not the batchOfferPrice shown on the purchase
            // button, and Edit is always "yes".
            intent.putExtra("Batch_Amount",""+ arrayList.get(position).batchPrice)
            intent.putExtra("Edit","yes")
            context.startActivity(intent)


        }



    }



}
