/*
 * Adds the submitted answer to every field of a parsed quiz question, so one Gson-read object
 * holds both the inherited correct answer and the one sent in.
 */
package com.evrerix.schoolmanagementsystem.Network.model.DailyQuizResult;

import com.evrerix.schoolmanagementsystem.Network.model.Quiz.QuizDatum;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A quiz question as the user answered it. */
public class QuizListDatum extends QuizDatum {

    @SerializedName("submitted_answer")
    @Expose
    private String submittedAnswer;

    public String getSubmittedAnswer() {
        return submittedAnswer;
    }
}
