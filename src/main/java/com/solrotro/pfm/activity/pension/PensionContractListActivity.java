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
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.input.accountsandproducts.pension.PensionContractDetailMobileInput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractListItemMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractListModelMobileOutput;

import java.lang.ref.WeakReference;

import o.ActivityNavigator;
import o.BaseApplication;
import o.ContextListAdapterHolder;
import o.NoDataInfo;
import o.PagePath;
import o.SessionKeys;
import o.SessionStore;

/**
 * Lists the user's pension contracts. A tap opens the contract detail page. When no contract
 * exists, a new application can be offered.
 */
public class PensionContractListActivity
        extends RecyclerViewListActivity {

	/**
	 * One key serves three places: the header add item, the lookup behind the no-data button, and
	 * the match in onHeaderMenuItemSelected.
	 */
	private final String noContractTag = "NO_PENSION_CONTRACT_EXIST_TAG";
	PensionContractListModelMobileOutput listOutput;

	@Override
	public final void onOutputBeansReceived(final BaseOutputBean baseOutputBean, final BaseOutputBean secondBaseOutputBean) {
		listOutput = (PensionContractListModelMobileOutput) baseOutputBean;
		// A null output leaves listArgs untouched.
		if (listOutput != null) {
			
			final BaseRecyclerViewAdapter.ListContainerModel listModel =
					new BaseRecyclerViewAdapter.ListContainerModel(false, "", listOutput.contracts, null);
			listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new ContextListAdapterHolder(this), listModel);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (recyclerView != null) {
			// The list scrolls back to the top every time the screen resumes.
			recyclerView.smoothScrollToPosition(0);
		}
	}

	@Override
	public final void onListItemClicked(final View view, final int groupIndex, final int childIndex, int childViewType) {
		super.onListItemClicked(view, groupIndex, childIndex, childViewType);
		final Object listItem =
				SessionStore.get(SessionKeys.SELECTED_LIST_ITEM);
		// Only contract rows open the detail page; other item types are ignored.
		if (listItem instanceof PensionContractListItemMobileOutput) {

			final PensionContractListItemMobileOutput listItemMobileOutput =
					(PensionContractListItemMobileOutput) selectedListItem;
			final PensionContractDetailMobileInput inputBean = new PensionContractDetailMobileInput();
			// The detail request carries only the contract's itemValue.
			inputBean.itemValue = listItemMobileOutput.itemValue;

			final PensionContractDetailInitParameters initBean = new PensionContractDetailInitParameters();
			initBean.setSubMenuItem = false;

			new ActivityNavigator(new WeakReference<>(this))
					.startPage("cs//acandpr/pensioncontracts/detail", (BaseInputBean) inputBean, (BaseOutputBean) initBean);
		}
	}

	@Override
	public final NoDataInfo getNoDataInfo() {
		// There are two empty states. One has an apply button, shown only when the output allows
		// it. The other has no button.
		if (listOutput.hasNoAvailableContract) {
			if (listOutput.nodataApplyButtonVisible) {
				final NoDataInfo noDataInfo = new NoDataInfo(listOutput.hasNoAvailableContract,
						getResources().getString(R.string.pension_contract_no_record_exists_msg_with_plus),
						R.drawable.no_data_accounts, true, R.drawable.ic_pension_contracts,
						getResources().getString(R.string.pension_contract_no_record_exists_apply_button_text));

				noDataInfo.enabled = true;
				noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.PENSION_NEW_APPLICATION;

				return noDataInfo;

			} else {
				final NoDataInfo noDataInfo = new NoDataInfo(listOutput.hasNoAvailableContract,
						R.string.pension_contract_no_record_exists_msg,
						R.drawable.no_data_accounts, false);

				noDataInfo.enabled = true;
				noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.WITHOUT_BUTTON;

				return noDataInfo;
			}
		}

		// null means contracts exist and no empty state is shown.
		return null;
	}

	@Override
	public final View.OnClickListener getNoDataButtonListener() {
		// Corporate logins get no button listener.
		boolean isCorporate = BaseApplication.getInstance().loginInfo.corporate;

		if(isCorporate) {
			return null;
		} else {
			return new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					// The button acts as if the header add item were tapped. It does nothing if
					// that item is not registered.
					final MenuItem newAppMenuItem = getHeaderMenuItem(noContractTag);
					if (newAppMenuItem != null) {
						onOptionsItemSelected(newAppMenuItem);
					}
				}
			};
		}
	}

	@Override
	public final void onHeaderMenuItemSelected(final String selectedItemKey) {
		super.onHeaderMenuItemSelected(selectedItemKey);

		if (noContractTag.equals(selectedItemKey)) {
			final TransactionHubViewInitializationParameters parameter = new TransactionHubViewInitializationParameters();
			parameter.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_PENSION_APPLICATIONS;
			parameter.parentHubItemKey = 212;

			parameter.customPageTitle = getResources().getString(R.string.activity_title_pensionapplication);
			parameter.isHealthInsuranceVisible = false;
			new ActivityNavigator(new WeakReference<>(this)).startPage("cs//transactionsubhubview", parameter);
		}
	}

	@Override
	public final void onScreenCreate(final Bundle savedInstanceState) {
		super.onScreenCreate(savedInstanceState);
		// The add item is registered on every create. updateHeaderMenuItems applies it to the
		// header.
		setContentView();

		final BaseActivity.HeaderMenuItem commonNoDataHubItem = new BaseActivity.HeaderMenuItem();
		commonNoDataHubItem.tag = noContractTag;
		commonNoDataHubItem.iconResId = R.drawable.ic_header_add;
		// The map key and the item tag must both equal noContractTag, or the lookups above miss
		// it.
		headerMenuItems.put(noContractTag, commonNoDataHubItem);
		updateHeaderMenuItems();
	}

	@Override
	public final void onPrepareContent() {
		super.onPrepareContent();
		final Context applicationContext = getApplicationContext();

		// Stores this page's path and title in the session as the current sub-menu entry.
		SessionStore.put("SUB_MENU_ITEM",
				new PagePath("cs//acandpr/pensioncontracts/list"));
		SessionStore.put("SUB_MENU_TITLE",
				applicationContext.getString(R.string.activity_title_pension_contracts));
	}
}
