package app.core;

import com.solrotro.pfm.output.mailbox.MailboxUnreadMessageCountMobileOutput;

/**
 * Number of unread mailbox messages, answered with MailboxUnreadMessageCountMobileOutput.
 */
public final class UnreadMessageCountService extends ListItemFactory {
    public UnreadMessageCountService() {
        super(RequestType.BASE_URL + "unreadmessagecount.json", MailboxUnreadMessageCountMobileOutput.class.getName());
    }
}
