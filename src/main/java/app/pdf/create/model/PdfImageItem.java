package app.pdf.create.model;

import android.net.Uri;

/**
 * One page of the PDF: the image it is made from and whether its row is checked.
 */
public final class PdfImageItem {
    public final Uri uri;
    public boolean selected;

    public PdfImageItem(Uri uri) {
        this.uri = uri;
    }
}
