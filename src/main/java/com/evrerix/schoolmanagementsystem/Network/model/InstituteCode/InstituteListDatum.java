/*
 * Holds one entry from the institute_list_data array, which carries only the institute code as a
 * string.
 */
package com.evrerix.schoolmanagementsystem.Network.model.InstituteCode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstituteListDatum {

    @SerializedName("institute_code")
    @Expose
    private String instituteCode;

    public String getInstituteCode() {
        return instituteCode;
    }
}
