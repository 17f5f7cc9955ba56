// Stand-in for the Cells framework's loader hider (not in the tree): fades out the loader view over
// the web view; it is gone when the fade ends.
package o;

import com.rensatec.cellscore.web.component.CellsWebView;
import com.rensatec.cellscore.web.component.HideViewOnAnimationEnd;

import io.reactivex.functions.Consumer;

public class HideLoaderConsumer implements Consumer<Boolean> {
    final CellsWebView view;

    public HideLoaderConsumer(CellsWebView view) {
        this.view = view;
    }

    @Override
    public void accept(Boolean loaded) {
        if (view.childView != null) {
            view.childView.animate().alpha(0f).setListener(new HideViewOnAnimationEnd(view, view.childView));
        }
    }
}
