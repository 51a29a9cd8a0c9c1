/*
 * Lists ModuleListModel.Language entries and lets the user pick one as the default. Each row binds
 * the language, its logo and colors from its settings, with fixed fallbacks, and shows a tick
 * exactly when the pivot language's is_default flag is set. A row click goes through
 * LanguageClickListener, which rewrites is_default on every language so that only the clicked one
 * stays set, and which records the default it found on the first click. setLanguages swaps in a
 * new list, and the getters read the state back.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.models.ModuleListModel;

import app.databinding2.LanguageItemBinding3;

import java.util.ArrayList;
import java.util.List;

public class VideoLanguageAdapter extends RecyclerView.Adapter<VideoLanguageAdapter.LanguageViewHolder> {

    /**
     * Starts as an empty list. setLanguages replaces this reference with the given list instead of
     * copying it.
     */
    private List<ModuleListModel.Language> languages;
    /**
     * Becomes true on the first click that finds a default language. Until then selectedLanguage
     * stays null.
     */
    private Boolean defaultSet = false;
    /**
     * The language that was default before that first click; later clicks do not change it.
     */
    private ModuleListModel.Language selectedLanguage;

    public VideoLanguageAdapter(Context context) {
        languages = new ArrayList<>();
    }

    public ModuleListModel.Language getSelectedLanguage() {
        return selectedLanguage;
    }

    /**
     * Returns the last language in list order whose pivot flag is default, or null when there is
     * none. Every pivot language must be non-null.
     */
    public ModuleListModel.Language findDefaultLanguage() {
        ModuleListModel.Language language = null;
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).getPivotLanguage().getIs_default()) {
                language = languages.get(i);
            }
        }
        return language;
    }


    @Override
    public void onBindViewHolder(final LanguageViewHolder holder, final int position) {
        ModuleListModel.Language language = languages.get(position);

        holder.binding.setLanguage(language);

        holder.binding.setImageUrl(language.getLogo());

        // A missing settings object, or a missing single color, falls back to a #ffffff background
        // and #484848 text. The text color also serves as the tint color.
        if (language.getLanguageSettings() != null) {
            if (language.getLanguageSettings().getBg_color() != null) {
                holder.binding.setBackgroundColor(language.getLanguageSettings().getBg_color());
            } else {
                holder.binding.setBackgroundColor("#ffffff");
            }
            if (language.getLanguageSettings().getText_color() != null) {
                holder.binding.setTextColor(language.getLanguageSettings().getText_color());
                holder.binding.setTintColor(language.getLanguageSettings().getText_color());
            } else {
                holder.binding.setTextColor("#484848");
                holder.binding.setTintColor("#484848");
            }
        } else {
            holder.binding.setBackgroundColor("#ffffff");
            holder.binding.setTextColor("#484848");
            holder.binding.setTintColor("#484848");
        }

        // The tick follows the default flag that click handling rewrites, and notifyDataSetChanged
        // rebinds it.
        holder.binding.imageTickUnselected.setVisibility(
                (language.getPivotLanguage().getIs_default()) ? View.VISIBLE : View.GONE
        );
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LanguageItemBinding3 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.template_video_language_list,
                parent,
                false);
        return new LanguageViewHolder(binding.getRoot());
    }

    /**
     * Keeps the given list itself, so getLanguages returns that same list and click handling
     * changes its flags directly.
     */
    public void setLanguages(List<ModuleListModel.Language> languageList) {
        languages = languageList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public List<ModuleListModel.Language> getLanguages() {
        return languages;
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        private LanguageItemBinding3 binding;
        private LanguageClickListener listener;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            listener = new LanguageClickListener();
            binding.setLanguageListener(listener);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder created for one position is never reused
        // at another.
        return position;
    }

    public class LanguageClickListener {
        /**
         * The first click records the language that was default, then clears all flags; later
         * clicks clear all flags and keep the saved selection. The clicked language then has its
         * flag inverted from its value after clearing, so it always ends up default.
         */
        public void onLanguageClick(ModuleListModel.Language language) {
            // If no language was default on the first click, defaultSet stays false and the next
            // click runs this branch again. When several languages are default, the last one in
            // list order is recorded.
            if (!defaultSet) {
                for (ModuleListModel.Language list : languages) {
                    if (list.getPivotLanguage().getIs_default()) {
                        selectedLanguage = list;
                        defaultSet = true;
                    }
                    list.getPivotLanguage().setIs_default(false);
                }
            }else{
                for (ModuleListModel.Language list : languages) {
                    list.getPivotLanguage().setIs_default(false);
                    defaultSet = true;
                }
            }
            language.getPivotLanguage().setIs_default(!language.getPivotLanguage().getIs_default());
            // A full refresh rebinds every tick from the updated flags.
            notifyDataSetChanged();
        }

    }

}
