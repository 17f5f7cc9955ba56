package o;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

/**
 * Service request of the currency-hedged deposit account opening's document confirm step (its ok),
 * answered with BaseTransactionOKMobileOutput.
 */
public final class CurrencyHedgedDepositAccountOpenOkRequest extends ListItemFactory {
    public CurrencyHedgedDepositAccountOpenOkRequest() {
        super(RequestType.BASE_URL + "currencyhedgeddepositaccountopenok.json", BaseTransactionOKMobileOutput.class.getName());
    }
}
