/*
 * Listener that returns a yes-or-no decision for a given AccountSelectorView.
 */
package app.core;

import com.solrotro.android.widget.AccountSelectorView;

public interface AccountSelectionPredicate extends EventListener {
	boolean shouldSelectAccount(AccountSelectorView accountSelectorView);
}
