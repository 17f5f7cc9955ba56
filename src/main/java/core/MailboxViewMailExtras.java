package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.mailboxviewmail.MailboxViewMailMobileOutput;

/**
 * One mailbox message with its body, answered with MailboxViewMailMobileOutput.
 */
public final class MailboxViewMailExtras extends ListItemFactory {
    public MailboxViewMailExtras() {
        super(RequestType.BASE_URL + "mailboxviewmail.json", MailboxViewMailMobileOutput.class.getName());
    }
}
