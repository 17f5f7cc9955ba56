package app.core;

import com.solrotro.pfm.output.calendar.CalendarMobileMonthlyInOutOutput;

/**
 * Monthly funds in and out of the calendar page, answered with CalendarMobileMonthlyInOutOutput.
 */
public final class CalendarMonthlyInOutMapping extends ListItemFactory {
    public CalendarMonthlyInOutMapping() {
        super(RequestType.BASE_URL + "calendarmonthlyinout.json", CalendarMobileMonthlyInOutOutput.class.getName());
    }
}
