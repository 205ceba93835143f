/*
 * Holds one folder as Gson reads it from JSON: its id and name, both as strings. A key missing
 * from the JSON leaves its field null.
 */
package com.evrerix.schoolmanagementsystem.Network.model.FolderList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FolderListDatum {

    @SerializedName("folder_id")
    @Expose
    private String folderId;
    @SerializedName("folder_name")
    @Expose
    private String folderName;

    public String getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }
}
