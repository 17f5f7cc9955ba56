package app.core;

import com.solrotro.pfm.output.mailbox.MailboxActivationOkMobileOutput;

/**
 * The mailbox activation's ok step (the activation page's submit with the chosen e-mail address):
 * RequestType.BASE_URL + "mailboxactivationok.json", answered with MailboxActivationOkMobileOutput.
 */
public final class MailboxActivationOkService extends ListItemFactory {
    public MailboxActivationOkService() {
        super(RequestType.BASE_URL + "mailboxactivationok.json", MailboxActivationOkMobileOutput.class.getName());
    }
}
