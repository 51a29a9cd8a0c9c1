package app.core.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.models.ModuleListModel;

import app.adapter.LanguageCallback;
import app.databinding2.LanguageItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Language picker for the GIF lists (the twin of LanguageListAdapter / VideoLanguageAdapter): at
 * most one language is marked default through its pivot language.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    private List<ModuleListModel.Language> items;
    private Boolean defaultSet = false;
    /**
     * The language that was default before the first tap; later taps keep it.
     */
    private ModuleListModel.Language clickedLanguage;

    /**
     * The context argument is not kept.
     */
    public LanguageAdapter(Context context) {
        items = new ArrayList<>();
    }

    /**
     * Returns the last language marked default, or null if none is.
     */
    public ModuleListModel.Language getSelectedLanguage() {
        ModuleListModel.Language language = null;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPivotLanguage().getIs_default()) {
                language = items.get(i);
            }
        }
        return language;
    }

    /**
     * Returns the language that was default when the dialog opened (saved on the first tap), so
     * closing the dialog can restore it.
     */
    public ModuleListModel.Language getClickedLanguage() {
        return clickedLanguage;
    }

    public void setItems(List<ModuleListModel.Language> languageList) {
        // Keeps the caller's list by reference.
        items = languageList;
        notifyDataSetChanged();
    }

    public List<ModuleListModel.Language> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(final LanguageViewHolder holder, final int position) {
        ModuleListModel.Language language = items.get(position);

        holder.binding.setLanguage(language);
        holder.binding.setImageUrl(language.getLogo());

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

        // The green tick shows the current default flag, which onLanguageSelected toggles.
        holder.binding.greenTickImage.setVisibility(
                language.getPivotLanguage().getIs_default() ? View.VISIBLE : View.GONE
        );
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LanguageItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.template_gif_language_list,
                parent,
                false);
        return new LanguageViewHolder(binding.getRoot());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never reused across positions.
        return position;
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        private LanguageItemBinding binding;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.setCallback(new LanguageClickHandler());
        }
    }

    /**
     * The first tap records the language that was default, then clears all flags; later taps
     * clear all flags and keep the saved language. The tapped language then ends up default.
     */
    public class LanguageClickHandler implements LanguageCallback {
        @Override
        public void onLanguageSelected(ModuleListModel.Language language) {
            if (!defaultSet) {
                for (ModuleListModel.Language item : items) {
                    if (item.getPivotLanguage().getIs_default()) {
                        clickedLanguage = item;
                        defaultSet = true;
                    }
                    item.getPivotLanguage().setIs_default(false);
                }
            } else {
                for (ModuleListModel.Language item : items) {
                    item.getPivotLanguage().setIs_default(false);
                }
            }
            language.getPivotLanguage().setIs_default(true);
            notifyDataSetChanged();
        }
    }
}
