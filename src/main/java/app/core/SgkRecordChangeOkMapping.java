package app.core;

import com.solrotro.pfm.output.payments.governmentalpayments.SgkRecordChangeOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.SGK_RECORD_CHANGE_OK, answered with SgkRecordChangeOkMobileOutput.
 */
public final class SgkRecordChangeOkMapping extends ListItemFactory {
    public SgkRecordChangeOkMapping() {
        super(RequestType.SGK_RECORD_CHANGE_OK, SgkRecordChangeOkMobileOutput.class.getName());
    }
}
