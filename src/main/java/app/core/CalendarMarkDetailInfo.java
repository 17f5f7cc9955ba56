/*
 * Binds RequestType.CALENDAR_MARK_DETAIL to the fully qualified name of
 * CalendarMobileMarkDetailOutput through ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.calendar.CalendarMobileMarkDetailOutput;

public final class CalendarMarkDetailInfo extends ListItemFactory {
    public CalendarMarkDetailInfo() {
        super(RequestType.CALENDAR_MARK_DETAIL, CalendarMobileMarkDetailOutput.class.getName());
    }
}
