// Stand-in for the Cells framework's attach check (not in the tree): passes while the cells view is
// attached to a window.
package o;

import com.rensatec.cellscore.web.component.CellsWebView;

import io.reactivex.functions.Predicate;

public class OnAttachedPredicate implements Predicate<Boolean> {
    final CellsWebView view;

    public OnAttachedPredicate(CellsWebView view) {
        this.view = view;
    }

    @Override
    public boolean test(Boolean loaded) {
        return view.isAttachedToWindow();
    }
}
