// Stand-in for the Cells framework's permission queue entry (not in the tree): a reaction waiting on
// its permissions, its message, and the permissions that were refused.
package shared;

import java.util.List;

public class PendingReaction {
    public final ReactionRelation reaction;
    public final PubSubMessage message;
    public final List<String> deniedPermissions;

    public PendingReaction(ReactionRelation reaction, PubSubMessage message, List<String> deniedPermissions) {
        this.reaction = reaction;
        this.message = message;
        this.deniedPermissions = deniedPermissions;
    }
}
