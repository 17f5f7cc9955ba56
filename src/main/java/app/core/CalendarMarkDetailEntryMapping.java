/*
 * ListItemFactory that pairs RequestType.CALENDAR_MARK_DETAIL_ENTRY with
 * CalendarMobileMarkDetailOutput's fully qualified class name.
 */
package app.core;

import com.solrotro.pfm.output.calendar.CalendarMobileMarkDetailOutput;

public final class CalendarMarkDetailEntryMapping extends ListItemFactory {
	public CalendarMarkDetailEntryMapping() {
		super(RequestType.CALENDAR_MARK_DETAIL_ENTRY, CalendarMobileMarkDetailOutput.class.getName());
	}
}
