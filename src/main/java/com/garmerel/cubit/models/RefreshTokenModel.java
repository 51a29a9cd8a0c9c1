/*
 * Gson fills a status, a message and a Data with access_token, refresh_token and token_type from
 * the refresh reply. The snake_case getters mirror the JSON keys. Data has only getters, because
 * Gson writes its fields by reflection.
 */
package com.garmerel.cubit.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of user/refresh: the new token pair.
 */
@Keep
public class RefreshTokenModel {
    /**
     * HTTP-like status code the screens switch on (200, 201, 400, 401, 403, 503 ...).
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply omits data, so read the status and check for null before taking the
     * tokens.
     */
    @Expose
    @SerializedName("data")
    private Data data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Keep
    public static class Data {
        /**
         * Each token string stays null if its key is missing from the JSON.
         */
        @Expose
        @SerializedName("access_token")
        private String access_token;
        @Expose
        @SerializedName("refresh_token")
        private String refresh_token;
        @Expose
        @SerializedName("token_type")
        private String token_type;

        public String getAccess_token() {
            return access_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public String getToken_type() {
            return token_type;
        }
    }
}
