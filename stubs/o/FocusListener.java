// Stand-in for the Cells framework's focus listener (not in the tree): once the web controller's
// dispatcher is there, the shared web view takes the focus.
package o;

import com.rensatec.cellscore.web.activity.WebViewReaction;

import shared.ReactionRelation;

public class FocusListener implements ReactionRelation.Action {
    final WebViewReaction reaction;

    public FocusListener(WebViewReaction reaction) {
        this.reaction = reaction;
    }

    @Override
    public void execute(Object component, Object content) {
        Object dispatcher = content instanceof Dispatcher ? content : component;
        if (dispatcher instanceof Dispatcher) {
            ((Dispatcher) dispatcher).controller.webView.requestFocus();
        }
    }
}
