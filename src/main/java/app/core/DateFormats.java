/*
 * Holds shared SimpleDateFormat constants, one for each date or time layout used in the app.
 * Constants built without a Locale follow the device's default locale, while the ENGLISH ones keep
 * names and digits fixed whatever the device setting.
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateFormats {
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	public static final SimpleDateFormat dotDateTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
	/**
	 * Dashes separate the date parts, dots separate the time parts, and milliseconds follow after
	 * a final dot.
	 */
	public static final SimpleDateFormat dotMillisFormat = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.SSS");
	public static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
	/** The date pickers' form (DateRangePickerView's dates). */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Day first, while MMddyyyyFormat puts the month first, so the same eight digits parse to
	 * different dates under the two constants.
	 */
	public static final SimpleDateFormat ddMMyyyyFormat = new SimpleDateFormat("ddMMyyyy");
	public static final SimpleDateFormat MMddyyyyFormat = new SimpleDateFormat("MMddyyyy");
	public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMdd");
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
	public static final SimpleDateFormat dotTimeFormat = new SimpleDateFormat("HH.mm.ss", Locale.ENGLISH);
	public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat dotDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
	public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
	/**
	 * Weekday and month names come out in English regardless of the device locale, and the zone
	 * name is appended at the end.
	 */
	public static final SimpleDateFormat httpDateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
	/**
	 * Uses a two-digit year and stops at minutes, with no seconds.
	 */
	public static final SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("yyMMddHHmm");
}
