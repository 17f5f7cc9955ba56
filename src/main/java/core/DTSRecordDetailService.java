package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.corporate.common.CorporareRecordTrackingDetailMobileOutput;

/**
 * Detail of one DTS record (DTSRecordDetailMobileInput), answered with CorporareRecordTrackingDetailMobileOutput.
 */
public final class DTSRecordDetailService extends ListItemFactory {
    public DTSRecordDetailService() {
        super(RequestType.BASE_URL + "dtsrecorddetail.json", CorporareRecordTrackingDetailMobileOutput.class.getName());
    }
}
