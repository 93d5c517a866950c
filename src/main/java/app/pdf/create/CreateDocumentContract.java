package app.pdf.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Contract that asks the system to create a new document of the given mime type and returns the
 * chosen uri, or null when nothing was created.
 */
public final class CreateDocumentContract extends ActivityResultContract<String, Uri> {
    @Override
    public Intent createIntent(Context context, String mimeType) {
        // The suggested title is "PDF_ " followed by a second-resolution timestamp formatted in
        // the default locale.
        String pdfName = "PDF_ " + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        Intent putExtra = new Intent("android.intent.action.CREATE_DOCUMENT").setType(mimeType).putExtra("android.intent.extra.TITLE", pdfName);
        return putExtra;
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        // A cancelled picker or a missing result intent yields null
        // instead of throwing.
        if (intent == null || resultCode != Activity.RESULT_OK) {
            return null;
        }
        Uri data = intent.getData();
        // A successful result is expected to carry the document uri
        if (data == null) {
            throw new NullPointerException();
        }
        return data;
    }
}
