// Stand-in for the Cells framework's message filter (not in the tree): lets every message but the
// one that clears a channel through to the reactions.
package shared;

import io.reactivex.functions.Predicate;

public enum MessagePredicate implements Predicate<PubSubMessage> {
    INSTANCE;

    @Override
    public boolean test(PubSubMessage message) {
        return message.content != PubSubHub.CLEARED;
    }
}
