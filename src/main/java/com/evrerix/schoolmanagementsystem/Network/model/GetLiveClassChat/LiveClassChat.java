/*
 * Holds one live-class chat message as Gson reads it: a message type, the sender's student name,
 * an optional media value and the message text, all as strings.
 */
package com.evrerix.schoolmanagementsystem.Network.model.GetLiveClassChat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveClassChat {

    /**
     * The type is kept as free text, and nothing here checks it against a fixed set of values.
     */
    @SerializedName("live_class_message_type")
    @Expose
    private String liveClassMessageType;
    @SerializedName("live_class_student_name")
    @Expose
    private String liveClassStudentName;
    @SerializedName("live_class_media")
    @Expose
    private String liveClassMedia;
    @SerializedName("live_class_message")
    @Expose
    private String liveClassMessage;

    public String getLiveClassMessageType() {
        return liveClassMessageType;
    }

    public String getLiveClassStudentName() {
        return liveClassStudentName;
    }

    public String getLiveClassMedia() {
        return liveClassMedia;
    }

    public String getLiveClassMessage() {
        return liveClassMessage;
    }
}
