package app.core;

import com.solrotro.android.widget.AccountSelectorView;

import java.util.List;

/**
 * Common base for the listeners below; each subinterface adds one specific callback.
 */
public interface EventListener {
	void onEvent(AccountSelectorView accountSelectorView, Object o, int n, Object o2, List<Integer> list);
}
