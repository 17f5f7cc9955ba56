package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class DateFormatter {

	/**
	 * Expects dd/MM/yyyy. monthNames needs twelve entries, with January at index 0. Parsing is
	 * lenient, so an out-of-range day rolls into the next month.
	 */
	public static String formatDateWithMonthName(String inputDate, String[] monthNames) {
		String rightStr = inputDate;
		try {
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
}
