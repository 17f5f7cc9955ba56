/*
 * Checks dates and times by range only. A date needs year 1 to 9999, month 0 to 11 with 0 as
 * January, and a day within that month.
 */
package app.core;

public final class DateTimeValidator {
    private static int[] daysInMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

    public static boolean isValidDate(final int year, final int month, final int day) {
        if (year <= 0 || year > 9999 || month < 0 || month > 11) {
            return false;
        }
        int daysInMonth = DateTimeValidator.daysInMonth[month];
        if (month == 1) {
            // Gregorian rule: for example 2024 and 2000 are leap years, so February has 29 days,
            // while 1900 is not.
            final boolean leapYear = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
            if (leapYear) {
                ++daysInMonth;
            }
        }
        return day > 0 && day <= daysInMonth;
    }

    public static boolean isValidTime(final int hour, final int minute, final int second) {
        return hour >= 0 && hour < 24 && minute >= 0 && minute < 60 && second >= 0 && second < 60;
    }
}
