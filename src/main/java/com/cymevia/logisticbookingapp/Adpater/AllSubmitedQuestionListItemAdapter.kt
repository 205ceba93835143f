/*
 * Shows submitted quiz questions in a RecyclerView with the same row layout as the result list.
 * Each row gets its number, question, options and marks, plus a line with the user's submitted
 * answer. The correct option is highlighted after all four answer views are reset.
 * onCreateViewHolder inflates the row through the adapter's context, and onBindViewHolder reads
 * everything from arrayList at the bound position.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evrerix.schoolmanagementsystem.Network.model.DailyQuizResult.QuizListDatum
import com.evrerix.schoolmanagementsystem.R
import kotlinx.android.synthetic.main.all_quiz_question_item_layout.view.*

class AllSubmitedQuestionListItemAdapter (private var arrayList: List<QuizListDatum>, private val context: Context): RecyclerView.Adapter<AllSubmitedQuestionListItemAdapter.ViewHolder>(){
    class ViewHolder(view: View):RecyclerView.ViewHolder(view)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.all_quiz_question_item_layout, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return  arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The shown number is position + 1, so the first row reads "1"; the "" prefix makes each
        // value a String, and a null field would show "null".
        holder.itemView.question_no_txt.text=""+(position+1)
        holder.itemView.question_detail_txt.text=""+arrayList.get(position).question
        holder.itemView.ans_a_detail_txt.text=""+arrayList.get(position).option1
        holder.itemView.ans_b_detail_txt.text=""+arrayList.get(position).option2
        holder.itemView.ans_c_detail_txt.text=""+arrayList.get(position).option3
        holder.itemView.ans_d_detail_txt.text=""+arrayList.get(position).option4

        holder.itemView.marks_quiz_txt.text=""+arrayList.get(position).positiveMarks
        holder.itemView.negative_quiz_marks_txt.text=""+arrayList.get(position).negativeMarks

        // A submitted answer of "0" is shown as the your_answer string followed by " Skipped". Any
        // other value is appended after a space, so "C" gives the your_answer string followed by "
        // C".
        if(arrayList.get(position).submittedAnswer.equals("0")){

            holder.itemView.correct_answer_q_txt.text=context.resources.getString(R.string.your_answer)+" Skipped"

        }else{

            holder.itemView.correct_answer_q_txt.text=context.resources.getString(R.string.your_answer) +" "+arrayList.get(position).submittedAnswer

        }

        // Every bind resets the four answer views first, since recycled rows could still carry the
        // highlight from an earlier question.
        holder.itemView.answer_a_quiz_txt.setBackground( context.resources.getDrawable(R.drawable.answer_border))
        holder.itemView.answer_a_quiz_txt.setTextColor(context.resources.getColor(R.color.textHeader))


        holder.itemView.answer_b_quiz_txt.setBackground( context.resources.getDrawable(R.drawable.answer_border))
        holder.itemView.answer_b_quiz_txt.setTextColor(context.resources.getColor(R.color.textHeader))

        holder.itemView.answer_c_quiz_txt.setBackground( context.resources.getDrawable(R.drawable.answer_border))
        holder.itemView.answer_c_quiz_txt.setTextColor(context.resources.getColor(R.color.textHeader))


        holder.itemView.answer_d_quiz_txt.setBackground( context.resources.getDrawable(R.drawable.answer_border))
        holder.itemView.answer_d_quiz_txt.setTextColor(context.resources.getColor(R.color.textHeader))

        // The match is exact, so only "A", "B" and "C" highlight the first three options. Every
        // other value, empty or lowercase included, highlights D.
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
