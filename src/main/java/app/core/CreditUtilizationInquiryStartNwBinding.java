package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Starts the credit utilization inquiry of a standby credit (its result is polled with CreditUtilizationInquiryNwBinding), answered with DummyOutput.
 */
public final class CreditUtilizationInquiryStartNwBinding extends ListItemFactory {
    public CreditUtilizationInquiryStartNwBinding() {
        super(RequestType.BASE_URL + "creditutilizationinquirystartnw.json", DummyOutput.class.getName());
    }
}
