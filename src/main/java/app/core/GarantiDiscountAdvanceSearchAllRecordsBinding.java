package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSOperationListModelMobileOutput;

/**
 * The service of the advanced search's TFS records (GarantiDiscountAdvanceSearchAllRecordsMobileInput),
 * answered with DTSOperationListModelMobileOutput (the list OperationRecordListActivity shows).
 */
public final class GarantiDiscountAdvanceSearchAllRecordsBinding extends ListItemFactory {
    public GarantiDiscountAdvanceSearchAllRecordsBinding() {
        super(RequestType.BASE_URL + "garantidiscountadvancesearchallrecords.json", DTSOperationListModelMobileOutput.class.getName());
    }
}
