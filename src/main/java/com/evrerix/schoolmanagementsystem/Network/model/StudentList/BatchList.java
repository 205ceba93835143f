/*
 * Holds one batch entry from a student list, which carries only the batch name as a string.
 */
package com.evrerix.schoolmanagementsystem.Network.model.StudentList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BatchList {

    @SerializedName("batch_name")
    @Expose
    private String batchName;

    public String getBatchName() {
        return batchName;
    }
}
