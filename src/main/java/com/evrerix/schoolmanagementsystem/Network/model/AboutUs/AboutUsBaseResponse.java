/*
 * Gson reads the about-us list from the about_us_data key, beside BaseResponse's success and
 * message; a missing key leaves the getter returning null.
 */
package com.evrerix.schoolmanagementsystem.Network.model.AboutUs;

import com.evrerix.schoolmanagementsystem.Network.model.BaseResponse;
import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AboutUsBaseResponse extends BaseResponse {

    @SerializedName("about_us_data")
    @Expose
    private List<AboutUsDatum> aboutUsData;

    public List<AboutUsDatum> getAboutUsData() {
        return aboutUsData;
    }
}
