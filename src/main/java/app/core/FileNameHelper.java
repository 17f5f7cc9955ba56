/*
 * Appends "_" and the current time, formatted with DateFormats.shortDateTimeFormat, to a prefix.
 * If building the timestamp throws IllegalArgumentException, the result ends in the bare
 * underscore, e.g. "report_".
 */
package app.core;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class FileNameHelper {

    public static String appendTimestamp(final String fileNamePrefix) {
        String dtTimeStr = "";
        try {
            final Calendar initDateCalender = Calendar.getInstance(new Locale("en_US_POSIX"));
            final Date date = initDateCalender.getTime();
            dtTimeStr = DateFormats.shortDateTimeFormat.format(date);
        } catch (IllegalArgumentException e) {
            //do nothing
        }

        return fileNamePrefix + "_" + dtTimeStr;
    }
}
