/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.util.DateTimeUtil (vendor SDK class
 * whose source is not in the tree): the text form the SDK sends dates in (ISO 8601 in UTC, with
 * milliseconds) and a date of birth (yyyy-MM-dd).
 */
package com.valranix.appconnect.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTimeUtil {
    private DateTimeUtil() {
    }

    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** e.g. 2026-12-14T21:00:00.000Z; null for a null date. */
    public static String format(Date date) {
        return date == null ? null : utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date);
    }

    /** The epoch milliseconds in format(Date)'s form. */
    public static String convertEpochToDate(long epochMillis) {
        return format(new Date(epochMillis));
    }

    /** e.g. 1990-05-17; null for a null date. */
    public static String formatDateOfBirth(Date date) {
        return date == null ? null : utc("yyyy-MM-dd").format(date);
    }
}
