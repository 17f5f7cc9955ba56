package app.core;

import com.solrotro.pfm.output.calendar.CalendarMobileReminderListModelOutput;

/**
 * Calendar reminders card of the dashboard, answered with CalendarMobileReminderListModelOutput.
 */
public final class CalendarReminderTask extends ListItemFactory {
    public CalendarReminderTask() {
        super(RequestType.BASE_URL + "calendarreminder.json", CalendarMobileReminderListModelOutput.class.getName());
    }
}
