/*
 * Holds the four link fields of one about-us entry as Gson fills them from the JSON keys named in
 * each annotation; any key the reply lacks stays null.
 */
package com.evrerix.schoolmanagementsystem.Network.model.AboutUs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AboutUsDatum {

    @SerializedName("youtube_link")
    @Expose
    private String youtubeLink;
    @SerializedName("facebook_link")
    @Expose
    private String facebookLink;
    @SerializedName("website_link")
    @Expose
    private String websiteLink;
    @SerializedName("instagram_link")
    @Expose
    private String instagramLink;

    /**
     * There are no setters, so these values come only from parsing.
     */
    public String getYoutubeLink() {
        return youtubeLink;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }

    public String getInstagramLink() {
        return instagramLink;
    }
}
