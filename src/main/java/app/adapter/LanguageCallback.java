package app.adapter;

import com.garmerel.cubit.models.ModuleListModel;

/**
 * Receives a tap on a language card (LanguageItemBinding).
 */
public interface LanguageCallback {
    /**
     * Called with the tapped card's language; LanguageClickHandler makes it the default.
     */
    void onLanguageSelected(ModuleListModel.Language language);
}
