package app.pdf.create;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FormatHelper {
    private FormatHelper() {
    }

    /**
     * The time in milliseconds written with the pattern, in the default locale and time zone.
     */
    public static String formatDate(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
