/*
 * Shows the user's cards in a two-group expandable list and drives the detail pane of the hosting
 * CardsMasterFragment activity. onResume, or a cleared search, starts loadVirtualCards(true),
 * which fills regularCards. For users whose login is not a credit-card login, onCardsLoaded then
 * chains loadCards(true), which fills virtualCards; setupAdapter rebuilds the adapter from both
 * lists and restores the selection. Scrolling near the end of the open group requests the next
 * page using the stored offset and session key. Selection lives in the static selectedPosition
 * pair and in CardsMasterFragment.selectedGroup/selectedChild, and the listeners keep the two in
 * step. Corporate users with more pages get a search row that looks up one card by number.
 */
package com.solrotro.pfm.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.fragment.BaseFragment;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.fragmentmaster.CardsMasterFragment;
import com.solrotro.pfm.adapters.ExpandableListCardAdapter;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.input.accountsandproducts.CardSearchMobileInput;
import com.solrotro.pfm.input.accountsandproducts.TransCardsMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.CreditCardsExtras;
import app.core.CreditCardsExtras;
import app.core.NoDataViews;
import app.core.SessionManager;

public class CardsListFragment extends BasePFMFragment implements SearchEditText.SearchViewKeyboardListener {
	/**
	 * Static, so the adapter and list view are shared by every instance and replaced on each
	 * setupAdapter and onViewCreated call.
	 */
	static ExpandableListCardAdapter adapter;
	private static ExpandableListView listView;
	public static int expandedGroup = 0;
	/**
	 * Index 0 holds the selected group and index 1 the selected child within it.
	 */
	public static int[] selectedPosition = new int[] { 0, 0 };
	public static boolean groupCollapsed = false;
	LinearLayout container;
	private boolean searchResultsShown = false;
	/**
	 * Paging cursors returned by the server: offset belongs to the loadVirtualCards request and
	 * virtualOffset to the loadCards request; an empty string means the first page.
	 */
	private String offset = "";
	private String virtualOffset = "";
	/**
	 * Set while a next-page request is in flight so that repeated onScroll calls do not send it
	 * again.
	 */
	private boolean loadingMore = false;
	private boolean loadingVirtualMore = false;
	private boolean hasMore = false;
	private boolean hasMoreVirtual = false;
	/**
	 * Initial session keys; each successful page replaces them with the key the server returns.
	 */
	private String sessionKey = "ANDROIDtransCARDkey";
	private String virtualSessionKey = "ANDROIDtransVIRTUALCARDkey";
	private boolean refreshPending = false;
	int currentGroup = 0;
	public boolean networkDown = false;
	private ArrayList<TransCardMobileOutput> regularCards = new ArrayList<>();
	private ArrayList<TransCardMobileOutput> virtualCards = new ArrayList<>();
	private boolean responseReceived = false;
	private boolean virtualLoaded = false;
	View placeholderView = null;
	private boolean loadRequested = false;

	@Override
	public void onResume() {
		super.onResume();
		// Only a refresh flagged by the activity resets paging and selection and reloads from the
		// first page; the flag is cleared afterwards so a plain resume keeps the current list.
		if (((BaseActivity) getActivity()).refreshable) {
			offset = "";
			virtualOffset = "";
			loadingMore = false;
			loadingVirtualMore = false;
			hasMore = false;
			hasMoreVirtual = false;
			expandedGroup = 0;
			responseReceived = false;
			virtualLoaded = false;
			currentGroup = 0;
			initialExpand = true;
			regularCards = new ArrayList<>();
			virtualCards = new ArrayList<>();
			// -1 tells setupAdapter and onGroupExpand that no card is selected yet.
			CardsMasterFragment.selectedGroup = -1;
			CardsMasterFragment.selectedChild = -1;
			loadVirtualCards(true);
			((BaseActivity) getActivity()).refreshable = false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (selectedPosition == null) {
			selectedPosition = new int[] { 0, 0 };
		}
		selectedPosition[0] = 0;
		selectedPosition[1] = 0;
		// The root view is built in code, and the layout holding listView is inflated into it so
		// onViewCreated can find the list and onCardsLoaded can swap the content for a no-data
		// view.
		this.container = new LinearLayout(getActivity());
		this.container.setBackgroundResource(R.drawable.custom_home_background);
		this.container.setOrientation(LinearLayout.VERTICAL);
		this.container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.expandable_list_view, this.container);
		return this.container;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView = (ExpandableListView) container.findViewById(R.id.listView);
		listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		listView.setGroupIndicator(null);
		listView.setDividerHeight(0);
		listView.setBackgroundResource(R.drawable.custom_list_view_background);
		listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			// Lets the automatic first expansion of group 0 pass without collapsing any other
			// group.
			boolean firstExpand = true;

			@Override
			public void onGroupExpand(int groupPosition) {
				CardsMasterFragment.selectedGroup = groupPosition;
				groupCollapsed = false;
				selectedPosition[0] = groupPosition;

				// After the first expansion, expanding a different group collapses the previous
				// one, so only one group stays open.
				if (firstExpand && groupPosition == 0) {
					firstExpand = false;
				} else if (expandedGroup != groupPosition) {
					groupCollapsed = false;
					currentGroup = groupPosition;
					listView.collapseGroup(expandedGroup);
				}
				// Clamps a stored child index that lies past the end of the chosen group's list
				// back to the first row.
				if ((0 == selectedPosition[0] && CardsMasterFragment.selectedChild >= regularCards.size())
						|| (1 == selectedPosition[0] && CardsMasterFragment.selectedChild >= virtualCards.size())) {
					selectedPosition[1] = 0;
					CardsMasterFragment.selectedChild = 0;
				} else {
					selectedPosition[1] = CardsMasterFragment.selectedChild;
				}
				// With no child chosen, group 0 starts at row 1 when the search bar takes row 0;
				// otherwise it starts at row 0.
				if (-1 == selectedPosition[1]) {
					if (adapter.hasSearchBar && groupPosition == 0) {
						selectedPosition[1] = 1;
					} else {
						selectedPosition[1] = 0;
					}
					CardsMasterFragment.selectedChild = selectedPosition[1];
				}
				// When group 0 has no cards, the group titled with the virtualCards string is
				// checked too; if it is also empty, the main layout is hidden and the no-data view
				// is shown, reused by its tag or created once, and the detail pane is not updated.
				if (0 == selectedPosition[0] && 0 == adapter.getCardsInGroup().size()) {
					ArrayList<TransCardMobileOutput> group = new ArrayList<TransCardMobileOutput>();
					String virtualGroupName = adapter.context.getResources().getString(R.string.virtualCards);
					for (int i = 0; i < adapter.groupNames.size(); i++) {
						if (adapter.groupNames.get(i).equals(virtualGroupName)) {
							group = adapter.groupedCards.get(i);
							break;
						}
					}
					if (0 == group.size() && 0 == selectedPosition[0]) {
						CardsMasterFragment masterFragment = ((CardsMasterFragment) getActivity());
						LinearLayout mainLayout = (LinearLayout) masterFragment.rootLayout
								.findViewById(R.id.main_layout);
						mainLayout.setVisibility(View.GONE);
						View noDataViewTag = masterFragment.rootLayout.findViewWithTag(masterFragment.noDataViewTag);
						if (noDataViewTag != null) {
							noDataViewTag.setVisibility(View.VISIBLE);
						} else {
							View noDataView = NoDataViews.createNoData(masterFragment, R.drawable.welcome_note_logo,
									R.string.creditCardNoAsset);
							noDataView.setTag(masterFragment.noDataViewTag);
							masterFragment.rootLayout.addView(noDataView);
						}
						if (masterFragment.isProgressDialogShowing()) {
							masterFragment.dismissProgressDialog();
						}
						expandedGroup = groupPosition;
						adapter.notifyDataSetChanged();
						return;
					}
				}
				((CardsMasterFragment) getActivity()).updateSelectedCard(buildDetailArgs(selectedPosition[0],
						selectedPosition[1]));
				expandedGroup = groupPosition;
				adapter.notifyDataSetChanged();
			}
		});
		listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {
				// groupCollapsed is set only when the user collapses the group that is currently
				// open; collapses made by the expand listener leave it false.
				if (currentGroup == groupPosition) {
					groupCollapsed = true;
					adapter.notifyDataSetChanged();
				} else {
					groupCollapsed = false;
				}
			}
		});
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition,
					long id) {
				// Returning false for row 0 of the titled group when it holds the search bar
				// leaves that click unconsumed, so the search row never becomes the selected card.
				if (adapter.getGroup(groupPosition).equals("Kredi Kartları") && adapter.hasSearchBar
						&& childPosition == 0) {
					return false;
				}
				selectChild(parent, groupPosition, childPosition);
				fromNotification = false;
				((CardsMasterFragment) getActivity()).updateSelectedCard(buildDetailArgs(groupPosition, childPosition));
				return true;
			}
		});
		listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Row 0 with id 0 is taken as the search row, so focus moves to its text field;
				// any other row pulls focus back to the list.
				if (position == 0 && id == 0) {
					listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
					((ExpandableListCardAdapter) listView.getExpandableListAdapter()).searchView.searchEditText.requestFocus();
				} else if (!listView.isFocused()) {
					listView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
					listView.requestFocus();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				listView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Group 0 pages through loadVirtualCards with hasMore and loadingMore, and group 1
				// through loadCards with hasMoreVirtual and loadingVirtualMore. A list that fits
				// on one screen never triggers paging. Otherwise, a request is made once the last
				// visible item reaches the second-to-last row; for example, with 10 rows, first 3
				// and 6 visible gives 9 >= 9.
				if (currentGroup == 0) {
					if ((firstVisibleItem == 0) && (firstVisibleItem + visibleItemCount == totalItemCount))
						return;
					if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
						if (hasMore && !loadingMore) {
							loadRequested = true;
							loadVirtualCards(false);
						}
					}
				} else if (currentGroup == 1) {
					if ((firstVisibleItem == 0) && (firstVisibleItem + visibleItemCount == totalItemCount))
						return;
					if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
						if (hasMoreVirtual && !loadingVirtualMore) {
							loadRequested = true;
							loadCards(false);
						}
					}
				}
			}
		});
	}

	/**
	 * Notifies the adapter only when the pair really changes, which avoids a redraw on a repeated
	 * click of the same row.
	 */
	protected static void selectChild(ExpandableListView parent, int groupPosition, int childPosition) {
		parent.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		if (selectedPosition[0] != groupPosition || selectedPosition[1] != childPosition) {
			selectedPosition[0] = groupPosition;
			selectedPosition[1] = childPosition;
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Requests the list with virtualCardList set and fills virtualCards, paging with virtualOffset
	 * and virtualSessionKey.
	 */
	private void loadCards(final boolean firstRequest) {
		// The busy flag is raised only when virtualOffset is non-empty.
		if (!"".equals(virtualOffset)) {
			loadingVirtualMore = true;
		}
		TransCardsMobileInput cardsInput = new TransCardsMobileInput();
		if (firstRequest) {
			cardsInput.currentOffset = "";
		} else {
			cardsInput.currentOffset = virtualOffset;
		}
		cardsInput.firstRequest = firstRequest;
		cardsInput.sessionKey = virtualSessionKey;
		cardsInput.totalLimitNeed = true;
		cardsInput.virtualCardList = true;
		BaseActivity activity = (BaseActivity) getActivity();
		new AccountDetailNavigator(new WeakReference<BaseActivity>(activity)).launch(cardsInput,
				new CreditCardsExtras(), new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean result) {
						((CardsMasterFragment) getActivity()).showMainLayout();
						virtualCards.size();
						virtualLoaded = true;
						// virtualOffset here is the value from before this response, so the busy
						// flag is cleared for a next-page response or a null offset.
						if (null == virtualOffset || !virtualOffset.equals("")) {
							loadingVirtualMore = false;
						}
						TransCardMobileModelOutput output = (TransCardMobileModelOutput) result;
						if (output != null && output.transCards != null && output.transCards.size() != 0) {
							networkDown = false;
							// A later page is appended to the existing list; an empty list is
							// replaced by the response list itself.
							if (null != virtualCards && virtualCards.size() > 0) {
								virtualCards.addAll(output.transCards);
							} else {
								virtualCards = (ArrayList<TransCardMobileOutput>) output.transCards;
							}
							virtualLoaded = true;
							virtualOffset = output.currentOffset;
							hasMoreVirtual = output.hasMore;
							virtualSessionKey = output.sessionKey;
							setupAdapter();
						} else if (GBApplication.isNetworkDown() && (!GBApplication.isNetworkDown() || !networkDown)) {
							if (GBApplication.isNetworkDown() && !networkDown) {
								setupAdapter();
							}
						} else if ((null == virtualCards || (null != virtualCards && virtualCards.size() == 0))
								&& null != virtualOffset && virtualOffset.equals("") && virtualLoaded
								&& container.getChildCount() > 0) {
							((CardsMasterFragment) getActivity()).showErrorView();
						}
					}
				}, new ServiceLauncher.ErrorCallback() {
					@Override
					public void onError(ErrorOutput errorOutput) {
						// Clearing the busy flag lets the next scroll retry the page.
						responseReceived = false;
						loadingVirtualMore = false;
						listener.createErrorDialog(errorOutput, BaseFragment.ERRORPOPUPCLOSETYPE.ENTRY_TRANSACTION_ERR);
					}
				}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Builds a new adapter from both lists on every call. The search row is added only when more
	 * regular pages exist and the user is corporate. The stored selection is then restored,
	 * clamped into range, and the right group is expanded.
	 */
	protected final void setupAdapter() {
		adapter = new ExpandableListCardAdapter(getActivity(), regularCards, virtualCards);
		if (hasMore && SessionManager.getInstance().currentUserInfo.corporate) {
			adapter.hasSearchBar = true;
			adapter.createSearchBar();
			adapter.searchListener = this;
		} else {
			adapter.hasSearchBar = false;
			adapter.createSearchBar();
		}
		listView.setAdapter(adapter);
		// A group-0 child past the end of regularCards falls back to the first card, which is row
		// 1 when the search bar takes row 0.
		if (CardsMasterFragment.selectedGroup != -1 && CardsMasterFragment.selectedChild != -1) {
			if (CardsMasterFragment.selectedGroup == 0
					&& CardsMasterFragment.selectedChild >= regularCards.size()) {
				if (adapter.hasSearchBar) {
					((CardsMasterFragment) getActivity()).updateSelectedCard(buildDetailArgs(0, 1));
					selectedPosition[1] = 1;
				} else {
					((CardsMasterFragment) getActivity()).updateSelectedCard(buildDetailArgs(0, 0));
					selectedPosition[1] = 0;
				}
				expandedGroup = CardsMasterFragment.selectedGroup;
				selectedPosition[0] = 0;
				adapter.notifyDataSetChanged();
				initialExpand = false;
			} else if (CardsMasterFragment.selectedGroup == 1
					&& CardsMasterFragment.selectedChild >= virtualCards.size()) {
				// A group-1 child past the end of virtualCards is reset only on the initial
				// expansion; later calls leave the selection alone.
				if (initialExpand) {
					((CardsMasterFragment) getActivity()).updateSelectedCard(buildDetailArgs(1, 0));
					expandedGroup = CardsMasterFragment.selectedGroup;
					selectedPosition[0] = 1;
					selectedPosition[1] = 0;
					adapter.notifyDataSetChanged();
				}
				initialExpand = false;
			} else {
				// A selection from a notification is shifted down by one to skip the search row,
				// and the guard flag stops a second setupAdapter call from shifting it again.
				if (fromNotification && adapter.hasSearchBar && SessionManager.getInstance().currentUserInfo.corporate
						&& CardsMasterFragment.selectedGroup == 0 && !notificationChildShifted) {
					CardsMasterFragment.selectedChild++;
					notificationChildShifted = true;
				}
				((CardsMasterFragment) getActivity()).updateSelectedCard(buildDetailArgs(
						CardsMasterFragment.selectedGroup, CardsMasterFragment.selectedChild));
				initialExpand = false;
				expandedGroup = CardsMasterFragment.selectedGroup;
				selectedPosition[0] = CardsMasterFragment.selectedGroup;
				selectedPosition[1] = CardsMasterFragment.selectedChild;
				adapter.notifyDataSetChanged();
			}
		}
		// The first build opens group 0; later builds reopen the group the user last had open.
		if (initialExpand) {
			listView.expandGroup(0);
			initialExpand = false;
		} else {
			listView.expandGroup(expandedGroup);
		}
	}

	private boolean initialExpand = true;
	private boolean notificationChildShifted = false;

	/**
	 * Requests the list with virtualCardList cleared; its results reach onCardsLoaded, which fills
	 * regularCards, using offset and sessionKey for paging.
	 */
	private void loadVirtualCards(final boolean firstRequest) {
		// The lock covers only building and launching the request; the callbacks run later outside
		// it.
		synchronized (this) {
			if (!"".equals(offset)) {
				loadingMore = true;
			}
			TransCardsMobileInput cardsInput = new TransCardsMobileInput();

			if (firstRequest) {
				cardsInput.currentOffset = "";
			} else {
				cardsInput.currentOffset = offset;
			}
			cardsInput.firstRequest = firstRequest;
			cardsInput.sessionKey = sessionKey;
			cardsInput.totalLimitNeed = true;
			// A load triggered by a notification carries that notification's instance id so the
			// server can mark the matching card.
			if (fromNotification) {
				cardsInput.setFromNtfctn(true);
				cardsInput.setNtfInstanceId(notificationInstanceId);
			}
			cardsInput.virtualCardList = false;
			BaseActivity activity = (BaseActivity) getActivity();
			new AccountDetailNavigator(new WeakReference<BaseActivity>(activity)).launch(cardsInput,
					new CreditCardsExtras(), new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean result) {
							onCardsLoaded(firstRequest, result);
						}
					}, new ServiceLauncher.ErrorCallback() {
						@Override
						public void onError(ErrorOutput errorOutput) {
							responseReceived = false;
							loadingMore = false;
							listener.createErrorDialog(errorOutput, BaseFragment.ERRORPOPUPCLOSETYPE.ENTRY_TRANSACTION_ERR);
						}
					}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	/**
	 * Merges a regular-card page into regularCards and then decides the next step. A first page
	 * either chains loadCards for non-credit-card logins or builds the adapter at once. A later
	 * page is appended to the adapter's current group.
	 */
	public final void onCardsLoaded(final boolean firstRequest, BaseOutputBean result) {
		this.searchResultsShown = false;
		regularCards.size();
		responseReceived = true;
		// the load more initiated by scrolling sets this flag, false here for
		// sure
		if (offset == null || (offset == null || !offset.equals(""))) {
			loadingMore = false;
		}
		TransCardMobileModelOutput output = (TransCardMobileModelOutput) result;
		// An empty or missing list marks networkDown when the network is down; otherwise, on the
		// first page, the whole container is replaced by a no-data view.
		if (output == null
				|| (output != null && output.transCards == null)
				|| (output != null && output.transCards != null && output.transCards.size() == 0)) {
			if (GBApplication.isNetworkDown()) {
				networkDown = true;
			} else {
				if ((null == regularCards || (null != regularCards && regularCards.size() == 0))
						&& null != offset && offset.equals("") && responseReceived) {
					if (container.getChildCount() > 0) {
						container.removeAllViews();
					}
					container.addView(NoDataViews.createNoData(getActivity(), R.drawable.welcome_note_logo,
							R.string.creditCardNoAsset));

				}
			}
		} else {
			if (regularCards == null || null == regularCards) {
				regularCards = (ArrayList<TransCardMobileOutput>) output.transCards;
			} else if (null != regularCards && regularCards.size() > 0) {
				regularCards.addAll(output.transCards);
			} else {

				regularCards = (ArrayList<TransCardMobileOutput>) output.transCards;
			}
			// Finds the card the server flagged as selected and makes it the current selection in
			// both places. If several are flagged, the last one wins. Resetting
			// notificationChildShifted lets setupAdapter apply the search-row shift once.
			if (fromNotification && null != regularCards && regularCards.size() > 0) {
				for (int i = 0; i < regularCards.size(); i++) {
					if (regularCards.get(i).selected) {
						selectedPosition[0] = 0;
						selectedPosition[1] = i;
						CardsMasterFragment.selectedGroup = 0;
						CardsMasterFragment.selectedChild = i;
						notificationChildShifted = false;
					}
				}
			}
			responseReceived = true;
			// Cursor, more flag and session key from this response are used by the next
			// scroll-triggered page.
			offset = output.currentOffset;
			hasMore = output.hasMore;
			sessionKey = output.sessionKey;
		}
		if (firstRequest) {
			// Users whose login is not a credit-card login also get the list that loadCards
			// fetches; its success callback builds the adapter, so this path returns without doing
			// so here.
			if (!SessionManager.getInstance().currentUserInfo.loginTypeCreditCard) {
				loadCards(firstRequest);
				return;
			}
			if (SessionManager.getInstance().currentUserInfo.loginTypeCreditCard && !fromNotification) {
				((CardsMasterFragment) getActivity()).showMainLayout();
				networkDown = false;
				setupAdapter();
				return;
			}
			// This reduces to the network being down while networkDown is false.
			if (GBApplication.isNetworkDown() && (!GBApplication.isNetworkDown() || !networkDown)) {
				((CardsMasterFragment) getActivity()).showMainLayout();
				networkDown = false;
				setupAdapter();
				return;
			}
			if (container.getChildCount() > 0) {
				((CardsMasterFragment) getActivity()).showErrorView();
			}
		} else {
			// A later page is added straight to the adapter's current group list and redrawn,
			// without rebuilding the adapter.
			ArrayList<TransCardMobileOutput> group = adapter.getCardsInGroup();
			if (group != null && output != null && output.transCards != null) {
				group.addAll(output.transCards);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Also shows the main layout as a side effect; the card is read from the current adapter, so
	 * the indices must match its rows, including the search row.
	 */
	final Bundle buildDetailArgs(int groupPosition, int childPosition) {
		((CardsMasterFragment) getActivity()).showMainLayout();
		Bundle args = new Bundle();
		TransCardMobileOutput card = (TransCardMobileOutput) adapter.getChild(groupPosition, childPosition);
		args.putParcelable(CreditCardDetailFragment.CREDIT_CARD_TYPE, card);
		return args;
	}

	/**
	 * Looks up a single card by its number and replaces the adapter's current group with the
	 * result.
	 */
	private synchronized void searchCard(String number) {
		CardSearchMobileInput search = new CardSearchMobileInput();
		search.cardNumber = number;

		BaseActivity activity = (BaseActivity) getActivity();
		new AccountDetailNavigator(new WeakReference<BaseActivity>(activity)).launch(search,
				new CreditCardsExtras(), new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean result) {
						TransCardMobileModelOutput output = (TransCardMobileModelOutput) result;
						// The group is emptied before the result is checked, so a search that
						// finds nothing still clears the visible cards.
						adapter.getCardsInGroup().clear();
						if (output != null && output.transCards != null && output.transCards.size() > 0) {
							regularCards.clear();
							searchResultsShown = true;
							adapter.getCardsInGroup().addAll(output.transCards);
							// If a no-data view replaced the container's children, the list's
							// parent layout is attached again.
							if (listView.getParent().getParent() == null) {
								container.addView((View) listView.getParent());
							}
							((CardsMasterFragment) getActivity()).showMainLayout();
							// Row 1 is selected because row 0 holds the search bar.
							selectedPosition[0] = 0;
							selectedPosition[1] = 1;
							((CardsMasterFragment) getActivity()).updateSelectedCard(buildDetailArgs(
									selectedPosition[0], selectedPosition[1]));
							adapter.notifyDataSetChanged();
						} else {
							((CardsMasterFragment) getActivity()).showInfoDialog(getResources().getString(
									R.string.errorDialog), null == getResources().getString(R.string.creditCardNoAsset) ? ((CardsMasterFragment) getActivity()).getResources().getString(R.string.noDataFound) : getResources().getString(R.string.creditCardNoAsset));
						}
					}
				}, new ServiceLauncher.ErrorCallback() {
					@Override
					public void onError(ErrorOutput errorOutput) {
						// This error id gets the common close type; every other error closes as an
						// entry error.
						if (errorOutput.getErrorID().equals("020001")) {
							listener.createErrorDialog(errorOutput,
									BaseFragment.ERRORPOPUPCLOSETYPE.COMMON_TRANSACTION_ERR);
						} else {
							listener.createErrorDialog(errorOutput,
									BaseFragment.ERRORPOPUPCLOSETYPE.ENTRY_TRANSACTION_ERR);
						}
					}
				}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	private void performSearch() {
		String number = ((ExpandableListCardAdapter) listView.getExpandableListAdapter()).searchView.searchEditText
				.getText().toString();
		((ExpandableListCardAdapter) listView.getExpandableListAdapter()).searchView.clearFocus();
		((ExpandableListCardAdapter) listView.getExpandableListAdapter()).searchView.searchEditText.clearFocus();
		// Empty text after a search reloads the full list from the first page. virtualCards is
		// cleared first so the chained loadCards call replaces it instead of appending a duplicate
		// set. Empty text without prior results does nothing.
		if (number.length() == 0 && searchResultsShown) {
			virtualCards.clear();
			loadVirtualCards(true);
		} else {
			if (number.length() > 0) {
				// Spaces added by the formatting in onTextAfterChanged are removed before the
				// number is sent.
				number = number.replaceAll("\\s+", "");
				searchCard(number);
			}
		}
	}

	@Override
	public final void onSearchConfirmed() {
		listView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		performSearch();
	}

	@Override
	public final void onTouched(View view, MotionEvent event) {
		listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		((ExpandableListCardAdapter) listView.getExpandableListAdapter()).searchView.searchEditText.setHint(getResources().getString(R.string.enterCardNumber));
	}

	@Override
	public final void onTextBeforeChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextAfterChanged(Editable s) {
		// Re-groups the typed number into blocks of four digits, at most 16 digits, and keeps the
		// cursor after the same digit. For example, "12345" with the cursor at 5 gives no spaces
		// before the cursor, one space added before position 5, text "1234 5" and cursor 5 + 1 - 0
		// = 6.
		SearchView searchView = ((ExpandableListCardAdapter) listView.getExpandableListAdapter()).searchView;
		int spaceCount = 0;
		int nextSpace = 0;
		int cursorPosition = searchView.searchEditText.getSelectionEnd();
		for (int i = 0; i < cursorPosition; i++) {
			if (s.toString().charAt(i) == ' ') {
				spaceCount++;
			}
		}
		String allText = s.toString();
		String newText = "";
		allText = allText.replaceAll("\\s+", "");
		for (int i = 0; i < allText.length(); i++) {
			// Digits past the sixteenth are dropped, so the longest text is "1234 5678 9012 3456"
			// (19 characters).
			if (i == 16) {
				break;
			}
			if (i > 0 && i % 4 == 0) {
				newText = newText + " " + allText.charAt(i);
				if (i < cursorPosition) {
					nextSpace++;
				}
			} else {
				newText = newText + allText.charAt(i);
			}
		}
		// The text is set only when it differs, so if this runs again on the reformatted text, it
		// finds no change and stops.
		if (0 != s.toString().compareTo(newText)) {
			searchView.searchEditText.setText(newText);
		}
		// The computed cursor is clamped to the end of the new text.
		if ((cursorPosition + nextSpace - spaceCount) < newText.length()) {
			searchView.searchEditText.setSelection(cursorPosition + nextSpace - spaceCount);
		} else {
			searchView.searchEditText.setSelection(newText.length());
		}
	}

	@Override
	public final void onSearchCleared() {
		listView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		performSearch();
		((ExpandableListCardAdapter) listView.getExpandableListAdapter()).searchView.searchEditText.setHint(getResources().getString(R.string.search));
	}

	@Override
	public final void onBackPressed2() {
		listView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		performSearch();
		((ExpandableListCardAdapter) listView.getExpandableListAdapter()).searchView.searchEditText.setHint(getResources().getString(R.string.search));
	}

}
