/*
 * Holds one teacher row as Gson reads it: id, name, contact number, the batch the row refers to
 * and the module ids, all as strings.
 */
package com.evrerix.schoolmanagementsystem.Network.model.TeacherList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherListDatum {

    @SerializedName("teacher_id")
    @Expose
    private String teacherId;
    @SerializedName("teacher_name")
    @Expose
    private String teacherName;
    @SerializedName("teacher_contact_number")
    @Expose
    private String teacherContactNumber;
    @SerializedName("batch_id")
    @Expose
    private String batchId;
    @SerializedName("batch_name")
    @Expose
    private String batchName;
    /**
     * module_ids is one string, not a list. It shares its name with the module_ids field that
     * assignTeacherModule posts, and any splitting is left to callers.
     */
    @SerializedName("module_ids")
    @Expose
    private String moduleIds;

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherContactNumber() {
        return teacherContactNumber;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getModuleIds() {
        return moduleIds;
    }
}
