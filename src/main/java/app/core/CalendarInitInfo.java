/*
 * Hands ListItemFactory the CALENDAR_INIT request type and the CalendarInitOutput class name.
 */
package app.core;

import com.solrotro.pfm.output.calendar.CalendarInitOutput;

public final class CalendarInitInfo extends ListItemFactory {
    public CalendarInitInfo() {
        super(RequestType.CALENDAR_INIT, CalendarInitOutput.class.getName());
    }
}
