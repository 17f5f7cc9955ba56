/*
 * ListItemFactory that pairs RequestType.CALENDAR_MARK_DETAIL_SECOND with the same
 * CalendarMobileMarkDetailOutput class name.
 */
package app.core;

import com.solrotro.pfm.output.calendar.CalendarMobileMarkDetailOutput;

public final class CalendarMarkDetailSecondMapping extends ListItemFactory {
	public CalendarMarkDetailSecondMapping() {
		super(RequestType.CALENDAR_MARK_DETAIL_SECOND, CalendarMobileMarkDetailOutput.class.getName());
	}
}
