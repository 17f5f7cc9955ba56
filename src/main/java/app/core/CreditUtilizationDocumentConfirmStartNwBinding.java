package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Starts the document confirm inquiry of a credit utilization (polled with CreditUtilizationDocumentConfirmInquiryNwBinding), answered with DummyOutput.
 */
public final class CreditUtilizationDocumentConfirmStartNwBinding extends ListItemFactory {
    public CreditUtilizationDocumentConfirmStartNwBinding() {
        super(RequestType.BASE_URL + "creditutilizationdocumentconfirmstartnw.json", DummyOutput.class.getName());
    }
}
