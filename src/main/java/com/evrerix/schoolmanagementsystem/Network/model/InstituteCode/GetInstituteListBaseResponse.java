/*
 * Adds the institute list to the shared base response. ServiceCall.instituteList returns this
 * type, which the Gson converter fills.
 */
package com.evrerix.schoolmanagementsystem.Network.model.InstituteCode;

import com.evrerix.schoolmanagementsystem.Network.model.BaseResponse;
import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetInstituteListBaseResponse extends BaseResponse {

    /**
     * This is null, not empty, when the JSON has no institute_list_data key.
     */
    @SerializedName("institute_list_data")
    @Expose
    private List<InstituteListDatum> instituteListData;

    public List<InstituteListDatum> getInstituteListData() {
        return instituteListData;
    }
}
