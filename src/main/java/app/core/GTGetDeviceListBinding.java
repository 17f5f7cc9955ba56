package app.core;

import com.solrotro.pfm.output.login.GTTokenDeviceListContainerOutput;

/**
 * The devices matched to the customer's login (GTGetDeviceListInput), answered with
 * GTTokenDeviceListContainerOutput: the login settings' remove-device row opens the device list
 * with it.
 */
public final class GTGetDeviceListBinding extends ListItemFactory {
    public GTGetDeviceListBinding() {
        super(RequestType.BASE_URL + "gtgetdevicelist.json", GTTokenDeviceListContainerOutput.class.getName());
    }
}
