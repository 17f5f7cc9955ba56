package app.core;

import com.solrotro.pfm.output.paramatik.ParamatikWithdrawMoneyEntryMobileOutput;

/**
 * Service of the cs//paramatik/withdrawmoney/entry route:
 * RequestType.PARAMATIK_WITHDRAW_MONEY_ENTRY_MOBILE, answered with
 * ParamatikWithdrawMoneyEntryMobileOutput.
 */
public final class QrWithdrawExtras extends ListItemFactory {
    public QrWithdrawExtras() {
        super(RequestType.PARAMATIK_WITHDRAW_MONEY_ENTRY_MOBILE, ParamatikWithdrawMoneyEntryMobileOutput.class.getName());
    }
}
