package app.core;

import com.solrotro.pfm.output.mailbox.UnreadMessageCountOutput;

/**
 * Number of unread mailbox messages, answered with UnreadMessageCountOutput.
 */
public final class UnreadMessageCountService extends ListItemFactory {
    public UnreadMessageCountService() {
        super(RequestType.BASE_URL + "unreadmessagecount.json", UnreadMessageCountOutput.class.getName());
    }
}
