package app.core;

import com.solrotro.pfm.output.corporate.common.RecordCancellationConfirmOutput;

/**
 * Payroll file approval cancellation, confirm step (PayrollRecordMonitorFileSelectInput), answered with RecordCancellationConfirmOutput.
 */
public final class CancellationConfirmParser extends ListItemFactory {
    public CancellationConfirmParser() {
        super(RequestType.BASE_URL + "payrollapprovalcancellationconfirm.json", RecordCancellationConfirmOutput.class.getName());
    }
}
