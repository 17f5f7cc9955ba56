package app.core;

import com.solrotro.pfm.output.notification.NotificationCenterMobileOutput;

/**
 * Service used by its route (core.NavigationTarget): RequestType.NOTIFICATION_CENTER, answered
 * with NotificationCenterMobileOutput.
 */
public final class NotificationCenterBinding extends ListItemFactory {
    public NotificationCenterBinding() {
        super(RequestType.NOTIFICATION_CENTER, NotificationCenterMobileOutput.class.getName());
    }
}
