package app.core;

import com.solrotro.pfm.output.paramatik.PublicParamatikWithdrawMoneyEntryOutput;

/**
 * Service of the cs//public/paramatik/withdrawmoney/entry route:
 * RequestType.PUBLIC_PARAMATIK_WITHDRAW_MONEY_ENTRY, answered with
 * PublicParamatikWithdrawMoneyEntryOutput.
 */
public final class PublicWithdrawExtras extends ListItemFactory {
    public PublicWithdrawExtras() {
        super(RequestType.PUBLIC_PARAMATIK_WITHDRAW_MONEY_ENTRY, PublicParamatikWithdrawMoneyEntryOutput.class.getName());
    }
}
