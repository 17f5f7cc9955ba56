/*
 * Shows a cash-flow list filtered by an account and a time range, with an optional balance header
 * and a footer button that opens a totals page. applySavedData must run before createContentView:
 * it stores the accounts, the first cash-flow result and the date options from the saved entry
 * output, and prepares listArgs with a default all-accounts filter. createContentView builds the
 * list and fills both dropdowns from those fields. Choosing an item in either dropdown builds a
 * new filter from both current selections and requests fresh data; a non-null result replaces
 * cashFlowContainer, rebuilds the list and refreshes the header and footer, all of which read that
 * shared container.
 */
package com.solrotro.pfm.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import app.core.CashFlowListAdapter;
import app.core.CashFlowExtras;
import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.AccountDetailNavigator;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CashFlowTotalSumPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.cashflow.CashFlowFilterMobileInput;
import com.solrotro.pfm.output.cashflow.CashFlowAccountListMobileOutput;
import com.solrotro.pfm.output.cashflow.CashFlowAccountListMobileOutputContainer;
import com.solrotro.pfm.output.cashflow.CashFlowEntryMobileOutput;
import com.solrotro.pfm.output.cashflow.CashFlowMobileOutputContainer;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CashFlowActivity extends RecyclerViewListActivity
{
	/**
	 * Time-range choices for the right dropdown; the last one flagged selectedItem becomes its
	 * initial choice.
	 */
	private List<ComboItem> dateOptions;

	/**
	 * Source of the account entries listed after the "T" entry in the left dropdown.
	 */
	private CashFlowAccountListMobileOutputContainer transAccountsContainer;
	/**
	 * Current cash-flow result, replaced on each non-null reload; the footer button,
	 * updateHeaderAndFooter and showBalanceHeader all read it.
	 */
	CashFlowMobileOutputContainer cashFlowContainer;
	
	private DropDown leftDropDown;
	private DropDown rightDropDown;
	
	private CashFlowEntryMobileOutput entryOutput;
	
	private LinearLayout footerLayout;
	private IdentityHeaderView identityHeader;
	
	@Override
	public final void applySavedData(BaseOutputBean savedInitialData, BaseOutputBean backData) {
		// When the saved data is null, no field and no listArgs are set here.
		this.entryOutput = (CashFlowEntryMobileOutput)savedInitialData;
		
		if (this.entryOutput != null) {
			this.transAccountsContainer = this.entryOutput.transAccountsContainer;
			this.cashFlowContainer = this.entryOutput.cashFlowContainer;
			this.dateOptions = this.entryOutput.dateOptions;
			// The list model gets hasMore, nextOffset as a string and the items, with an empty
			// string as its last argument.
			BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(this.cashFlowContainer.hasMore,
					Integer.toString(this.cashFlowContainer.nextOffset), this.cashFlowContainer.items, "");
			boolean showBalances = this.cashFlowContainer.executeBalance;
			
			// Same field values the dropdown handlers set for the "T" entry, except that unitNum
			// is set to zero here and dateOption comes from the entry's initialDateOption.
			CashFlowFilterMobileInput mobileInput = new CashFlowFilterMobileInput();
			mobileInput.type = "N";
			mobileInput.unitNum = BigDecimal.ZERO;
			mobileInput.productNo = "00000000000000000000";
			mobileInput.operationType = "T";
			mobileInput.dateOption = this.entryOutput.initialDateOption;

			// The adapter receives both the balance flag and the filter that produced this page.
			CashFlowListAdapter listAdapter = new CashFlowListAdapter(showBalances, mobileInput);
			listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(listAdapter, listContainerModel);
		}
	}
	
	@Override
	public final EmptyStateModel getContentConfig() {
		// Empty state turned off, with zero for both resource ids.
		return new EmptyStateModel(false, 0, 0);
	}
	
	@Override
	public final View createContentView() {
		this.rootView = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_cash_flow, this.rootView);
		
		// setupList relies on the listArgs prepared in applySavedData.
		initViews(this.rootView);
		setupList(this.rootView, listArgs);
		
		this.identityHeader = (IdentityHeaderView)rootView.findViewById(R.id.identityHeader);
		
		LinearLayout comboLayout = (LinearLayout)this.rootView.findViewById(R.id.comboLayout);
		leftDropDown = (DropDown)comboLayout.findViewById(R.id.leftDropDown);
        rightDropDown = (DropDown)comboLayout.findViewById(R.id.rightDropDown);
		
		this.footerLayout = (LinearLayout)this.rootView.findViewById(R.id.footer_cash_flow);
		
		// Both dropdowns are looked up first because each selection handler reads the selected
		// item of both spinners.
		this.populateLeftDropDown();
		this.populateRightDropDown();
		
		Button footerDetail = (Button)this.footerLayout.findViewById(R.id.footerTotalButton);
		footerDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CashFlowTotalSumPageInitializationParameters param = new CashFlowTotalSumPageInitializationParameters();
				// cashFlowContainer is read at click time, so after a reload the summary gets the
				// reloaded income/outcome list.
				param.incomeOutcomeInfoList = cashFlowContainer.incomeOutcomeInfo;
				new AccountDetailNavigator(new WeakReference<>(CashFlowActivity.this)).launchServiceOrNavigate("cs//dashboard/cashflow/summary", param, false);
			}
		});
		
		// Header and footer start out matching the initial container.
		this.updateHeaderAndFooter();

		return this.rootView;
	}

	/**
	 * Builds the account list as the "T" entry followed by one "F" entry per non-null account,
	 * then attaches the reload handler. Null entries are skipped, so dropdown positions can differ
	 * from indexes in transAccounts.
	 */
	private void populateLeftDropDown() {
		List<CashFlowAccountListMobileOutput> itemsList= transAccountsContainer.transAccounts;
		List<ComboItem> items = new ArrayList<>();

		// first entry ("T") stands for all accounts together
		ComboItem total = new ComboItem();
		total.setLabelText("T");
		total.setLongDisplayText(this.getResources().getString(R.string.total_amount));
		total.setSelectedItem(true);
		items.add(total);
		
		if (itemsList != null) {
			for (int i = 0; i < itemsList.size(); i++) {
                // Null account fields fall back to empty strings.
                String bankCode = "";
                String accountNum = "";
                String currency = "";
                
                CashFlowAccountListMobileOutput transAccountDetail = (CashFlowAccountListMobileOutput) itemsList.get(i);
                if(transAccountDetail != null)
                {
                	if(null != transAccountDetail.branchNum)
                		bankCode = transAccountDetail.branchNum.toString();
                	
                	if(null != transAccountDetail.accountNum)
                		accountNum = transAccountDetail.accountNum.toString();
                	
                	if(null != transAccountDetail.currency)
                		currency = transAccountDetail.currency;

                	// Example: branch 12, account 3456, currency EUR gives "12 - 3456 ( EUR )";
                	// with no currency it gives "12 - 3456 (  )".
                	String longDisplayText = bankCode + " - " + accountNum + " ( " + currency + " )"; 

                	ComboItem item = new ComboItem();
                    // The branch code is kept as displayValue and the account number as
                    // displayName; the selection handlers read them back from there.
                    item.setDisplayValue(bankCode);
                    item.setDisplayName(accountNum);                        
                    item.setLongDisplayText(longDisplayText);
                    item.setLabelText("F");

                    items.add(item);
                }
			}
        }
		
		leftDropDown.setData(items);
		// Position 0 is the "T" entry added first.
		leftDropDown.setSelectedItem(0);
		leftDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				// Filter is built from both spinners' current selections, not from the position
				// argument.
				ComboItem frmAccount = (ComboItem)leftDropDown.spinner.getSelectedItem();
				ComboItem timeRange = (ComboItem)rightDropDown.spinner.getSelectedItem();

				final CashFlowFilterMobileInput cashFlowInput = new CashFlowFilterMobileInput();
				// The label tells the all-accounts entry apart from a single-account "F" entry.
				if ("T".equalsIgnoreCase(frmAccount.getLabelText())) {
					cashFlowInput.productNo = "00000000000000000000";
					cashFlowInput.operationType = "T";
				}
				else {
					cashFlowInput.productNo = frmAccount.getDisplayName();
					// A non-empty displayValue must parse as a BigDecimal here.
					if (!"".equals(frmAccount.getDisplayValue()))
						cashFlowInput.unitNum = new BigDecimal(frmAccount.getDisplayValue());
					cashFlowInput.operationType = "F";
				}
				// Offset 0 starts the new result from its first page.
				cashFlowInput.offset = 0;
				// The time range's displayValue is sent as the date option.
				cashFlowInput.dateOption = timeRange.getDisplayValue();
				cashFlowInput.type = "N";

				CashFlowExtras binder = new CashFlowExtras();
				// Passes null as the fourth argument and uses the default error-handling mode.
				new AccountDetailNavigator(new WeakReference<>(CashFlowActivity.this))
						.launch(cashFlowInput, binder, new ServiceLauncher.SuccessCallback() {
									@Override
									public void onSuccess(BaseOutputBean operationResult) {
										// Replaces the container that the footer button and
										// updateHeaderAndFooter read; on a null result the list, header
										// and footer are left as they were.
										CashFlowMobileOutputContainer result = (CashFlowMobileOutputContainer) operationResult;
										if (result != null) {
											cashFlowContainer = result;
											BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(cashFlowContainer.hasMore,
													Integer.toString(cashFlowContainer.nextOffset), cashFlowContainer.items, "");

											boolean showBalances = cashFlowContainer.executeBalance;
											// cashFlowInput is final so this callback can hand the
											// same filter to the new adapter.
											CashFlowListAdapter listAdapter = new CashFlowListAdapter(showBalances, cashFlowInput);
											CashFlowActivity.this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
													listAdapter, listContainerModel);
											// The list is rebuilt on the same rootView with the
											// new adapter and model.
											CashFlowActivity.this
													.setupList(CashFlowActivity.this.rootView, CashFlowActivity.this.listArgs);


												updateHeaderAndFooter();

										}
									}
								},
								null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {}
		});
	}

	/**
	 * Finds the flagged date option, then attaches a handler that reloads data just as the left
	 * dropdown's does. If several are flagged, the last one wins; if none is, index 0 is selected.
	 * Example: options [a, b (flagged), c] give selectedIndex 1.
	 */
	private void populateRightDropDown() {
		ComboItem selectedItem = null;
		int selectedIndex = 0;
		
		for(int i = 0; i < this.dateOptions.size(); i++) {
			ComboItem item = (ComboItem)this.dateOptions.get(i);
			if(item.selectedItem==true) {
				selectedItem = item;
				selectedIndex = i;
			}
		}
		
		// The dropdown receives the dateOptions list object itself, not a new list.
		rightDropDown.setData(this.dateOptions);
		rightDropDown.setSelectedItem(selectedItem);
		rightDropDown.setSelectedItem(selectedIndex);
		rightDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				// Same filter construction as the left dropdown's handler, so either change yields
				// the same request for the same pair of selections.
				ComboItem frmAccount = (ComboItem)leftDropDown.spinner.getSelectedItem();
				ComboItem timeRange = (ComboItem)rightDropDown.spinner.getSelectedItem();
				
				final CashFlowFilterMobileInput cashFlowInput = new CashFlowFilterMobileInput();
				if ("T".equalsIgnoreCase(frmAccount.getLabelText())) {
					cashFlowInput.productNo = "00000000000000000000";
					cashFlowInput.operationType = "T";
				}
				else {
					cashFlowInput.productNo = frmAccount.getDisplayName();
					if (!"".equals(frmAccount.getDisplayValue()))
						cashFlowInput.unitNum = new BigDecimal(frmAccount.getDisplayValue());
					cashFlowInput.operationType = "F";
				}
				cashFlowInput.offset = 0;
				cashFlowInput.dateOption = timeRange.getDisplayValue();
				cashFlowInput.type = "N";

				CashFlowExtras binder = new CashFlowExtras();
				new AccountDetailNavigator(new WeakReference<>(CashFlowActivity.this))
						.launch(cashFlowInput, binder, new ServiceLauncher.SuccessCallback() {
									@Override
									public void onSuccess(BaseOutputBean operationResult) {
										// On a null result, the list, the header and the footer
										// stay unchanged.
										CashFlowMobileOutputContainer result = (CashFlowMobileOutputContainer) operationResult;
										if (result != null) {
											cashFlowContainer = result;
											BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(cashFlowContainer.hasMore,
													Integer.toString(cashFlowContainer.nextOffset), cashFlowContainer.items, "");

											boolean showBalances = cashFlowContainer.executeBalance;
											CashFlowListAdapter listAdapter = new CashFlowListAdapter(showBalances, cashFlowInput);
											CashFlowActivity.this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
													listAdapter, listContainerModel);
											CashFlowActivity.this
													.setupList(CashFlowActivity.this.rootView, CashFlowActivity.this.listArgs);

												updateHeaderAndFooter();
										}
									}
								},
								null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {}
		});
	}

	/**
	 * Hides the header first so a header from an earlier result disappears when the new result has
	 * no items or no balance. It is shown again only when the items are non-empty and
	 * executeBalance is true; the footer follows showDetailTable.
	 */
	final void updateHeaderAndFooter(){

		identityHeader.setVisibility(View.GONE);
		if (cashFlowContainer.items != null && cashFlowContainer.items.size()>0 && cashFlowContainer.executeBalance) {
			showBalanceHeader();
		}

		setFooterVisible(cashFlowContainer.showDetailTable);
	}

	private void showBalanceHeader()
	{
		String currency = this.cashFlowContainer.executedCurrency;
		// Both amounts use the same pattern and then get a space and executedCurrency appended.
		String total = NumberFormatter.format(cashFlowContainer.totalBalance, "###,###,###,###,##0.00");
		String amount = NumberFormatter.format(cashFlowContainer.executedBalance, "###,###,###,###,##0.00");
		total = total + " " + currency;
		amount = amount + " " + currency;

		// Old rows are cleared so that repeated reloads replace the two rows rather than adding to
		// them.
		identityHeader.headerContainer.removeAllViews();
		ArrayList<IdentityHeaderView.IdentityHeaderBean> beanList = new ArrayList<>();
		// Row one holds the total balance and row two the executed balance, each with its label
		// from resources.
		IdentityHeaderView.IdentityHeaderBean totalBean = identityHeader.new IdentityHeaderBean(this.getResources().getString(R.string.total_amount_), total);
		IdentityHeaderView.IdentityHeaderBean amountBean = identityHeader.new IdentityHeaderBean(this.getResources().getString(R.string.selected_amount_), amount);
		beanList.add(totalBean);
		beanList.add(amountBean);

		identityHeader.populateRows(beanList);
		identityHeader.setVisibility(View.VISIBLE);
	}
	
	private void setFooterVisible(boolean b) {
		// While listArgs or its adapter holder is null, the footer keeps its current visibility.
		if (this.listArgs != null && this.listArgs.listListAdapterHolderImp != null) {
			if ( b ) {
				this.footerLayout.setVisibility(View.VISIBLE);
			} else {
				this.footerLayout.setVisibility(View.GONE);
			}
		}
	}
}
