package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.CorporateRecordsMobileOutput;

/**
 * Corporate money transfer records awaiting approval or tracked (CorporateRecordsFilterMobileInput), answered with CorporateRecordsMobileOutput.
 */
public final class CorporateRecordsBinding extends ListItemFactory {
    public CorporateRecordsBinding() {
        super(RequestType.BASE_URL + "corporaterecords.json", CorporateRecordsMobileOutput.class.getName());
    }
}
