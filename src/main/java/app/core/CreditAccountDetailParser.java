package app.core;

import com.solrotro.pfm.output.creditsnw.CreditAccountsNwDetailPageMobileOutput;

/**
 * Fetches the detail page of one credit account (cs//acandpr/creditsnw/accountdetail, a flexi account's credit too),
 * answered with CreditAccountsNwDetailPageMobileOutput, which the detail page reads.
 */
public final class CreditAccountDetailParser extends ListItemFactory {
    public CreditAccountDetailParser() {
        super(RequestType.BASE_URL + "creditaccountdetailnw.json", CreditAccountsNwDetailPageMobileOutput.class.getName());
    }
}
