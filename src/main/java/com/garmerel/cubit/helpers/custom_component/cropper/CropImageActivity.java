package com.garmerel.cubit.helpers.custom_component.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * The cropper screen. It lets the user pick an image from the gallery, crops it around its centre
 * to the requested aspect ratio (when one is fixed), saves it as a JPEG in the cache dir and
 * returns its file Uri. Cancelling the pick, or a failure to read or write the image, returns
 * RESULT_CANCELED.
 */
public class CropImageActivity extends AppCompatActivity {

    /**
     * The picker's own request code; onActivityResult ignores every other code.
     */
    private static final int PICK_IMAGE_REQUEST_CODE = 200;
    /**
     * Longest side the picked image is decoded at, to keep the bitmap small.
     */
    private static final int MAX_SIZE = 2048;
    /**
     * Saved-state key. It keeps a recreated screen, e.g. after rotation, from opening a second
     * picker while the first is still up.
     */
    private static final String STATE_PICKING = "picking";

    private boolean picking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            picking = savedInstanceState.getBoolean(STATE_PICKING, false);
        }
        // On first creation picking is false, so the picker opens. After recreation it opens only
        // when no pick was pending.
        if (!picking) {
            pickImage();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_PICKING, picking);
    }

    /**
     * Opens a content picker for images, or the gallery when no picker is installed.
     */
    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // ACTION_GET_CONTENT may have no handler on the device; ACTION_PICK on MediaStore images
        // is then tried.
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        // With neither available, the screen ends at once with RESULT_CANCELED instead of waiting
        // for a result that cannot come.
        if (intent.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Set before launching so onSaveInstanceState records the pending pick.
        picking = true;
        startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST_CODE) {
            return;
        }
        // The pick is over whatever its outcome, so a later recreation does not reopen it.
        picking = false;
        Uri cropped = null;
        // A cancelled pick, or one without a Uri, skips the crop and ends as RESULT_CANCELED.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            cropped = cropAndSave(data.getData());
        }
        if (cropped != null) {
            Intent result = new Intent();
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropped);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Decodes the picked image, centre-crops it and writes it to the cache dir. Returns the file
     * Uri, or null on any failure.
     */
    private Uri cropAndSave(Uri source) {
        try {
            Bitmap bitmap = decode(source);
            if (bitmap == null) {
                return null;
            }
            Bitmap cropped = centreCrop(bitmap);
            // The timestamp gives each crop its own file, so a later crop does not overwrite an
            // earlier result.
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Bitmap decode(Uri source) throws Exception {
        // The first pass reads only the dimensions, without pixels, to choose the sample size.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // E.g. for a 5000x3000 image: 5000/2 = 2500 is still over 2048 and 5000/4 = 1250 is not,
        // so the image is decoded at a quarter, about 1250x750.
        options.inSampleSize = 1;
        // Halves the size until the longest side fits MAX_SIZE.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        // The stream is opened again because the bounds pass has used up the first one.
        try (InputStream in = getContentResolver().openInputStream(source)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * The largest centred area of the requested aspect ratio, e.g. 1:1 on a 400x300 image keeps
     * the middle 300x300. Without a fixed ratio the image is returned whole.
     */
    private Bitmap centreCrop(Bitmap bitmap) {
        Intent intent = getIntent();
        if (!intent.getBooleanExtra(CropImage.CROP_IMAGE_EXTRA_FIX_ASPECT_RATIO, false)) {
            return bitmap;
        }
        int ratioX = intent.getIntExtra(CropImage.CROP_IMAGE_EXTRA_ASPECT_RATIO_X, 1);
        int ratioY = intent.getIntExtra(CropImage.CROP_IMAGE_EXTRA_ASPECT_RATIO_Y, 1);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        // E.g. 3:4 on 400x300: 400*4/3 = 533 exceeds 300, so the height becomes 300 and the width
        // 300*3/4 = 225.
        int cropHeight = Math.round((float) width * ratioY / ratioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round((float) height * ratioX / ratioY);
        }
        // Clamping keeps the rounded sizes inside the bitmap and at least 1, as createBitmap
        // requires.
        cropWidth = Math.max(1, Math.min(cropWidth, width));
        cropHeight = Math.max(1, Math.min(cropHeight, height));
        // The offsets halve the leftover, so an odd leftover puts the extra pixel on the right or
        // bottom.
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
