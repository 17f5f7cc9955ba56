package app.core;

import com.solrotro.android.widget.AccountSelectorView;

import java.util.List;

/**
 * A screen told by its AccountSelectorView which account or card was picked: the item and its
 * index (or, with multiple selection, the indexes) in the selector's container.
 */
public interface AccountInfoProvider {

    void onEvent(AccountSelectorView view, Object selected, int index, Object container, List<Integer> selectedIndexes);
}
