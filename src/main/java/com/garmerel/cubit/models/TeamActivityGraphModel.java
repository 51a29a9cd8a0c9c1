package com.garmerel.cubit.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Gson target of the team activity graphs (graph/user_team_activity): the same shape as
 * MyActivityGraphModel and ModuleGraphModel, with its own nested types.
 */
@Keep
public class TeamActivityGraphModel {
    @Expose
    @SerializedName("data")
    private DatumModel data = null;
    /**
     * No Error type is imported, so this binds to Error in this package if one exists there,
     * otherwise to java.lang.Error.
     */
    @Expose
    @SerializedName("error")
    private Error error;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Boxed, so status and success are null when the key is missing and fail on unboxing.
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("success")
    private Boolean success;

    public DatumModel getData() {
        return data;
    }

    public Error getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(DatumModel data) {
        this.data = data;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
    /**
     * Sorted by the server's "order" value; Keep holds the field names used by the JSON binding.
     */
    @Keep
    public static class FilterGraph implements Comparable<FilterGraph> {
        @Expose
        @SerializedName("data")
        private List<DropDownData> data = null;
        @Expose
        @SerializedName("input_type")
        private String inputType;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("order")
        private Integer order;
        @Expose
        @SerializedName("parent")
        private String parent;
        @Expose
        @SerializedName("placeholder")
        private String placeholder;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("type")
        private String type;
        /**
         * Filled in code through setItemType; the parser never sets it, so it stays null until
         * then.
         */
        private ItemType itemType;
        /**
         * Not annotated, so the parser never reads them; they hold the user's answer and date
         * range and start as "".
         */
        private String answerOfField = "", toDate = "", fromData = "";

        public String getAnswerOfField() {
            return answerOfField;
        }

        public List<DropDownData> getData() {
            return data;
        }

        public String getFromData() {
            return fromData;
        }

        public String getInputType() {
            return inputType;
        }

        public ItemType getItemType() {
            return itemType;
        }

        public String getName() {
            return name;
        }

        public Integer getOrder() {
            return order;
        }

        public String getParent() {
            return parent;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public String getTitle() {
            return title;
        }

        public String getToDate() {
            return toDate;
        }

        public String getType() {
            return type;
        }

        public void setAnswerOfField(String answerOfField) {
            this.answerOfField = answerOfField;
        }

        public void setData(List<DropDownData> data) {
            this.data = data;
        }

        public void setFromData(String fromData) {
            this.fromData = fromData;
        }

        public void setInputType(String inputType) {
            this.inputType = inputType;
        }

        public void setItemType(ItemType itemType) {
            this.itemType = itemType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        public void setParent(String parent) {
            this.parent = parent;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setToDate(String toDate) {
            this.toDate = toDate;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Ascending by order; equal values give 0. A null order on either filter throws
         * NullPointerException when unboxed.
         */
        @Override
        public int compareTo(FilterGraph filterGraph) {
            if (this.order > filterGraph.order) {
                return 1;
            } else if (this.order < filterGraph.order) {
                return -1;
            }
            return 0;
        }
    }
    /**
     * Both lists stay null when their keys are missing; an empty JSON array gives an empty list
     * instead.
     */
    @Keep
    public static class DatumModel {
        @Expose
        @SerializedName("graph")
        private List<Graph> graphList = null;
        @Expose
        @SerializedName("filters")
        private List<FilterGraph> filterGraphs = null;

        public List<FilterGraph> getFilterGraphs() {
            return filterGraphs;
        }

        public List<Graph> getGraphList() {
            return graphList;
        }

        public void setFilterGraphs(List<FilterGraph> filterGraphs) {
            this.filterGraphs = filterGraphs;
        }

        public void setGraphList(List<Graph> graphList) {
            this.graphList = graphList;
        }
    }
    @Keep
    public static class Graph {
        @Expose
        @SerializedName("config")
        private Config config;
        /**
         * Rows kept as a JsonObject; the keys from xAxis and yAxis pick the values read from each
         * row.
         */
        @Expose
        @SerializedName("data")
        private List<JsonObject> data = null;
        @Expose
        @SerializedName("description")
        private String description;
        @Expose
        @SerializedName("sub_type")
        private String subType;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("type")
        private String type;
        /**
         * The x key and caption shared by every series of this graph.
         */
        @Expose
        @SerializedName("x_axis")
        private XAxisModel xAxis;
        /**
         * One entry per series; its key picks the value in each data row and color sets how it is
         * drawn.
         */
        @Expose
        @SerializedName("y_axis")
        private List<YAxisModel> yAxis = null;

        public Config getConfig() {
            return config;
        }

        public List<JsonObject> getData() {
            return data;
        }

        public String getDescription() {
            return description;
        }

        public String getSubType() {
            return subType;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public XAxisModel getXAxis() {
            return xAxis;
        }

        public List<YAxisModel> getYAxis() {
            return yAxis;
        }

        public void setConfig(Config config) {
            this.config = config;
        }

        public void setData(List<JsonObject> data) {
            this.data = data;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setXAxis(XAxisModel xAxis) {
            this.xAxis = xAxis;
        }

        public void setYAxis(List<YAxisModel> yAxis) {
            this.yAxis = yAxis;
        }
    }
    /**
     * One option of a dropdown filter; the from and to dates stay strings and are not checked as
     * dates.
     */
    @Keep
    public static class DropDownData {
        @Expose
        @SerializedName("from_date")
        private String fromDate;
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("parent")
        private String parent;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("to_date")
        private String toDate;

        public String getFromDate() {
            return fromDate;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getParent() {
            return parent;
        }

        public String getTitle() {
            return title;
        }

        public String getToDate() {
            return toDate;
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParent(String parent) {
            this.parent = parent;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setToDate(String toDate) {
            this.toDate = toDate;
        }
    }
    @Keep
    public static class XAxisModel {
        @Expose
        @SerializedName("key")
        private String key;
        @Expose
        @SerializedName("label")
        private String label;

        public String getKey() {
            return key;
        }

        public String getLabel() {
            return label;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
    @Keep
    public static class YAxisModel {
        @Expose
        @SerializedName("color")
        private String color;
        @Expose
        @SerializedName("key")
        private String key;
        @Expose
        @SerializedName("label")
        private String label;

        public String getColor() {
            return color;
        }

        public String getKey() {
            return key;
        }

        public String getLabel() {
            return label;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
    /**
     * Whether values are drawn on the bars; may be null, so check before unboxing.
     */
    @Keep
    public static class Config {
        @Expose
        @SerializedName("set_draw_values")
        private Boolean set_draw_values;

        public Boolean getSet_draw_values() {
            return set_draw_values;
        }

        public void setSet_draw_values(Boolean set_draw_values) {
            this.set_draw_values = set_draw_values;
        }
    }

    /**
     * Widget kinds for filters; set in code, never parsed, and separate from the ItemType of the
     * other graph models.
     */
    @Keep
    public enum ItemType {
        EDITTEXT,
        SPINNER,
        EDITTEXT_AREA,
        EDITTEXT_DATE,
        FILE_UPLOAD,
        RADIOGROUP,
        CHECKBOX,
    }
}
