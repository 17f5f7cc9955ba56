package app.core;

import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyRequestFromPhoneOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.MONEY_REQUEST_FROM_PHONE_OK, answered with MoneyRequestFromPhoneOkMobileOutput.
 */
public final class MoneyRequestFromPhoneOkMobileMapping extends ListItemFactory {
    public MoneyRequestFromPhoneOkMobileMapping() {
        super(RequestType.MONEY_REQUEST_FROM_PHONE_OK, MoneyRequestFromPhoneOkMobileOutput.class.getName());
    }
}
