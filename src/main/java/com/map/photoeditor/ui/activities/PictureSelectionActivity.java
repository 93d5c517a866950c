/*
 * The starting screen: a button picks one image and opens MainActivity with its Uri, and the
 * others open the creations list, the PDF maker, and two pages through click listeners that
 * receive this activity. openUrl opens an address with ACTION_VIEW.
 */
package com.map.photoeditor.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.map.pdf.CreateNewPdfActivity;
import com.map.photoeditor.R;

import app.creation.ui.OpenGamezopClickListener;
import app.creation.ui.OpenQurekaClickListener;

/**
 * The home screen: pick a photo to edit, see your creations, make a PDF, or open the games and
 * quiz pages.
 */
public class PictureSelectionActivity extends AppCompatActivity {
    /**
     * Registered as a field so it is done before the activity starts, as the Activity Result API
     * requires.
     */
    public final ActivityResultLauncher<String> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> {
                // The Uri is null when the user leaves the picker without choosing, and then
                // nothing opens.
                if (uri != null) {
                    // MainActivity receives the picked image under the "result_uri" extra.
                    startActivity(new Intent(this, MainActivity.class).putExtra("result_uri", uri));
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_selection);
        findViewById(R.id.btnPickPhoto).setOnClickListener(view -> pickImageLauncher.launch("image/*"));
        findViewById(R.id.btnYourCreation).setOnClickListener(view -> startActivity(new Intent(this, YourCreationActivity.class)));
        findViewById(R.id.btnCreatePdf).setOnClickListener(view -> startActivity(new Intent(this, CreateNewPdfActivity.class)));
        findViewById(R.id.tvGames).setOnClickListener(new OpenGamezopClickListener(this));
        findViewById(R.id.tvQuiz).setOnClickListener(new OpenQurekaClickListener(this));
    }

    /**
     * Opens the address in the device's browser.
     */
    public void openUrl(String url) {
        // Any app that handles ACTION_VIEW for this Uri may answer, not only a browser.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
