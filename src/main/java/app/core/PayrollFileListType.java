/*
 * Pairs the PAYROLL_FILE_LIST request type with the fully qualified class name of the payroll file
 * list output model.
 */
package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollFileListMobileModelOutput;

public final class PayrollFileListType extends ListItemFactory {
    public PayrollFileListType() {
        super(RequestType.PAYROLL_FILE_LIST, PayrollFileListMobileModelOutput.class.getName());
    }
}
