package app.core;

import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyRequestFromPhoneEntryMobileOutput;

/**
 * Service of the cs//mntr/requestfromphone/entry route:
 * RequestType.MONEY_REQUEST_FROM_PHONE_ENTRY_MOBILE, answered with
 * MoneyRequestFromPhoneEntryMobileOutput.
 */
public final class MoneyRequestFromPhoneEntryMobileMapping extends ListItemFactory {
    public MoneyRequestFromPhoneEntryMobileMapping() {
        super(RequestType.MONEY_REQUEST_FROM_PHONE_ENTRY_MOBILE, MoneyRequestFromPhoneEntryMobileOutput.class.getName());
    }
}
