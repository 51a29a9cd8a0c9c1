package com.garmerel.cubit.helpers.custom_component.cropper;

import android.net.Uri;

/**
 * Types of the image cropper that callers use: the crop result and the crop options. The crop
 * itself is done by {@link CropImageActivity}.
 */
public final class CropImageView {

    /**
     * Only holds nested types, so the class is never instantiated.
     */
    private CropImageView() {
    }

    /**
     * Shape of the crop window.
     */
    public enum CropShape {
        RECTANGLE
    }

    /**
     * When the crop guidelines are shown.
     */
    public enum Guidelines {
        ON_TOUCH
    }

    /**
     * The cropped image: a file in the app's cache dir.
     */
    public static class CropResult {
        private final Uri uri;

        /**
         * Package-private: CropImage builds it from the result Intent, and only with a non-null
         * Uri.
         */
        CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
