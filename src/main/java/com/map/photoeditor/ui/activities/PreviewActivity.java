/*
 * Loads the image Uri from the intent into the preview with Glide. Home and Share both go through
 * onClick, which hands the tapped view to PreviewActionTask and passes that to the ads manager's
 * interstitial call.
 */
package com.map.photoeditor.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.map.photoeditor.R;

import app.ads.AdsManager;
import app.creation.ui.PreviewActionTask;

/**
 * Shows a saved image; Home and Share run after the interstitial.
 */
public class PreviewActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String EXTRA_IMAGE_URI = "image_uri";
    public Uri imageUri;
    public AdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        adsManager = new AdsManager(this);
        // The Uri arrives as a Parcelable extra under EXTRA_IMAGE_URI.
        imageUri = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        Glide.with(this).load(imageUri).into((ImageView) findViewById(R.id.ivPreview));
        findViewById(R.id.ivHome).setOnClickListener(this);
        findViewById(R.id.ivShare).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The tapped view goes along so the task can tell Home from Share.
        adsManager.showInterstitial(new PreviewActionTask(this, view));
    }
}
