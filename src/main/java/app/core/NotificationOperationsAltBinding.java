package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Deletes every notification of the device without a session (NotificationDeletePublicMobileInput, fromPublic); the answer is not read.
 */
public final class NotificationOperationsAltBinding extends ListItemFactory {
    public NotificationOperationsAltBinding() {
        super(RequestType.BASE_URL + "notificationdeleteallpublic.json", DummyOutput.class.getName());
    }
}
