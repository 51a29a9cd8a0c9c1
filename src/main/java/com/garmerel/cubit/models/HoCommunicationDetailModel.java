/*
 * Holds the Gson-mapped reply for a single head-office post: a status code and message, plus one
 * nested Data object with the post's text fields, its full-post link and its attachments. The
 * attachment type is borrowed from HoCommunicationModel.MediaList, so the list reply and the
 * detail reply share one media shape and one Parcelable form. Nothing here computes anything; a
 * caller reads the status first and then the data, which is null when the reply has no "data" key.
 */
package com.garmerel.cubit.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One head-office post (post/show/{id}).
 */
@Keep
public class HoCommunicationDetailModel {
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

    /**
     * Only the reply parser and callers set these fields; no check here ties data to a particular
     * status.
     */
    public void setData(Data data) {
        this.data = data;
    }

    @Keep
    public static class Data {
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("description")
        private String description;
        @Expose
        @SerializedName("date")
        private String date;
        /**
         * URL of the full post; "load more" shows when non-empty.
         */
        @Expose
        @SerializedName("html")
        private String html;
        /**
         * Starts as an empty ArrayList, so a reply without a "media_list" key still gives an empty
         * list from getMediaList rather than null.
         */
        @Expose
        @SerializedName("media_list")
        private List<HoCommunicationModel.MediaList> mediaList = new ArrayList<>();

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * html has a getter but no setter, so its value comes only from the parsed reply.
         */
        public String getHtml() {
            return html;
        }

        /**
         * Returns the held list itself, not a copy, so anything a caller adds or removes changes
         * this object too.
         */
        public List<HoCommunicationModel.MediaList> getMediaList() {
            return mediaList;
        }
    }
}
