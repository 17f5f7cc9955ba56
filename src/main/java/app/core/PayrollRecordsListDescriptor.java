/*
 * Binds the payroll records list request type to the class name of its output model.
 */
package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordsListModelOutput;

public final class PayrollRecordsListDescriptor extends ListItemFactory {
    public PayrollRecordsListDescriptor() {
        super(RequestType.PAYROLL_RECORDS_LIST, PayrollRecordsListModelOutput.class.getName());
    }
}
