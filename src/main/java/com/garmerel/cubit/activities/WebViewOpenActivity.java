/*
 * Shows a titled document screen. onCreate copies the "titleName" and "documentPath" extras,
 * defaulting each to "", sets the app bar title and back arrow, then feeds the path to the web
 * view.
 */
package com.garmerel.cubit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.garmerel.cubit.R;
import com.garmerel.cubit.models.ActivityTitle;

import app.databinding2.WebViewBinding2;

/**
 * Shows the "documentPath" extra in a web view: a URL is loaded, anything else is rendered as
 * HTML. The app bar shows the "titleName" extra.
 */
public class WebViewOpenActivity extends AppCompatActivity implements View.OnClickListener {

    private WebViewBinding2 binding;
    private String titleName = "", documentPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view_open);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("titleName") != null) {
                titleName = intent.getStringExtra("titleName");
            }
            if (intent.getStringExtra("documentPath") != null) {
                documentPath = intent.getStringExtra("documentPath");
            }
        }
        ActivityTitle title = new ActivityTitle();
        title.setScreen_title(titleName);
        binding.appBarBack.setActivityTitle(title);
        binding.appBarBack.layoutImageBack.setOnClickListener(this);

        // The view is looked up by id rather than through the binding.
        WebView webView = findViewById(R.id.webView);
        // Links open inside this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        String path = documentPath.trim();
        if (path.startsWith("http://") || path.startsWith("https://")) {
            webView.loadUrl(path);
        } else {
            // The untrimmed text is rendered as HTML; with no base URL, relative links and
            // resources in it do not resolve against any site.
            webView.loadDataWithBaseURL(null, documentPath, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.LayoutImageViewBack) {
            finish();
        }
    }
}
