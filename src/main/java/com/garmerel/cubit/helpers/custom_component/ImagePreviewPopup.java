package com.garmerel.cubit.helpers.custom_component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garmerel.cubit.R;

/**
 * A full-screen popup showing one image: the layout (popup_photo_full) is inflated, the image is
 * loaded with GlideApp into its ImageView R.id.imageViewPopup, and the popup shows itself at once.
 * Tapping the image closes it.
 */
public class ImagePreviewPopup extends PopupWindow {

    /**
     * @param context   an Activity context
     * @param layoutRes the popup layout, holding an ImageView with id imageViewPopup
     * @param anchor    a view of the screen the popup is shown over; when null, the activity's
     *                  window is used
     * @param imageUrl  URL or file path of the image
     * @param onDismiss called when the popup closes; may be null
     */
    public ImagePreviewPopup(Context context, int layoutRes, View anchor, String imageUrl, PopupWindow.OnDismissListener onDismiss) {
        // The layout is inflated with no parent. Focusable true lets the back key close the popup.
        super(LayoutInflater.from(context).inflate(layoutRes, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background is set so that touches outside the image dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        if (onDismiss != null) {
            setOnDismissListener(onDismiss);
        }

        ImageView imageView = getContentView().findViewById(R.id.imageViewPopup);
        // Without an imageViewPopup view, the popup still shows, but with no image and no
        // tap-to-close.
        if (imageView != null) {
            GlideApp.with(context).load(imageUrl).error(R.drawable.placeholder).into(imageView);
            imageView.setOnClickListener(v -> dismiss());
        }

        View parent = anchor;
        // showAtLocation needs a view with a window token, so an unattached anchor falls back to
        // the decor view.
        if ((parent == null || parent.getWindowToken() == null) && context instanceof Activity) {
            parent = ((Activity) context).getWindow().getDecorView();
        }
        // With a non-Activity context and no usable anchor, the popup is built but never shown.
        if (parent != null) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }
}
