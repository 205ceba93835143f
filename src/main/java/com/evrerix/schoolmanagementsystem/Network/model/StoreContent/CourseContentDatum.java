/*
 * Holds one item of course content as Gson reads it from JSON: title, thumbnail, detail, added
 * date, file type, availability and the file, each kept as the string sent.
 */
package com.evrerix.schoolmanagementsystem.Network.model.StoreContent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseContentDatum {

    @SerializedName("content_title")
    @Expose
    private String contentTitle;
    /**
     * Only the SerializedName value ties this field to content_thumbnail, so the field can be
     * renamed without changing what Gson reads.
     */
    @SerializedName("content_thumbnail")
    @Expose
    private String mThumbNail;
    @SerializedName("content_detail")
    @Expose
    private String contentDetail;
    /**
     * The date stays an unparsed string, and no format is enforced here.
     */
    @SerializedName("content_added_date")
    @Expose
    private String contentAddedDate;
    @SerializedName("content_file_type")
    @Expose
    private String contentFileType;
    @SerializedName("content_availability")
    @Expose
    private String contentAvailability;
    @SerializedName("content_file")
    @Expose
    private String contentFile;

    public String getContentTitle() {
        return contentTitle;
    }

    public String getMThumbNail() {
        return mThumbNail;
    }

    public String getContentDetail() {
        return contentDetail;
    }

    public String getContentAddedDate() {
        return contentAddedDate;
    }

    public String getContentFileType() {
        return contentFileType;
    }

    public String getContentAvailability() {
        return contentAvailability;
    }

    public String getContentFile() {
        return contentFile;
    }
}
