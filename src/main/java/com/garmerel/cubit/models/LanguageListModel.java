package com.garmerel.cubit.models;

import androidx.annotation.Keep;

/**
 * Item of the language multi-select dialog (built by the screens from module languages).
 */
@Keep
public class LanguageListModel {
    private String id;
    private String name;
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
