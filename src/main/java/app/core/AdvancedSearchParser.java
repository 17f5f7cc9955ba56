package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordsListModelOutput;

/**
 * Records of one payroll file found by the advanced search (PayrollRecordMonitorFileSelectInput), answered with PayrollRecordsListModelOutput.
 */
public final class AdvancedSearchParser extends ListItemFactory {
    public AdvancedSearchParser() {
        super(RequestType.BASE_URL + "payrollrecordsadvancedsearchlist.json", PayrollRecordsListModelOutput.class.getName());
    }
}
