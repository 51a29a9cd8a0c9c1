package com.garmerel.cubit.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garmerel.cubit.R;

/**
 * Forced-update screen. The dashboard opens it, and finishes, when the server's android_version
 * is above the installed version code; the app cannot be used until a newer version is installed.
 */
public class ActivityUpdateApp extends AppCompatActivity {
    TextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_app);
        messageText = findViewById(R.id.textViewUpdateMessage);
        // The message is set in code and replaces any text the layout gives the view.
        messageText.setText("A new version of the app is available. Please update the app to continue.");
    }
}
