/*
 * ListItemFactory that pairs RequestType.CALENDAR_MARK_DETAIL with
 * CalendarMobileMarkDetailOutput's fully qualified class name.
 */
package app.core;

import com.solrotro.pfm.output.calendar.CalendarMobileMarkDetailOutput;

public final class CalendarMarkDetailMapping extends ListItemFactory {
	public CalendarMarkDetailMapping() {
		super(RequestType.CALENDAR_MARK_DETAIL, CalendarMobileMarkDetailOutput.class.getName());
	}
}
