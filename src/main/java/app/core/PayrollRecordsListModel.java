/*
 * Registers the payroll records list service key with the class name of its output type.
 */
package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordsListModelOutput;

public final class PayrollRecordsListModel extends ModelOutputMapping {

    public PayrollRecordsListModel() {
        super(ServiceKeys.PAYROLL_RECORDS_LIST, PayrollRecordsListModelOutput.class.getName());
    }
}
