package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.recordcancel.CorporateRecordCancelOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.CORPORATE_RECORD_CANCEL_OK2, answered with CorporateRecordCancelOkMobileOutput.
 */
public final class CorporateRecordCancelOkBinding2 extends ListItemFactory {
    public CorporateRecordCancelOkBinding2() {
        super(RequestType.CORPORATE_RECORD_CANCEL_OK2, CorporateRecordCancelOkMobileOutput.class.getName());
    }
}
