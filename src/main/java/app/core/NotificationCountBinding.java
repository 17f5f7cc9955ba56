package app.core;

import com.solrotro.pfm.output.notification.NotificationCountOutput;

/**
 * Number of unread notifications: RequestType.NOTIFICATION_COUNT, answered with NotificationCountOutput.
 */
public final class NotificationCountBinding extends ListItemFactory {
    public NotificationCountBinding() {
        super(RequestType.NOTIFICATION_COUNT, NotificationCountOutput.class.getName());
    }
}
