package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Logs what the user did with a push notification (NotificationMobileLogInput: log type, message
 * key, logged-in state); the answer is not read.
 */
public final class NotificationLogService extends ListItemFactory {
    public NotificationLogService() {
        super(RequestType.BASE_URL + "notificationmobilelog.json", DummyOutput.class.getName());
    }
}
