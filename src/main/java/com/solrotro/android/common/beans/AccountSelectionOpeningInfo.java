package com.solrotro.android.common.beans;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import com.solrotro.pfm.output.accountbalances.TransAccountAndCompanyListMobileContainer;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;
import java.util.List;

public class AccountSelectionOpeningInfo extends NavigationCommonBasePageOutput
{

	/**
	 * Defaults to the first tab.
	 */
	public int selectedTabIndex = 0;
	public String className;
	public boolean forAccountListService;
	public BigDecimal selectedCorporationGroupNumber;
	public List<Object> accountsToBeFiltered;
	public boolean multipleSelectionEnabled;
	/** The selector's request for the header's open-account button. */
	public boolean addAccountOpenButtonToHeader;
	public boolean deselectionEnabled;
	/**
	 * Null until something is picked, so readers must treat null as no selection.
	 */
	public Object selectedAccountOrCard = null;
	/**
	 * -1 means nothing selected; 0 would point at the first row.
	 */
	public int selectedIndex = -1;
	/**
	 * Null by default, not an empty list, so callers must check for null before iterating.
	 */
	public List<Integer> selectedIndexes = null;
	public AccountCardMobileContainerOutput accountCardContainer;
	public TransAccountAndCompanyListMobileContainer accountAndCompanyListContainer;
	public int accountSelectorViewId;
	public String investmentType;
	public String lastSearchTextForAccounts;
	public String lastSearchTextForCards;
	public boolean searchAndFirmSelectionViewMustBeShownForCards;
	public boolean searchAndFirmSelectionViewMustBeShownForAccounts;
	public String creditCardLoginCardDeptPaymentNoDataAccountMessage;
	public BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption clickDelayOption;
	public int prevSessionSelectionViewType;
	public boolean showNoDataWithoutCurrency;
	/** The page's own no-data message (AccountSelectorView.setCustomNoData); null keeps the default ones. */
	public app.core.EmptyStateModel customNoData;

}
