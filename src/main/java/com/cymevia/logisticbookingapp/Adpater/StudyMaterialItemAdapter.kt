/*
 * A RecyclerView adapter that lists study material entries and sends row actions back to the
 * screen that hosts it. setData supplies the user type, the list and the host context, and must
 * run first: until then the list is empty, so no rows are built and the `context!!` uses are never
 * reached. onBindViewHolder fills each row with an icon for the file type, the name, a thumbnail,
 * an attempts label and the id. It then wires the click handlers, which cast the context to one of
 * four host activities and call that activity's methods. filter narrows the shown list by file
 * type, using the full list kept from setData as its source.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.FolderNameActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.MaterialShowActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.OpenPDFFileActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.SubFolderActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.SubSubFolderActivity
import com.evrerix.schoolmanagementsystem.Activity.URLMediaPlayerActivity
import com.evrerix.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList
import com.evrerix.schoolmanagementsystem.R
import com.bumptech.glide.Glide

class StudyMaterialItemAdapter : RecyclerView.Adapter<StudyMaterialItemAdapter.ViewHolder>() {
    /**
     * The list being displayed; getItemCount and onBindViewHolder read it, and filter replaces it
     * with a new list.
     */
    var arrayList: List<StudyMaterialList> = ArrayList()
    /**
     * The unfiltered list from setData, which filter always searches; filter dereferences it with
     * `!!`.
     */
    var temp_all_data_List: List<StudyMaterialList>? = ArrayList()
    /**
     * The host activity, used for inflating rows, for Glide, and as the target of every callback,
     * chosen through `is` checks; it stays null until setData runs.
     */
    var context: Context? = null
    /**
     * The value "4" hides the edit and delete icons and makes row clicks go through the attempt
     * check; any other value shows those icons and opens the material directly.
     */
    var user_type: String = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // This inflates with the stored context rather than parent.context, so it relies on
        // setData having set it.
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.study_material_new_item_layout, parent, false)
        return ViewHolder(view)
    }
    override fun getItemCount(): Int {
        return arrayList.size
    }
    fun setData(
        app_user_type: String,
        app_arrayList: List<StudyMaterialList>,
        app_context: Context
    ) {
        // Both list fields start out pointing at the same list; filter later gives arrayList a new
        // list while temp_all_data_List keeps the original.
        user_type = app_user_type
        arrayList = app_arrayList
        temp_all_data_List = app_arrayList
        context = app_context
        // Every row is redrawn, because the whole list may have changed.
        notifyDataSetChanged()
    }


    /**
     * Rows are recycled, so each visibility and text is set on every bind; a view hidden for an
     * earlier row would otherwise stay hidden for the next one.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (user_type.equals("4")) {
            holder.itemView.findViewById<ImageView>(R.id.delete_icon).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.edit_icon).visibility = View.GONE
            // The download icon is hidden for every user type, in both branches.
            holder.itemView.findViewById<ImageView>(R.id.download_img).visibility = View.GONE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.delete_icon).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.edit_icon).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.download_img).visibility = View.GONE
        }

        // The type decides the icon; only "photo" is matched in two spellings, and the other types
        // must match in lowercase exactly, so for example "Video Link" or "video" falls to the
        // last branch and gets the YouTube icon.
        if (arrayList[position].studyMaterialFileType.equals("photo") || arrayList[position].studyMaterialFileType.equals("Photo")) {
            Glide.with(context!!).load(context!!.resources.getDrawable(R.drawable.ic_gallery))
                .into(holder.itemView.findViewById<ImageView>(R.id.img_icon))
        } else if (arrayList[position].studyMaterialFileType.equals("file")) {
            Glide.with(context!!).load(context!!.resources.getDrawable(R.drawable.ic_pdf_file))
                .into(holder.itemView.findViewById<ImageView>(R.id.img_icon))
        } else if (arrayList[position].studyMaterialFileType.equals("audio")) {
            Glide.with(context!!).load(context!!.resources.getDrawable(R.drawable.ic_headphones))
                .into(holder.itemView.findViewById<ImageView>(R.id.img_icon))

        } else if (arrayList[position].studyMaterialFileType.equals("video link")) {
            Glide.with(context!!).load(context!!.resources.getDrawable(R.drawable.ic_youtube))
                .into(holder.itemView.findViewById<ImageView>(R.id.img_icon))
        } else {
            Glide.with(context!!).load(context!!.resources.getDrawable(R.drawable.ic_youtube))
                .into(holder.itemView.findViewById<ImageView>(R.id.img_icon))
            holder.itemView.findViewById<ImageView>(R.id.download_img).visibility = View.GONE
        }

        // Prefixing "" turns a null name into the text "null" instead of failing.
        holder.itemView.findViewById<TextView>(R.id.folder_name).text =
            "" + arrayList[position].studyMaterialName

        // The gradient placeholder shows while the thumbnail URL loads.
        Glide.with(context!!)
            .load(arrayList[position].getmStudyMaterialFileThumbnail())
            .placeholder(context!!.resources.getDrawable(R.drawable.grdient_primary_color))
            .into(holder.itemView.findViewById<ImageView>(R.id.thumbnail_img))

        // An attempt limit of "0" is shown as unlimited; otherwise the remaining count is shown,
        // e.g. limit "3" with remaining "1" gives "Attempt Left : 1".
        if (arrayList[position].studyMaterialAttempts.equals("0")) {
            holder.itemView.findViewById<TextView>(R.id.created_date_txt).text =
                "Attempt Left : Unlimited"
        } else {
            holder.itemView.findViewById<TextView>(R.id.created_date_txt).text =
                "Attempt Left : " + arrayList[position].getmRemainingAttempts()
        }

        holder.itemView.findViewById<TextView>(R.id.material_id).text =
            "" + arrayList[position].studyMaterialId

        // This forwards the file URL, type and name to the host's download method and logs the
        // URL; if the host is none of the four activities, the tap does nothing.
        holder.itemView.findViewById<ImageView>(R.id.download_img).setOnClickListener {
            if (context is FolderNameActivity) {
                Log.e("material", " " + arrayList[position].studyMaterialFile)
                (context as FolderNameActivity).download(
                    arrayList[position].studyMaterialFile,
                    arrayList[position].studyMaterialFileType,
                    arrayList[position].studyMaterialName
                )
            } else if (context is SubFolderActivity) {
                Log.e("material", " " + arrayList[position].studyMaterialFile)
                (context as SubFolderActivity).download(
                    arrayList[position].studyMaterialFile,
                    arrayList[position].studyMaterialFileType,
                    arrayList[position].studyMaterialName
                )
            } else if (context is SubSubFolderActivity) {
                Log.e("material", " " + arrayList[position].studyMaterialFile)
                (context as SubSubFolderActivity).download(
                    arrayList[position].studyMaterialFile,
                    arrayList[position].studyMaterialFileType,
                    arrayList[position].studyMaterialName
                )
            } else if (context is StudyMaterialActivity) {
                Log.e("material", " " + arrayList[position].studyMaterialFile)
                (context as StudyMaterialActivity).download(
                    arrayList[position].studyMaterialFile,
                    arrayList[position].studyMaterialFileType,
                    arrayList[position].studyMaterialName
                )
            }
        }

        // A row tap is routed by user type: for type "4" the attempt counts decide whether the
        // material may be viewed, and for others the material opens at once.
        holder.itemView.findViewById<RelativeLayout>(R.id.batch_class_cv).setOnClickListener {
            if (user_type.equals("4")) {

                // an attempt count of 0 means the material can be viewed without limit
                var app_attemptes_count =
                    arrayList[position].studyMaterialAttempts.toInt()

                // With a limit set, the remaining count decides: limit "5" with remaining "0"
                // calls mes() on the host, and remaining "2" asks the host to record the view
                // through its API call.
                if (app_attemptes_count != 0) {
                    var unlimited_or_12 = arrayList[position].getmRemainingAttempts()
                    // The remaining count is parsed the same way and has the same failure on
                    // non-numeric text.
                    if (unlimited_or_12.toInt() == 0) {
                        if (context is StudyMaterialActivity) {
                            (context as StudyMaterialActivity).mes()
                        }

                        if (context is FolderNameActivity) {
                            (context as FolderNameActivity).mes()
                        }
                        if (context is SubFolderActivity) {
                            (context as SubFolderActivity).mes()
                        }
                        if (context is SubSubFolderActivity) {
                            (context as SubSubFolderActivity).mes()
                        }
                    } else if (unlimited_or_12.toInt() != 0) {
                        // These are separate `if` checks rather than an else chain, so each host
                        // type is tested in turn and the one that matches is called.
                        if (context is StudyMaterialActivity) {
                            (context as StudyMaterialActivity).api_calling_for_view_study_material(
                                arrayList[position].studyMaterialId,
                                arrayList[position].studyMaterialFile,
                                arrayList[position].studyMaterialFileType,
                                arrayList[position].studyMaterialName
                            )
                        }

                        if (context is FolderNameActivity) {
                            (context as FolderNameActivity).api_calling_for_view_study_material(
                                arrayList[position].studyMaterialId,
                                arrayList[position].studyMaterialFile,
                                arrayList[position].studyMaterialFileType,
                                arrayList[position].studyMaterialName
                            )
                        }
                        if (context is SubFolderActivity) {
                            (context as SubFolderActivity).api_calling_for_view_study_material(
                                arrayList[position].studyMaterialId,
                                arrayList[position].studyMaterialFile,
                                arrayList[position].studyMaterialFileType,
                                arrayList[position].studyMaterialName
                            )
                        }
                        if (context is SubSubFolderActivity) {
                            (context as SubSubFolderActivity).api_calling_for_view_study_material(
                                arrayList[position].studyMaterialId,
                                arrayList[position].studyMaterialFile,
                                arrayList[position].studyMaterialFileType,
                                arrayList[position].studyMaterialName
                            )
                        }
                    }
                } else if (app_attemptes_count == 0) {
                    // An unlimited item skips the remaining-count check and goes straight to the
                    // host's view call.
                    if (context is StudyMaterialActivity) {
                        (context as StudyMaterialActivity).api_calling_for_view_study_material(
                            arrayList[position].studyMaterialId,
                            arrayList[position].studyMaterialFile,
                            arrayList[position].studyMaterialFileType,
                            arrayList[position].studyMaterialName
                        )
                    }

                    if (context is FolderNameActivity) {
                        (context as FolderNameActivity).api_calling_for_view_study_material(
                            arrayList[position].studyMaterialId,
                            arrayList[position].studyMaterialFile,
                            arrayList[position].studyMaterialFileType,
                            arrayList[position].studyMaterialName
                        )
                    }
                    if (context is SubFolderActivity) {
                        (context as SubFolderActivity).api_calling_for_view_study_material(
                            arrayList[position].studyMaterialId,
                            arrayList[position].studyMaterialFile,
                            arrayList[position].studyMaterialFileType,
                            arrayList[position].studyMaterialName
                        )
                    }
                    if (context is SubSubFolderActivity) {
                        (context as SubSubFolderActivity).api_calling_for_view_study_material(
                            arrayList[position].studyMaterialId,
                            arrayList[position].studyMaterialFile,
                            arrayList[position].studyMaterialFileType,
                            arrayList[position].studyMaterialName
                        )
                    }


                }


            } else {
                // For non-student users a "video link" is handed to the host's move_next_page;
                // every other type opens a viewer activity chosen here.
                if (arrayList[position].studyMaterialFileType.equals("video link")) {
                    if (context is StudyMaterialActivity) {
                        (context as StudyMaterialActivity).move_next_page(
                            arrayList[position].studyMaterialFile,
                            arrayList[position].studyMaterialFileType,
                            arrayList[position].studyMaterialName
                        )
                    }
                    if (context is FolderNameActivity) {
                        (context as FolderNameActivity).move_next_page(
                            arrayList[position].studyMaterialFile,
                            arrayList[position].studyMaterialFileType,
                            arrayList[position].studyMaterialName
                        )
                    }
                    if (context is SubFolderActivity) {
                        (context as SubFolderActivity).move_next_page(
                            arrayList[position].studyMaterialFile,
                            arrayList[position].studyMaterialFileType,
                            arrayList[position].studyMaterialName
                        )
                    }

                    if (context is SubSubFolderActivity) {
                        (context as SubSubFolderActivity).move_next_page(
                            arrayList[position].studyMaterialFile,
                            arrayList[position].studyMaterialFileType,
                            arrayList[position].studyMaterialName
                        )
                    }
                } else {
                    if (arrayList[position].studyMaterialFileType.equals("video")) {
                        // Plain "video" opens PlayerActivity; every viewer gets the URL, type and
                        // name under the keys Url_link, File_Type and Header.
                        val intent = Intent(context, PlayerActivity::class.java).apply {
                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                        intent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                        intent.putExtra("Header", "" + arrayList[position].studyMaterialName)
                        // context!! throws if setData was never called, though rows only exist
                        // after it has run.
                        context!!.startActivity(intent)
                    } else if (arrayList[position].studyMaterialFileType.equals("file")) {
                        // "file" entries open in the PDF viewer, which also gets Page_type
                        // "server".
                        val intent = Intent(context, OpenPDFFileActivity::class.java).apply {
                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                        intent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                        intent.putExtra("Header", "" + arrayList[position].studyMaterialName)
                        intent.putExtra("Page_type", "server")
                        context!!.startActivity(intent)

                    } else if (arrayList[position].studyMaterialFileType.equals("audio")) {
                        // "audio" opens the URL media player, also with Page_type "server".
                        val intent = Intent(context, URLMediaPlayerActivity::class.java).apply {
                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                        intent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                        intent.putExtra("Header", "" + arrayList[position].studyMaterialName)
                        intent.putExtra("Page_type", "server")
                        context!!.startActivity(intent)

                    } else {
                        // Any other type, such as "photo", opens MaterialShowActivity without a
                        // Page_type extra.
                        val intent = Intent(context, MaterialShowActivity::class.java).apply {
                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        intent.putExtra("Url_link", arrayList[position].studyMaterialFile)
                        intent.putExtra("File_Type", arrayList[position].studyMaterialFileType)
                        intent.putExtra("Header", "" + arrayList[position].studyMaterialName)
                        context!!.startActivity(intent)
                    }
                }

            }
        }


        // This passes the localized confirmation text and the item id to the host's delete dialog;
        // the adapter does not remove the row itself.
        holder.itemView.findViewById<ImageView>(R.id.delete_icon).setOnClickListener {
            if (context is StudyMaterialActivity) {
                (context as StudyMaterialActivity).delete_app_dilogbox(
                    context!!.resources.getString(R.string.lbl_delete_mes),
                    arrayList[position].studyMaterialId
                )
            }
            if (context is FolderNameActivity) {
                (context as FolderNameActivity).delete_app_dilogbox(
                    context!!.resources.getString(R.string.lbl_delete_mes),
                    arrayList[position].studyMaterialId
                )
            }
            if (context is SubFolderActivity) {
                (context as SubFolderActivity).delete_app_dilogbox(
                    context!!.resources.getString(R.string.lbl_delete_mes),
                    arrayList[position].studyMaterialId
                )
            }
            if (context is SubSubFolderActivity) {
                (context as SubSubFolderActivity).delete_app_dilogbox(
                    context!!.resources.getString(R.string.lbl_delete_mes),
                    arrayList[position].studyMaterialId
                )
            }
        }

        // The position given to the host indexes arrayList as currently shown, so after filtering
        // it need not match the same index in temp_all_data_List.
        holder.itemView.findViewById<ImageView>(R.id.edit_icon).setOnClickListener {
            if (context is StudyMaterialActivity) {
                (context as StudyMaterialActivity).edit_study_material(position)
            }
            if (context is FolderNameActivity) {
                (context as FolderNameActivity).edit_study_material(position)
            }
            if (context is SubFolderActivity) {
                (context as SubFolderActivity).edit_study_material(position)
            }
            if (context is SubSubFolderActivity) {
                (context as SubSubFolderActivity).edit_study_material(position)
            }
        }

    }

    /**
     * Matching is a case-insensitive substring test on the file type, not the name; e.g. "vid"
     * keeps both "video" and "video link" items. Empty text restores the full list.
     */
    fun filter(text: String) {
        // A new list is built on each call, so arrayList never aliases temp_all_data_List after
        // filtering.
        var temp: ArrayList<StudyMaterialList> = ArrayList()
        if (text.isEmpty()) {
            temp.addAll(temp_all_data_List!!)
            update_list(temp)
            notifyDataSetChanged()
        } else {
            for (d in temp_all_data_List!!) {
                // toString makes a null type compare as "null", and toLowerCase uses the default
                // locale for both sides.
                if (d.studyMaterialFileType.toString().toLowerCase().contains(text.toLowerCase())) {
                    temp.add(d)
                }
            }
            update_list(temp)
            notifyDataSetChanged()
        }

    }

    /**
     * This only swaps the reference; callers must notify the adapter afterwards, as filter does.
     */
    private fun update_list(temp: ArrayList<StudyMaterialList>) {
        arrayList = temp
    }

    /**
     * The holder keeps no view references, so onBindViewHolder looks up each view with
     * findViewById on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }
}
