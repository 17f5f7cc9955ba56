package app.core;

import com.solrotro.pfm.output.investments.buysell.ExchangeBuyConfirmMobileOutput;

/**
 * Confirm step of a foreign currency buy, answered with ExchangeBuyConfirmMobileOutput.
 */
public final class ExchangeBuyConfirmInfo extends ListItemFactory {
    public ExchangeBuyConfirmInfo() {
        super(RequestType.BASE_URL + "exchangebuyconfirm.json", ExchangeBuyConfirmMobileOutput.class.getName());
    }
}
