/*
 * Full-screen pager over the media items passed as a parcelable list under "mediaList" in the
 * launching intent. A MediaPagerAdapter renders the pages, the title shows the 1-based position
 * over the total and is refreshed on each page change, and tapping the close layout finishes the
 * activity.
 */
package com.garmerel.cubit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.garmerel.cubit.R;
import com.garmerel.cubit.models.HoCommunicationModel;

import app.adapter.MediaPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MediaPhotoVideoOpenActivity extends AppCompatActivity implements View.OnClickListener {
    private  TextView titleView;
    private List<HoCommunicationModel.MediaList> mediaList = new ArrayList<>();

    /**
     * The empty default list is kept only when there is no intent; otherwise it is replaced by
     * whatever the extra holds.
     */
    private void loadMediaList() {
        Intent intent = getIntent();
        if (intent != null)
            mediaList = intent.getParcelableArrayListExtra("mediaList");
    }

    private void setupViewPager() {
        loadMediaList();
        findViewById(R.id.layOutClose).setOnClickListener(this);
        titleView=findViewById(R.id.TextViewTitle);
        // The title is set only for a non-empty list; five items give "1/5".
        if(!mediaList.isEmpty())
        titleView.setText("1/"+mediaList.size());
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new MediaPagerAdapter(this, mediaList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions start at zero, so one is added: position 2 of 5 shows "3/5".
                titleView.setText((position+1)+"/"+mediaList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the close layout is registered with this listener, so that is the one case handled.
        switch (v.getId()) {
            case R.id.layOutClose:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_photo_video_open);
        setupViewPager();
    }
}
