package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Deletes every notification of the logged-in customer (no input); the answer is not read.
 */
public final class NotificationOperationsBinding extends ListItemFactory {
    public NotificationOperationsBinding() {
        super(RequestType.BASE_URL + "notificationdeleteall.json", DummyOutput.class.getName());
    }
}
