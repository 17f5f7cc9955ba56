package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSEntryDetailListModelMobileOutput;

/**
 * DTS records, next page (DTSDetailedRecordsMobileInput), answered with DTSEntryDetailListModelMobileOutput.
 */
public final class DTSDetailedRecordsService extends ListItemFactory {
    public DTSDetailedRecordsService() {
        super(RequestType.BASE_URL + "dtsdetailedrecords.json", DTSEntryDetailListModelMobileOutput.class.getName());
    }
}
