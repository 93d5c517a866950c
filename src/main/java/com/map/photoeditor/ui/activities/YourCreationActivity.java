package com.map.photoeditor.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

import app.databinding.ActivityYourCreationBinding;

public class YourCreationActivity extends AppCompatActivity {
    public ActivityYourCreationBinding binding;
    public int viewMode;

    public static ActivityYourCreationBinding bindingOf(YourCreationActivity activity) {
        return activity.binding;
    }
}
