package com.oblera.pulse.tracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Formatting shared by the Pulse events. */
public final class Helpers {
    private Helpers() {
    }

    /** The date in UTC, as the events carry it: 2024-01-31T12:00:00.000Z. */
    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
