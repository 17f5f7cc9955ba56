// Stand-in for the Cells framework's web controller actions (not in the tree): the back action
// runs WebViewReaction.onBack on the controller.
package o;

import com.rensatec.cellscore.web.activity.WebViewReaction;

import shared.ReactionRelation;

public enum BackActions implements ReactionRelation.Action {
    ON_BACK;

    @Override
    public void execute(Object component, Object content) {
        WebViewReaction.onBack((WebControllerComponent) component);
    }
}
