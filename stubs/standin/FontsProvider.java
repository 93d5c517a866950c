// A small stand-in for the downloadable-fonts provider (authority "com.google.android.gms.fonts"),
// not the real one: it answers androidx.core's FontsContractCompat for the families named in the
// app's string array family_names, and serves for all of them one font file, the app's bundled
// asset fonts/OpenSans-Regular.ttf, copied once to the cache dir.
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class FontsProvider extends ContentProvider {
    private static final String FONT_ASSET = "fonts/OpenSans-Regular.ttf";
    // The one file served; the library opens it as content://<authority>/file/<file_id>.
    private static final long FILE_ID = 1;
    private static final String[] COLUMNS = {"_id", "file_id", "font_ttc_index", "font_variation_settings",
            "font_weight", "font_italic", "result_code"};
    private static final int RESULT_CODE_OK = 0;
    private static final int RESULT_CODE_FONT_NOT_FOUND = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** FontsContractCompat asks with the selection "query = ?" and the request's query as the one argument. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Resources resources = getContext().getResources();
        int arrayId = resources.getIdentifier("family_names", "array", getContext().getPackageName());
        String family = selectionArgs[0];
        int index = Arrays.asList(resources.getStringArray(arrayId)).indexOf(family);
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        int resultCode = index >= 0 ? RESULT_CODE_OK : RESULT_CODE_FONT_NOT_FOUND;
        cursor.addRow(new Object[] {index + 1, FILE_ID, 0, null, 400, 0, resultCode});
        return cursor;
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(getContext().getCacheDir(), "OpenSans-Regular.ttf");
        if (!file.exists()) {
            try (InputStream in = getContext().getAssets().open(FONT_ASSET);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                file.delete();
                throw new FileNotFoundException(FONT_ASSET + ": " + e.getMessage());
            }
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
