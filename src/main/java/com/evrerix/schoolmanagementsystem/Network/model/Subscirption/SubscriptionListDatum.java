/*
 * Holds one subscription record as Gson reads it from JSON: its key, the amount, the batch bought,
 * the date, and the student's name and contact number, all as strings.
 */
package com.evrerix.schoolmanagementsystem.Network.model.Subscirption;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionListDatum {

    @SerializedName("subscription_key")
    @Expose
    private String mSubscriptionKey;
    /**
     * The amount stays text as sent, so any arithmetic on it needs parsing first.
     */
    @SerializedName("subscription_amount")
    @Expose
    private String subscriptionAmount;
    /**
     * batch_id and batch_name use the same JSON keys as the batch list models, so those names link
     * a subscription to its batch.
     */
    @SerializedName("batch_id")
    @Expose
    private String batchId;
    @SerializedName("batch_name")
    @Expose
    private String batchName;
    @SerializedName("subscription_date")
    @Expose
    private String mSubscriptionDate;
    @SerializedName("student_name")
    @Expose
    private String mStudentName;
    @SerializedName("student_contact_number")
    @Expose
    private String mStudentContactNumber;

    public String getmSubscriptionKey() {
        return mSubscriptionKey;
    }

    public String getSubscriptionAmount() {
        return subscriptionAmount;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getmSubscriptionDate() {
        return mSubscriptionDate;
    }

    public String getmStudentName() {
        return mStudentName;
    }

    public String getmStudentContactNumber() {
        return mStudentContactNumber;
    }
}
