/*
 * Gson reads a template page reply into this model: a status and message, a list of Data rows, and
 * a Meta whose Pagination carries total and total_pages. Only @Expose fields are mapped when the
 * Gson instance requires that annotation. @Keep stops shrinking from renaming the classes and
 * fields that reflection fills. Data rows can travel between screens as Parcelables, and carry a
 * selected flag next to the parsed fields.
 */
package com.garmerel.cubit.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of poster templates of a module (template/module_template); GifTemplateListModel and
 * VideoTemplateListModel read GIF and video templates into the same shape.
 */
@Keep
public class PosterTemplateListModel {
    /**
     * HTTP-like status code the screens switch on (200, 201, 400, 401, 403, 503 ...).
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * Free-text reply message; null when the JSON has no message key.
     */
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Starts null and stays null when the reply has no data key, so callers must check it before
     * iterating; otherwise Gson sets a new list.
     */
    @Expose
    @SerializedName("data")
    private List<Data> dataList = null;
    /**
     * Null when the reply carries no meta object, so check it before reading the pagination.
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
     * One poster, GIF or video template; the no-argument form is the list's loading row.
     */
    @Keep
    public static class Data implements Parcelable {
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("file")
        private String file;
        /**
         * Not in the JSON; selection state of the list.
         */
        private boolean selected;

        public Data() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: id, name, file, then
         * selected as one byte where any non-zero value means true. Changing the order in one
         * method but not the other scrambles the fields.
         */
        protected Data(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.file = in.readString();
            this.selected = in.readByte() != 0;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFile() {
            return file;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.file);
            // The boolean goes out as the byte 1 or 0, matching the readByte() != 0 test in the
            // Parcel constructor.
            dest.writeByte((byte) (this.selected ? 1 : 0));
        }

        /**
         * The Android framework uses this to rebuild a Data from a Parcel and to allocate typed
         * arrays of it.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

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
         * Both counts are boxed Integers and stay null when the JSON omits them, so unboxing them
         * without a null check throws NullPointerException.
         */
        @Expose
        @SerializedName("total")
        private Integer total;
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
