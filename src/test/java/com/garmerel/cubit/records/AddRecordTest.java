/*
 * Drives the dynamic Add form against the server: opening it from the Dashboard's speed dial,
 * filling each kind of field, submitting, then reading back what the server stored and what the
 * record list shows. The helpers below find form rows by adapter position after forcing a full
 * layout, press the Submit button found next to the field list, and walk the cropper flow to
 * attach a photo. Validation is checked in order: required name, mobile pattern, required
 * speciality, then the server's own field error.
 */
package com.garmerel.cubit.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.AddEditDoctorActivity;
import com.garmerel.cubit.activities.DashboardActivity;
import com.garmerel.cubit.activities.DoctorListActivity;
import com.garmerel.cubit.helpers.custom_component.cropper.CropImageActivity;
import com.google.gson.JsonObject;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.leinardi.android.speeddial.SpeedDialView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** J11: a record added through the dynamic form. */
public class AddRecordTest extends RecordsTest {

    @Test
    public void speedDialFormStoresTheRecordAndTheListShowsIt() throws Exception {
        loggedIn("asha", "secret1");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        tapSpeedDial(dashboard, "Doctor");
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AddEditDoctorActivity.class.getName(), intent.getComponent().getClassName());

        // The form is built from the exact intent the Dashboard started, so it receives the same
        // extras.
        AddEditDoctorActivity form = Robolectric.buildActivity(AddEditDoctorActivity.class, intent).setup().get();
        assertTrue(texts(form).contains("Add Doctor"));
        type(form, 0, "Dr. Rao");
        type(form, 1, "9833333333");
        Spinner speciality = row(form, 2).findViewById(R.id.spinner_type);
        // Selecting position 3 is what the server later stores as paediatrics.
        speciality.setSelection(3);
        // Lets the spinner's selection listener run before the next field is touched.
        waitUntil(() -> true);
        // Tapping the date field opens a DatePickerDialog, which is read back below as the latest
        // dialog.
        row(form, 3).findViewById(R.id.textInputEdittext).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 10 is November and the stored date reads
        // 2026-11-20.
        picker.updateDate(2026, 10, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((RadioButton) ((ViewGroup) row(form, 4).findViewById(R.id.radioGroup)).getChildAt(1)).performClick();
        // The second radio button, clicked above, is stored as female; the second interest
        // checkbox here is stored as videos.
        RecyclerView interests = row(form, 5).findViewById(R.id.recyclerViewCheckBox);
        interests.getChildAt(1).findViewById(R.id.dialog_item_checkbox).performClick();
        type(form, 6, "7 Hill Road");
        // Attaches a generated image through the cropper; the stored photo must then be a URL
        // under the server's files/ path.
        pickPhoto(form, 7);

        submit(form);
        assertEquals("Record added successfully.", dialogMessage());
        JsonObject stored = storedRecord("doctor_name", "Dr. Rao");
        assertEquals("9833333333", stored.get("mobile").getAsString());
        assertEquals("paediatrics", stored.get("speciality").getAsString());
        assertEquals("2026-11-20", stored.get("visit_date").getAsString());
        assertEquals("female", stored.get("gender").getAsString());
        assertEquals("videos", stored.get("interests").getAsString());
        assertEquals("7 Hill Road", stored.get("address").getAsString());
        assertTrue(stored.get("photo").getAsString().startsWith(server.baseUrl() + "files/"));
        // Finishing is asserted only after OK, since dismissing the success dialog is what closes
        // the form.
        pressOk();
        assertTrue(form.isFinishing());
        // Three cards: the two records already stored for module 11, plus Dr. Rao.
        DoctorListActivity list = openList("11", PERMISSIONS, 3);
        assertTrue(texts(list).containsAll(List.of("(Total Doctor: 3)", "Dr. Rao")));
    }

    @Test
    public void requiredAndPatternChecksStopTheFormAndTheServersFieldErrorShows() throws Exception {
        // addRecord logs in and builds the Add intent itself, so this form opens without going
        // through the Dashboard.
        AddEditDoctorActivity form = Robolectric.buildActivity(AddEditDoctorActivity.class, addRecord()).setup().get();
        submit(form);
        assertEquals("Doctor Name is required", dialogMessage());
        pressOk();
        type(form, 0, "Dr. Rao");
        // Five digits fail the mobile pattern check before anything is sent.
        type(form, 1, "98111");
        submit(form);
        assertEquals("Please Enter Valid Mobile", dialogMessage());
        pressOk();
        type(form, 1, "9811111111");
        submit(form);
        assertEquals("Please Select Speciality", dialogMessage());
        pressOk();

        ((Spinner) row(form, 2).findViewById(R.id.spinner_type)).setSelection(1);
        // Speciality position 1 clears the last client check, so this submit reaches the server.
        waitUntil(() -> true);
        submit(form);
        // 9811111111 is already the mobile of the seeded Dr. Mehta record, so the server rejects
        // it and its field error shows in the dialog.
        assertEquals("The Mobile has already been taken.", dialogMessage());
        // Nothing was stored: the server still holds its two seeded records, and the form stays
        // open.
        assertEquals(2, server.doctors().size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void speedDialStopsAtTheFormsLimit() throws Exception {
        // A chemist record for form 2, stored for user 1 before login, fills that form's limit in
        // this setup, so its speed-dial entry refuses to open the form.
        JsonObject chemist = new JsonObject();
        chemist.addProperty("id", "801");
        chemist.addProperty("form_master_id", "2");
        chemist.addProperty("user_id", "1");
        chemist.addProperty("shop_name", "City Pharma");
        server.doctors().add(chemist);
        loggedIn("asha", "secret1");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        tapSpeedDial(dashboard, "Chemist");
        assertEquals("You have exceeded limit", dialogMessage());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- steps

    /** Opens the speed dial and taps the entry with this label once the campaign has loaded. */
    static void tapSpeedDial(DashboardActivity dashboard, String label) {
        SpeedDialView dial = dashboard.findViewById(R.id.speedDial);
        FabWithLabelView[] entry = new FabWithLabelView[1];
        // The search repeats on each poll until the labelled entry exists. The one-element array
        // lets the lambda hand the found view back, since a lambda cannot assign a local variable.
        waitUntil(() -> (entry[0] = entry(dial, label)) != null);
        dial.open();
        entry[0].getFab().performClick();
        // Runs the work posted by the tap, such as starting the form or showing the limit dialog.
        waitUntil(() -> true);
    }

    /**
     * Depth-first search of the view tree. It returns the first FabWithLabelView whose action
     * item's label equals the given text, or null if none does.
     */
    private static FabWithLabelView entry(View view, String label) {
        if (view instanceof FabWithLabelView && label.equals(((FabWithLabelView) view).getSpeedDialActionItem().getLabel(view.getContext()))) {
            return (FabWithLabelView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FabWithLabelView found = entry(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The form row at this position, with every row laid out. */
    static View row(Activity form, int position) {
        RecyclerView fields = form.findViewById(R.id.recyclerViewDynamic);
        // Polls until the adapter is attached; measuring earlier would lay out no rows.
        waitUntil(() -> fields.getAdapter() != null);
        // A fixed 1080 by 20000 pixel layout makes the RecyclerView bind rows down the whole
        // height. That lets findViewHolderForAdapterPosition reach rows far down the form; a row
        // that was never laid out gives null.
        fields.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        fields.layout(0, 0, 1080, 20000);
        return fields.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Sets the text directly on the row's input, without key events.
     */
    static void type(Activity form, int position, String text) {
        ((EditText) row(form, position).findViewById(R.id.textInputEdittext)).setText(text);
    }

    /** Presses the Submit button under the field list. */
    static void submit(Activity form) {
        // The Submit button sits in the second child of the field list's parent; find returns the
        // first Button in that subtree, depth-first.
        ViewGroup content = (ViewGroup) form.findViewById(R.id.recyclerViewDynamic).getParent();
        find(content.getChildAt(1), Button.class).performClick();
    }

    /** Taps the file field; with the permissions granted the cropper opens, picks an image and returns it. */
    static void pickPhoto(Activity form, int position) throws Exception {
        // With both permissions already granted, the tap goes straight to the cropper instead of
        // asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(form, position).findViewById(R.id.imageViewSelectImg).performClick();
        waitUntil(() -> true);
        // The form starts CropImageActivity for a result. Its intent is kept so the cropper can be
        // built from it and the cropper's result routed back to the form.
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());

        // Robolectric's package manager resolves no gallery by default, so a gallery activity is
        // registered for this image-picking intent.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.android.gallery";
        gallery.activityInfo.name = "com.android.gallery.Pick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(pick, gallery);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ShadowActivity.IntentForResult picking = shadowOf(cropper).getNextStartedActivityForResult();
        // A 40 by 30 PNG written to the cache dir is the image the cropper receives.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the cropper's pick request with RESULT_OK and the file's URI; the cropper then
        // finishes with its own result.
        shadowOf(cropper).receiveResult(picking.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(cropper.isFinishing());
        // Forwards the cropper's result code and data to the form as the answer to its crop
        // request.
        shadowOf(form).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Lets the form handle the returned image before the caller goes on.
        waitUntil(() -> true);
    }
}
