/*
 * Holds one parsed response. Its "data" array carries records, each with a nested doctor object,
 * an id, a processed flag and a response holding a result string, alongside message, status,
 * success and pagination counts under "meta". Gson fills the fields through their @SerializedName
 * keys, and @Expose marks each one for a Gson instance built to skip unmarked fields. @Keep stops
 * code shrinking from stripping these classes, whose field names Gson reads reflectively. Getters
 * and setters only read and write fields; nothing here checks or derives values.
 */
package com.garmerel.cubit.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Keep
public class GifFinalListModel {
    @Expose
    @SerializedName("data")
    private List<Data> dataList = null;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("meta")
    private Meta meta;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("success")
    private Boolean success;

    public List<Data> getDataList() {
        return dataList;
    }

    public String getMessage() {
        return message;
    }

    public Meta getMeta() {
        return meta;
    }

    public Integer getStatus() {
        return status;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setDataList(List<Data> dataList) {
        this.dataList = dataList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Page counts taken from "meta" → "pagination". Each is a boxed Integer, so a missing key
     * leaves null, and unboxing such a value throws NullPointerException.
     */
    @Keep
    public static class Pagination {

        @Expose
        @SerializedName("count")
        private Integer count;
        @Expose
        @SerializedName("current_page")
        private Integer current_page;
        @Expose
        @SerializedName("per_page")
        private Integer per_page;
        @Expose
        @SerializedName("total")
        private Integer total;
        @Expose
        @SerializedName("total_pages")
        private Integer total_pages;

        public Integer getCount() {
            return count;
        }

        public Integer getCurrent_page() {
            return current_page;
        }

        public Integer getPer_page() {
            return per_page;
        }

        public Integer getTotal() {
            return total;
        }

        public Integer getTotal_pages() {
            return total_pages;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setCurrent_page(Integer current_page) {
            this.current_page = current_page;
        }

        public void setPer_page(Integer per_page) {
            this.per_page = per_page;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setTotal_pages(Integer total_pages) {
            this.total_pages = total_pages;
        }
    }

    /**
     * Wraps only the pagination object, matching the nesting "meta": {"pagination": {...}}.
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
    public static class Data {
        @Expose
        @SerializedName("doctor")
        private Doctor doctor;
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("is_processed")
        private boolean is_processed;
        /**
         * Stays null when "response" is absent or JSON null, so getResponse can return null before
         * getResult is reached.
         */
        @Expose
        @SerializedName("response")
        private ResponseGifClass response = null;

        List<JSONObject> arrayForText = new ArrayList<>();

        public List<JSONObject> getArrayForText() {
            return arrayForText;
        }

        public Doctor getDoctor() {
            return doctor;
        }

        public String getId() {
            return id;
        }

        public ResponseGifClass getResponse() {
            return response;
        }

        public boolean isIs_processed() {
            return is_processed;
        }

        /**
         * Replaces the list reference, which discards the default empty list; a null argument
         * makes getArrayForText return null.
         */
        public void setArrayForText(List<JSONObject> arrayForText) {
            this.arrayForText = arrayForText;
        }

        public void setDoctor(Doctor doctor) {
            this.doctor = doctor;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_processed(boolean is_processed) {
            this.is_processed = is_processed;
        }

        public void setResponse(ResponseGifClass response) {
            this.response = response;
        }
    }

    @Keep
    public class Doctor {
        /**
         * The "info" object is kept as a JsonObject instead of being mapped to fields.
         */
        @Expose
        @SerializedName("info")
        private JsonObject doctorData;
        /**
         * This is the doctor object's own "id", separate from Data.id.
         */
        @Expose
        @SerializedName("id")
        private String id;

        public JsonObject getDoctorData() {
            return doctorData;
        }

        public String getId() {
            return id;
        }

        public void setDoctorData(JsonObject doctorData) {
            this.doctorData = doctorData;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Only the "result" string of the response object is mapped; Gson ignores any other keys
     * inside it.
     */
    @Keep
    public class ResponseGifClass {
        @Expose
        @SerializedName("result")
        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
