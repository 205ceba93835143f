package com.evrerix.schoolmanagementsystem.Network.model.DailyQuizResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizListDatum {

    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("option1")
    @Expose
    private String option1;
    @SerializedName("option2")
    @Expose
    private String option2;
    @SerializedName("option3")
    @Expose
    private String option3;
    @SerializedName("option4")
    @Expose
    private String option4;
    @SerializedName("positive_marks")
    @Expose
    private String positiveMarks;
    @SerializedName("negative_marks")
    @Expose
    private String negativeMarks;
    @SerializedName("correct_answer")
    @Expose
    private String correctAnswer;
    @SerializedName("submitted_answer")
    @Expose
    private String submittedAnswer;

    public String getQuestion() {
        return question;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getPositiveMarks() {
        return positiveMarks;
    }

    public String getNegativeMarks() {
        return negativeMarks;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getSubmittedAnswer() {
        return submittedAnswer;
    }
}
