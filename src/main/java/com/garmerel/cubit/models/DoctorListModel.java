/*
 * Parses one page of records: status and message, the records as raw Gson JsonObjects, and
 * meta.pagination with the total count and page count. The record keys are not fixed by any class
 * here, so one model can hold records of any shape. Reaching the page count goes through
 * getMeta(), getPagination() and getTotal_pages(), and each step can be null when its key is
 * absent.
 */
package com.garmerel.cubit.models;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of records ("doctors") of a form: each record is kept as a raw JSON object.
 */
@Keep
public class DoctorListModel {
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
     * Starts null and stays null when the reply has no data key; an empty JSON array gives an
     * empty list.
     */
    @Expose
    @SerializedName("data")
    private List<JsonObject> dataList = null;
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

    public List<JsonObject> getDataList() {
        return dataList;
    }

    public void setDataList(List<JsonObject> dataList) {
        this.dataList = dataList;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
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
         * Both counts are boxed and are null when absent, so comparing either with a page number
         * needs a null check first.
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
