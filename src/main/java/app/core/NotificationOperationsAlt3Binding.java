package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Deletes one notification of the device without a session (NotificationDeletePublicMobileInput.instanceId, fromPublic); the answer is not read.
 */
public final class NotificationOperationsAlt3Binding extends ListItemFactory {
    public NotificationOperationsAlt3Binding() {
        super(RequestType.BASE_URL + "notificationdeletepublic.json", DummyOutput.class.getName());
    }
}
