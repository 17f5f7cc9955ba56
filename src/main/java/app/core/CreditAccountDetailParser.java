package app.core;

import com.solrotro.pfm.output.creditsnw.CreditAccountNwDetailMobileOutput;

/**
 * Fetches the detail of one credit account (a flexi account's credit), answered with CreditAccountNwDetailMobileOutput.
 */
public final class CreditAccountDetailParser extends ListItemFactory {
    public CreditAccountDetailParser() {
        super(RequestType.BASE_URL + "creditaccountdetailnw.json", CreditAccountNwDetailMobileOutput.class.getName());
    }
}
