package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordsListModelOutput;

/**
 * Next page of the payroll advanced search records (PayrollDetailedListInput.currentOffset), answered with PayrollRecordsListModelOutput.
 */
public final class AdvancedSearchPagingParser extends ListItemFactory {
    public AdvancedSearchPagingParser() {
        super(RequestType.BASE_URL + "payrollrecordsadvancedsearchpage.json", PayrollRecordsListModelOutput.class.getName());
    }
}
