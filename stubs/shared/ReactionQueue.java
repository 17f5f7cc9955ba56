// Stand-in for the Cells framework's permission queue (not in the tree): a reaction whose
// permissions are answered goes to the granted or denied stream while the page is resumed, else it
// waits as pending until onResume.
package shared;

import io.reactivex.subjects.PublishSubject;

public class ReactionQueue {
    public final PublishSubject<PendingReaction> granted = PublishSubject.create();
    public final PublishSubject<PendingReaction> denied = PublishSubject.create();
    public boolean resumed;
    public PendingReaction pending;

    public void offer(PendingReaction reaction) {
        if (!resumed) {
            pending = reaction;
        } else if (reaction.deniedPermissions.isEmpty()) {
            granted.onNext(reaction);
        } else {
            denied.onNext(reaction);
        }
    }
}
