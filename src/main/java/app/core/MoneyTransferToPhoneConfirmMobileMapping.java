package app.core;

import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyTransferToPhoneConfirmMobileOutput;

/**
 * Money transfer to phone confirm: RequestType.BASE_URL + "moneytransfertophoneconfirm.json", answered with MoneyTransferToPhoneConfirmMobileOutput.
 */
public final class MoneyTransferToPhoneConfirmMobileMapping extends ListItemFactory {
    public MoneyTransferToPhoneConfirmMobileMapping() {
        super(RequestType.BASE_URL + "moneytransfertophoneconfirm.json", MoneyTransferToPhoneConfirmMobileOutput.class.getName());
    }
}
