package app.core;

import com.solrotro.android.widget.AccountSelectorView;

import java.util.List;

/**
 * Common base for the listeners below; each subinterface adds one specific callback. It is the
 * selection callback AccountSelectorView calls (AccountInfoProvider) under its other name.
 */
public interface EventListener extends AccountInfoProvider {
	void onEvent(AccountSelectorView accountSelectorView, Object o, int n, Object o2, List<Integer> list);
}
