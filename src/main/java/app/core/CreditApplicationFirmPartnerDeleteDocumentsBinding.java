package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Deletes the documents already given for a firm's partners in a credit application, answered with DummyOutput.
 */
public final class CreditApplicationFirmPartnerDeleteDocumentsBinding extends ListItemFactory {
    public CreditApplicationFirmPartnerDeleteDocumentsBinding() {
        super(RequestType.BASE_URL + "creditapplicationfirmpartnerdeletedocuments.json", DummyOutput.class.getName());
    }
}
