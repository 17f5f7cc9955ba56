/*
 * Shows the activity history of one credit account as a paged list, with a period picker that
 * reloads the list. The account and the first entry (period list plus first page of rows) come
 * from SessionStore in onCreate or from loadEntry, and populateViews builds the header, two
 * DropDown pickers and the list from them. Choosing a period calls loadActivityPage as a first
 * request, which replaces the rows. Scrolling to the last row calls it with the saved offset to
 * append the next page. The loading flag and PagingState are shared between the scroll listener
 * and the service callbacks, so scrolling does not ask for another page while one is pending.
 */
package com.solrotro.pfm.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.CreditAccountsActivitiesActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.input.credits.CreditAccountActivityMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityPeriodOutput;
import com.solrotro.pfm.output.credits.CreditAccountActivityEntryMobileOutput;
import com.solrotro.pfm.output.credits.CreditAccountActivityMobileModelOutput;
import com.solrotro.pfm.output.credits.CreditAccountsListMobileOutput;

import app.core.AccountActivityAdapter2;
import app.core.CreditAccountActivityEntryOutput;
import app.core.CreditAccountActivityPageOutput;
import app.core.NoDataViews;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CreditAccountActivitiesFragment extends BasePFMFragment {
	/**
	 * On phones this picker is found in dropDownContainer, which is handed to the adapter. On
	 * tablets it is found in rootView.
	 */
	DropDown firstDropDown;
	/**
	 * Picker inside additionalHeaderLayout. Its selection listener and firstDropDown's listener
	 * copy the chosen position to keep the two in step.
	 */
	DropDown secondDropDown;
	LinearLayout additionalHeaderLayout;
	private LinearLayout dropDownContainer;
	private RecyclerView recyclerView;
	private ViewGroup rootView;
	AccountActivityAdapter2 adapter;
	/**
	 * Set true when a request starts and false when it succeeds, or when a page request fails. The
	 * scroll listener reads it before asking for another page.
	 */
	boolean loading = false;
	/**
	 * itemValue of the chosen period, sent as the period of each page request.
	 */
	private String selectedPeriod = null;
	/**
	 * Rows gathered across pages. The same list object is handed to each new adapter, so it is
	 * cleared and refilled in place rather than replaced.
	 */
	private List<AccountActivityMobileOutput> activities = new ArrayList<AccountActivityMobileOutput>();
	/**
	 * Offset and more-rows flag from the latest response, used to ask for the following page.
	 */
	private PagingState pagingState = new PagingState();
	private CreditAccountActivityEntryMobileOutput activityEntry;
	private CreditAccountsListMobileOutput accountInfo;
	
	@Override
	public void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		
		// Both session values are cast without a type check. A field stays null when its key is
		// absent.
		if(null != SessionStore.get(CreditAccountsActivitiesActivity.creditActivityOutputKey)) {
			activityEntry = (CreditAccountActivityEntryMobileOutput) SessionStore.get(CreditAccountsActivitiesActivity.creditActivityOutputKey);
		}
		
		if(null != SessionStore.get(CreditAccountsActivitiesActivity.itemKey)) {
			accountInfo = (CreditAccountsListMobileOutput) SessionStore.get(CreditAccountsActivitiesActivity.itemKey);
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewgroup, Bundle bundle) {
		rootView = (ViewGroup)layoutInflater.inflate(R.layout.activity_content_account_activities, null);
		rootView.setVisibility(ViewGroup.VISIBLE);
		
		// Tablets never show the identity header.
		if (GBApplication.isTablet()) {
			IdentityHeaderView identityHeader = (IdentityHeaderView) rootView.findViewById(R.id.identityHeader);
			identityHeader.setVisibility(View.GONE);
		}
		
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// fragment layout ready and loaded, populate views
		super.onViewCreated(view, savedInstanceState);		

		// With either value missing the list stays empty until loadEntry supplies them.
		if(activityEntry != null && accountInfo != null) {
			populateViews(accountInfo);
		}
	
	}
	
	private void populateViews(CreditAccountsListMobileOutput recentActivityOutput) {
		
		
		if (GBApplication.isTablet()) {
			IdentityHeaderView identityHeader = (IdentityHeaderView) rootView.findViewById(R.id.identityHeader);
			identityHeader.setVisibility(View.GONE);
		} else {
			IdentityHeaderView identityHeader = (IdentityHeaderView) rootView.findViewById(R.id.identityHeader);
	        ArrayList<IdentityHeaderView.IdentityHeaderBean> rows = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
			// Header row one shows the account's two first-row values. Row two pairs a resource
			// label with secondRowRight.
			rows.add(identityHeader.new IdentityHeaderBean(recentActivityOutput.firstRowLeft, recentActivityOutput.firstRowRight));
			rows.add(identityHeader.new IdentityHeaderBean(getResources().getString(2131101008),  recentActivityOutput.secondRowRight));
			identityHeader.populateRows(rows);
		}
		
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		// The pickers' layouts are inflated through the host activity, so building stops here when
		// the fragment is detached.
		if (getActivity() == null) {
			return;
		}
		dropDownContainer = new LinearLayout(getActivity());
		getActivity().getLayoutInflater().inflate(GBApplication.isTablet() ? R.layout.one_item_dropdown_layout_tablet : R.layout.one_item_dropdown_layout, dropDownContainer);
		// additionalHeaderLayout is looked up and given its picker only on the first call. A later
		// call from loadEntry therefore does not inflate a second picker into it.
		if (additionalHeaderLayout == null) {
			additionalHeaderLayout = (LinearLayout) rootView.findViewById(R.id.additionalHeaderLayout);
			if (GBApplication.isTablet()) {
				dropDownContainer = new LinearLayout(getActivity());
				getActivity().getLayoutInflater().inflate(R.layout.one_item_dropdown_layout_tablet, dropDownContainer);
				getActivity().getLayoutInflater().inflate(R.layout.one_item_dropdown_layout_tablet, additionalHeaderLayout);
			} else {
				dropDownContainer = new LinearLayout(getActivity());
				getActivity().getLayoutInflater().inflate(R.layout.one_item_dropdown_layout, dropDownContainer);
				getActivity().getLayoutInflater().inflate(R.layout.one_item_dropdown_layout, additionalHeaderLayout);
			}
		}
			
		List<ComboItem> comboItems = new ArrayList<ComboItem>();
		// The default period is always the first in the list, whatever its selected flag says.
		// With periods [A, B], requests start with A and both pickers show index 0.
		if (activityEntry.periodList.size()>0)
			selectedPeriod = activityEntry.periodList.get(0).itemValue;
		for (AccountActivityPeriodOutput tmpPeriod:activityEntry.periodList) {
			ComboItem tmpComboItem = new ComboItem();
			tmpComboItem.setDisplayName(tmpPeriod.periodName);
			tmpComboItem.setDisplayValue(tmpPeriod.itemValue);
			tmpComboItem.setSelectedItem(tmpPeriod.selected);
			comboItems.add(tmpComboItem);
		}

		// On phones the picker lives in dropDownContainer, and the adapter places that container
		// in the list.
		if (!GBApplication.isTablet()) {
			// Using the default header layout, inflated into the dropDownContainer
			firstDropDown = (DropDown) dropDownContainer.findViewById(R.id.rightDropDown);
			firstDropDown.setData(comboItems);
			firstDropDown.setSelectedItem(0);
			firstDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// A new period refills the other picker, reloads from the first page, and then
					// moves the other picker to the same position.
					selectedPeriod = ((ComboItem) firstDropDown.spinner.getSelectedItem()).getDisplayValue();
					secondDropDown.setData(comboItems);
					loadActivityPage(true, null);
					secondDropDown.setSelectedItem(position);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		} else {
			// Using a specific header layout for tablets
			firstDropDown = (DropDown) rootView.findViewById(R.id.rightDropDown);
			firstDropDown.setData(comboItems);
			firstDropDown.setSelectedItem(0);
			firstDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					selectedPeriod = ((ComboItem) firstDropDown.spinner.getSelectedItem()).getDisplayValue();
					secondDropDown.setData(comboItems);
					loadActivityPage(true, null);
					secondDropDown.setSelectedItem(position);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}

		// only display one header
		secondDropDown = (DropDown) additionalHeaderLayout.findViewById(R.id.rightDropDown);
		// secondDropDown always comes from additionalHeaderLayout, which showActivities shows only
		// on tablets.
		secondDropDown.setData(comboItems);
		secondDropDown.setSelectedItem(0);
		secondDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				selectedPeriod = ((ComboItem) secondDropDown.spinner.getSelectedItem()).getDisplayValue();
				// On phones the choice is mirrored into firstDropDown. On tablets the same picker
				// is refilled and reset to the chosen position.
				if (!GBApplication.isTablet()) {
					firstDropDown.setData(comboItems);
					firstDropDown.setSelectedItem(position);
				} else {
					secondDropDown.setData(comboItems);
					secondDropDown.setSelectedItem(position);
				}
				loadActivityPage(true, null);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Resets the rows and paging state to the entry's first page, so repeated calls do not
		// duplicate rows. A null activityList leaves the list empty.
		activities.clear();
		pagingState.hasMore=activityEntry.activityListContainer.hasMore;
		pagingState.currentOffset=activityEntry.activityListContainer.currentOffset;
		if (activityEntry.activityListContainer.activityList!=null)
			this.activities.addAll(activityEntry.activityListContainer.activityList);

		showActivities(activities);
		
		rootView.setVisibility(ViewGroup.VISIBLE);

	}

	/**
	 * Stores the account and asks the service for its entry, using prodbranch and prodno. If the
	 * fragment is still attached on success, it keeps the entry and rebuilds the views. No error
	 * callback is passed, so failures go to the default error handling.
	 */
	public final synchronized void loadEntry(final CreditAccountsListMobileOutput accountInfo) {
		loading = true;
        
        this.accountInfo = accountInfo;
        CreditAccountActivityMobileInput creditAccountActivityMobileInput = new CreditAccountActivityMobileInput();
        creditAccountActivityMobileInput.branchNum = accountInfo.prodbranch;
        creditAccountActivityMobileInput.accountNum = accountInfo.prodno;
        
        BaseActivity activity = (BaseActivity)this.getActivity();
	    AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(activity));
	   	transactionLauncher.launch(creditAccountActivityMobileInput, new CreditAccountActivityEntryOutput(),
	   			new ServiceLauncher.SuccessCallback() {
	   				@Override
	   				public void onSuccess(BaseOutputBean output) {
	   					// The response can arrive after the fragment is detached, when its views
	   					// can no longer be updated.
	   					if (CreditAccountActivitiesFragment.this.getActivity() == null) {
	   						// Fragment is detached, do not process
	   						return;
	   					}
	   					
	   					CreditAccountActivitiesFragment.this.activityEntry = (CreditAccountActivityEntryMobileOutput) output;
	   					populateViews(accountInfo);	   
	   					CreditAccountActivitiesFragment.this.loading = false;
	   				}
	   			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	    
    }
	
	/**
	 * A true first argument marks a first request, whose result replaces the rows. False appends
	 * the page that starts at currentOffset. A null or empty offset is left out of the input.
	 */
	private synchronized void loadActivityPage(boolean currentOffsetViaPaging, String currentOffset) {
		
		this.loading=true;

        CreditAccountActivityMobileInput input = new CreditAccountActivityMobileInput();
        input.firstRequest = currentOffsetViaPaging;
        if (currentOffset!=null&&!currentOffset.equals("")) 
        	input.currentOffset = currentOffset;
        input.period = this.selectedPeriod;
        input.branchNum = accountInfo.prodbranch;
        input.accountNum = accountInfo.prodno;
        
        BaseActivity activity = (BaseActivity)this.getActivity();
	    AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(activity));
	   	transactionLauncher.launch(input, new CreditAccountActivityPageOutput(),
	   			new ServiceLauncher.SuccessCallback() {
	   				@Override
	   				public void onSuccess(BaseOutputBean output) {
	   					if (CreditAccountActivitiesFragment.this.getActivity() == null) {
	   						// Fragment is detached, do not process
	   						return;
	   					}
	   					
	   					CreditAccountActivityMobileModelOutput activityModelOutput = (CreditAccountActivityMobileModelOutput) output;
	   					// Paging state is updated from every response, so the next scroll-to-end
	   					// request uses the newest offset.
	   					pagingState.hasMore=activityModelOutput.hasMore;
	   					pagingState.currentOffset=activityModelOutput.currentOffset;
	   					if (currentOffsetViaPaging) {
	   						activities.clear();
	   					}
	   					if (activityModelOutput.activityList!=null)
	   						activities.addAll(activityModelOutput.activityList);
	   					
	   					// The position is read before showActivities installs a new adapter, which
	   					// moves the list to the top. If the user was at row 20 when a page was
	   					// appended, the list is scrolled back to row 20.
	   					int firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
	   					showActivities(activities);
	   					if (!currentOffsetViaPaging && firstVisible > 0) {
	   						recyclerView.scrollToPosition(firstVisible);
	   					}
	   					
	   					CreditAccountActivitiesFragment.this.loading = false;
	   					
	   				}
	   			}, new ServiceLauncher.ErrorCallback() {
	   				@Override
	   				public void onError(ErrorOutput errorOutput) {
	   					// Clearing the flag lets a later scroll to the end try the page again.
	   					CreditAccountActivitiesFragment.this.loading = false;
	   				}
	   			}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	/**
	 * Starts with no further pages and an empty offset until a response fills it.
	 */
	private final class PagingState {
	   	boolean hasMore = false;
	   	String currentOffset="";
    }
	
	/**
	 * Builds a new adapter over the shared rows on every call, then rewires scrolling and the
	 * no-data view.
	 */
	private void showActivities(List<AccountActivityMobileOutput> activities) {
		
		if (GBApplication.isTablet())
			additionalHeaderLayout.setVisibility(View.VISIBLE);
		else
			additionalHeaderLayout.setVisibility(View.GONE);
		
		// Phones pass the picker container to the adapter. Tablets pass null because their picker
		// sits in the visible header.
		if (!GBApplication.isTablet())
			adapter = new AccountActivityAdapter2(getActivity(), activities, accountInfo.prodbranch, accountInfo.prodno, dropDownContainer);
		else
			adapter = new AccountActivityAdapter2(getActivity(), activities, accountInfo.prodbranch, accountInfo.prodno, null);

		// **************** pagination and focus code ****************
		final Handler handler = new Handler();
	    // Scrolls to row 1 when run. It is posted only while the list rests at its top.
	    final Runnable scroller = new Runnable(){
	        public void run() {	        	
	            if(recyclerView!=null){
	    			LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
	    			layoutManager.scrollToPosition(1);
	    		}
	        }
	    };

	    
		// Removes the previous listener, so repeated calls do not stack listeners that each
		// request pages.
		recyclerView.clearOnScrollListeners();
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
				int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
				// Index of the last row. With 10 rows this is 9.
				int itemCount = recyclerView.getAdapter()
						.getItemCount() - 1;

				// When first and last rows are both visible, the whole list fits and nothing is
				// scheduled or loaded.
				if (firstVisiblePosition == 0
						&& lastVisiblePosition == itemCount) {
					// List fits on screen, no need to scroll to a
					// partial element
				} else if (lastVisiblePosition == itemCount) {
					// At the last row any pending scroll is cancelled. The next page is requested
					// only if the server reported more and no request is in flight.
					handler.removeCallbacks(scroller);
					if (pagingState.hasMore && !CreditAccountActivitiesFragment.this.loading) {
						loadActivityPage(false,	pagingState.currentOffset);
					}
				} else if (firstVisiblePosition == 0) {
					handler.removeCallbacks(scroller);
					// At the top, row 1 is scrolled into view after 5 seconds. Each new scroll
					// event at the top restarts that delay.
					handler.postDelayed(scroller, 5 * 1000);

				} else {
					// In the middle of the list any pending scroll is cancelled.
					handler.removeCallbacks(scroller);
				}

			}
		});

		// **************** pagination and focus code ****************
		recyclerView.setAdapter(adapter);
		
		// With rows present the no-data container is hidden. Otherwise it is shown with a freshly
		// built message.
		if(activities != null && activities.size() != 0 ){
			((LinearLayout)rootView.findViewById(R.id.no_dataContainer)).setVisibility(View.GONE);
		}else{
			LinearLayout noDataLayout = (LinearLayout) rootView.findViewById(R.id.no_dataContainer);
			noDataLayout.setVisibility(ViewGroup.VISIBLE);
			// Clears the previous message, so repeated empty results show only one.
			if(noDataLayout.getChildCount()> 0)
				noDataLayout.removeAllViews();

			noDataLayout.addView(NoDataViews.createNoData(getContext(), 2130838236, getResources().getString(2131103040)));
		}
	}



}
