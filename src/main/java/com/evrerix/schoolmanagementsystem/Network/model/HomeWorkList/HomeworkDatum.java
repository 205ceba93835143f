/*
 * Holds one homework item as Gson reads it from JSON under khc_ keys: id, title, description, file
 * type and file, each kept as the string sent.
 */
package com.evrerix.schoolmanagementsystem.Network.model.HomeWorkList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeworkDatum {

    @SerializedName("khc_homework_id")
    @Expose
    private String khcHomewWorkId;
    @SerializedName("khc_homework_title")
    @Expose
    private String khcHomeworkTitle;
    @SerializedName("khc_description")
    @Expose
    private String khcDescription;
    @SerializedName("khc_file_type")
    @Expose
    private String khcFileType;
    /**
     * Gson leaves this null when the JSON has no khc_homework_file key, so code that opens the
     * file has to allow for that.
     */
    @SerializedName("khc_homework_file")
    @Expose
    private String khcHomeWorkFile;

    public String getKhcHomewWorkId() {
        return khcHomewWorkId;
    }

    public String getKhcHomeworkTitle() {
        return khcHomeworkTitle;
    }

    public String getKhcDescription() {
        return khcDescription;
    }

    public String getKhcFileType() {
        return khcFileType;
    }

    public String getKhcHomeWorkFile() {
        return khcHomeWorkFile;
    }
}
