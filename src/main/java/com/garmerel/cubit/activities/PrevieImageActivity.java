/*
 * Shows one image full-screen with its title, both taken from the intent, and loads it with Glide
 * behind a spinning placeholder, decoding it as a GIF when the URL ends in gif. The close button
 * and back run the same exit rule. If the screen was opened from a notification and the
 * backPressed extra is false, the dashboard is started before this screen finishes; otherwise the
 * screen just finishes.
 */
package com.garmerel.cubit.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.request.RequestOptions;
import com.garmerel.cubit.R;
import com.garmerel.cubit.helpers.custom_component.GlideApp;

import app.constants.AppConstants;
import app.helpers.FileUtils;

public class PrevieImageActivity extends AppCompatActivity implements View.OnClickListener {

    private String imageTitle,imageUrl;
    /**
     * This is a boxed Boolean, and it stays null unless the screen was opened from a notification.
     */
    private Boolean backPressed;

    private void loadImage() {
        Intent receiveIntent = getIntent();
        if (receiveIntent != null) {
            if (AppConstants.isFromNotification(receiveIntent.getExtras())) {
                // backPressed is assigned only when opened from a notification; the close paths read it only
                // under the same check, so they do not unbox a null value.
                backPressed = receiveIntent.getBooleanExtra("backPressed", false);
            }
            imageTitle = receiveIntent.getStringExtra("title");
            imageUrl = receiveIntent.getStringExtra("imageURL");

        }
        RelativeLayout relativeLayoutClose = findViewById(R.id.layOutClose);
        relativeLayoutClose.setOnClickListener(this);

        ImageView imageView = findViewById(R.id.imageView);
        TextView textViewTitle = findViewById(R.id.TextViewTitle);
        textViewTitle.setText(imageTitle);

        // The placeholder is an animated white spinner shown until Glide delivers the image.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(this);
        circularProgressDrawable.setStrokeWidth(8f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.ADD);
        circularProgressDrawable.start();

        // The extension check ignores case, so "photo.GIF" is also loaded as an animated GIF.
        if(FileUtils.getFileExtension(imageUrl).equalsIgnoreCase("gif")) {
            GlideApp.with(this).asGif()
                    .load(imageUrl)
                    .apply(new RequestOptions().placeholder(circularProgressDrawable))
                    .into(imageView);
        }
        else {
            GlideApp.with(this)
                    .load(imageUrl)
                    .apply(new RequestOptions().placeholder(circularProgressDrawable))
                    .into(imageView);
        }
    }

    /**
     * This uses the same exit rule as the close button in onClick, so both ways of leaving end up
     * on the same screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AppConstants.isFromNotification(getIntent().getExtras())) {
            if (backPressed) {
                this.finish();

            } else {
                startActivity(new Intent(this, DashboardActivity.class));
                this.finish();
            }
        } else {
            this.finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.layOutClose:
                if (AppConstants.isFromNotification(getIntent().getExtras())) {
                    if (backPressed) {
                        this.finish();

                    } else {
                        startActivity(new Intent(this, DashboardActivity.class));
                        this.finish();
                    }
                } else {
                    this.finish();
                }

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadImage, which finds its views by id.
        setContentView(R.layout.activity_previe_image);
        loadImage();
    }
}
