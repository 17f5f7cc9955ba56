package app.core;

import com.solrotro.pfm.output.calendar.CalendarMobileMarkDetailOutput;

public final class CalendarMarkDetailSecondMapping extends OutputBinding {
	public CalendarMarkDetailSecondMapping() {
		super(ServiceType.CALENDAR_MARK_DETAIL_SECOND, CalendarMobileMarkDetailOutput.class.getName());
	}
}
