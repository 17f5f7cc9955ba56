/*
 * Shows the user's credit accounts as an expandable list, loaded through a credit-accounts request
 * whose success callback either builds the list or passes a message id to the host activity. The
 * host must implement OnCreditAccountSelectedListener. onAttach stores it in a static field, and
 * child clicks and group expansions report the chosen account through it. Selection and expansion
 * state live in static fields shared by every instance. onCreate seeds the selection from
 * AccountBalancesMasterFragmentActivity.selectedIndex, and onResume reloads the data when the
 * activity is flagged refreshable.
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

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.fragmentmaster.AccountBalancesMasterFragmentActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.output.credits.CreditAccountsListMobileOutput;
import com.solrotro.pfm.output.credits.CreditsMobileOutputContainer;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.CreditAccountsListRequest;
import app.core.CreditsListAdapter;
import app.core.SessionStore;
import app.core.SessionManager;
import app.core.SubMenuItem;

public class CreditAccountsListFragment extends BasePFMFragment {

	/**
	 * Group handled by the most recent expand event; when a different group opens later, this one
	 * is collapsed.
	 */
	public static int lastExpandedGroup = 0;
	/**
	 * Set to true only when the group recorded in expandedGroup collapses, and reset to false on
	 * every expand.
	 */
	public static boolean suppressGroupExpand = false;
	/**
	 * True until the first expand event after each onDestroy; while it is true, the expand
	 * listener only records the group and does not move the selection.
	 */
	public static boolean isFirstExpand = true;
	/**
	 * Group and child index of the selected account, kept across instances; for example {2,0} is
	 * the first child of the third group.
	 */
	public static int[] selectedPosition = {0,0};
	/**
	 * Replaced by each successful request callback and read by the static helpers; cleared by
	 * onDestroy of the instance whose activity still owns the listener.
	 */
	public static CreditsListAdapter adapter;
	LinearLayout rootLayout;
	public static OnCreditAccountSelectedListener listener;
	/**
	 * Per-instance record of the last group the expand listener acted on; the collapse listener
	 * compares against it.
	 */
	int expandedGroup = 0;
	/**
	 * Static so ChildSelector and other static code can reach the list without a fragment
	 * reference.
	 */
	static ExpandableListView listView;

	public static ExpandableListView getListView() {
		return listView;
	}

	/**
	 * Callbacks the host activity must provide; onInputChanged receives a message id and returns a
	 * layout.
	 */
	public interface OnCreditAccountSelectedListener {

		public void onAccountSelected(CreditAccountsListMobileOutput input);

		public void onAccountReselected(CreditAccountsListMobileOutput accountListInput);

		public LinearLayout onInputChanged(int errorId);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The root starts empty and is returned at once; the service callback adds the list or
		// message to it when it runs.
		rootLayout = new LinearLayout(getActivity());

		rootLayout.setBackgroundResource(2130837609);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// The host must be a BaseActivity, and the navigator holds it only through a weak
		// reference.
		BaseActivity baseActivity = (BaseActivity) getActivity();
		AccountDetailNavigator navigator = new AccountDetailNavigator(
				new WeakReference<BaseActivity>(baseActivity));

		CreditAccountsListRequest request = new CreditAccountsListRequest();

		// On failure this load uses the back-after-dismiss behaviour, whereas the reload in
		// onResume uses the default.
		navigator.launch(null,
				request,
				new ServiceLauncher.SuccessCallback() {
					@Override
					public final void onSuccess(final BaseOutputBean output) {
						CreditsMobileOutputContainer creditsOutput;
						creditsOutput = (CreditsMobileOutputContainer) output;

						// The list is built only for a non-null result with hasNoAvailableRecord
						// set; a null result or a cleared flag falls through to the message choice
						// below.
						if (creditsOutput != null
								&& creditsOutput.hasNoAvailableRecord) {
							LinearLayout layout;
							if (!creditsOutput.hasNoAvailableRecord) {
								layout = listener.onInputChanged(2131103055);
							} else {
								// Replaces the shared static adapter, so ChildSelector and
								// setSelectedPosition work on this data.
								adapter = new CreditsListAdapter(CreditAccountsListFragment.this.getActivity(), creditsOutput);
								layout = new LinearLayout(
										CreditAccountsListFragment.this
												.getActivity());
								layout.setLayoutParams(new LinearLayout.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT,
										ViewGroup.LayoutParams.MATCH_PARENT));
								LayoutInflater layoutInflater = (LayoutInflater) CreditAccountsListFragment.this
										.getActivity().getSystemService(
												Context.LAYOUT_INFLATER_SERVICE);
								// The inflated layout must contain an ExpandableListView with id
								// listView for the lookup and setup below.
								layoutInflater.inflate(
										R.layout.expandable_list_view, layout);
								listView = (ExpandableListView) layout
										.findViewById(R.id.listView);
								listView.setGroupIndicator(null);
								listView.setDividerHeight(0);

								listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener(){
									public final void onGroupExpand(int groupPosition) {
										suppressGroupExpand = false;
										// The condition reduces to "not the first expand, and a
										// group other than lastExpandedGroup". For example, the
										// first expand of group 0 or 1 skips the block; later,
										// opening group 2 after group 1 runs it, and reopening
										// group 1 does not.
										if(!(isFirstExpand && (groupPosition == 0 )) && !(isFirstExpand || (!isFirstExpand && lastExpandedGroup == groupPosition))){
											suppressGroupExpand = false;
											expandedGroup = groupPosition;
											adapter.hasSelection = false;
											// Finds the child flagged selectedItem in the opened
											// group and records its position; if several children
											// are flagged, the last one wins.
											for (int j = 0; j< adapter.groups.get(groupPosition).creditAccounts.size(); j++) {
												if (adapter.groups.get(0).container.selectedItem) {
													if (adapter.groups.get(groupPosition).creditAccounts.get(j).selectedItem){
														selectedPosition[0] = groupPosition;
														selectedPosition[1] = j;
														adapter.hasSelection = true;
													}
												}}

											// no selected account in this group: select its first child
											if (!adapter.hasSelection){
												selectedPosition[0] = groupPosition;
												selectedPosition[1] = 0;

											}
											// Reports the chosen account through
											// onAccountReselected; passing -1 keeps the helper
											// from calling expandGroup.
											ChildSelector.selectChildAndExpand(
													selectedPosition[0],
													selectedPosition[1], -1);
											// Collapsing the previous group keeps one group open
											// and fires the collapse listener with the old
											// position.
											listView.collapseGroup(lastExpandedGroup);
										}
										// Runs on every expand, including the skipped first one,
										// so the next comparison uses this group.
										lastExpandedGroup = groupPosition;
										adapter.notifyDataSetChanged();
										isFirstExpand = false;
									}
								});

								listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener(){
									public final void onGroupCollapse(int groupPosition) {
										// Only a collapse of the group recorded by the expand
										// listener sets the flag and redraws; collapsing any other
										// group clears it.
										if(expandedGroup == groupPosition){
											suppressGroupExpand = true;

											adapter.notifyDataSetChanged();


										}
										else{
											suppressGroupExpand = false;
										}
									}
								});

								listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
									public final boolean onChildClick(ExpandableListView parent, View v,
											int groupPosition, int childPosition,
											long id) {
										setSelectedPosition(parent, groupPosition,
												childPosition);
										CreditAccountsListMobileOutput input = adapter.groups.get(groupPosition).creditAccounts.get(childPosition);
										listener.onAccountSelected(input);
										// Returning false leaves the click unconsumed, so the
										// list's default handling still runs.
										return false;
									}
								});
								listView.setFooterDividersEnabled(false);
								listView.setAdapter(adapter);
								listView.setLayoutParams(new LinearLayout.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT,
										ViewGroup.LayoutParams.MATCH_PARENT));

								listView.setBackgroundResource(2130837586);
							}
							rootLayout.addView(layout);
							return;
						}
						// No list was built: non-corporate and corporate users get different
						// message ids.
						if (!SessionManager.getInstance().currentUserInfo.corporate) {
							listener.onInputChanged(2131103056);
							return;
						}
						listener.onInputChanged(2131103057);
					}
				},
				null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourBackAfterDismiss);


		return this.rootLayout;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A selectedIndex of -1 means no preselected group, so group 0 is used; for example,
		// selectedIndex 3 gives {3,0}.
		int selectedIndex = AccountBalancesMasterFragmentActivity.selectedIndex;
		if (selectedPosition == null) {
			if (selectedIndex == -1) {
				selectedPosition = new int[] {0,0};
			} else {
				selectedPosition = new int[] { selectedIndex, 0 };
			}
		}
		if (selectedIndex == -1) {
			selectedPosition[0] = 0;
		} else {
			selectedPosition[0] = selectedIndex;
		}
		// The child index always resets to the group's first account.
		selectedPosition[1] = 0;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(final Bundle bundle) {
		super.onActivityCreated(bundle);
	}

	/**
	 * Static, so code without a fragment instance can select an account; it does nothing while
	 * adapter is null.
	 */
	public static final class ChildSelector {
		public static void selectChildAndExpand(final int groupPosition,
				final int childPosition, final int requestedCode) {
			if (adapter != null) {
				// Reads the child through the list's current adapter, so getListView() must be
				// non-null whenever adapter is.
				CreditAccountsListMobileOutput creditAccount = (CreditAccountsListMobileOutput) getListView().getExpandableListAdapter().getChild(groupPosition, childPosition);

				listener.onAccountReselected(creditAccount);

				// Any code other than -1 also expands the group.
				if (requestedCode != -1){
					getListView().expandGroup(groupPosition);
				}
			}
		}

	}

	/**
	 * Puts the list in single-choice mode (CHOICE_MODE_SINGLE is 1) and redraws only when the
	 * position actually changes.
	 */
	protected static void setSelectedPosition(ExpandableListView listView, int groupPosition, int childPosition) {
		listView.setChoiceMode(1);
		if(selectedPosition[0] != groupPosition || selectedPosition[1] != childPosition){
			selectedPosition[0] = groupPosition;
			selectedPosition[1] = childPosition;
			adapter.notifyDataSetChanged();
		}
	}


	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		try {
			// The listener is static, so the most recently attached activity receives callbacks
			// from every instance.
			listener = (OnCreditAccountSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnCreditAccountSelectedListener");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/creditaccounts"));
		SessionStore.put("SUB_MENU_TITLE", getResources().getString(
				R.string.SRE_SUB_NAV_CREDITACCOUNTS));

		BaseActivity baseActivity = (BaseActivity) getActivity();
		// A refreshable activity resets the selection to {0,0}, clears the master's selectedIndex
		// and reloads the accounts.
		if (baseActivity.refreshable) {
			selectedPosition = new int[] {0,0};
			AccountBalancesMasterFragmentActivity.selectedIndex = -1;
			baseActivity = (BaseActivity) getActivity();
			AccountDetailNavigator navigator;
			navigator = new AccountDetailNavigator(
					new WeakReference<BaseActivity>(baseActivity));

			CreditAccountsListRequest request = new CreditAccountsListRequest();

			navigator.launch(
					null,
							request,
											new ServiceLauncher.SuccessCallback() {
												@Override
												public final void onSuccess(
														final BaseOutputBean output) {
													final CreditsMobileOutputContainer creditsOutput = (CreditsMobileOutputContainer) output;

													// With the flag cleared, a message is shown
													// according to customer type. Otherwise a new
													// adapter goes onto the existing list view, and
													// nothing changes if no list has been built yet.
													if(!creditsOutput.hasNoAvailableRecord){
														if (!SessionManager.getInstance().currentUserInfo.corporate) {
															listener.onInputChanged(2131103056);
															return;
														}
														listener.onInputChanged(2131103057);
														return;
													}
													if (getListView() != null) {
														adapter = new CreditsListAdapter(
																CreditAccountsListFragment.this.getActivity(), creditsOutput);
														getListView().setAdapter(adapter);
													}
												}
											},
											null,
											ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

			((BaseActivity) getActivity()).refreshable = false;
		}

	}

	/**
	 * Resets isFirstExpand and, unless a newer instance has attached since, drops the adapter, list
	 * view and listener; the selection state carries over to the next instance.
	 */
	@Override
	public void onDestroy() {
		// The next expand, in this or any later instance, is treated as the first again.
		isFirstExpand = true;
		if (listener == getActivity()) {
			adapter = null;
			listView = null;
			listener = null;
		}
		super.onDestroy();
	}

}
