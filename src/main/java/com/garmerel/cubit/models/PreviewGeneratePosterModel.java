/*
 * Gson maps the JSON reply into a status, a message and a Data holding the preview link. Only
 * @Expose fields are mapped when the Gson instance requires the annotation, and @Keep keeps the
 * names that reflection relies on.
 */
package com.garmerel.cubit.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of custom/generate_template.
 */
@Keep
public class PreviewGeneratePosterModel {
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
     * Null when the reply has no data object, so check it before calling getPreview.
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

    /**
     * Read-only: Gson sets preview by reflection, so no setter is needed.
     */
    @Keep
    public static class Data {
        /**
         * URL of the generated poster preview.
         */
        @Expose
        @SerializedName("preview")
        private String preview;

        public String getPreview() {
            return preview;
        }
    }
}
