// Stand-in for the Cells framework's web controller actions (not in the tree): the resume action
// runs WebViewReaction.onResume on the controller.
package o;

import com.rensatec.cellscore.web.activity.WebViewReaction;

import shared.ReactionRelation;

public enum ResumeActions implements ReactionRelation.Action {
    ON_RESUME;

    @Override
    public void execute(Object component, Object content) {
        WebViewReaction.onResume((WebControllerComponent) component);
    }
}
