package common;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.android.bean.DummyOutput;

/**
 * Saves the payment instruments, bill names and collection type of the digital cross-selling
 * bill step.
 */
public final class BillPaymentSaveParser extends ListItemFactory {
    public BillPaymentSaveParser() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/savebillpayment.json", DummyOutput.class.getName());
    }
}
