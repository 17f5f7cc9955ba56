package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Sends the collected device data; the answer carries nothing the app reads.
 */
public final class DeviceDataCollectionRequest extends ListItemFactory {
    public DeviceDataCollectionRequest() {
        super(RequestType.BASE_URL + "devicedatacollection.json", DummyOutput.class.getName());
    }
}
