/*
 * Parses the feedback submission reply: status and message, plus an Error object whose four string
 * fields each hold the rejection message for one submitted field. getField turns a field name into
 * a FieldError wrapper, and hasField only tests that result for null. Callers can look messages up
 * by name instead of calling each getter.
 */
package com.garmerel.cubit.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of user/feedback: on 400, error holds one message per rejected field.
 */
@Keep
public class FeedbackModel {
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
     * Null when the reply carries no error key, so check it before calling hasField or getField.
     */
    @Expose
    @SerializedName("error")
    private Error error;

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

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    @Keep
    public static class Error {
        @Expose
        @SerializedName("rating")
        private String rating;
        @Expose
        @SerializedName("category")
        private String category;
        @Expose
        @SerializedName("description")
        private String description;
        @Expose
        @SerializedName("file")
        private String file;

        public String getRating() {
            return rating;
        }

        public String getCategory() {
            return category;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFile() {
            return file;
        }

        /**
         * True only when getField finds a non-null message; an unknown name gives false.
         */
        public boolean hasField(String field) {
            return getField(field) != null;
        }

        /**
         * The message for one field (rating, category, description or file), or null when it has none.
         */
        public FieldError getField(String field) {
            // Names match exactly and are case-sensitive. getField("rating") returns the rating
            // message, but "Rating" or "comment" hit no branch, leave value null and return null.
            // Each call that finds a message builds a new FieldError.
            String value = null;
            if ("rating".equals(field)) {
                value = rating;
            } else if ("category".equals(field)) {
                value = category;
            } else if ("description".equals(field)) {
                value = description;
            } else if ("file".equals(field)) {
                value = file;
            }
            return value == null ? null : new FieldError(value);
        }
    }

    @Keep
    public static class FieldError {
        private String message;

        public FieldError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
