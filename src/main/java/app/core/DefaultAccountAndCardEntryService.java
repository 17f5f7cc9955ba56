package app.core;

import com.solrotro.pfm.output.defaultaccount.DefaultAccountAndCardMobileOutput;

/**
 * Service of the default account and card page (cs//appl/defaultaccountandcard/entry): the
 * service defaultaccountandcardentry, answered with DefaultAccountAndCardMobileOutput (the
 * customer's TL, USD, EUR and GBP accounts and credit cards, the defaults selected).
 */
public final class DefaultAccountAndCardEntryService extends ListItemFactory {
    public DefaultAccountAndCardEntryService() {
        super(RequestType.BASE_URL + "defaultaccountandcardentry.json", DefaultAccountAndCardMobileOutput.class.getName());
    }
}
