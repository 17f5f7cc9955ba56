/*
 * ListItemFactory that pairs RequestType.CALENDAR_MARK_CONTAINER with
 * CalendarMobileMarkOutputContainer's fully qualified class name.
 */
package app.core;

import com.solrotro.pfm.output.calendar.CalendarMobileMarkOutputContainer;

public final class CalendarMarkContainerMapping extends ListItemFactory {
	public CalendarMarkContainerMapping() {
		super(RequestType.CALENDAR_MARK_CONTAINER, CalendarMobileMarkOutputContainer.class.getName());
	}
}
