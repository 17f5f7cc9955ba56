package app.core;

import com.solrotro.pfm.output.calendar.CalendarMobileWeeklyInOutOutput;

/**
 * Weekly funds in and out of one month (CalendarMobileWeeklyInOutInput), answered with CalendarMobileWeeklyInOutOutput.
 */
public final class CalendarWeeklyInOutMapping extends ListItemFactory {
    public CalendarWeeklyInOutMapping() {
        super(RequestType.BASE_URL + "calendarweeklyinout.json", CalendarMobileWeeklyInOutOutput.class.getName());
    }
}
