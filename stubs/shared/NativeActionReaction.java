// Stand-in for the Cells framework's native action (not in the tree): opens the native link of an
// output channel in the app (an intent for the link, kept inside the app's package).
package shared;

import android.content.Intent;
import android.net.Uri;

import com.rensatec.cellscore.reactor.GlobalReaction;

public class NativeActionReaction implements ReactionRelation.Action {
    private final GlobalReaction reaction;
    public final String nativeAction;

    public NativeActionReaction(GlobalReaction reaction, String nativeAction) {
        this.reaction = reaction;
        this.nativeAction = nativeAction;
    }

    @Override
    public void execute(Object component, Object content) {
        if (reaction.activity != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(nativeAction));
            intent.setPackage(reaction.activity.getPackageName());
            reaction.activity.startActivity(intent);
        }
    }
}
