package app.core;

import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyRequestFromPhoneConfirmMobileOutput;

/**
 * Money request from phone confirm: RequestType.BASE_URL + "moneyrequestfromphoneconfirm.json", answered with MoneyRequestFromPhoneConfirmMobileOutput.
 */
public final class MoneyRequestFromPhoneConfirmMobileMapping extends ListItemFactory {
    public MoneyRequestFromPhoneConfirmMobileMapping() {
        super(RequestType.BASE_URL + "moneyrequestfromphoneconfirm.json", MoneyRequestFromPhoneConfirmMobileOutput.class.getName());
    }
}
