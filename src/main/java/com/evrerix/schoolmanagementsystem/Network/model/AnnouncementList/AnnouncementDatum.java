/*
 * Holds one announcement as Gson reads it: id, title, description and added date, each from the
 * JSON key in its annotation and each kept as a string, so the date is not parsed here; keys the
 * reply lacks stay null.
 */
package com.evrerix.schoolmanagementsystem.Network.model.AnnouncementList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnnouncementDatum {

    @SerializedName("khc_announcement_id")
    @Expose
    private String khcAnnouncementId;
    @SerializedName("announcement_title")
    @Expose
    private String announcementTitle;
    @SerializedName("announcement_description")
    @Expose
    private String announcementDescription;
    @SerializedName("announcement_added_date")
    @Expose
    private String announcementAddedDate;

    public String getKhcAnnouncementId() {
        return khcAnnouncementId;
    }

    public String getAnnouncementTitle() {
        return announcementTitle;
    }

    public String getAnnouncementDescription() {
        return announcementDescription;
    }

    public String getAnnouncementAddedDate() {
        return announcementAddedDate;
    }
}
