/*
 * Callback that receives the AccountSelectorView whose account was selected.
 */
package app.core;

import com.solrotro.android.widget.AccountSelectorView;

public interface AccountSelectedListener extends EventListener {
	void onAccountSelected(AccountSelectorView accountSelectorView);
}
