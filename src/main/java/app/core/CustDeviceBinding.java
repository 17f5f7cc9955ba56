package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Records the customer's device and language: RequestType.CUST_DEVICE; the answer is not read.
 */
public final class CustDeviceBinding extends ListItemFactory {
    public CustDeviceBinding() {
        super(RequestType.CUST_DEVICE, DummyOutput.class.getName());
    }
}
