/*
 * Binds RequestType.CALENDAR_MARK_CONTAINER to the fully qualified name of
 * CalendarMobileMarkOutputContainer through ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.calendar.CalendarMobileMarkOutputContainer;

public final class CalendarMarkContainerInfo extends ListItemFactory {
    public CalendarMarkContainerInfo() {
        super(RequestType.CALENDAR_MARK_CONTAINER, CalendarMobileMarkOutputContainer.class.getName());
    }
}
