package com.map.photoeditor;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A stand-in for the host's native PDF writer, which Robolectric lacks (listed under shadows= in
 * robolectric.properties): pages draw on a bare canvas and the file gets one MediaBox a page, in the
 * order the pages were started.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    static final StringBuilder pages = new StringBuilder();
    public static boolean closed;

    @Implementation
    protected long nativeCreateDocument() {
        pages.setLength(0);
        closed = false;
        return 1;
    }

    @Implementation
    protected void nativeClose(long document) {
        closed = true;
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
        pages.append("/MediaBox [0 0 ").append(width).append(' ').append(height).append("]\n");
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster", ClassParameter.from(long.class, 0L));
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        out.write(pages.toString().getBytes(StandardCharsets.ISO_8859_1));
    }
}
