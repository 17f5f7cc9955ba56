package app.core;

import com.solrotro.pfm.output.paramatik.PublicParamatikWithdrawMoneyOkOutput;

/**
 * Service of the withdrawal of a scanned QR code (public page): RequestType.BASE_URL + "publicparamatikwithdrawmoneyok.json", answered with PublicParamatikWithdrawMoneyOkOutput.
 */
public final class PublicParamatikWithdrawMoneyOkBinding extends ListItemFactory {
    public PublicParamatikWithdrawMoneyOkBinding() {
        super(RequestType.BASE_URL + "publicparamatikwithdrawmoneyok.json", PublicParamatikWithdrawMoneyOkOutput.class.getName());
    }
}
