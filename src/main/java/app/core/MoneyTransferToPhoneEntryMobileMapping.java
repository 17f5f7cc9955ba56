package app.core;

import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyTransferToPhoneEntryMobileOutput;

/**
 * Service of the cs//mntr/cepbanksendmoney/entry route:
 * RequestType.MONEY_TRANSFER_TO_PHONE_ENTRY_MOBILE, answered with
 * MoneyTransferToPhoneEntryMobileOutput.
 */
public final class MoneyTransferToPhoneEntryMobileMapping extends ListItemFactory {
    public MoneyTransferToPhoneEntryMobileMapping() {
        super(RequestType.MONEY_TRANSFER_TO_PHONE_ENTRY_MOBILE, MoneyTransferToPhoneEntryMobileOutput.class.getName());
    }
}
