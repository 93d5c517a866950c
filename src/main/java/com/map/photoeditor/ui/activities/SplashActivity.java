package com.map.photoeditor.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.map.photoeditor.R;

import app.creation.ui.OpenPictureSelectionTask;

/**
 * The launcher: shows the splash for a moment, then the home screen.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler(Looper.getMainLooper()).postDelayed(new OpenPictureSelectionTask(this), 1500);
    }
}
