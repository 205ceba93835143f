/*
 * Holds one student's photo, name, contact number and email as Gson reads them from the keys in
 * the annotations; absent keys leave nulls.
 */
package com.evrerix.schoolmanagementsystem.Network.model.Attendence;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentsDatum {

    @SerializedName("student_profile_photo")
    @Expose
    private String mStudentProfilePhoto;
    @SerializedName("student_name")
    @Expose
    private String studentName;
    /**
     * The contact number is a string, so leading zeros or a plus sign stay as sent.
     */
    @SerializedName("student_contact_number")
    @Expose
    private String studentContactNumber;
    @SerializedName("student_email")
    @Expose
    private String studentemail;

    public String getmStudentProfilePhoto() {
        return mStudentProfilePhoto;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentContactNumber() {
        return studentContactNumber;
    }

    public String getStudentemail() {
        return studentemail;
    }
}
