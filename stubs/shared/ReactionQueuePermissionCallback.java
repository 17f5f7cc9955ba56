// Stand-in for the Cells framework's permission callback (not in the tree): queues the reaction with
// the permissions that were refused.
package shared;

import com.rensatec.androidtoolkit.plugin.permission.PermissionManager;

import java.util.List;

public class ReactionQueuePermissionCallback implements PermissionManager.Callback {
    private final ReactionQueue queue;
    private final ReactionRelation reaction;
    private final PubSubMessage message;

    public ReactionQueuePermissionCallback(ReactionQueue queue, ReactionRelation reaction, PubSubMessage message) {
        this.queue = queue;
        this.reaction = reaction;
        this.message = message;
    }

    @Override
    public void onResult(List<String> deniedPermissions) {
        queue.offer(new PendingReaction(reaction, message, deniedPermissions));
    }
}
