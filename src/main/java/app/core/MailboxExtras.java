package app.core;

import com.solrotro.pfm.output.mailbox.MailBoxMobileOutputContainer;

/**
 * Service of the cs//dashboard/mailboxopen route: RequestType.MAIL_BOX_MOBILE_OUTPUT_CONTAINER,
 * answered with MailBoxMobileOutputContainer.
 */
public final class MailboxExtras extends ListItemFactory {
    public MailboxExtras() {
        super(RequestType.MAIL_BOX_MOBILE_OUTPUT_CONTAINER, MailBoxMobileOutputContainer.class.getName());
    }
}
