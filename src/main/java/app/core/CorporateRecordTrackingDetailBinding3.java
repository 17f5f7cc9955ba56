package app.core;

import com.solrotro.pfm.output.corporate.common.CorporareRecordTrackingDetailMobileOutput;

/**
 * Detail of one tracked corporate record (payroll, SWIFT, THE), answered with CorporareRecordTrackingDetailMobileOutput.
 */
public final class CorporateRecordTrackingDetailBinding3 extends ListItemFactory {
    public CorporateRecordTrackingDetailBinding3() {
        super(RequestType.BASE_URL + "corporaterecordtrackingdetail.json", CorporareRecordTrackingDetailMobileOutput.class.getName());
    }
}
