package app.core;

import com.solrotro.pfm.output.paramatik.PublicParamatikWithdrawMoneyConfirmOutput;

/**
 * Service of the cs//public/paramatik/withdrawmoney/confirm route:
 * RequestType.PUBLIC_PARAMATIK_WITHDRAW_MONEY_CONFIRM, answered with
 * PublicParamatikWithdrawMoneyConfirmOutput.
 */
public final class PublicQrScanExtras extends ListItemFactory {
    public PublicQrScanExtras() {
        super(RequestType.PUBLIC_PARAMATIK_WITHDRAW_MONEY_CONFIRM, PublicParamatikWithdrawMoneyConfirmOutput.class.getName());
    }
}
