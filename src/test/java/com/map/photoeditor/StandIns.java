/*
 * Sets up the content providers a device would supply, so screens under test can read and write
 * images and request downloadable fonts. register attaches the media provider, then builds a
 * package that holds the fonts authority and is signed with the first entry of the app's
 * certificate array, installs that package in the shadow package manager, and only then attaches
 * the fonts provider under the same authority. image writes through the content resolver into the
 * media provider that register attached, so register has to run earlier in the same test.
 */
package com.map.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;

import standin.FontsProvider;
import standin.MediaStoreProvider;

/**
 * Registers the stand-ins a device would have: the MediaStore, and Google's fonts provider under
 * its package, signed with Google's production certificate that the app's font request lists (a
 * certificate is public bytes).
 */
public final class StandIns {
    private StandIns() {
    }

    /**
     * Returns the application so a caller can go on to deny permissions or build intents with it.
     */
    public static Application register() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.google.android.gms.fonts";
        provider.packageName = "com.google.android.gms";
        provider.name = FontsProvider.class.getName();
        PackageInfo fontsPackage = new PackageInfo();
        fontsPackage.packageName = provider.packageName;
        fontsPackage.providers = new ProviderInfo[]{provider};
        // The resource holds the certificate as Base64 text. Decoding it here makes the installed
        // package's signature the same bytes that the font request lists, so the request accepts
        // this provider.
        String certificate = app.getResources().getStringArray(R.array.com_google_android_gms_fonts_certs_prod)[0];
        fontsPackage.signatures = new Signature[]{new Signature(Base64.decode(certificate, Base64.DEFAULT))};
        shadowOf(app.getPackageManager()).installPackage(fontsPackage);
        Robolectric.setupContentProvider(FontsProvider.class, provider.authority);
        return app;
    }

    /**
     * Stores a solid-colour JPEG of the given size in the MediaStore stand-in and returns its uri.
     */
    public static Uri image(int width, int height, int color) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
        // The insert goes to the media provider attached by register, which is why image relies on
        // register having run first.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            // Compressing the erased bitmap keeps the requested width and height in the file, and
            // tests later decode it and depend on those sizes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return uri;
    }
}
