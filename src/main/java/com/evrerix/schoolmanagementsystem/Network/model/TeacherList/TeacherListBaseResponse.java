/*
 * Adds the teacher list to the shared base response. ServiceCall's teacher_list call returns this
 * type through the Gson converter.
 */
package com.evrerix.schoolmanagementsystem.Network.model.TeacherList;

import com.evrerix.schoolmanagementsystem.Network.model.BaseResponse;
import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherListBaseResponse extends BaseResponse {

    /**
     * This is null when the key is absent.
     */
    @SerializedName("teacher_list_data")
    @Expose
    private List<TeacherListDatum> teacherListData;

    public List<TeacherListDatum> getTeacherListData() {
        return teacherListData;
    }
}
