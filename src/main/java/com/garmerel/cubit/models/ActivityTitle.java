package com.garmerel.cubit.models;

import androidx.annotation.Keep;
import androidx.databinding.BaseObservable;

/**
 * Title shown in the app bar. Observable: the app-bar bindings register it at field 0 and
 * rebind when it changes.
 */
@Keep
public class ActivityTitle extends BaseObservable {
    private String screen_title;

    public String getScreen_title() {
        return screen_title;
    }

    public void setScreen_title(String screen_title) {
        this.screen_title = screen_title;
        // notifyChange, not notifyPropertyChanged, so every binding on this object refreshes on
        // each set, even when the title is unchanged.
        notifyChange();
    }
}
