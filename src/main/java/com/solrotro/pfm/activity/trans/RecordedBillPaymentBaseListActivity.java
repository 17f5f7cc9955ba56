package com.solrotro.pfm.activity.trans;

import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.pageinitializationparameters.RecordedBillPaymentPageInitializationParameters;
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

import core.BillContractDetailService;
import core.BillPaymentHelper;
import core.NoDataInfo;
import core.PageNavigator;
import core.SectionedListAdapter;
import core.SessionKeys;
import core.SessionManager;

/**
 * Lists recorded bills, or falls back to firm-grouped records when there are none. Subclasses
 * supply the row holder through createListHolder.
 */
public abstract class RecordedBillPaymentBaseListActivity extends SectionedSelectionListActivity
	implements SearchEditText.SearchListener, RecordedBillsListHolder.BillActionListener
{
	protected RecordedBillPaymentEntryMobileOutput entryOutput;
	private List<RecordedBillMobileGroupOutput> recordGroupList = null;
	private RecordedBillMobileOutput selectedBill = null;


	@Override
	public final void onPageDataReceived(BaseOutputBean outputBean, BaseOutputBean inputBean)
	{
		// The instanceof test already rejects null. Other output types are ignored and leave
		// listArgs untouched.
		if (outputBean != null && (outputBean instanceof RecordedBillPaymentEntryMobileOutput))
		{
			entryOutput = (RecordedBillPaymentEntryMobileOutput)outputBean;
			List<BaseRecyclerViewAdapter.ListContainerModel> containers = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
			RecordedBillMobileModelOutput recordedBillContainer = entryOutput.recordedBillContainer;
			List<RecordedBillMobileGroupOutput> recordGroups = entryOutput.recordGroups;

			// Groups are kept only when the bill container is absent or has no more pages. While
			// hasMore is true, recordGroupList keeps its previous value.
			if ((recordedBillContainer == null || !recordedBillContainer.hasMore)
				&& recordGroups != null)
			{
				recordGroupList = recordGroups;
			}
			if (recordedBillContainer != null && recordedBillContainer.recordedBills != null
				&& recordedBillContainer.recordedBills.size() > 0)
			{
				// A single untitled section that carries the server paging state, hasMore and
				// currentOffset.
				containers.add(new BaseRecyclerViewAdapter.ListContainerModel(recordedBillContainer.hasMore,
					recordedBillContainer.currentOffset, recordedBillContainer.recordedBills, "", null));

				listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(createListHolder(), containers);

			}
			else
			{
				// There was no recordedBill to show. Show record groups.
				if (recordGroupList != null && recordGroupList != null && recordGroupList.size() > 0)
				{
					// If there are neither bills nor groups, listArgs is not assigned in this
					// call.
					showRecordGroups(recordGroupList);
				}
			}
		}
	}

	public abstract RecordedBillsListHolder createListHolder();

	@Override
	public final NoDataInfo getNoDataInfo()
	{
		// Requires entryOutput, which is set in onPageDataReceived; before that call it is null
		// and this throws.
		NoDataInfo noDataInfo = new NoDataInfo(entryOutput.hasNoAvailableRecord, R.string.no_record_exists_msg_with_plus,
			R.drawable.no_data_accounts, false);
		noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_RECORD;
		return noDataInfo;
	}

	@Override
	public final View.OnClickListener getAddButtonClickListener()
	{
		// Corporate users get a null listener, so the add button does nothing for them.
		if (!SessionManager.getInstance().userInfo.corporate) return new View.OnClickListener()
		{
			@Override
			public final void onClick(View view)
			{
				AppConnectInternal.collectButtonClickEvent(view);
				// Goes through the same "ADD" action as the header item, so both paths open the
				// same page.
				onOptionsItemSelected(findMenuItem("ADD"));
			}
		};
		else
		{
			return null;
		}
	}

	@Override
	public final void initActionItems(Bundle savedInstanceState)
	{
		super.initActionItems(savedInstanceState);
		// The "ADD" key must match the id checked in onActionSelected and looked up by
		// findMenuItem.
		BaseActivity.ActionItem addItem = new BaseActivity.ActionItem((byte) 0);
		addItem.actionId = "ADD";
		addItem.iconResId = R.drawable.ic_addbill_header;
		actionItems.put("ADD", addItem);
	}

	@Override
	public final void onActionSelected(String actionId)
	{
		if ("ADD".equals(actionId))
		{
			new PageNavigator(new WeakReference(this)).openPage("cs//pymnt/billpaymentaddorder/entry");
		}
		else if ("CLOSE".equals(actionId) && closeEnabled)
		{
			closePage();
		}
	}

	@Override
	public final View createContentView()
	{
		// With no bill selected, the selection starts at the first row.
		if (selectedBill == null) {
			selectedIndex = 0;
		}
		contentView = (ViewGroup)getLayoutInflater().inflate(R.layout.activity_content_bill_payment_firm_types, null);
		bindContentView(contentView);

		contentView.findViewById(R.id.recyclerView);
		final SearchView searchView = (SearchView)contentView.findViewById(R.id.firm_search_view);
		searchView.getEditText().setHint(R.string.recorded_bill_payment_search_input_hint);
		// Filtering happens in afterTextChanged; the other search callbacks are intentionally
		// empty.
		searchView.setiSearchViewListener(this);
		GBTextView noRecordsTextView = (GBTextView) contentView.findViewById(R.id.noRecordTextView);
		noRecordsTextView.setVisibility(View.GONE);
		GBButton addButton = (GBButton) contentView.findViewById(R.id.newInstructionButton);
		addButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public final void onClick(View v)
			{
				AppConnectInternal.collectButtonClickEvent(v);
				new PageNavigator(new WeakReference(RecordedBillPaymentBaseListActivity.this)).openPage("cs//pymnt/billpaymentaddorder/entry");
			}
		});

		return contentView;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}
	@Override
	public final void onTouch(View v, MotionEvent event)
	{

	}
	@Override
	public final void onSearchOpened()
	{

	}

	@Override
	public final void onListItemClick(View v, int keyCode, int listenerHashCode, int durationMillis)
	{
		super.onListItemClick(v, keyCode, listenerHashCode, durationMillis);

		// Only recorded-bill rows start the contract-detail request. Other rows get just the base
		// click handling.
		final Object dataBeanObject = BillPaymentHelper.get(SessionKeys.SELECTED_ITEM);
		if (dataBeanObject instanceof RecordedBillMobileOutput)
		{
			selectedIndex = ((RecordedBillMobileOutput)selectedItem).index;

			final BillContractMenuMobileInput input = new BillContractMenuMobileInput();
			final RecordedBillMobileOutput itemOutput = (RecordedBillMobileOutput)selectedItem;
			input.contractItemValue = itemOutput.itemValue;

			new ServiceLauncher(new WeakReference(this)).launch(input, new BillContractDetailService(),
				new ServiceLauncher.ItemReceiver()
				{
					@Override
					public final void onItemReceived(BaseOutputBean outputBean)
					{
						final BillContractDetailMobileOutput billContractDetailMobileOutput = (BillContractDetailMobileOutput)outputBean;

						// The detail page reads these three keys, so all of them must be stored
						// before it is opened.
						BillPaymentHelper.put(RecordedBillPaymentListDetailsActivity.KEY_CONTRACT_DETAIL, billContractDetailMobileOutput);
						BillPaymentHelper.put(RecordedBillPaymentListDetailsActivity.KEY_CONTRACT_MENU_INPUT, input);
						BillPaymentHelper.put(RecordedBillPaymentListDetailsActivity.KEY_RECORDED_BILL, itemOutput);

						new PageNavigator(new WeakReference(RecordedBillPaymentBaseListActivity.this)).openPageWithParameters("cs//pymnt/recordedbilldetail", null,
							false);
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	@Override
	public final void onSearchClosed()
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
					// Each non-empty group becomes its own section titled with firmName, with no
					// paging (hasMore false, offset "0"). Null or empty groups are skipped.
					BaseRecyclerViewAdapter.ListContainerModel container = new BaseRecyclerViewAdapter.ListContainerModel(false, "0",
						group.recordList, group.firmName, null);
					containers.add(container);
				}
				// Rebuilt on every pass, so after the last pass listArgs holds every non-empty
				// group. The holder reports row actions back to this activity.
				final RecordedBillsListHolder holder = createListHolder();
				holder.billActionListener = this;
				listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(holder, containers);
			}
		}
	}
	@Override
	public final void afterTextChanged(Editable s)
	{
		if (s !=null)
		{
			String newText = s.toString();
			// Filters only on empty text, which resets the list, or on three or more characters.
			// For example, "ab" leaves the list unchanged, while "abc" filters it.
			if (newText.length() == 0 || newText.length() > 2)
			{
				// Assumes the adapter is already set and is a SectionedListAdapter.
				final SectionedListAdapter sectionedRecyclerViewAdapter = ((SectionedListAdapter)recyclerView.getAdapter());
				if (sectionedRecyclerViewAdapter.innerAdapter != null
					&& sectionedRecyclerViewAdapter.innerAdapter.getFilter() != null)
				{
					sectionedRecyclerViewAdapter.innerAdapter.getFilter().filter(newText);
					// The inner selection is cleared every time a filter is applied.
					sectionedRecyclerViewAdapter.innerAdapter.selection = null;
				}
			}
		}
	}

	@Override
	public final void onBillDetailRequested(final RecordedBillMobileOutput item)
	{
		BillContractMenuMobileInput inputObjBillContractMenu = new BillContractMenuMobileInput();
		inputObjBillContractMenu.contractItemValue = item.itemValue;
		new ServiceLauncher(new WeakReference(RecordedBillPaymentBaseListActivity.this)).launch(inputObjBillContractMenu,
			new BillContractDetailService(),
			new ServiceLauncher.ItemReceiver()
			{
				@Override
				public final void onItemReceived(BaseOutputBean outputBean)
				{
					final BillContractDetailMobileOutput billContractDetailMobileOutput = (BillContractDetailMobileOutput)outputBean;
					BillPaymentHelper.put(RecordedBillPaymentListDetailsActivity.KEY_CONTRACT_DETAIL, billContractDetailMobileOutput);
					BillPaymentHelper.put(RecordedBillPaymentListDetailsActivity.KEY_CONTRACT_MENU_INPUT, inputObjBillContractMenu);
					BillPaymentHelper.put(RecordedBillPaymentListDetailsActivity.KEY_RECORDED_BILL, item);

					new PageNavigator(new WeakReference(RecordedBillPaymentBaseListActivity.this)).openPageWithParameters("cs//pymnt/recordedbilldetail", null,
						false);
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	public final void onBillPaymentRequested(final RecordedBillMobileOutput item)
	{
		// The merged entry page reads the bill from this key. It opens with the recorded-bill
		// option on and the invoice option off.
		BillPaymentHelper.put(MergedBillPaymentTransactionActivity.KEY_SELECTED_RECORDED_BILL, item);

		RecordedBillPaymentPageInitializationParameters ipv = new RecordedBillPaymentPageInitializationParameters();
		ipv.recordedBillPaymentOptionSelected = true;
		ipv.recordedBillPaymentInvoiceOptionSelected = false;
		new PageNavigator(new WeakReference(RecordedBillPaymentBaseListActivity.this)).openPageWithParameters("cs//pymnt/billpayment/mergedentry", ipv, true);
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}
}
