/*
 * Builds a dialog of check-box rows from itemList, ticks the rows whose id is in preSelectedIds,
 * and reports the ticked rows through SubmitListener. The setters must run before the dialog is
 * shown, because onCreateDialog reads the fields once to build the names and the checked array.
 * The tick handler enforces the maximum, the positive button enforces the minimum, and both use
 * the shared checked array. The positive button gathers the result in itemList order.
 */
package com.garmerel.cubit.helpers.custom_component.multiselect_spinner;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.garmerel.cubit.models.LanguageListModel;

import java.util.ArrayList;

/**
 * Multi-select picker for the language filter of the final-list screens: a list of
 * LanguageListModel items with check boxes, pre-selected ids, a minimum and maximum number of
 * selections, and submit/cancel callbacks.
 */
public class MultiSelectDialog extends DialogFragment {

    public interface SubmitListener {
        /**
         * ids and names are in list order; dataString is the names joined with ", ".
         */
        void onSelected(ArrayList<String> selectedIds, ArrayList<String> selectedNames, String dataString, ArrayList<LanguageListModel> selectedItems);

        /**
         * Called by the negative button and by onCancel of the fragment. A press of the negative
         * button dismisses the dialog rather than cancelling it, so one user action calls this
         * once.
         */
        void onCancel();
    }

    private String title = "";
    private float titleSize = 20F;
    private String positiveText = "Done";
    private String negativeText = "Cancel";
    /**
     * With the defaults 0 and Integer.MAX_VALUE, neither limit check can fire: no count is below
     * 0, and none is above the largest int.
     */
    private int minSelectionLimit = 0;
    private int maxSelectionLimit = Integer.MAX_VALUE;
    private ArrayList<String> preSelectedIds = new ArrayList<>();
    private ArrayList<LanguageListModel> itemList = new ArrayList<>();
    private SubmitListener submitListener;
    /**
     * One flag per itemList row, rebuilt in each onCreateDialog. The dialog list is given this
     * same array and both handlers read it, so its indices must stay aligned with itemList.
     */
    private boolean[] checked = new boolean[0];

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setMinSelectionLimit(int minSelectionLimit) {
        this.minSelectionLimit = minSelectionLimit;
    }

    public void setMaxSelectionLimit(int maxSelectionLimit) {
        this.maxSelectionLimit = maxSelectionLimit;
    }

    public void setPreSelectedIds(ArrayList<String> preSelectedIds) {
        // A null list becomes empty, so no row starts ticked.
        this.preSelectedIds = preSelectedIds != null ? preSelectedIds : new ArrayList<>();
    }

    public void setItemList(ArrayList<LanguageListModel> itemList) {
        this.itemList = itemList != null ? itemList : new ArrayList<>();
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * Scans the whole array on each call; both the tick handler and the positive button rely on
     * it.
     */
    private int checkedCount() {
        int count = 0;
        for (boolean c : checked) {
            if (c) count++;
        }
        return count;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[itemList.size()];
        checked = new boolean[itemList.size()];
        for (int i = 0; i < itemList.size(); i++) {
            names[i] = itemList.get(i).getName();
            // Matching is by id, so every row whose id appears in preSelectedIds starts ticked;
            // ids that no row has are ignored.
            checked[i] = preSelectedIds.contains(itemList.get(i).getId());
        }

        TextView titleView = new TextView(requireContext());
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        // 16dp in pixels, e.g. 32 px at density 2. The title gets this padding on three sides and
        // half of it below.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        titleView.setPadding(padding, padding, padding, padding / 2);

        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setCustomTitle(titleView)
                .setMultiChoiceItems(names, checked, (dialogInterface, which, isChecked) -> {
                    // A tick past the maximum is taken back at once.
                    if (isChecked && checkedCount() > maxSelectionLimit) {
                        // Both the flag and the list's own check state are cleared, so the array
                        // and what the user sees agree.
                        checked[which] = false;
                        ((AlertDialog) dialogInterface).getListView().setItemChecked(which, false);
                        Toast.makeText(requireContext(), "You can select up to " + maxSelectionLimit, Toast.LENGTH_SHORT).show();
                    } else {
                        // An untick is always accepted, even if it takes the count below the
                        // minimum; that is only caught on submit.
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(positiveText, null)
                .setNegativeButton(negativeText, (dialogInterface, which) -> {
                    if (submitListener != null) submitListener.onCancel();
                })
                .create();

        // The positive button is wired after show so that a selection below the minimum keeps the
        // dialog open.
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener((View v) -> {
            // Example: with a minimum of 1 and nothing ticked, the toast shows and the return
            // leaves the dialog open.
            if (checkedCount() < minSelectionLimit) {
                Toast.makeText(requireContext(), "Select at least " + minSelectionLimit, Toast.LENGTH_SHORT).show();
                return;
            }
            ArrayList<String> ids = new ArrayList<>();
            ArrayList<String> selectedNames = new ArrayList<>();
            ArrayList<LanguageListModel> selectedItems = new ArrayList<>();
            // Walks itemList in order, so the three lists line up index by index whatever order
            // the rows were ticked in.
            for (int i = 0; i < itemList.size(); i++) {
                if (checked[i]) {
                    ids.add(itemList.get(i).getId());
                    selectedNames.add(itemList.get(i).getName());
                    selectedItems.add(itemList.get(i));
                }
            }
            if (submitListener != null) {
                submitListener.onSelected(ids, selectedNames, TextUtils.join(", ", selectedNames), selectedItems);
            }
            dismiss();
        }));
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Reached when the dialog is cancelled, e.g. by a back press or a touch outside, not by
        // either button.
        if (submitListener != null) submitListener.onCancel();
    }
}
