/*
 * Shows the user's pension contracts as a list, an empty state when there are none, and an add
 * button in the header that leads to the pension applications hub. applySavedData wraps the
 * contracts in a single container. Tapping a contract row launches the contract detail service
 * with that contract's itemValue and closes this page. The noContractTag ties together three
 * things: the header button registered in onLayoutReady, the empty-state button's menu lookup, and
 * the tag check in onHeaderButtonClicked. onPageResume records this list in SessionStore as the
 * current sub-menu page.
 */
package com.solrotro.pfm.activity.pension;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.pageinitializationparameters.PensionContractDetailInitParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.activity.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.input.accountsandproducts.pension.PensionContractDetailMobileInput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractListItemMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractListModelMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.PensionContractRowAdapter;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.SubMenuItem;
import core.NavigationTarget;

public class PensionContractListActivity
        extends RecyclerViewListActivity {

	/**
	 * The same string keys the header button entry, finds its menu item and matches header clicks.
	 * Changing it in one place breaks the link between them.
	 */
	private final String noContractTag = "NO_PENSION_CONTRACT_EXIST_TAG";
	PensionContractListModelMobileOutput listOutput;

	@Override
	public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean secondBaseOutputBean) {
		listOutput = (PensionContractListModelMobileOutput) baseOutputBean;
		// When no output arrives, listArgs is left as it was.
		if (listOutput != null) {
			
			final BaseRecyclerViewAdapter.ListContainerModel listModel =
					new BaseRecyclerViewAdapter.ListContainerModel(false, "", listOutput.contracts, null);
			listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new PensionContractRowAdapter(this), listModel);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returns the list to its top each time the page resumes. This is skipped when no recycler
		// view has been set up.
		if (recyclerView != null) {
			recyclerView.smoothScrollToPosition(0);
		}
	}

	@Override
	public final void onItemClick(final View view, final int groupIndex, final int childIndex, int childViewType) {
		super.onItemClick(view, groupIndex, childIndex, childViewType);
		// The selection is read from SessionStore under SELECTED_ITEM after the base handler runs.
		// Rows of any other type lead nowhere.
		final Object listItem =
				SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
		if (listItem instanceof PensionContractListItemMobileOutput) {

			final PensionContractListItemMobileOutput listItemMobileOutput =
					(PensionContractListItemMobileOutput) selectedItem;
			final PensionContractDetailMobileInput inputBean = new PensionContractDetailMobileInput();
			inputBean.itemValue = listItemMobileOutput.itemValue;

			final PensionContractDetailInitParameters initBean = new PensionContractDetailInitParameters();
			// The detail page is told not to set a sub-menu item. This page's own sub-menu entry
			// is written in onPageResume.
			initBean.setSubMenuItem = false;

			new AccountDetailNavigator(new WeakReference<>(this))
					.launchServiceAndFinish("cs//acandpr/pensioncontracts/detail", (BaseInputBean) inputBean, (BaseOutputBean) initBean);
		}
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		// Returns null when the user has contracts, so no empty state is shown. Otherwise
		// nodataApplyButtonVisible chooses between two versions: a message with an apply button of
		// type PENSION_NEW_APPLICATION, or a plain message with WITHOUT_BUTTON.
		if (listOutput.hasNoAvailableContract) {
			if (listOutput.nodataApplyButtonVisible) {
				final EmptyStateModel noDataInfo = new EmptyStateModel(listOutput.hasNoAvailableContract,
						getResources().getString(R.string.pension_contract_no_record_exists_msg_with_plus),
						R.drawable.no_data_accounts, true, R.drawable.ic_pension_contracts,
						getResources().getString(R.string.pension_contract_no_record_exists_apply_button_text));

				noDataInfo.enabled = true;
				noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.PENSION_NEW_APPLICATION;

				return noDataInfo;

			} else {
				final EmptyStateModel noDataInfo = new EmptyStateModel(listOutput.hasNoAvailableContract,
						R.string.pension_contract_no_record_exists_msg,
						R.drawable.no_data_accounts, false);

				noDataInfo.enabled = true;
				noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.WITHOUT_BUTTON;

				return noDataInfo;
			}
		}

		return null;
	}

	@Override
	public final View.OnClickListener getNoDataClickListener() {
		// Corporate users get no listener, so for them the empty-state button has no action.
		boolean isCorporate = SessionManager.getInstance().currentUserInfo.corporate;

		if(isCorporate) {
			return null;
		} else {
			return new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					// The header menu item is found by the shared tag and passed to
					// onOptionsItemSelected. If the header button was never registered, the lookup
					// returns null and the tap does nothing.
					final MenuItem newAppMenuItem = findMenuItemByKey(noContractTag);
					if (newAppMenuItem != null) {
						onOptionsItemSelected(newAppMenuItem);
					}
				}
			};
		}
	}

	@Override
	public final void onHeaderButtonClicked(final String selectedItemKey) {
		super.onHeaderButtonClicked(selectedItemKey);

		// Only the add tag opens the applications hub. Other keys are left to the superclass call
		// above.
		if (noContractTag.equals(selectedItemKey)) {
			final TransactionHubViewInitializationParameters parameter = new TransactionHubViewInitializationParameters();
			parameter.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_PENSION_APPLICATIONS;
			parameter.parentHubItemKey = 212;

			parameter.customPageTitle = getResources().getString(R.string.activity_title_pensionapplication);
			parameter.isHealthInsuranceVisible = false;
			// The request code is looked up for the same route string it navigates to.
			new AccountDetailNavigator(new WeakReference<>(this)).navigateToPage("cs//transactionsubhubview", parameter, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));
		}
	}

	@Override
	public final void onLayoutReady(final Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		// The add item is registered on every create. updateHeaderMenuItems applies it to the
		// header. The base has built the content before this hook runs.

		final BaseActivity.HeaderButton commonNoDataHubItem = new BaseActivity.HeaderButton();
		commonNoDataHubItem.tag = noContractTag;
		commonNoDataHubItem.iconResId = R.drawable.ic_header_add;
		// Stored under its tag, so registering it again on a later create replaces the previous
		// entry under that key.
		headerButtons.put(noContractTag, commonNoDataHubItem);
		// Rebuilds the toolbar menu so the newly registered button appears, and so the empty-state
		// lookup can find it.
		refreshToolbarMenu();
	}

	@Override
	public final void onPageResume() {
		super.onPageResume();
		final Context applicationContext = getApplicationContext();

		// Each resume records this list's route and title as the current sub-menu entry,
		// overwriting whatever an earlier page stored.
		SessionStore.put("SUB_MENU_ITEM",
				new SubMenuItem("cs//acandpr/pensioncontracts/list"));
		SessionStore.put("SUB_MENU_TITLE",
				applicationContext.getString(R.string.activity_title_pension_contracts));
	}
}
