/*
 * Builds, in code, an expandable list of account balance groups and reports the chosen balance to
 * the host activity, which must implement OnAccountBalanceSelectedListener. Data enters through
 * updateContainer, which builds the list view and adapter. The group listeners keep selection
 * state in static fields that the nested GroupExpandHelper also reads. When a different group is
 * expanded, the previously expanded group is collapsed and the host is told which detail to show.
 * onAttach must run before any click or expansion, because those handlers call the stored
 * listener.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.fragmentmaster.AccountBalancesMasterFragmentActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.output.accountbalances.AccountBalancesDetailMobileOutput;
import com.solrotro.pfm.output.accountbalances.AccountBalancesMobileOutputContainer;

import app.core.AccountBalancesListAdapter;
import app.core.SubMenuItem;
import app.core.SessionStore;

public class AccountBalanceListFragment extends BasePFMFragment {

	/**
	 * Index of the group expanded most recently; the expand listener collapses this group when
	 * another one opens.
	 */
	public static int lastExpandedGroup = 0;
	/**
	 * Group being switched to; the collapse listener compares against it to decide groupCollapsed.
	 */
	private int pendingGroup = 0;
	public static boolean groupCollapsed = false;
	/**
	 * Stays true until the first expansion is handled and is reset in onDestroy, so the initial
	 * expansion of a new list does not run the switching logic.
	 */
	public  static boolean firstLoad = true;
	/**
	 * Current selection as {group, child}, shared with GroupExpandHelper.
	 */
	public static int[] selectedIndices = new int[] { 0, 0 };

	private LinearLayout rootLayout;
	private AccountBalancesMobileOutputContainer container;

	private static ExpandableListView listView;
	public static AccountBalancesListAdapter adapter;
	private static OnAccountBalanceSelectedListener listener5;

	View emptyView = null;

	public interface OnAccountBalanceSelectedListener {
		public void onAccountBalanceSelected(AccountBalancesDetailMobileOutput aboutput);
		public void onAccountBalanceDetailShown(AccountBalancesDetailMobileOutput aboutpug);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Publishes this screen's submenu item and title to SessionStore on every resume.
		SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/accountbalances"));
		SessionStore.put("SUB_MENU_TITLE", getResources().getString(2131099865));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {

		rootLayout = new LinearLayout(getActivity());
		rootLayout.setBackgroundResource(2130837609);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));

		// When the view is recreated, rebuilds the list from a container stored by an earlier
		// updateContainer call.
		if (this.container != null) {
			updateContainer(this.container);
		}

		return rootLayout;
	}

	public final void updateContainer(AccountBalancesMobileOutputContainer container) {
		// A container with no products or only zero balances is neither stored nor shown, so the
		// previous content stays as it is.
		if (container != null && !container.noProductExists && !container.allZero) {
			this.container = container;
			rootLayout.removeAllViews();
			rootLayout.addView(createListLayout(container));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// A host value of -1 means no selection and maps to group 0, while 3 gives {3, 0}; the
		// child index is always reset to 0.
		int selectedIndex = AccountBalancesMasterFragmentActivity.selectedIndex;
		if (selectedIndices == null) {
			if (selectedIndex == -1) {
				selectedIndices = new int[] { 0, 0 };
			} else {
				selectedIndices = new int[] { selectedIndex, 0 };
			}
		}
		if (selectedIndex == -1) {
			selectedIndices[0] = 0;
		} else {
			selectedIndices[0] = selectedIndex;
		}
		selectedIndices[1] = 0;

		super.onCreate(savedInstanceState);
	}

	private LinearLayout createListLayout(AccountBalancesMobileOutputContainer container) {

		// The notification instance id reaches the adapter only when the screen was opened from a
		// notification; otherwise the adapter gets null.
		String notificationSeenId = null;
		if (fromNotification) {
			notificationSeenId = notificationInstanceId;
		}

		adapter = new AccountBalancesListAdapter(getActivity(), container, notificationSeenId);

		LinearLayout wrapper = new LinearLayout(getActivity());
		wrapper.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));

		((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.expandable_list_view, wrapper);

		listView = (ExpandableListView) wrapper.findViewById(R.id.listView);
		listView.setGroupIndicator(null);
		listView.setDividerHeight(0);
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);

		listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {

				groupCollapsed = false;

				// On first load, this only records the group as the last expanded one. A first
				// expansion of any other group skips the inner branch as well, because firstLoad
				// is still true.
				if (firstLoad && groupPosition == 0) {
					// the first expansion of the first group on load is left alone
				} else {
					if (!firstLoad) {
						// Example: group 0 is open and the user expands group 2. The loop looks
						// for a child flagged as selected in a group whose output is flagged. If
						// none is found, the selection becomes {2, 0}. The host is then notified
						// with DO_NOTHING and group 0 is collapsed. Re-expanding the same group
						// skips all of this.
						if (lastExpandedGroup != groupPosition) {
							groupCollapsed = false;
							pendingGroup = groupPosition;
							adapter.hasSelection = false;
							for (int i = 0; i < adapter.groups.get(groupPosition).items.size(); i++) {
								adapter.groups.get(groupPosition);
								if (adapter.groups.get(groupPosition).output.selectedItem&& adapter.groups.get(groupPosition).items.get(i).selectedItem) {
									selectedIndices[0] = groupPosition;
									selectedIndices[1] = i;
									adapter.hasSelection = true;
								}
							}

							if (!adapter.hasSelection) {
								selectedIndices[0] = groupPosition;
								selectedIndices[1] = 0;
							}
							GroupExpandHelper.expandGroupAndSelect(selectedIndices[0], selectedIndices[1],ExpandOptions.DO_NOTHING);
							listView.collapseGroup(lastExpandedGroup);
						}
					}
				}
				// remember last expanded group
				lastExpandedGroup = groupPosition;
				adapter.notifyDataSetChanged();
				firstLoad = false;
			
			}

		});

		listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {
				// Collapsing the group that was just switched to sets groupCollapsed and refreshes
				// the rows; collapsing any other group clears the flag.
				if (pendingGroup == groupPosition) {
					groupCollapsed = true;
					adapter.notifyDataSetChanged();
				} else {
					groupCollapsed = false;
				}
			}
		});

		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				parent.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				// The adapter is refreshed only when the selection actually changes, but the host
				// is told on every click. Returning false leaves the click unconsumed.
				if (selectedIndices[0] != groupPosition || selectedIndices[1] != childPosition) {
					selectedIndices[0] = groupPosition;
					selectedIndices[1] = childPosition;
					adapter.notifyDataSetChanged();
				}
				AccountBalancesDetailMobileOutput aboutpug = adapter.groups.get(groupPosition).items.get(childPosition);
				listener5.onAccountBalanceSelected(aboutpug);
				return false;
			}

		});

		listView.setFooterDividersEnabled(false);
		listView.setAdapter(adapter);

		listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		listView.setBackgroundResource(2130837586);

		return wrapper;
	}

	public static final class GroupExpandHelper {
		public static void expandGroupAndSelect(int groupPosition, int childPosition, ExpandOptions option) {

			// Returns early when no list has been built yet or after onDetach has cleared it.
			// Otherwise the host is notified before the list is changed.
			if (adapter == null) {
				return;
			}
			AccountBalancesDetailMobileOutput aboutputg = (AccountBalancesDetailMobileOutput) listView.getExpandableListAdapter().getChild(groupPosition, childPosition);
			listener5.onAccountBalanceDetailShown(aboutputg);

			// EXPAND_GROUP_AND_SLCT_CHILD selects the child stored in selectedIndices[1] and then
			// expands the group. DO_NOTHING only scrolls to the top, and EXPAND_ONLY_GROUP just
			// expands.
			if (option.equals(ExpandOptions.EXPAND_GROUP_AND_SLCT_CHILD)) {
				listView.setSelectedChild(groupPosition, selectedIndices[1], true);
				listView.expandGroup(groupPosition);
			} else if (option.equals(ExpandOptions.DO_NOTHING)) {
				listView.scrollTo(0, 0);
			} else {
				listView.expandGroup(groupPosition);
			}

		}

	}

	public enum ExpandOptions {
		EXPAND_ONLY_GROUP, EXPAND_GROUP_AND_SLCT_CHILD, DO_NOTHING;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// A host that does not implement the interface fails here, with a message naming the
			// activity.
			listener5 = (OnAccountBalanceSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()+ " must implement OnAccountBalanceSelectedListener");
		}
	}

	@Override
	public void onDestroy() {
		// Resetting this lets the next instance treat its first expansion of group 0 as the
		// initial one.
		firstLoad = true;
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		// The static references are cleared only while the listener is still this activity.
		if (listener5 == getActivity()) {
			listener5 = null;
			listView = null;
			adapter = null;
		}
		super.onDetach();
	}
}
