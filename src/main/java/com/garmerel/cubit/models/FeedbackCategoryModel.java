/*
 * Plain holder for one feedback category choice: an id, a display name, a type and a selected
 * flag. All four values are set together through the constructor and can be changed later through
 * the setters.
 */
package com.garmerel.cubit.models;

import androidx.annotation.Keep;

/**
 * One choice of the feedback category grid (built by the screen, not read from JSON).
 */
@Keep
public class FeedbackCategoryModel {
    private String id;
    private String name;
    private String type;
    private boolean selected;

    /**
     * There is no no-argument constructor, so every instance starts with all four values supplied.
     */
    public FeedbackCategoryModel(String id, String name, String type, boolean selected) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.selected = selected;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
