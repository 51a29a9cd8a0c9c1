/*
 * Parses one page of masterfiles: status and message, a list of Data entries, and meta.pagination
 * with the totals. Each Data carries an id, name and file, a Dimensions holding only an id, a
 * Settings holding a template-availability string, and a selection flag the JSON never sets. Data
 * and its two nested types implement Parcelable, so an entry can move between screens with its
 * selection state. Each writeToParcel writes in the same order that its Parcel constructor reads.
 */
package com.garmerel.cubit.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of GIF masterfiles of a module (masterfile/module_masterfile); VideoMasterListModel reads
 * video masterfiles into the same shape.
 */
@Keep
public class GifMasterListModel {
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
     * Stays null when the reply has no data key.
     */
    @Expose
    @SerializedName("data")
    private List<Data> dataList = null;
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
     * One GIF or video masterfile; carried in Intents to the template and form screens.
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
        @Expose
        @SerializedName("dimensions")
        private Dimensions dimensions;
        @Expose
        @SerializedName("settings")
        private Settings settings;
        /**
         * Not in the JSON; selection state of the list.
         */
        private boolean selected;

        /**
         * The JSON has no key for selected, so the flag starts false on every parsed entry.
         */
        public Data() {
        }

        /**
         * The read order must mirror writeToParcel: three strings, dimensions, settings, then the
         * selection byte. readParcelable returns null when a null Dimensions or Settings was
         * written.
         */
        protected Data(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.file = in.readString();
            this.dimensions = (Dimensions) in.readParcelable(Dimensions.class.getClassLoader());
            this.settings = (Settings) in.readParcelable(Settings.class.getClassLoader());
            // Any non-zero byte reads back as true; writeToParcel only ever writes 1 or 0.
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

        public Dimensions getDimensions() {
            return dimensions;
        }

        public Settings getSettings() {
            return settings;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Setting the flag before the entry is put into an Intent carries the new state along,
         * because writeToParcel includes it.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Returns 0 because none of the written values is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.file);
            // writeParcelable records the nested object's class name before its fields, which is
            // why the reader passes a class loader to readParcelable.
            dest.writeParcelable(this.dimensions, flags);
            dest.writeParcelable(this.settings, flags);
            dest.writeByte((byte) (this.selected ? 1 : 0));
        }

        /**
         * Rebuilds a Data from a parcel through the protected constructor. newArray allocates an
         * empty typed array for Parcel's array readers.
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
    public static class Dimensions implements Parcelable {
        @Expose
        @SerializedName("id")
        private String id;

        public Dimensions() {
        }

        /**
         * Only the id is parceled. A new field needs matching lines in both this constructor and
         * writeToParcel, or it is lost in transit.
         */
        protected Dimensions(Parcel in) {
            this.id = in.readString();
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
        }

        public static final Creator<Dimensions> CREATOR = new Creator<Dimensions>() {
            @Override
            public Dimensions createFromParcel(Parcel in) {
                return new Dimensions(in);
            }

            @Override
            public Dimensions[] newArray(int size) {
                return new Dimensions[size];
            }
        };
    }

    @Keep
    public static class Settings implements Parcelable {
        /**
         * "true" or "false" as a string.
         */
        @Expose
        @SerializedName("is_template_available")
        private String is_template_available;

        public Settings() {
        }

        protected Settings(Parcel in) {
            this.is_template_available = in.readString();
        }

        /**
         * Returns the raw string, which is null when the key is absent. "true".equals(...)
         * compares it without risking a NullPointerException.
         */
        public String getIs_template_available() {
            return is_template_available;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.is_template_available);
        }

        public static final Creator<Settings> CREATOR = new Creator<Settings>() {
            @Override
            public Settings createFromParcel(Parcel in) {
                return new Settings(in);
            }

            @Override
            public Settings[] newArray(int size) {
                return new Settings[size];
            }
        };
    }

    /**
     * Meta and Pagination do not implement Parcelable, so paging info stays with the parsed reply
     * and cannot be carried in an Intent as these types.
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
        @Expose
        @SerializedName("total")
        private Integer total;
        /**
         * Boxed, so an absent total_pages is null; check it before comparing with a current page
         * number.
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
