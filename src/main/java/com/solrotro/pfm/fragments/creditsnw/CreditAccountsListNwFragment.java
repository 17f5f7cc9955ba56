/*
 * Shows the user's credit accounts as an expandable list inside a vertical LinearLayout, filled
 * once AccountDetailNavigator calls back with a CreditsNwMobileOutputContainer. Selection state
 * lives mostly in static fields (selectedPosition, lastExpandedGroup, firstLoad, collapseHandled,
 * adapter, listView) so that the static ChildSelector and updateSelection can reach it without an
 * instance. The host activity must implement OnCreditAccountSelectedListener; onAttach stores it
 * in listener20, which receives preselection, tap and no-credit events. onResume reloads the data
 * when the activity is flagged refreshable, and onDestroy clears the statics that still belong to
 * this instance's activity.
 */
package com.solrotro.pfm.fragments.creditsnw;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.fragmentmaster.AccountBalancesMasterFragmentActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditsNwMobileOutputContainer;

import java.lang.ref.WeakReference;

import app.core.CreditAccountsListAdapter;
import app.core.PageRequest;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.SubMenuItem;
import app.core.AccountDetailNavigator;

public class CreditAccountsListNwFragment extends BasePFMFragment {
	
	/**
	 * Callbacks the host supplies: a child tap reports onCreditAccountSelected, a selection made
	 * by code reports onCreditAccountPreselected, and onAdditionalInfoClicked is called when the
	 * loaded container has no credit.
	 */
	public interface OnCreditAccountSelectedListener {
		void onCreditAccountSelected(CreditAccountsListNewMobileOutput creditsNwMobileOutput);
		void onCreditAccountPreselected(CreditAccountsListNewMobileOutput creditsNwMobileOutput);
		LinearLayout onAdditionalInfoClicked();
	}

	public static final class ChildSelector {
		/**
		 * Reads the child at (groupIndex, childIndex) from the list's current adapter and reports
		 * it to listener20 as preselected. Passing -1 as onLoad skips expanding the group, which
		 * the expand listener relies on because that group is already expanding. Does nothing
		 * until adapter has been set.
		 */
		public static void selectChild(final int groupIndex, final int childIndex, final int onLoad) {
			if (adapter != null) {
				CreditAccountsListNewMobileOutput view = (CreditAccountsListNewMobileOutput) getListView().getExpandableListAdapter().getChild(groupIndex, childIndex);
				listener20.onCreditAccountPreselected(view);
				if (onLoad != -1) {
					getListView().expandGroup(groupIndex);
				}
			}
		}
	}

	/**
	 * Static so ChildSelector can reach it; set in onAttach and cleared in onDestroy only while it
	 * is still this fragment's activity.
	 */
	public static CreditAccountsListNwFragment.OnCreditAccountSelectedListener listener20;

	LinearLayout rootLayout;
	static ExpandableListView listView;
	/**
	 * Group expanded most recently; when a different group opens, the expand listener collapses
	 * this one, so opening a new group closes the previous one.
	 */
	public static int lastExpandedGroup = 0;
	/**
	 * Set true by the collapse listener only when the collapsed group equals pendingGroup, and
	 * reset to false on every expansion.
	 */
	public static boolean collapseHandled = false;
	/**
	 * While true, the expand listener only records the expanded group, so the first expansion
	 * after creation neither preselects nor collapses anything. onDestroy sets it back to true.
	 */
	public static boolean firstLoad = true;
	/**
	 * {group, child} of the current selection, shared by updateSelection and the expand listener;
	 * tapping child 2 of group 1 makes it {1, 2}.
	 */
	public static int[] selectedPosition = {0, 0};
	int pendingGroup = 0;
	public static CreditAccountsListAdapter adapter;

	public static ExpandableListView getListView() {
		return listView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// -1 is mapped to group 0; a selectedIndex of 3 leaves selectedPosition as {3, 0}, while
		// -1 leaves {0, 0}.
		int stateFromDetail = AccountBalancesMasterFragmentActivity.selectedIndex;
		// Whether or not the array existed, the steps below always end with the child slot at 0
		// before super.onCreate runs.
		if (selectedPosition == null) {
			if (stateFromDetail == -1) {
				selectedPosition = new int[]{0, 0};
			}
			else{
				selectedPosition = new int[]{stateFromDetail, 0};
			}
		}
		
		if (stateFromDetail == -1){
			selectedPosition[0] = 0;
		}
		else {
			selectedPosition[0] = stateFromDetail;
		}
		selectedPosition[1] = 0;
		
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// The root exists before any data arrives, so it can be returned at once and the success
		// callback adds the list to it later.
		rootLayout = new LinearLayout(getActivity());
		int res = 2130837609;
		rootLayout.setBackgroundResource(res);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(layoutParams);

		BaseActivity ba = (BaseActivity) getActivity();
		AccountDetailNavigator transaction = new AccountDetailNavigator(new WeakReference<BaseActivity>(ba));
		// The callback builds the list only for a non-null container with credit, otherwise it
		// notifies listener20. Errors use ErrorHandlingBehaviourBackAfterDismiss here, while the
		// reload in onResume uses the default behaviour.
		transaction.launch(null, new PageRequest(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean base) {

				CreditsNwMobileOutputContainer creditsNwOutputContainer = (CreditsNwMobileOutputContainer) base;
				
				if (creditsNwOutputContainer != null && creditsNwOutputContainer.hasCredit) {
					
					LinearLayout contentView = null;
					
						if (!creditsNwOutputContainer.hasCredit) {
							contentView = listener20.onAdditionalInfoClicked();
						}
						else {
							// Stored in the static field so ChildSelector, updateSelection, the
							// listeners and onResume all use this adapter.
							adapter = new CreditAccountsListAdapter(getActivity(), creditsNwOutputContainer);
							
							contentView = new LinearLayout(getActivity());
							LinearLayout.LayoutParams arrayListHolderLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
							contentView.setLayoutParams(arrayListHolderLayoutParam);
							LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							inflater.inflate(R.layout.expandable_list_view, contentView);

							listView = (ExpandableListView) contentView.findViewById(R.id.listView);
							listView.setGroupIndicator(null);
							listView.setDividerHeight(0);

							// Keeps one group open and preselects its selected child, or its first child
							listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
								public void onGroupExpand(int groupPosition) {
									collapseHandled = false;
									// Acts only after the first expansion and only when a
									// different group opens; re-expanding lastExpandedGroup just
									// refreshes the adapter below.
									if (!(firstLoad && groupPosition == 0) && !firstLoad && lastExpandedGroup != groupPosition) {
										collapseHandled = false;
										// Lets the collapse listener recognise a later collapse of
										// this newly opened group.
										pendingGroup = groupPosition;

										CreditAccountsListAdapter adapter = CreditAccountsListNwFragment.adapter;
										// Reset first so that the scan below alone decides whether
										// this group holds a marked child.
										adapter.hasSelection = false;
										for (int index = 0; index < adapter.groups.get(groupPosition).outputs.size(); index++) {
											adapter.groups.get(groupPosition);
											// A child counts as selected only when its group's
											// container is also marked selected; the loop does not
											// stop, so the last marked child wins.
											if (adapter.groups.get(groupPosition).container.selectedItem && adapter.groups.get(groupPosition).outputs.get(index).selectedItem) {
												selectedPosition[0] = groupPosition;
												selectedPosition[1] = index;
												adapter.hasSelection = true;
											}
										}

										// With no marked child the opened group's first child is
										// chosen; opening group 2 without marks gives {2, 0}.
										if (!adapter.hasSelection) {
											selectedPosition[0] = groupPosition;
											selectedPosition[1] = 0;
										}

										// Preselects before closing the old group, passing -1 so
										// selectChild does not expand the group a second time.
										ChildSelector.selectChild(selectedPosition[0], selectedPosition[1], -1);
										getListView().collapseGroup(lastExpandedGroup);
									}

									// Updated only after the collapse above, which still needs the
									// previous group.
									lastExpandedGroup = groupPosition;
									adapter.notifyDataSetChanged();
									firstLoad = false;
								}
							});

							listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
								public void onGroupCollapse(int groupPosition) {
									if (pendingGroup == groupPosition) {
										collapseHandled = true;
										adapter.notifyDataSetChanged();
									}
									else {
										collapseHandled = false;
									}
								}
							});

							listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
								public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
									// Records the tapped position before reporting that child's
									// account; returning false leaves default click handling to
									// the list.
									updateSelection(parent, groupPosition, childPosition);
									CreditAccountsListNewMobileOutput expenseType = adapter.groups.get(groupPosition).outputs.get(childPosition);
									listener20.onCreditAccountSelected(expenseType);
									return false;
								}
							});

							listView.setFooterDividersEnabled(false);
							listView.setAdapter(adapter);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
							listView.setLayoutParams(lp);
							int expenseListBackground = 2130837586;
							listView.setBackgroundResource(expenseListBackground);
						}
					

					rootLayout.addView(contentView);
				}
				else {
					if (!SessionManager.getInstance().currentUserInfo.corporate) {
						listener20.onAdditionalInfoClicked();
					}
					else {
						listener20.onAdditionalInfoClicked();
					}
				}
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourBackAfterDismiss);

		return rootLayout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	protected static void updateSelection(ExpandableListView parent, int groupPosition, int childPosition) {
		// Single choice mode is set on every call, but the adapter is refreshed only when the
		// position changes, so tapping the same child twice redraws nothing.
		parent.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		if (selectedPosition[0] != groupPosition || selectedPosition[1] != childPosition) {
			selectedPosition[0] = groupPosition;
			selectedPosition[1] = childPosition;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Fails fast when the activity does not implement the interface, rethrowing with a
			// message that names the activity.
			listener20 = (CreditAccountsListNwFragment.OnCreditAccountSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnCreditAccountSelectedListener");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		BaseActivity activity = (BaseActivity) getActivity();
		// The sub-menu item and its title are stored in SessionStore on every resume, whether or
		// not a reload follows.
		SubMenuItem creditsNw = new SubMenuItem("cs//acandpr/creditsnw");
		SessionStore.put("SUB_MENU_ITEM", creditsNw);
		SessionStore.put("SUB_MENU_TITLE", getResources().getString(2131099960));
		// One reload per refreshable flag: selection returns to {0, 0}, selectedIndex to -1, and
		// the flag is cleared right after launching rather than when data arrives.
		if (activity.refreshable) {
			selectedPosition = new int[]{0, 0};
			AccountBalancesMasterFragmentActivity.selectedIndex = -1;
			activity = (BaseActivity) getActivity();
			AccountDetailNavigator transaction = new AccountDetailNavigator(new WeakReference<BaseActivity>(activity));
			transaction.launch(null, new PageRequest(), new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(BaseOutputBean base) {
					CreditsNwMobileOutputContainer creditsNwOutputContainer = (CreditsNwMobileOutputContainer) base;
					if (!creditsNwOutputContainer.hasCredit) {
						if (!SessionManager.getInstance().currentUserInfo.corporate) {
							listener20.onAdditionalInfoClicked();
						}
						else {
							listener20.onAdditionalInfoClicked();
						}
					}
					else if (getListView() != null) {

						// Only reached when onCreateView has already built the list; otherwise
						// this response leaves the adapter unchanged.
						adapter = new CreditAccountsListAdapter(getActivity(), creditsNwOutputContainer);

						getListView().setAdapter(adapter);
					}
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

			activity.refreshable = false;
		}
	}

	@Override
	public void onDestroy() {
		// Reset so the next instance's first expansion again skips preselection and collapsing.
		firstLoad = true;
		// Cleared only while they still belong to this instance's activity, since a newer
		// instance may already have set them.
		if (listView != null && listView.getContext() == getActivity()) {
			listView = null;
			adapter = null;
		}
		if (listener20 == getActivity()) {
			listener20 = null;
		}
		super.onDestroy();
	}
}
