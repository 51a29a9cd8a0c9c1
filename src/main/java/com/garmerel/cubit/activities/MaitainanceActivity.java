/*
 * Maintenance notice screen: both the OK button and back close this activity and every activity
 * below it with the same affinity through finishAffinity, using ActivityCompat's version below
 * KitKat.
 */
package com.garmerel.cubit.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.garmerel.cubit.R;

public class MaitainanceActivity extends AppCompatActivity {
    Button okButton;

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; finishAffinity then also closes the
        // activities beneath it.
        super.onBackPressed();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            finishAffinity();
        } else {
            ActivityCompat.finishAffinity(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maitainance);
        okButton = findViewById(R.id.btnOK);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    finishAffinity();
                } else {
                    ActivityCompat.finishAffinity(MaitainanceActivity.this);
                }
            }
        });
    }
}
