package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordsListModelOutput;

/**
 * Payroll advanced search records matching a search text, answered with PayrollRecordsListModelOutput.
 */
public final class AdvancedSearchFilterParser extends ListItemFactory {
    public AdvancedSearchFilterParser() {
        super(RequestType.BASE_URL + "payrollrecordsadvancedsearchfilter.json", PayrollRecordsListModelOutput.class.getName());
    }
}
