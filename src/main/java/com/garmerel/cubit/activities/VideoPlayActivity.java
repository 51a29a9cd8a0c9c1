package com.garmerel.cubit.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.m;
import com.google.android.exoplayer2.upstream.o;
import com.garmerel.cubit.R;

import app.constants.AppConstants;

import e.b.a.b.a0;
import e.b.a.b.a1;
import e.b.a.b.b0;
import e.b.a.b.b1;
import e.b.a.b.h1.e_2;
import e.b.a.b.k1.d0;
import e.b.a.b.k1.p;
import e.b.a.b.m1.c_2;
import e.b.a.b.m1.h_2;
import e.b.a.b.o0;
import e.b.a.b.r0;

/**
 * Full-screen player for the URL passed as "videUrl"; it closes itself when playback ends or
 * fails.
 */
public class VideoPlayActivity extends AppCompatActivity implements r0.a {

    private PlayerView playerView;
    private a1 player;
    private String videoUrl = "";
    /**
     * Only set when started from a notification; onBackPressed and the end handlers unbox it only
     * in that case.
     */
    private Boolean backPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and flags are set before super.onCreate and setContentView so they
        // take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        playerView = findViewById(R.id.videoView);
        // Any failure while building the player is swallowed, leaving a blank screen with no
        // playback.
        try {
            m bandwidthMeter = new m();
            c_2 trackSelector = new c_2(new e.b.a.b.m1.a.d_2(bandwidthMeter));
            player = b0.f(this, trackSelector);
            Intent intent = getIntent();
            if (intent != null) {
                if (AppConstants.isFromNotification(intent.getExtras())) {
                    backPressed = intent.getBooleanExtra("backPressed", false);
                    // The key is spelled "videUrl"; senders must use the same spelling.
                    videoUrl = intent.getStringExtra("videUrl");
                } else {
                    videoUrl = intent.getStringExtra("videUrl");
                }
            }
            Uri uri = Uri.parse(videoUrl);
            o dataSourceFactory = new o("exoplayer_video");
            e_2 extractorsFactory = new e_2();
            p mediaSource = new p(uri, dataSourceFactory, extractorsFactory, null, null);
            playerView.setPlayer(player);
            player.B0(mediaSource);
            player.d(true);
            player.z(this);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.d(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Releases the player and clears the field so later callbacks see null and skip it.
            player.Z();
            player.D0();
            player = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AppConstants.isFromNotification(getIntent().getExtras())) {
            // From a notification, true means a previous screen is expected to remain, so just
            // finish; false opens the dashboard first.
            if (backPressed) {
                finish();
            } else {
                startActivity(new Intent(VideoPlayActivity.this, DashboardActivity.class));
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void k(int i) {
    }

    @Override
    public void c(o0 playbackParameters) {
    }

    @Override
    public void F(d0 trackGroups, h_2 trackSelections) {
    }

    @Override
    public void f(boolean playWhenReady, int playbackState) {
        // 4: playback ended
        if (playbackState == 4) {
            // The player is released here on the end of playback; onDestroy then finds it null and
            // does nothing.
            if (player != null) {
                playerView.setKeepScreenOn(false);
                player.Z();
                player.D0();
                player = null;
            }
            if (AppConstants.isFromNotification(getIntent().getExtras())) {
                if (backPressed) {
                    finish();
                } else {
                    startActivity(new Intent(VideoPlayActivity.this, DashboardActivity.class));
                    finish();
                }
            } else {
                finish();
            }
        // 1: player idle
        } else if (playbackState == 1) {
            // Lets the screen sleep while idle; all other non-ended states keep it on.
            playerView.setKeepScreenOn(false);
        } else {
            playerView.setKeepScreenOn(true);
        }
    }

    @Override
    public void m(int i) {
    }

    @Override
    public void u() {
    }

    @Override
    public void I(boolean b) {
    }

    @Override
    public void h(boolean b) {
    }

    @Override
    public void p(b1 timeline, Object manifest, int i) {
    }

    /**
     * On a playback error the player is released and the screen leaves the same way as when
     * playback ends.
     */
    @Override
    public void s(a0 error) {
        Toast.makeText(getApplicationContext(), "Cannot Play Video", Toast.LENGTH_SHORT).show();
        try {
            if (player != null) {
                player.Z();
                player.D0();
                player = null;
            }
        } catch (Exception e) {
        }
        if (AppConstants.isFromNotification(getIntent().getExtras())) {
            if (backPressed) {
                finish();
            } else {
                startActivity(new Intent(VideoPlayActivity.this, DashboardActivity.class));
                finish();
            }
        } else {
            finish();
        }
    }
}
