/*
 * Maps the campaign-details reply into nested types: status and message at the top, and data
 * holding the campaign id, its forms and the permission class names. Each form carries a Settings
 * and a list of FormListModel fields, and each choice field carries its options as Value entries.
 * The form types implement Parcelable, so a whole form can travel between screens with its
 * settings, fields, options and any answers set so far. Each writeToParcel must write its fields
 * in exactly the order its Parcel constructor reads them. ItemType is the only piece not filled
 * from JSON.
 */
package com.garmerel.cubit.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of campaign/campaign_details: the campaign, its record forms and the user's permissions.
 */
@Keep
public class CampaignModel {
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
     * Null when the reply has no data key, so check it before calling getForms or getId.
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

    public void setData(Data data) {
        this.data = data;
    }

    @Keep
    public static class Data {
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("forms")
        private List<Forms> forms;
        /**
         * Each entry carries only a name. The list is null when the key is absent and empty when
         * the server sends an empty array.
         */
        @Expose
        @SerializedName("permissions_class_list")
        private List<PermissionsClass> permissionsClassList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<Forms> getForms() {
            return forms;
        }

        public List<PermissionsClass> getPermissionsClassList() {
            return permissionsClassList;
        }
    }

    @Keep
    public static class PermissionsClass {
        @Expose
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A record form of the campaign (also the form_master of a module). Carried in Intents as
     * "dynamic_form_list".
     */
    @Keep
    public static class Forms implements Parcelable {
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("name")
        private String name;
        /**
         * Boxed, so an absent count stays null instead of becoming 0. Unboxing it without a check
         * throws NullPointerException.
         */
        @Expose
        @SerializedName("customer_count")
        private Integer customer_count;
        @Expose
        @SerializedName("settings")
        private Settings settings;
        @Expose
        @SerializedName("dynamic_form_list")
        private List<FormListModel> dynamicFormList;

        public Forms() {
        }

        /**
         * Reads back in the order writeToParcel writes: id, name, customer_count, settings,
         * fields. readValue restores a null count as null. readParcelable returns null when
         * writeParcelable was given null. createTypedArrayList yields null for a list that was
         * written as null.
         */
        protected Forms(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.customer_count = (Integer) in.readValue(Integer.class.getClassLoader());
            this.settings = (Settings) in.readParcelable(Settings.class.getClassLoader());
            this.dynamicFormList = in.createTypedArrayList(FormListModel.CREATOR);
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

        public Integer getCustomer_count() {
            return customer_count;
        }

        public Settings getSettings() {
            return settings;
        }

        public List<FormListModel> getDynamicFormList() {
            return dynamicFormList;
        }

        /**
         * Returns 0 because none of the written fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeValue(this.customer_count);
            dest.writeParcelable(this.settings, flags);
            // writeTypedList writes each field through FormListModel.writeToParcel, so answers
            // already set with setAnswerOfField travel with the form.
            dest.writeTypedList(this.dynamicFormList);
        }

        /**
         * Used by Intent extras, readParcelable and createTypedArrayList to rebuild a Forms.
         * newArray only allocates an empty array of the requested size.
         */
        public static final Creator<Forms> CREATOR = new Creator<Forms>() {
            @Override
            public Forms createFromParcel(Parcel in) {
                return new Forms(in);
            }

            @Override
            public Forms[] newArray(int size) {
                return new Forms[size];
            }
        };
    }

    @Keep
    public static class Settings implements Parcelable {
        /**
         * Primitive, so a missing can_add key leaves the flag false; can_edit behaves the same
         * way.
         */
        @Expose
        @SerializedName("can_add")
        private boolean can_add;
        @Expose
        @SerializedName("can_edit")
        private boolean can_edit;
        /**
         * Kept as the raw string from JSON, so any numeric use has to parse it and handle a
         * non-numeric value.
         */
        @Expose
        @SerializedName("limit_per_user")
        private String limit_per_user;
        @Expose
        @SerializedName("label")
        private String label;

        public Settings() {
        }

        protected Settings(Parcel in) {
            // Each boolean travels as one byte, written as 1 for true and 0 for false; any
            // non-zero byte reads back as true.
            this.can_add = in.readByte() != 0;
            this.can_edit = in.readByte() != 0;
            this.limit_per_user = in.readString();
            this.label = in.readString();
        }

        public boolean getCan_add() {
            return can_add;
        }

        public boolean getCan_edit() {
            return can_edit;
        }

        public String getLimit_per_user() {
            return limit_per_user;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the Parcel constructor: can_add, can_edit,
            // limit_per_user, label.
            dest.writeByte((byte) (this.can_add ? 1 : 0));
            dest.writeByte((byte) (this.can_edit ? 1 : 0));
            dest.writeString(this.limit_per_user);
            dest.writeString(this.label);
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
     * One field of a record form (form-builder definition).
     */
    @Keep
    public static class FormListModel implements Parcelable {
        /**
         * Not in the JSON; chosen by the screen from type.
         */
        private ItemType itemType;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("type")
        private String type;
        @Expose
        @SerializedName("subtype")
        private String subtype;
        @Expose
        @SerializedName("label")
        private String label;
        @Expose
        @SerializedName("placeholder")
        private String placeholder;
        @Expose
        @SerializedName("pattern")
        private String pattern;
        /**
         * maxlength and sort_order are strings as sent. A caller that needs numbers has to parse
         * them and cope with text that is not a number.
         */
        @Expose
        @SerializedName("maxlength")
        private String maxlength;
        /**
         * Boxed: required, is_editable and is_viewable are null when the key is absent. A check
         * such as Boolean.TRUE.equals(getRequired()) avoids a NullPointerException on unboxing.
         */
        @Expose
        @SerializedName("required")
        private Boolean required;
        @Expose
        @SerializedName("is_editable")
        private Boolean is_editable;
        @Expose
        @SerializedName("is_viewable")
        private Boolean is_viewable;
        @Expose
        @SerializedName("sort_order")
        private String sort_order;
        @Expose
        @SerializedName("class_name")
        private String className;
        /**
         * Options for choice fields; null for a field whose JSON has no values key.
         */
        @Expose
        @SerializedName("values")
        private List<Value> values;
        /**
         * Not in the JSON; the answer the user typed or picked ("" until then).
         */
        private String answerOfField = "";

        public FormListModel() {
        }

        /**
         * Builds a field by hand. is_editable stays null and answerOfField keeps its initial
         * value, so use the longer constructor when those two are needed.
         */
        public FormListModel(ItemType itemType, String name, String type, String label, String pattern, String subtype, Boolean required, String className, String maxlength, String sort_order, Boolean is_viewable, String placeholder, List<Value> values) {
            this.itemType = itemType;
            this.name = name;
            this.type = type;
            this.label = label;
            this.pattern = pattern;
            this.subtype = subtype;
            this.required = required;
            this.className = className;
            this.maxlength = maxlength;
            this.sort_order = sort_order;
            this.is_viewable = is_viewable;
            this.placeholder = placeholder;
            this.values = values;
        }

        public FormListModel(ItemType itemType, String name, String type, String label, String pattern, String subtype, Boolean required, String className, String maxlength, String sort_order, Boolean is_viewable, String placeholder, List<Value> values, String answerOfField, Boolean is_editable) {
            // Delegates the thirteen shared fields first, then sets the answer and the
            // editability. Passing null as answerOfField replaces the initial value with null.
            this(itemType, name, type, label, pattern, subtype, required, className, maxlength, sort_order, is_viewable, placeholder, values);
            this.answerOfField = answerOfField;
            this.is_editable = is_editable;
        }

        protected FormListModel(Parcel in) {
            // itemType is sent by its constant name, and a null itemType is written as a null
            // string and read back as null. valueOf throws IllegalArgumentException for a name
            // that matches no ItemType constant.
            String itemTypeName = in.readString();
            this.itemType = itemTypeName == null ? null : ItemType.valueOf(itemTypeName);
            this.name = in.readString();
            this.type = in.readString();
            this.subtype = in.readString();
            this.label = in.readString();
            this.placeholder = in.readString();
            this.pattern = in.readString();
            this.maxlength = in.readString();
            // readValue returns the boxed Boolean or null, mirroring writeValue, so the three
            // nullable flags keep a null state across the parcel.
            this.required = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.is_editable = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.is_viewable = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.sort_order = in.readString();
            this.className = in.readString();
            // Rebuilds each option through Value.CREATOR; a null option list comes back as null.
            this.values = in.createTypedArrayList(Value.CREATOR);
            // Read last because it is written last. A new field must be added at the same position
            // in both this constructor and writeToParcel.
            this.answerOfField = in.readString();
        }

        public ItemType getItemType() {
            return itemType;
        }

        public void setItemType(ItemType itemType) {
            this.itemType = itemType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSubtype() {
            return subtype;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public String getPattern() {
            return pattern;
        }

        public String getMaxlength() {
            return maxlength;
        }

        public Boolean getRequired() {
            return required;
        }

        public Boolean getIs_editable() {
            return is_editable;
        }

        public Boolean getIs_viewable() {
            return is_viewable;
        }

        public String getSort_order() {
            return sort_order;
        }

        public String getClassName() {
            return className;
        }

        public List<Value> getValues() {
            return values;
        }

        public String getAnswerOfField() {
            return answerOfField;
        }

        public void setAnswerOfField(String answerOfField) {
            this.answerOfField = answerOfField;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes fifteen values in a fixed order: the enum name, seven strings, three boxed
            // flags, sort order and class name, the option list, then the answer.
            dest.writeString(this.itemType == null ? null : this.itemType.name());
            dest.writeString(this.name);
            dest.writeString(this.type);
            dest.writeString(this.subtype);
            dest.writeString(this.label);
            dest.writeString(this.placeholder);
            dest.writeString(this.pattern);
            dest.writeString(this.maxlength);
            dest.writeValue(this.required);
            dest.writeValue(this.is_editable);
            dest.writeValue(this.is_viewable);
            dest.writeString(this.sort_order);
            dest.writeString(this.className);
            dest.writeTypedList(this.values);
            dest.writeString(this.answerOfField);
        }

        public static final Creator<FormListModel> CREATOR = new Creator<FormListModel>() {
            @Override
            public FormListModel createFromParcel(Parcel in) {
                return new FormListModel(in);
            }

            @Override
            public FormListModel[] newArray(int size) {
                return new FormListModel[size];
            }
        };
    }

    /**
     * One option of a select, radio-group or checkbox-group field.
     */
    @Keep
    public static class Value implements Parcelable {
        @Expose
        @SerializedName("label")
        private String label;
        @Expose
        @SerializedName("value")
        private String value;
        @Expose
        @SerializedName("selected")
        private Boolean selected;

        public Value() {
        }

        /**
         * Same order as writeToParcel: label, value, then selected as a nullable boxed value.
         */
        protected Value(Parcel in) {
            this.label = in.readString();
            this.value = in.readString();
            this.selected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Boolean getSelected() {
            return selected;
        }

        /**
         * Value objects sit in the field's values list, so changing selected here changes what a
         * later writeToParcel of the whole field carries.
         */
        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.label);
            dest.writeString(this.value);
            dest.writeValue(this.selected);
        }

        public static final Creator<Value> CREATOR = new Creator<Value>() {
            @Override
            public Value createFromParcel(Parcel in) {
                return new Value(in);
            }

            @Override
            public Value[] newArray(int size) {
                return new Value[size];
            }
        };
    }

    /**
     * Row kind the form adapter renders; set by the screen from the field type, never read from JSON.
     */
    @Keep
    public enum ItemType {
        /**
         * FormListModel writes these constant names into a Parcel and reads them back with
         * valueOf. Renaming or removing a constant changes which names can be restored.
         */
        EDITTEXT, EDITTEXT_AREA, EDITTEXT_DATE, SPINNER, FILE_UPLOAD, RADIOGROUP, CHECKBOX
    }
}
