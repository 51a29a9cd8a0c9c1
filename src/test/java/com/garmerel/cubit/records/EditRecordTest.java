/*
 * Opens the record list with full permissions, taps the first card's edit icon, and checks that
 * the form opens in Edit mode filled from stored record 501. It then changes the name, submits,
 * and checks what the server stored. Finally it resumes the list, which must show the new name.
 * The ActivityController is kept so the list can be paused and resumed after the form finishes.
 */
package com.garmerel.cubit.records;

import static com.garmerel.cubit.records.AddRecordTest.row;
import static com.garmerel.cubit.records.AddRecordTest.submit;
import static com.garmerel.cubit.records.AddRecordTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.AddEditDoctorActivity;
import com.garmerel.cubit.activities.DoctorListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J12: a record changed through the list's edit icon. */
public class EditRecordTest extends RecordsTest {

    @Test
    public void editIconOpensThePrefilledFormAndTheListShowsTheChange() throws Exception {
        loggedIn("asha", "secret1");
        // The list reads its permissions from preferences; with create and modify granted, its
        // edit icon is shown.
        prefs().edit().putString("permission_list", PERMISSIONS).commit();
        ActivityController<DoctorListActivity> controller = Robolectric.buildActivity(DoctorListActivity.class, recordList("11")).setup();
        DoctorListActivity list = controller.get();
        waitForCards(list, 2);
        records(list).getChildAt(0).findViewById(R.id.imageViewEdit).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(AddEditDoctorActivity.class.getName(), intent.getComponent().getClassName());
        // The edit intent carries the tapped record's id, which the form uses to load that record.
        assertEquals("501", intent.getStringExtra("doctor_id"));

        AddEditDoctorActivity form = Robolectric.buildActivity(AddEditDoctorActivity.class, intent).setup().get();
        assertTrue(texts(form).contains("Edit Doctor"));
        assertEquals("Dr. Mehta", ((EditText) row(form, 0).findViewById(R.id.textInputEdittext)).getText().toString());
        // The spinner shows the label Cardiology, while the server holds the value cardiology, as
        // asserted after submit.
        assertEquals("Cardiology", ((Spinner) row(form, 2).findViewById(R.id.spinner_type)).getSelectedItem());
        assertEquals("2026-11-02", ((EditText) row(form, 3).findViewById(R.id.textInputEdittext)).getText().toString());
        RadioGroup gender = row(form, 4).findViewById(R.id.radioGroup);
        assertTrue(((RadioButton) gender.getChildAt(0)).isChecked());
        RecyclerView interests = row(form, 5).findViewById(R.id.recyclerViewCheckBox);
        assertTrue(((CheckBox) interests.getChildAt(1).findViewById(R.id.dialog_item_checkbox)).isChecked());
        EditText address = row(form, 6).findViewById(R.id.textInputEdittext);
        assertEquals("12 Park Street", address.getText().toString());
        // The address field is shown but disabled in Edit mode here, so it cannot be retyped.
        assertFalse(address.isEnabled());

        type(form, 0, "Dr. Mehta Sr.");
        submit(form);
        assertEquals("Record updated successfully.", dialogMessage());
        JsonObject stored = storedRecord("id", "501");
        assertEquals("Dr. Mehta Sr.", stored.get("doctor_name").getAsString());
        assertEquals("cardiology", stored.get("speciality").getAsString());
        // Interests are stored comma-joined, and the prefilled boxes survive the submit unchanged.
        assertEquals("posters,videos", stored.get("interests").getAsString());
        pressOk();
        assertTrue(form.isFinishing());

        // Pausing and resuming the list makes it load again, which is how the changed name reaches
        // it. The count stays at two because an edit adds no record.
        controller.pause().resume();
        waitUntil(() -> cards(records(list)) == 2 && texts(list).contains("Dr. Mehta Sr."));
    }
}
