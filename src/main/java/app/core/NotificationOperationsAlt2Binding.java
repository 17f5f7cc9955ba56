package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Deletes one notification of the logged-in customer (NotificationOperationsMobileInput.instanceId); the answer is not read.
 */
public final class NotificationOperationsAlt2Binding extends ListItemFactory {
    public NotificationOperationsAlt2Binding() {
        super(RequestType.BASE_URL + "notificationdelete.json", DummyOutput.class.getName());
    }
}
