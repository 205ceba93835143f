/*
 * Holds one study-material item as Gson reads it from JSON: id, name, file and file type, attempt
 * counts, two thumbnail values and a created date, each kept as the string sent. A key absent from
 * the JSON leaves its field null.
 */
package com.evrerix.schoolmanagementsystem.Network.model.StudyMaterial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudyMaterialList {

    @SerializedName("study_material_id")
    @Expose
    private String studyMaterialId;
    @SerializedName("study_material_name")
    @Expose
    private String studyMaterialName;
    @SerializedName("study_material_file")
    @Expose
    private String studyMaterialFile;
    @SerializedName("study_material_file_type")
    @Expose
    private String studyMaterialFileType;
    /**
     * Attempts and remaining attempts arrive as separate strings. Nothing here derives one from
     * the other, so both are whatever the server reports.
     */
    @SerializedName("study_material_attempts")
    @Expose
    private String studyMaterialAttempts;
    @SerializedName("remaining_attempts")
    @Expose
    private String mRemainingAttempts;
    /**
     * The two thumbnail keys, study_material_file_thumbnail and study_material_thumb, map to
     * separate fields. Each is read on its own, and neither falls back to the other.
     */
    @SerializedName("study_material_file_thumbnail")
    @Expose
    private String mStudyMaterialFileThumbnail;
    @SerializedName("study_material_thumb")
    @Expose
    private String mStudyMaterialThumb;
    @SerializedName("study_material_created_date")
    @Expose
    private String mStudyMaterialCreatedDate;

    public String getStudyMaterialId() {
        return studyMaterialId;
    }

    public String getStudyMaterialName() {
        return studyMaterialName;
    }

    public String getStudyMaterialFile() {
        return studyMaterialFile;
    }

    public String getStudyMaterialFileType() {
        return studyMaterialFileType;
    }

    public String getStudyMaterialAttempts() {
        return studyMaterialAttempts;
    }

    public String getmRemainingAttempts() {
        return mRemainingAttempts;
    }

    public String getmStudyMaterialFileThumbnail() {
        return mStudyMaterialFileThumbnail;
    }

    public String getmStudyMaterialThumb() {
        return mStudyMaterialThumb;
    }

    public String getmStudyMaterialCreatedDate() {
        return mStudyMaterialCreatedDate;
    }
}
