/*
 * Parses the reply to creating or updating a record: status and message, plus an error object. The
 * error object is kept as a raw JsonObject so it can hold one entry per form field, whatever
 * fields the form has.
 */
package com.garmerel.cubit.models;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of doctor/create and doctor/update: on 400, error maps field name to message.
 */
@Keep
public class DynamicFormModel {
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
     * Null when the reply has no error key. error.get(name) returns null for a field that has no
     * entry.
     */
    @Expose
    @SerializedName("error")
    private JsonObject error;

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

    public JsonObject getError() {
        return error;
    }

    public void setError(JsonObject error) {
        this.error = error;
    }
}
