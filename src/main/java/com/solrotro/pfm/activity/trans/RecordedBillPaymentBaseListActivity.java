/*
 * Abstract list screen of recorded bills, completed by subclasses that supply the row holder.
 * applySavedData reads the page parameters and the entry output, then builds listArgs either from
 * one flat section of recorded bills or, when there are none, from one section per record group.
 * getContentConfig and the empty-state button depend on that entry output, so applySavedData has
 * to run first. Asking for a bill's detail calls the contract detail service, stores the result,
 * the request and the bill in SessionStore, then opens the detail route. Paying stores the bill
 * and opens the merged payment entry. The search box filters the sectioned adapter.
 */
package com.solrotro.pfm.activity.trans;

import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.RecordedBillPaymentPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.input.payments.recordedbills.BillContractMenuMobileInput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileGroupOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileModelOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillPaymentEntryMobileOutput;
import com.solrotro.pfm.output.payments.recordedbills.BillContractDetailMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.BillContractDetailService;
import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.SectionedAdapter;
import app.core.SessionManager;
import app.core.SessionStore;

public abstract class RecordedBillPaymentBaseListActivity extends SectionedSelectionListActivity
	implements SearchEditText.SearchViewKeyboardListener, RecordedBillsListHolder.BillActionListener
{
	/**
	 * Entry output from the last applySavedData call that received a
	 * RecordedBillPaymentEntryMobileOutput; null until then.
	 */
	protected RecordedBillPaymentEntryMobileOutput entryOutput;
	/**
	 * Fallback sections, set only when the flat container is absent or reports no more pages.
	 */
	private List<RecordedBillMobileGroupOutput> recordGroupList = null;
	/**
	 * Read in createContentView: while it is null, the selection is reset to the first row.
	 */
	private RecordedBillMobileOutput selectedBill = null;
	/** The page's parameters (the row icon), handed in as the page output. */
	public ListParameters listParameters;

	public static class ListParameters extends NavigationCommonBasePageOutput
	{
		public String listIconUrl;
	}


	@Override
	public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean inputBean)
	{
		// Page parameters arrive as the input bean; an input of any other type leaves
		// listParameters unchanged.
		if (inputBean instanceof ListParameters) listParameters = (ListParameters) inputBean;
		if (outputBean != null && (outputBean instanceof RecordedBillPaymentEntryMobileOutput))
		{
			entryOutput = (RecordedBillPaymentEntryMobileOutput)outputBean;
			List<BaseRecyclerViewAdapter.ListContainerModel> containers = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
			RecordedBillMobileModelOutput recordedBillContainer = entryOutput.recordedBillContainer;
			List<RecordedBillMobileGroupOutput> recordGroups = entryOutput.recordGroups;

			// With a container that has more pages, the groups are not taken, and recordGroupList
			// keeps its earlier value (null on first use), so the fallback below may show nothing.
			if ((recordedBillContainer == null || !recordedBillContainer.hasMore)
				&& recordGroups != null)
			{
				recordGroupList = recordGroups;
			}
			// A non-empty bill list wins: it becomes one untitled section that carries the
			// container's paging state (hasMore, currentOffset), and the groups are not shown.
			if (recordedBillContainer != null && recordedBillContainer.recordedBills != null
				&& recordedBillContainer.recordedBills.size() > 0)
			{
				containers.add(new BaseRecyclerViewAdapter.ListContainerModel(recordedBillContainer.hasMore,
					recordedBillContainer.currentOffset, recordedBillContainer.recordedBills, "", null));

				listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(getListHolder(), containers);

			}
			else
			{
				// There was no recordedBill to show. Show record groups.
				if (recordGroupList != null && recordGroupList != null && recordGroupList.size() > 0)
				{
					showRecordGroups(recordGroupList);
				}
			}
		}
	}

	/**
	 * Supplies the row holder for both list layouts; showRecordGroups also makes this activity its
	 * billActionListener.
	 */
	public abstract RecordedBillsListHolder getListHolder();

	@Override
	public final EmptyStateModel getContentConfig()
	{
		// Requires entryOutput, which is set in applySavedData; before that call it is null
		// and this throws.
		EmptyStateModel noDataInfo = new EmptyStateModel(entryOutput.hasNoAvailableRecord, R.string.no_record_exists_msg_with_plus,
			R.drawable.no_data_accounts, false);
		// The empty state always shows its button; whether the empty state applies comes from
		// hasNoAvailableRecord.
		noDataInfo.buttonVisible = true;
		return noDataInfo;
	}

	@Override
	public final View.OnClickListener getNoDataClickListener()
	{
		// Only non-corporate users get an empty-state click handler, which runs the header ADD
		// action; corporate users get null.
		if (!SessionManager.getInstance().currentUserInfo.corporate) return new View.OnClickListener()
		{
			@Override
			public final void onClick(View view)
			{
				AppConnectInternal.collectButtonClickEvent(view);
				onHeaderButtonClicked("ADD");
			}
		};
		else
		{
			return null;
		}
	}

	@Override
	protected final void onLayoutReady(Bundle savedInstanceState)
	{
		super.onLayoutReady(savedInstanceState);
		// The "ADD" key must match the tag checked in onHeaderButtonClicked.
		BaseActivity.HeaderButton addItem = new BaseActivity.HeaderButton();
		addItem.tag = "ADD";
		addItem.iconResId = R.drawable.ic_addbill_header;
		headerButtons.put("ADD", addItem);
	}

	@Override
	protected final void onHeaderButtonClicked(String actionId)
	{
		if ("ADD".equals(actionId))
		{
			// ADD opens the bill order entry route with no input bean.
			new AccountDetailNavigator(new WeakReference(this)).launchTransactionEntry("cs//pymnt/billpaymentaddorder/entry", (BaseOutputBean) null);
		}
		else if ("CLOSE".equals(actionId) && addCloseButton)
		{
			closeTransaction();
		}
	}

	@Override
	public final View createContentView()
	{
		// Without a selected bill, the selection starts at index 0.
		if (selectedBill == null) {
			selectedIndex = 0;
		}
		rootView = (ViewGroup)getLayoutInflater().inflate(R.layout.activity_content_bill_payment_firm_types, null);
		setupRecyclerView(rootView);

		rootView.findViewById(R.id.recyclerView);
		final SearchView searchView = (SearchView)rootView.findViewById(R.id.firm_search_view);
		searchView.searchEditText.setHint(R.string.recorded_bill_payment_search_input_hint);
		// This activity receives the search box's text callbacks, including onTextAfterChanged.
		searchView.setiSearchViewListener(this);
		GBTextView noRecordsTextView = (GBTextView) rootView.findViewById(R.id.noRecordTextView);
		noRecordsTextView.setVisibility(View.GONE);
		// The in-content add button opens the same order entry route as the header ADD action.
		GBButton addButton = (GBButton) rootView.findViewById(R.id.newInstructionButton);
		addButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public final void onClick(View v)
			{
				AppConnectInternal.collectButtonClickEvent(v);
				new AccountDetailNavigator(new WeakReference(RecordedBillPaymentBaseListActivity.this)).launchTransactionEntry("cs//pymnt/billpaymentaddorder/entry", (BaseOutputBean) null);
			}
		});

		return rootView;
	}

	/**
	 * The search and touch callbacks below are empty here; only onTextAfterChanged acts on input.
	 */
	@Override
	public final void onTextBeforeChanged(CharSequence s, int start, int count, int after)
	{

	}
	@Override
	public final void onTouched(View v, MotionEvent event)
	{

	}
	@Override
	public final void onBackPressed2()
	{

	}

	@Override
	public final void onItemClick(View v, int keyCode, int listenerHashCode, int durationMillis)
	{
		// The base class handles the click first. The tapped item is then read back from
		// SessionStore, and only RecordedBillMobileOutput items go on to the detail lookup.
		super.onItemClick(v, keyCode, listenerHashCode, durationMillis);

		final Object dataBeanObject = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
		if (dataBeanObject instanceof RecordedBillMobileOutput)
		{
			// Records the bill's own index as the selected position.
			selectedIndex = ((RecordedBillMobileOutput)selectedObject).index;

			final BillContractMenuMobileInput input = new BillContractMenuMobileInput();
			final RecordedBillMobileOutput itemOutput = (RecordedBillMobileOutput)selectedObject;
			// The contract detail request is keyed by the bill's itemValue.
			input.contractItemValue = itemOutput.itemValue;

			// No error callback is passed, so failures use the default error handling.
			new ServiceLauncher(new WeakReference(this)).launch(input, new BillContractDetailService(),
				new ServiceLauncher.SuccessCallback()
				{
					@Override
					public final void onSuccess(BaseOutputBean outputBean)
					{
						final BillContractDetailMobileOutput billContractDetailMobileOutput = (BillContractDetailMobileOutput)outputBean;

						// All three values are stored under the detail activity's keys before
						// navigating, so they are in place when the detail route opens.
						SessionStore.put(RecordedBillPaymentListDetailsActivity.CONTRACT_DETAIL_KEY, billContractDetailMobileOutput);
						SessionStore.put(RecordedBillPaymentListDetailsActivity.CONTRACT_SELECTED_KEY, input);
						SessionStore.put(RecordedBillPaymentListDetailsActivity.RECORDED_BILL_KEY, itemOutput);

						new AccountDetailNavigator(new WeakReference(RecordedBillPaymentBaseListActivity.this)).launchServiceOrNavigate("cs//pymnt/recordedbilldetail", null,
							false);
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	@Override
	public final void onSearchConfirmed()
	{

	}
	@Override
	public final void onSearchCleared()
	{

	}
	@Override
	public final int getBackgroundResId()
	{
		return R.drawable.base_bg;
	}

	@Override
	public final int getBackgroundColor()
	{
		return getResources().getColor(R.color.transaction_bg_color);
	}

	/**
	 * Builds one section per group that has records, titled with its firmName and without paging
	 * (hasMore false, offset "0"); null or empty groups are skipped. For example, groups A with 2
	 * bills, B with 0 and C with 1 give two sections, A and C.
	 */
	private void showRecordGroups(List<RecordedBillMobileGroupOutput> recordGroups)
	{
		if (recordGroups != null && recordGroups.size() > 0)
		{
			List<BaseRecyclerViewAdapter.ListContainerModel> containers = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
			for (int i = 0; i < recordGroups.size(); i++)
			{
				RecordedBillMobileGroupOutput group = recordGroups.get(i);
				if (group != null && group.recordList != null && group.recordList.size() > 0)
				{
					BaseRecyclerViewAdapter.ListContainerModel container = new BaseRecyclerViewAdapter.ListContainerModel(false, "0",
						group.recordList, group.firmName, null);
					containers.add(container);
				}
				final RecordedBillsListHolder holder = getListHolder();
				// Row detail and pay actions come back to onBillDetailRequested and
				// onBillPaymentRequested.
				holder.billActionListener = this;
				// Rebuilt on each pass over the same containers list, so after the loop it holds
				// every non-empty group.
				listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(holder, containers);
			}
		}
	}
	@Override
	public final void onTextAfterChanged(Editable s)
	{
		if (s !=null)
		{
			String newText = s.toString();
			// Filters only on an empty box or on three or more characters. Typing "ab" leaves the
			// list as it was, "abc" filters it, and clearing the box filters with an empty string.
			if (newText.length() == 0 || newText.length() > 2)
			{
				// Assumes the adapter is already set and is a SectionedAdapter.
				final SectionedAdapter sectionedRecyclerViewAdapter = ((SectionedAdapter)recyclerView.getAdapter());
				if (sectionedRecyclerViewAdapter.baseAdapter != null
					&& sectionedRecyclerViewAdapter.baseAdapter.getFilter() != null)
				{
					sectionedRecyclerViewAdapter.baseAdapter.getFilter().filter(newText);
					// Any selection is cleared whenever a filter is applied.
					clearSelections();
				}
			}
		}
	}

	@Override
	public final void onBillDetailRequested(final RecordedBillMobileOutput item)
	{
		// Same lookup, storage and navigation as a row tap, but for the bill handed in by the row
		// holder, and without changing the selected index.
		BillContractMenuMobileInput inputObjBillContractMenu = new BillContractMenuMobileInput();
		inputObjBillContractMenu.contractItemValue = item.itemValue;
		new ServiceLauncher(new WeakReference(RecordedBillPaymentBaseListActivity.this)).launch(inputObjBillContractMenu,
			new BillContractDetailService(),
			new ServiceLauncher.SuccessCallback()
			{
				@Override
				public final void onSuccess(BaseOutputBean outputBean)
				{
					final BillContractDetailMobileOutput billContractDetailMobileOutput = (BillContractDetailMobileOutput)outputBean;
					SessionStore.put(RecordedBillPaymentListDetailsActivity.CONTRACT_DETAIL_KEY, billContractDetailMobileOutput);
					SessionStore.put(RecordedBillPaymentListDetailsActivity.CONTRACT_SELECTED_KEY, inputObjBillContractMenu);
					SessionStore.put(RecordedBillPaymentListDetailsActivity.RECORDED_BILL_KEY, item);

					new AccountDetailNavigator(new WeakReference(RecordedBillPaymentBaseListActivity.this)).launchServiceOrNavigate("cs//pymnt/recordedbilldetail", null,
						false);
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	public final void onBillPaymentRequested(final RecordedBillMobileOutput item)
	{
		// The bill reaches the merged payment page through SessionStore, under that page's
		// selectedBillTagForRecordedPay key.
		SessionStore.put(MergedBillPaymentTransactionActivity.selectedBillTagForRecordedPay, item);

		RecordedBillPaymentPageInitializationParameters ipv = new RecordedBillPaymentPageInitializationParameters();
		// The merged entry opens with the recorded-bill option chosen and the invoice option not
		// chosen.
		ipv.recordedBillPaymentOptionSelected = true;
		ipv.recordedBillPaymentInvoiceOptionSelected = false;
		new AccountDetailNavigator(new WeakReference(RecordedBillPaymentBaseListActivity.this)).launchServiceOrNavigate("cs//pymnt/billpayment/mergedentry", ipv, true);
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}
}
