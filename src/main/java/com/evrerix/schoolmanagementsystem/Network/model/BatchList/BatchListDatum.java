/*
 * Holds one batch from a batch list reply, with its prices kept as strings as sent and two flags
 * telling whether the batch is purchased and whether it is a live class.
 */
package com.evrerix.schoolmanagementsystem.Network.model.BatchList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BatchListDatum {

    @SerializedName("batch_id")
    @Expose
    private String batchId;
    @SerializedName("batch_name")
    @Expose
    private String batchName;
    @SerializedName("batch_type")
    @Expose
    private String batchType;
    /**
     * Both prices are strings, so arithmetic needs a parse first, e.g. "499" to 499.
     */
    @SerializedName("batch_price")
    @Expose
    private String batchPrice;
    @SerializedName("batch_offer_price")
    @Expose
    private String batchOfferPrice;
    @SerializedName("banner_image")
    @Expose
    private String bannerImage;
    /**
     * A primitive boolean, so a missing is_purchased key reads as false, not null; is_live_class
     * behaves the same.
     */
    @SerializedName("is_purchased")
    @Expose
    private boolean mIsPurchased;
    @SerializedName("is_live_class")
    @Expose
    private boolean mIsLiveClass;
    /** Whether the row is selected on screen; set by the app, never sent by the server. */
    public transient boolean is_selected;

    public String getBatchId() {
        return batchId;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getBatchType() {
        return batchType;
    }

    public String getBatchPrice() {
        return batchPrice;
    }

    public String getBatchOfferPrice() {
        return batchOfferPrice;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public boolean getmIsPurchased() {
        return mIsPurchased;
    }

    public boolean getmIsLiveClass() {
        return mIsLiveClass;
    }
}
