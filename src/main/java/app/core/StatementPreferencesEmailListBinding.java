package app.core;

import com.solrotro.pfm.output.mailbox.MailboxActivationEntryMobileOutput;

/**
 * The e-mail addresses a card statement can be sent to (StatementPreferencesEmailListInput), for the statement preferences' e-mail list page.
 */
public final class StatementPreferencesEmailListBinding extends ListItemFactory {
    public StatementPreferencesEmailListBinding() {
        super(RequestType.BASE_URL + "statementpreferencesemaillist.json", MailboxActivationEntryMobileOutput.class.getName());
    }
}
