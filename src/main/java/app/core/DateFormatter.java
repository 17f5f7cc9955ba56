/*
 * Converts dates between the text forms used for display. It turns dd/MM/yyyy strings into day,
 * month name and year, and numeric yyyyMMdd values into dd/MM/yyyy. It maps month numbers to
 * localized names taken from string resources, and checks a dd/MM/yyyy string against a Calendar.
 * Parse failures are caught inside each method, which then returns its fallback instead of
 * throwing.
 */
package app.core;

import android.content.Context;

import com.solrotro.cepsubesi.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class DateFormatter {

	/**
	 * monthNames is indexed by Calendar.MONTH, which is zero-based, so the array needs January at
	 * index 0; the day is printed without a leading zero, so "05/03/..." starts with "5 " +
	 * monthNames[2].
	 */
	public static String formatDateWithMonthName(String inputDate, String[] monthNames) {
		String rightStr = inputDate;
		try {
			// This parser is lenient by default, so an out-of-range day or month rolls over into
			// the next month or year rather than failing.
			Date date = new SimpleDateFormat("dd/MM/yyyy").parse(inputDate);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			int day = cal.get(Calendar.DAY_OF_MONTH);
			int month = cal.get(Calendar.MONTH);
			int year = cal.get(Calendar.YEAR);
			rightStr = day + " " + monthNames[month] + " " + year;
		} catch (ParseException e) {
			// unparsable input is returned unchanged
		}
		return rightStr;
	}

    /**
     * monthCode is one-based here, with 1 meaning January; any value outside 1 to 12 gives an
     * empty string.
     */
    public static String getMonthName(int monthCode, Context context) {
        switch (monthCode) {
            case 1:
                return (context.getResources()).getString(R.string.january);
            case 2:
                return (context.getResources()).getString(R.string.february);
            case 3:
                return (context.getResources()).getString(R.string.march);
            case 4:
                return (context.getResources()).getString(R.string.april);
            case 5:
                return (context.getResources()).getString(R.string.may);
            case 6:
                return (context.getResources()).getString(R.string.june);
            case 7:
                return (context.getResources()).getString(R.string.july);
            case 8:
                return (context.getResources()).getString(R.string.august);
            case 9:
                return (context.getResources()).getString(R.string.september);
            case 10:
                return (context.getResources()).getString(R.string.october);
            case 11:
                return (context.getResources()).getString(R.string.november);
            case 12:
                return (context.getResources()).getString(R.string.december);
            default:
                return "";
        }
    }

    /**
     * Reads characters 0 to 3 as the year, 4 to 5 as the month and 6 to 7 as the day, so YYYYMMDD
     * digits become DD/MM/YYYY, and any trailing time digits are ignored; fewer than eight
     * characters throw StringIndexOutOfBoundsException.
     */
    public static String formatDate(BigDecimal dateTime) {
        String date = dateTime.toString();
        StringBuilder formattedDate = new StringBuilder();
        formattedDate.append(date.substring(6, 8));
        formattedDate.append("/");
        formattedDate.append(date.substring(4, 6));
        formattedDate.append("/");
        formattedDate.append(date.substring(0, 4));
        return formattedDate.toString();
    }

    /**
     * True when the parsed date, at midnight, is at or after checkDate's instant, so a checkDate
     * later on that same day gives false; an unparsable string also gives false.
     */
    public static boolean isDateNotBefore(String stringDate, Calendar checkDate) {
        boolean b = false;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        try {
            b = !sdf.parse(stringDate).before(checkDate.getTime());
        } catch (ParseException ex) {
        }
        return b;
    }
}
