package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import com.map.photoeditor.R;

import java.io.IOException;
import java.io.InputStream;

public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Decodes an image bundled in assets, e.g. "hat/hat_1.png", or returns null.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        try (InputStream stream = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Asks Google's downloadable-fonts provider for a family by name. The provider's work runs on
     * handler's thread; the callback answers on the calling thread, in the order it asked.
     */
    public static void requestFont(Context context, String familyName, FontsContractCompat.FontRequestCallback callback, Handler handler) {
        FontRequest request = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms",
                familyName, R.array.com_google_android_gms_fonts_certs);
        Handler caller = new Handler(Looper.myLooper());
        handler.post(() -> {
            int reason = FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND;
            Typeface typeface = null;
            try {
                FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
                FontsContractCompat.FontInfo[] fonts = result.getFonts();
                if (result.getStatusCode() == FontsContractCompat.FontFamilyResult.STATUS_WRONG_CERTIFICATES) {
                    reason = FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES;
                } else if (result.getStatusCode() == FontsContractCompat.FontFamilyResult.STATUS_OK) {
                    if (fonts.length == 0) {
                        reason = FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND;
                    } else if (fonts[0].getResultCode() != FontsContractCompat.Columns.RESULT_CODE_OK) {
                        // Negative codes are the provider's internal errors.
                        reason = fonts[0].getResultCode() < 0 ? FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR : fonts[0].getResultCode();
                    } else {
                        typeface = FontsContractCompat.buildTypeface(context, null, fonts);
                        reason = FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The provider's package is not installed.
            }
            Typeface answer = typeface;
            int failReason = reason;
            caller.post(() -> {
                if (answer != null) {
                    callback.onTypefaceRetrieved(answer);
                } else {
                    callback.onTypefaceRequestFailed(failReason);
                }
            });
        });
    }

    /**
     * True when every permission is granted. Otherwise it asks for them with the request code,
     * after showing the rationale where the system advises it, and returns false.
     */
    public static boolean hasPermissions(Activity activity, String rationale, String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show();
                }
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }
}
