package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.recordcancel.CorporateRecordCancelOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.CORPORATE_RECORD_CANCEL_OK3, answered with CorporateRecordCancelOkMobileOutput.
 */
public final class CorporateRecordCancelOkBinding3 extends ListItemFactory {
    public CorporateRecordCancelOkBinding3() {
        super(RequestType.CORPORATE_RECORD_CANCEL_OK3, CorporateRecordCancelOkMobileOutput.class.getName());
    }
}
