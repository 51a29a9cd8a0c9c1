/*
 * Maps the paged reply that lists head-office posts: a status and message, the page's posts as
 * Data rows, and a Meta block whose Pagination reports the total item count and the page count.
 * Each post carries MediaList attachments. MediaList is the only Parcelable type here, so single
 * attachments can be passed between screens, and HoCommunicationDetailModel reuses the same type.
 * Pagination only reports totals; the page number that was requested is not held in this model.
 */
package com.garmerel.cubit.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Page of head-office posts (post/list).
 */
@Keep
public class HoCommunicationModel {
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
     * Stays null when the reply has no "data" key, so a caller must check for null before
     * iterating or asking for the size.
     */
    @Expose
    @SerializedName("data")
    private List<Data> dataList = null;
    /**
     * Holds the pagination block one level down, matching a reply shaped as "meta": {"pagination":
     * {...}}.
     */
    @Expose
    @SerializedName("meta")
    private Meta meta;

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

    public List<Data> getDataList() {
        return dataList;
    }

    public void setDataList(List<Data> dataList) {
        this.dataList = dataList;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * One post of the feed; the no-argument form is the list's loading row.
     */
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
         * Starts empty, so a post whose reply leaves out "media_list" yields an empty list rather
         * than null; there is no setter, and getMediaList returns this same list object.
         */
        @Expose
        @SerializedName("media_list")
        private List<MediaList> mediaList = new ArrayList<>();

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

        public List<MediaList> getMediaList() {
            return mediaList;
        }
    }

    /**
     * One attachment of a post: image, video or pdf.
     */
    @Keep
    public static class MediaList implements Parcelable {
        @Expose
        @SerializedName("media_path")
        private String mediaPath;
        @Expose
        @SerializedName("media_thumbnail")
        private String mediaThumbnail;
        /**
         * "image", "video" or "pdf".
         */
        @Expose
        @SerializedName("media_type")
        private String mediaType;
        @Expose
        @SerializedName("media_name")
        private String media_name;

        /**
         * Leaves all four fields null; used when an instance is built in code rather than from
         * JSON or a Parcel.
         */
        public MediaList() {
        }

        /**
         * Reads the four strings in exactly the order writeToParcel writes them: path, thumbnail,
         * type, name. A new field has to go at the same position in both methods, or every later
         * field reads the wrong value.
         */
        protected MediaList(Parcel in) {
            this.mediaPath = in.readString();
            this.mediaThumbnail = in.readString();
            this.mediaType = in.readString();
            this.media_name = in.readString();
        }

        public String getMediaPath() {
            return mediaPath;
        }

        public String getMediaThumbnail() {
            return mediaThumbnail;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getMedia_name() {
            return media_name;
        }

        public void setMedia_name(String media_name) {
            this.media_name = media_name;
        }

        @Override
        public int describeContents() {
            // Zero says the object holds no file descriptors that need special Parcel handling.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mediaPath);
            dest.writeString(this.mediaThumbnail);
            dest.writeString(this.mediaType);
            dest.writeString(this.media_name);
        }

        /**
         * Android finds this public static field by name to rebuild a MediaList from a Parcel;
         * newArray lets typed arrays of MediaList be created during unparceling.
         */
        public static final Creator<MediaList> CREATOR = new Creator<MediaList>() {
            @Override
            public MediaList createFromParcel(Parcel in) {
                return new MediaList(in);
            }

            @Override
            public MediaList[] newArray(int size) {
                return new MediaList[size];
            }
        };
    }

    /**
     * A separate type from ModuleListModel.Meta, although both map the same "pagination" shape.
     */
    @Keep
    public static class Meta {
        @Expose
        @SerializedName("pagination")
        private Pagination pagination;

        public Pagination getPagination() {
            return pagination;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }

    @Keep
    public static class Pagination {
        /**
         * Integer rather than int, so a missing key leaves null instead of 0; unboxing it without
         * a check throws NullPointerException.
         */
        @Expose
        @SerializedName("total")
        private Integer total;
        /**
         * Also a nullable Integer; a reply with 3 pages gives 3 here, and no page number is
         * derived from it in this class.
         */
        @Expose
        @SerializedName("total_pages")
        private Integer total_pages;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public Integer getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(Integer total_pages) {
            this.total_pages = total_pages;
        }
    }
}
