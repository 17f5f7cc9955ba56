package app.core;

import com.solrotro.pfm.output.moneytransfers.corporate.recordcancel.CorporateRecordCancelOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.CORPORATE_RECORD_CANCEL_OK, answered with CorporateRecordCancelOkMobileOutput.
 */
public final class CorporateRecordCancelOkBinding extends ListItemFactory {
    public CorporateRecordCancelOkBinding() {
        super(RequestType.CORPORATE_RECORD_CANCEL_OK, CorporateRecordCancelOkMobileOutput.class.getName());
    }
}
