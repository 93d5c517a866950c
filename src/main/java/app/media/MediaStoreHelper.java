/*
 * Creates image entries in the shared external image collection and writes the current time as the
 * EXIF original date. insertImage puts the current time and the MIME type into the new row. On
 * Android 10 and later it files the image under picturesDirectory as a relative path. On earlier
 * versions it stores the given absolute path in the data column instead. It returns the URI from
 * ContentResolver.insert, which can be null when the insert fails.
 */
package app.media;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import app.pdf.create.FormatHelper;

public final class MediaStoreHelper {
    public final static MediaStoreHelper instance = null;
    /**
     * Relative path below the public Pictures folder; insertImage uses it only on Android 10 and
     * later.
     */
    public static final String picturesDirectory = Environment.DIRECTORY_PICTURES + "/PhotoEditor";

    public static final Uri insertImage(Application context, String absolutePath, String mimeType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        String key;
        // From Android 10 on the image goes to a relative folder instead of an absolute file path
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            key = MediaStore.MediaColumns.RELATIVE_PATH;
            // The caller's absolutePath is replaced here, so on these versions every image lands
            // in the same PhotoEditor folder, whatever path was passed.
            absolutePath = picturesDirectory;
        } else {
            key = MediaStore.MediaColumns.DATA;
        }

        values.put(key, absolutePath);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static final void setDateTimeOriginal(ExifInterface exif) {
        try {
            // EXIF dates separate the date fields with colons rather than dashes, so this pattern
            // matches the format the DateTimeOriginal tag expects.
            String value = FormatHelper.formatDate(System.currentTimeMillis(), "yyyy:MM:dd HH:mm:ss");
            exif.setAttribute("DateTimeOriginal", value);
            exif.saveAttributes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
