/*
 * Lists languages as cards and lets the user mark one as the default by tapping. Each holder binds
 * a LanguageSelectionHandler into its layout. toggleDefault rewrites the is_default flags in the
 * shared list and redraws all rows, and each row's marker image shows whether its language is
 * flagged. The first toggle also records the language flagged before it, readable through
 * getSelectedLanguage, while getDefaultLanguage reports the language flagged now.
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

import app.databinding2.BaseModuleCardBinding;

import java.util.ArrayList;
import java.util.List;

public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.LanguageViewHolder>{

    private List<ModuleListModel.Language> languages = new ArrayList<>();
    /**
     * Stays false until a toggle finds a language already flagged as default. While it is false,
     * each toggle tries to take that snapshot again.
     */
    private Boolean hasSelection =false;
    private ModuleListModel.Language selectedLanguage;

    public LanguageListAdapter(Context context) {
    }

    public ModuleListModel.Language getSelectedLanguage() {
        return selectedLanguage;
    }

    public class LanguageSelectionHandler {
        /**
         * Clears every flag and then flips the tapped one, so the tapped language always ends up
         * as the single default, even when tapped twice. Example: with A flagged, tapping B sets
         * selectedLanguage = A and flags B; tapping B again leaves B flagged.
         */
        public void toggleDefault(ModuleListModel.Language language) {

            if (!hasSelection) {
                // remember the language that was the default before the first change
                for (ModuleListModel.Language ll : languages) {
                    // If several languages are flagged, the last flagged one in the list becomes
                    // selectedLanguage.
                    if (ll.getPivotLanguage().getIs_default()) {
                        selectedLanguage = ll;
                        hasSelection = true;
                    }
                    ll.getPivotLanguage().setIs_default(false);
                }
            } else {
                // On later toggles, all flags are cleared and selectedLanguage is kept, so closing
                // still restores it.
                for (ModuleListModel.Language ll : languages) {
                    ll.getPivotLanguage().setIs_default(false);
                    hasSelection=true;
                }
            }
            language.getPivotLanguage().setIs_default(!language.getPivotLanguage().getIs_default());

            notifyDataSetChanged();
        }
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        private BaseModuleCardBinding binding;
        private  LanguageSelectionHandler handler;

        public LanguageViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(itemView);
            handler = new LanguageSelectionHandler();
            binding.setItem(handler);
        }
    }

    /**
     * Returns the last flagged language in list order, or null when none is flagged.
     */
    public ModuleListModel.Language getDefaultLanguage(){
        ModuleListModel.Language defaultLanguage = null;
        for(int i=0; i<languages.size();i++){
            if(languages.get(i).getPivotLanguage().getIs_default()){
                defaultLanguage =languages.get(i);
            }
        }
        return defaultLanguage;
    }

    @Override
    public void onBindViewHolder(final LanguageViewHolder holder, int position) {

        ModuleListModel.Language language = languages.get(position);
        holder.binding.setLanguage(language);

        // setName receives the background color, and setCampName and setDate receive the text
        // color. Missing settings or colors fall back to "#ffffff" and "#484848".
        holder.binding.setLabel(language.getLogo());
        if (language.getLanguageSettings() != null) {
            if (language.getLanguageSettings().getBg_color() != null) {
                holder.binding.setName(language.getLanguageSettings().getBg_color());
            } else {
                holder.binding.setName("#ffffff");
            }
            if (language.getLanguageSettings().getText_color() != null) {
                holder.binding.setCampName(language.getLanguageSettings().getText_color());
                holder.binding.setDate(language.getLanguageSettings().getText_color());
            } else {
                holder.binding.setCampName("#484848");
                holder.binding.setDate("#484848");
            }
        } else {
            holder.binding.setName("#ffffff");
            holder.binding.setCampName("#484848");
            holder.binding.setDate("#484848");
        }
        // The second image marks the current default. The notifyDataSetChanged after each toggle
        // refreshes it for all rows.
        holder.binding.secondImage.setVisibility(language.getPivotLanguage().getIs_default() ? View.VISIBLE : View.GONE);

    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseModuleCardBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.template_poster_language_list, parent, false);
        return new LanguageViewHolder(itemBinding.getRoot());
    }

    /**
     * Stores the caller's list itself, so the caller sees flags changed by toggleDefault. The list
     * must not be null, because getItemCount calls size().
     */
    public void setLanguages(List<ModuleListModel.Language> languages) {
        this.languages = languages;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is never reused for another position.
        return position;
    }

    public List<ModuleListModel.Language> getLanguages() {
        return languages;
    }
}
