package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.corporate.common.CorporareRecordTrackingDetailMobileOutput;

/**
 * Detail of one SFS invoice (SfsCommonSingleRecordDetailMobileInput), answered with CorporareRecordTrackingDetailMobileOutput.
 */
public final class SfsReportDetailService extends ListItemFactory {
    public SfsReportDetailService() {
        super(RequestType.BASE_URL + "sfsreportdetail.json", CorporareRecordTrackingDetailMobileOutput.class.getName());
    }
}
