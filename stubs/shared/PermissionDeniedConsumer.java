// Stand-in for the Cells framework's permission-denied handler (not in the tree): a reaction whose
// permissions were refused does not run; the refusal is logged.
package shared;

import com.rensatec.cellscore.logger.LogModule;
import com.rensatec.cellscore.reactor.PageReaction;

import io.reactivex.functions.Consumer;

public class PermissionDeniedConsumer implements Consumer<PendingReaction> {
    private final PageReaction page;

    public PermissionDeniedConsumer(PageReaction page) {
        this.page = page;
    }

    @Override
    public void accept(PendingReaction pending) {
        EventLogger.INSTANCE.log(LogModule.Reactor, "permissionDenied", new ValueEntry("class", page.getClass().getSimpleName()),
                new ValueEntry("reaction", pending.reaction), new ValueEntry("denied", pending.deniedPermissions));
    }
}
