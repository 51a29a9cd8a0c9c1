/*
 * Holds the parsed app-settings reply in three nested levels. The outer object carries status and
 * message, data wraps app_settings, and app_settings holds android_version. To read the version,
 * walk getData(), getAppSettings() and getAndroid_version() in turn. Each step returns null when
 * its key is missing from the JSON, so every level needs a null check.
 */
package com.garmerel.cubit.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of campaign/app_settings: the Android version the server expects.
 */
@Keep
public class AppVersionModel {
    /**
     * HTTP-like status code the screens switch on (200, 201, 400, 401, 403, 503 ...).
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("message")
    private String message;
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

    /**
     * Has only a getter, so app_settings is filled only by Gson when the reply is parsed.
     */
    @Keep
    public static class Data {
        @Expose
        @SerializedName("app_settings")
        private AppSettings appSettings;

        public AppSettings getAppSettings() {
            return appSettings;
        }
    }

    @Keep
    public static class AppSettings {
        /**
         * Integer version code as a string; compared with the installed versionCode.
         */
        @Expose
        @SerializedName("android_version")
        private String android_version;

        public String getAndroid_version() {
            return android_version;
        }
    }
}
