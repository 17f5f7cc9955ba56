package app.core;

import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyRequestConfirmOperationConfirmMobileOutput;

/**
 * Confirm of paying a money request: RequestType.BASE_URL + "moneyrequestconfirmoperationconfirm.json", answered with MoneyRequestConfirmOperationConfirmMobileOutput.
 */
public final class MoneyRequestConfirmOperationConfirmMobileMapping extends ListItemFactory {
    public MoneyRequestConfirmOperationConfirmMobileMapping() {
        super(RequestType.BASE_URL + "moneyrequestconfirmoperationconfirm.json", MoneyRequestConfirmOperationConfirmMobileOutput.class.getName());
    }
}
