/*
 * Carries the success flag and message the reply classes extending it inherit; send treats success
 * 1 as done, and a missing success stays null.
 */
package com.evrerix.schoolmanagementsystem.Network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
