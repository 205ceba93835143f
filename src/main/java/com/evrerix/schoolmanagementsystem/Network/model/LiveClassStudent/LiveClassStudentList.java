/*
 * Holds one student of a live class as Gson reads it: the student's name and contact number, both
 * kept as strings.
 */
package com.evrerix.schoolmanagementsystem.Network.model.LiveClassStudent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveClassStudentList {

    @SerializedName("live_class_student_name")
    @Expose
    private String liveClassStudentName;
    /**
     * Because the number is kept as text, leading zeros or a plus sign survive parsing.
     */
    @SerializedName("live_class_student_contact_number")
    @Expose
    private String liveClassStudentContactNumber;

    public String getLiveClassStudentName() {
        return liveClassStudentName;
    }

    public String getLiveClassStudentContactNumber() {
        return liveClassStudentContactNumber;
    }
}
