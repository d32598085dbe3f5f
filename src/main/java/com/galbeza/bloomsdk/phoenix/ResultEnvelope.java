/*
 * Gson-mapped wrapper whose "response" JSON field becomes a StatusPayload; the getter returns it,
 * or null when the field is absent.
 */
package com.galbeza.bloomsdk.phoenix;

import com.google.gson.annotations.SerializedName;

/**
 * 応答ペイロードをラップする結果エンベロープ。
 */
public final class ResultEnvelope {

    @SerializedName("response")
    private StatusPayload response;

    /**
     * 応答ペイロードを返します。
     * @return 応答ペイロード
     */
    public StatusPayload getResponse() {
        return response;
    }
}
