/*
 * Holds a banner's id and image, both strings read by Gson from banner_id and banner_image; a
 * missing key leaves null.
 */
package com.evrerix.schoolmanagementsystem.Network.model.Banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerListDatum {

    @SerializedName("banner_id")
    @Expose
    private String bannerId;
    @SerializedName("banner_image")
    @Expose
    private String bannerImage;

    public String getBannerId() {
        return bannerId;
    }

    public String getBannerImage() {
        return bannerImage;
    }
}
