/*
 * Holds two keys whose JSON names contain hyphens. Gson's @SerializedName maps channel-key and
 * record-key onto the two Java fields.
 */
package com.live.vipabc.entity;

import com.google.gson.annotations.SerializedName;

public class ERecordKey {

    @SerializedName("channel-key")
    public String channelKey;
    @SerializedName("record-key")
    public String recordKey;
}
