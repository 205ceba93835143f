/*
 * Shows a list of quiz questions in a RecyclerView, one row per entry of arrayList, with the four
 * options and the positive and negative marks, and highlights the correct option.
 * onCreateViewHolder inflates the row layout through the adapter's context, and onBindViewHolder
 * fills that row from the entry at the bound position. Each bind first resets all four answer
 * views to the plain style and only then marks one option as correct. Without that reset, recycled
 * rows would keep an earlier highlight.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evrerix.schoolmanagementsystem.Network.model.Quiz.QuizDatum
import com.evrerix.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.all_quiz_question_item_layout.view.*

class AllQuestionResultListItemAdapter (private var arrayList: List<QuizDatum>, private val context: Context): RecyclerView.Adapter<AllQuestionResultListItemAdapter.ViewHolder>(){


    class ViewHolder(view: View):RecyclerView.ViewHolder(view)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view =
            LayoutInflater.from(context).inflate(R.layout.all_quiz_question_item_layout, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
         return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Positions start at zero, so position 0 shows "1" and position 9 shows "10"; the leading
        // "" turns each value into a String, so a null field reads "null".
        holder.itemView.question_no_txt.text=""+(position+1)
        holder.itemView.question_detail_txt.text=""+arrayList.get(position).question
        holder.itemView.ans_a_detail_txt.text=""+arrayList.get(position).option1
        holder.itemView.ans_b_detail_txt.text=""+arrayList.get(position).option2
        holder.itemView.ans_c_detail_txt.text=""+arrayList.get(position).option3
        holder.itemView.ans_d_detail_txt.text=""+arrayList.get(position).option4

        holder.itemView.marks_quiz_txt.text=""+arrayList.get(position).positiveMarks
        holder.itemView.negative_quiz_marks_txt.text=""+arrayList.get(position).negativeMarks

        // All four answer views are reset before the highlight because RecyclerView reuses row
        // views, and a row that showed "B" as correct would otherwise still show it.
        holder.itemView.answer_a_quiz_txt.setBackground( context.resources.getDrawable(R.drawable.answer_border))
        holder.itemView.answer_a_quiz_txt.setTextColor(context.resources.getColor(R.color.textHeader))


        holder.itemView.answer_b_quiz_txt.setBackground( context.resources.getDrawable(R.drawable.answer_border))
        holder.itemView.answer_b_quiz_txt.setTextColor(context.resources.getColor(R.color.textHeader))

        holder.itemView.answer_c_quiz_txt.setBackground( context.resources.getDrawable(R.drawable.answer_border))
        holder.itemView.answer_c_quiz_txt.setTextColor(context.resources.getColor(R.color.textHeader))


        holder.itemView.answer_d_quiz_txt.setBackground( context.resources.getDrawable(R.drawable.answer_border))
        holder.itemView.answer_d_quiz_txt.setTextColor(context.resources.getColor(R.color.textHeader))

        // The comparison is exact, so only "A", "B" and "C" pick the first three options. Every
        // other value, a lowercase "a" included, ends in the else branch and highlights D.
        if(arrayList.get(position).correctAnswer.equals("A")){
            holder.itemView.answer_a_quiz_txt.setBackground( context.resources.getDrawable(R.drawable.correct_answer_border))
            holder.itemView.answer_a_quiz_txt.setTextColor(context.resources.getColor(R.color.white))

        }else if(arrayList.get(position).correctAnswer.equals("B")){
            holder.itemView.answer_b_quiz_txt.setBackground( context.resources.getDrawable(R.drawable.correct_answer_border))
            holder.itemView.answer_b_quiz_txt.setTextColor(context.resources.getColor(R.color.white))

        }else if(arrayList.get(position).correctAnswer.equals("C")){
            holder.itemView.answer_c_quiz_txt.setBackground( context.resources.getDrawable(R.drawable.correct_answer_border))
            holder.itemView.answer_c_quiz_txt.setTextColor(context.resources.getColor(R.color.white))

        }else{
            holder.itemView.answer_d_quiz_txt.setBackground( context.resources.getDrawable(R.drawable.correct_answer_border))

            holder.itemView.answer_d_quiz_txt.setTextColor(context.resources.getColor(R.color.white))
        }



    }


}
