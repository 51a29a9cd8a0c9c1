/*
 * Maps the paged module list reply and the whole tree each module carries: request counts, a
 * secondary request form made of FormListModel fields with Value options, the record form typed as
 * CampaignModel.Forms, a language list with colours and a default flag, and the module's own
 * colour. Every nested type a module holds is Parcelable so a Data can travel in an Intent, and
 * each writeToParcel must list fields in the same order as its matching Parcel constructor. The
 * static helpers load logos with Glide or apply colour strings to views, and do nothing on null or
 * empty input. FormListModel also carries two fields set on the device, the row kind and the
 * answer, and both survive parceling.
 */
package com.garmerel.cubit.models;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of campaign modules (module/module_list).
 */
@Keep
public class ModuleListModel {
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
     * Null when the reply has no "data" key; callers must check before reading rows.
     */
    @Expose
    @SerializedName("data")
    private List<Data> dataList = null;
    /**
     * Meta and Pagination here are separate types from those in HoCommunicationModel, even though
     * they map the same shape.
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
     * One campaign module; carried in Intents as "module_data". The no-argument form is the
     * list's loading row.
     */
    @Keep
    public static class Data implements Parcelable {
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("name")
        private String name;
        /**
         * "image", "gif" or "video".
         */
        @Expose
        @SerializedName("type")
        private String type;
        @Expose
        @SerializedName("logo")
        private String logo;
        @Expose
        @SerializedName("start_date")
        private String start_date;
        @Expose
        @SerializedName("end_date")
        private String end_date;
        @Expose
        @SerializedName("count")
        private Count count;
        /**
         * Secondary form (request form) of the module.
         */
        @Expose
        @SerializedName("forms")
        private Forms forms;
        /**
         * Record form of the module; null means taps do nothing.
         */
        @Expose
        @SerializedName("form_master")
        private CampaignModel.Forms form_master;
        @Expose
        @SerializedName("language_list")
        private List<Language> languageList;
        @Expose
        @SerializedName("module_settings")
        private ModuleSettings moduleSettings;

        /**
         * Leaves every field null; used when building a module in code rather than from JSON or a
         * Parcel.
         */
        public Data() {
        }

        /**
         * Rebuilds the module in exactly the order writeToParcel writes it: six strings, then
         * count, forms, form_master, the language list and the settings. Each readParcelable gets
         * the class's own loader, because the default loader used while unparceling may not find
         * app classes.
         */
        protected Data(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.type = in.readString();
            this.logo = in.readString();
            this.start_date = in.readString();
            this.end_date = in.readString();
            // Each nested object comes back null if it was null when written, since
            // writeParcelable writes a null marker in that case.
            this.count = (Count) in.readParcelable(Count.class.getClassLoader());
            this.forms = (Forms) in.readParcelable(Forms.class.getClassLoader());
            this.form_master = (CampaignModel.Forms) in.readParcelable(CampaignModel.Forms.class.getClassLoader());
            // createTypedArrayList returns null when writeTypedList was given a null list, so a
            // module with no language_list still has null here after the round trip, not an empty
            // list.
            this.languageList = in.createTypedArrayList(Language.CREATOR);
            this.moduleSettings = (ModuleSettings) in.readParcelable(ModuleSettings.class.getClassLoader());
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLogo() {
            return logo;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public Count getCount() {
            return count;
        }

        public void setCount(Count count) {
            this.count = count;
        }

        public Forms getForms() {
            return forms;
        }

        public CampaignModel.Forms getForm_master() {
            return form_master;
        }

        public List<Language> getLanguageList() {
            return languageList;
        }

        public ModuleSettings getModuleSettings() {
            return moduleSettings;
        }

        /**
         * Binding adapter for the module logo.
         */
        public static void loadCampImage(ImageView view, String url) {
            // A null or empty url leaves whatever the ImageView already shows; otherwise Glide
            // loads the image asynchronously, with the request tied to the view's context.
            if (url != null && !url.isEmpty()) {
                Glide.with(view.getContext()).load(url).into(view);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.type);
            dest.writeString(this.logo);
            dest.writeString(this.start_date);
            dest.writeString(this.end_date);
            // writeParcelable writes the class name before the body, which lets readParcelable
            // pick the matching CREATOR; for a null object it writes only a null marker.
            dest.writeParcelable(this.count, flags);
            dest.writeParcelable(this.forms, flags);
            dest.writeParcelable(this.form_master, flags);
            // writeTypedList writes the size and then each element's own writeToParcel without
            // class names, so the reading side must name Language.CREATOR explicitly, as the
            // constructor does.
            dest.writeTypedList(this.languageList);
            dest.writeParcelable(this.moduleSettings, flags);
        }

        /**
         * Android looks up this public static field by name when rebuilding a Data from a Parcel,
         * for example an Intent extra, so it has to keep this name and modifiers.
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
    public static class Count implements Parcelable {
        /**
         * Primitive ints, so a "count" block that lacks either key gives 0 for it; a module with
         * no "count" block at all has a null Count instead.
         */
        @Expose
        @SerializedName("completed_request")
        private int completed_request;
        @Expose
        @SerializedName("pending_request")
        private int pending_request;

        public Count() {
        }

        /**
         * Reads the two ints in the order they are written: completed first, then pending.
         */
        protected Count(Parcel in) {
            this.completed_request = in.readInt();
            this.pending_request = in.readInt();
        }

        public int getCompleted_request() {
            return completed_request;
        }

        public int getPending_request() {
            return pending_request;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.completed_request);
            dest.writeInt(this.pending_request);
        }

        public static final Creator<Count> CREATOR = new Creator<Count>() {
            @Override
            public Count createFromParcel(Parcel in) {
                return new Count(in);
            }

            @Override
            public Count[] newArray(int size) {
                return new Count[size];
            }
        };
    }

    /**
     * Secondary (request) form of a module; carried in Intents as "secondaryForms".
     */
    @Keep
    public static class Forms implements Parcelable {
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("dynamic_form_list")
        private List<FormListModel> dynamicFormList;

        public Forms() {
        }

        /**
         * Reads the id and then the field list through FormListModel.CREATOR, matching
         * writeToParcel; each field rebuilds itself with its own Parcel constructor.
         */
        protected Forms(Parcel in) {
            this.id = in.readString();
            this.dynamicFormList = in.createTypedArrayList(FormListModel.CREATOR);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<FormListModel> getDynamicFormList() {
            return dynamicFormList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeTypedList(this.dynamicFormList);
        }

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
    public static class Language implements Parcelable {
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("logo")
        private String logo;
        /**
         * May be null when the reply leaves it out; the colour helpers below skip null input, so a
         * language without settings keeps the layout's default colours.
         */
        @Expose
        @SerializedName("language_settings")
        private LanguageSettings languageSettings;
        /**
         * Links the language to the module; is_default marks the language that the module treats
         * as its default.
         */
        @Expose
        @SerializedName("pivot_language")
        private PivotLanguage pivotLanguage;

        public Language() {
        }

        /**
         * Reads three strings and then the two nested objects, in the same order that
         * writeToParcel writes them.
         */
        protected Language(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.logo = in.readString();
            this.languageSettings = (LanguageSettings) in.readParcelable(LanguageSettings.class.getClassLoader());
            this.pivotLanguage = (PivotLanguage) in.readParcelable(PivotLanguage.class.getClassLoader());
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

        public String getLogo() {
            return logo;
        }

        public LanguageSettings getLanguageSettings() {
            return languageSettings;
        }

        public PivotLanguage getPivotLanguage() {
            return pivotLanguage;
        }

        /**
         * Binding adapter for the language logo.
         */
        public static void loadLanguageImage(ImageView view, String url) {
            // Same rule as loadCampImage: a null or empty url leaves the view as it is, and any
            // other value is handed to Glide for an asynchronous load.
            if (url != null && !url.isEmpty()) {
                Glide.with(view.getContext()).load(url).into(view);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.logo);
            dest.writeParcelable(this.languageSettings, flags);
            dest.writeParcelable(this.pivotLanguage, flags);
        }

        public static final Creator<Language> CREATOR = new Creator<Language>() {
            @Override
            public Language createFromParcel(Parcel in) {
                return new Language(in);
            }

            @Override
            public Language[] newArray(int size) {
                return new Language[size];
            }
        };
    }

    @Keep
    public static class LanguageSettings implements Parcelable {
        /**
         * Colour as "#rrggbb".
         */
        @Expose
        @SerializedName("bg_color")
        private String bg_color;
        /**
         * Same colour-string form as bg_color; it is passed to Color.parseColor only by the static
         * helpers.
         */
        @Expose
        @SerializedName("text_color")
        private String text_color;

        public LanguageSettings() {
        }

        protected LanguageSettings(Parcel in) {
            // Background colour first, then text colour, matching writeToParcel.
            this.bg_color = in.readString();
            this.text_color = in.readString();
        }

        public String getBg_color() {
            return bg_color;
        }

        public String getText_color() {
            return text_color;
        }

        /**
         * A null or empty colour leaves the background unchanged; otherwise Color.parseColor turns
         * a string such as "#1a2b3c" into an ARGB int, and it throws IllegalArgumentException for
         * text it cannot parse.
         */
        public static void setBackgroundColorOfLanguageCard(ConstraintLayout view, String color) {
            if (color != null && !color.isEmpty()) {
                view.setBackgroundColor(Color.parseColor(color));
            }
        }

        /**
         * Same null, empty and parse rules as the background helper, applied to the text colour.
         */
        public static void setTextColorOfLanguageCard(TextView view, String color) {
            if (color != null && !color.isEmpty()) {
                view.setTextColor(Color.parseColor(color));
            }
        }

        /**
         * ImageView.setColorFilter with a single colour tints using SRC_ATOP, so "#ff0000" turns
         * every opaque pixel red while leaving transparent pixels clear.
         */
        public static void setTintImageLanguage(ImageView view, String color) {
            if (color != null && !color.isEmpty()) {
                view.setColorFilter(Color.parseColor(color));
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bg_color);
            dest.writeString(this.text_color);
        }

        public static final Creator<LanguageSettings> CREATOR = new Creator<LanguageSettings>() {
            @Override
            public LanguageSettings createFromParcel(Parcel in) {
                return new LanguageSettings(in);
            }

            @Override
            public LanguageSettings[] newArray(int size) {
                return new LanguageSettings[size];
            }
        };
    }

    @Keep
    public static class PivotLanguage implements Parcelable {
        /**
         * A primitive boolean, so a missing "is_default" key reads as false.
         */
        @Expose
        @SerializedName("is_default")
        private boolean is_default;
        @Expose
        @SerializedName("language_id")
        private String language_id;

        public PivotLanguage() {
        }

        protected PivotLanguage(Parcel in) {
            // The flag travels as a single byte, 1 for true and 0 for false as writeToParcel
            // writes it; any non-zero byte reads back as true.
            this.is_default = in.readByte() != 0;
            this.language_id = in.readString();
        }

        public boolean getIs_default() {
            return is_default;
        }

        public void setIs_default(boolean is_default) {
            this.is_default = is_default;
        }

        public String getLanguage_id() {
            return language_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the flag as a byte rather than a boolean value; the constructor compares that
            // byte against 0.
            dest.writeByte((byte) (this.is_default ? 1 : 0));
            dest.writeString(this.language_id);
        }

        public static final Creator<PivotLanguage> CREATOR = new Creator<PivotLanguage>() {
            @Override
            public PivotLanguage createFromParcel(Parcel in) {
                return new PivotLanguage(in);
            }

            @Override
            public PivotLanguage[] newArray(int size) {
                return new PivotLanguage[size];
            }
        };
    }

    @Keep
    public static class ModuleSettings implements Parcelable {
        @Expose
        @SerializedName("bg_color")
        private String bg_color;

        public ModuleSettings() {
        }

        /**
         * The only field, read just as it is written.
         */
        protected ModuleSettings(Parcel in) {
            this.bg_color = in.readString();
        }

        public String getBg_color() {
            return bg_color;
        }

        /**
         * Same rule as the language colour helpers, for any View: null or empty leaves the
         * background alone, and anything else must parse with Color.parseColor or it throws.
         */
        public static void setCampListBG(View view, String color) {
            if (color != null && !color.isEmpty()) {
                view.setBackgroundColor(Color.parseColor(color));
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bg_color);
        }

        public static final Creator<ModuleSettings> CREATOR = new Creator<ModuleSettings>() {
            @Override
            public ModuleSettings createFromParcel(Parcel in) {
                return new ModuleSettings(in);
            }

            @Override
            public ModuleSettings[] newArray(int size) {
                return new ModuleSettings[size];
            }
        };
    }

    /**
     * One field of a module's secondary form; the rows of the request form screen.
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
         * Sent as text rather than a number; a caller needing a limit must parse it, for example
         * Integer.parseInt("50") gives 50, and an empty or non-numeric value throws
         * NumberFormatException there.
         */
        @Expose
        @SerializedName("maxlength")
        private String maxlength;
        /**
         * required, is_editable and is_viewable are Boolean objects with three states; a missing
         * key leaves null, so an unchecked unboxing in a condition throws, while
         * Boolean.TRUE.equals(value) treats null as false.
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
        /**
         * Also kept as text; sorting fields by it as strings would put "10" before "2", so a
         * numeric order needs parsing first.
         */
        @Expose
        @SerializedName("sort_order")
        private String sort_order;
        @Expose
        @SerializedName("class_name")
        private String className;
        /**
         * Options for choice-type fields; null when the key is absent, and Value.CREATOR rebuilds
         * them when the field is parceled.
         */
        @Expose
        @SerializedName("values")
        private List<Value> values;
        /**
         * Not in the JSON; the answer the user typed or picked ("" until then).
         */
        private String answerOfField = "";

        /**
         * Runs the field initialisers, so answerOfField starts as "" while every other field is
         * null.
         */
        public FormListModel() {
        }

        /**
         * Builds a row in code. The parameters are not in field order (pattern comes before
         * subtype, and placeholder near the end), and most are Strings, so a swapped argument
         * still compiles; is_editable stays null and answerOfField stays "".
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

        /**
         * Chains to the thirteen-argument constructor and then sets the answer and the editable
         * flag, so a prefilled row can be built in one call; passing null for answerOfField stores
         * null, not "".
         */
        public FormListModel(ItemType itemType, String name, String type, String label, String pattern, String subtype, Boolean required, String className, String maxlength, String sort_order, Boolean is_viewable, String placeholder, List<Value> values, String answerOfField, Boolean is_editable) {
            this(itemType, name, type, label, pattern, subtype, required, className, maxlength, sort_order, is_viewable, placeholder, values);
            this.answerOfField = answerOfField;
            this.is_editable = is_editable;
        }

        /**
         * Reads the row kind first. A null name stays null; any other name goes through
         * ItemType.valueOf, which throws IllegalArgumentException if no constant has that name, so
         * renaming an ItemType constant breaks reading parcels written with the previous name.
         */
        protected FormListModel(Parcel in) {
            String itemTypeName = in.readString();
            this.itemType = itemTypeName == null ? null : ItemType.valueOf(itemTypeName);
            this.name = in.readString();
            this.type = in.readString();
            this.subtype = in.readString();
            this.label = in.readString();
            this.placeholder = in.readString();
            this.pattern = in.readString();
            this.maxlength = in.readString();
            // readValue keeps null apart from false, which is why the three Boolean fields are
            // written with writeValue rather than as bytes.
            this.required = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.is_editable = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.is_viewable = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.sort_order = in.readString();
            this.className = in.readString();
            this.values = in.createTypedArrayList(Value.CREATOR);
            // The answer is read last, matching its place at the end of writeToParcel.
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
            // The enum is written as its name() string, so constant order does not matter for
            // parceling, but constant names do.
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
            // Options are written as a typed list, so the constructor must read them with
            // Value.CREATOR at the same position.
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
        /**
         * A nullable Boolean: null when the reply leaves it out, and readValue keeps that null
         * through a Parcel round trip.
         */
        @Expose
        @SerializedName("selected")
        private Boolean selected;

        public Value() {
        }

        /**
         * Label, value and then the selected flag, the same order as writeToParcel.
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
         * FormListModel parcels these constants by name, so renaming one changes what its Parcel
         * constructor can read back; adding new constants does not disturb existing names.
         */
        EDITTEXT, EDITTEXT_AREA, EDITTEXT_DATE, SPINNER, FILE_UPLOAD, RADIOGROUP, CHECKBOX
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
         * Integer rather than int, so a missing "total" leaves null and must be checked before
         * unboxing.
         */
        @Expose
        @SerializedName("total")
        private Integer total;
        /**
         * Also nullable; nothing in this model compares it with a current page number.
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
