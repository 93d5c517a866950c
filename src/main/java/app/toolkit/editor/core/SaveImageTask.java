package app.toolkit.editor.core;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import androidx.exifinterface.media.ExifInterface;

import com.map.photoeditor.editor.PhotoEditorView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.media.MediaStoreHelper;
import photoeditor.sticker.StickerManager;

/**
 * Saves what the editor shows (the photo, the stickers without their selection frame and the brush
 * strokes) as a new JPEG in the MediaStore, stamped with the time it was taken, and reports the
 * stored image's uri or the failure to the listener.
 */
public class SaveImageTask extends AsyncTask<String, Void, Uri> {
    public final StickerManager editor;
    public final Application application;
    public final StickerManager.StickerListener listener;
    private Bitmap bitmap;
    private Exception failure;

    public SaveImageTask(StickerManager editor, Application application, StickerManager.StickerListener listener) {
        this.editor = editor;
        this.application = application;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        // Views are drawn on the main thread; the frame of the current sticker goes first.
        editor.setCurrentSticker(null);
        PhotoEditorView editorView = editor.editorView;
        bitmap = Bitmap.createBitmap(editorView.getWidth(), editorView.getHeight(), Bitmap.Config.ARGB_8888);
        editorView.draw(new Canvas(bitmap));
    }

    @Override
    protected Uri doInBackground(String... strings) {
        try {
            // The EXIF date is written into a file of the cache, which is then copied to the store.
            File file = File.createTempFile("edited", ".jpg", application.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            MediaStoreHelper.setDateTimeOriginal(new ExifInterface(file.getAbsolutePath()));
            File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "PhotoEditor/" + System.currentTimeMillis() + ".jpg");
            Uri uri = MediaStoreHelper.insertImage(application, picture.getAbsolutePath(), "image/jpeg");
            if (uri == null) {
                throw new IOException("The image could not be added to the MediaStore.");
            }
            try (FileInputStream in = new FileInputStream(file);
                 OutputStream out = application.getContentResolver().openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                for (int count; (count = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, count);
                }
            }
            file.delete();
            return uri;
        } catch (Exception e) {
            failure = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Uri uri) {
        if (uri != null) {
            listener.onSuccess(uri);
        } else {
            listener.onFailure(failure);
        }
    }
}
