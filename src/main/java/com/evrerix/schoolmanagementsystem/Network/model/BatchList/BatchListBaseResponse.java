/*
 * Reads a batch list reply: regular batches from batch_list_data and pen-drive batches from
 * pen_drive_batch_list_data, as two separate lists beside BaseResponse's success and message.
 * Either list is null when its key is missing, so a caller must check before iterating.
 */
package com.evrerix.schoolmanagementsystem.Network.model.BatchList;

import com.evrerix.schoolmanagementsystem.Network.model.BaseResponse;
import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BatchListBaseResponse extends BaseResponse {

    @SerializedName("batch_list_data")
    @Expose
    private List<BatchListDatum> batchListData;
    @SerializedName("pen_drive_batch_list_data")
    @Expose
    private List<PenDriveBatchListData> mPenDriveBatchListData;

    public List<BatchListDatum> getBatchListData() {
        return batchListData;
    }

    public List<PenDriveBatchListData> getMPenDriveBatchListData() {
        return mPenDriveBatchListData;
    }
}
