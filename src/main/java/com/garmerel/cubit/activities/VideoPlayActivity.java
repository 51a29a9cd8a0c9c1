/*
 * Plays one video full screen with ExoPlayer from the URL in the videUrl extra, and closes when
 * playback ends, fails or the user goes back. onCreate builds the player with an adaptive track
 * selector and a progressive HTTP source. onPause only pauses it, while onDestroy, the ended state
 * and errors each stop, release and null it, so later callbacks skip a released player. Every exit
 * follows the same routing: a notification launch with backPressed false starts DashboardActivity
 * before finishing; any other launch just finishes.
 */
package com.garmerel.cubit.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.garmerel.cubit.R;

import app.constants.AppConstants;

public class VideoPlayActivity extends AppCompatActivity implements Player.EventListener {

    private PlayerView playerView;
    private SimpleExoPlayer player;
    private String videoUrl = "";
    /**
     * Boxed and set only for notification launches; every read sits behind the same
     * isFromNotification check, so it is never unboxed while still null.
     */
    private Boolean backPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before super.onCreate and
        // setContentView, because Android refuses feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        playerView = findViewById(R.id.videoView);
        // Any exception during setup is swallowed, leaving an empty player view with no message;
        // player may then be null, which the later null checks allow for.
        try {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory());
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
            Intent intent = getIntent();
            if (intent != null) {
                if (AppConstants.isFromNotification(intent.getExtras())) {
                    backPressed = intent.getBooleanExtra("backPressed", false);
                    videoUrl = intent.getStringExtra("videUrl");
                } else {
                    videoUrl = intent.getStringExtra("videUrl");
                }
            }
            Uri uri = Uri.parse(videoUrl);
            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri));
            playerView.setPlayer(player);
            player.prepare(mediaSource);
            // Playback starts on its own once enough of the video has buffered.
            player.setPlayWhenReady(true);
            player.addListener(this);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses here; the player is kept until onDestroy releases it.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the branch below only adds the
        // Dashboard launch for notification launches without backPressed.
        super.onBackPressed();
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

    /**
     * These listener callbacks take no action; only state changes and errors affect this screen.
     */
    @Override
    public void onPositionDiscontinuity(int i) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 4: playback ended
        if (playbackState == 4) {
            if (player != null) {
                playerView.setKeepScreenOn(false);
                player.stop();
                player.release();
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
            playerView.setKeepScreenOn(false);
        } else {
            playerView.setKeepScreenOn(true);
        }
    }

    @Override
    public void onRepeatModeChanged(int i) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onLoadingChanged(boolean b) {
    }

    @Override
    public void onIsPlayingChanged(boolean b) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int i) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Toast.makeText(getApplicationContext(), "Cannot Play Video", Toast.LENGTH_SHORT).show();
        try {
            if (player != null) {
                player.stop();
                player.release();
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
