/*
 * Configures a ListItemFactory with the payroll record monitor request type and the name of its
 * output class.
 */
package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordMonitorEntryMobileOutput;

public final class PayrollRecordMonitorEntryMobileSpec extends ListItemFactory {
    public PayrollRecordMonitorEntryMobileSpec() {
        super(RequestType.PAYROLL_RECORD_MONITOR_ENTRY, PayrollRecordMonitorEntryMobileOutput.class.getName());
    }
}
