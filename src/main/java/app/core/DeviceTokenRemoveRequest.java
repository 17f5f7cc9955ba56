package app.core;

import com.solrotro.pfm.output.GTTokenCancelOutput;

/**
 * Removes the device's push token (and a token it cancels), answered with GTTokenCancelOutput.
 */
public final class DeviceTokenRemoveRequest extends ListItemFactory {
    public DeviceTokenRemoveRequest() {
        super(RequestType.BASE_URL + "devicetokenremove.json", GTTokenCancelOutput.class.getName());
    }
}
