/*
 * Builds the money transfer hub's fixed list of nine entries and maps each selection either to a
 * page or to a nested sub hub. getHubItems and onHubItemSelected are tied together by string
 * resource ids: each item is created with one, and selection branches on itemId against the same
 * ids. Page branches share one input bean that carries the quick-action flags from hubParameters,
 * while sub hub branches build fresh TransactionHubViewInitializationParameters with a hub type
 * and title. prepareSubMenu records a route and title in HubStateStore, and quick actions are
 * switched off once creation finishes.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.QuickMoneyTransferPageInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.FeatureFlags;
import o.HubStateStore;
import o.PageNavigator;
import o.SubMenuItem;

public class TransactionHubMoneyTransferFragment extends TransactionHubBaseFragment {

	/**
	 * The parameters are packed under the same key that TransactionHubKmhChangeDetailFragment
	 * reads, and this class never reads them back itself.
	 */
	public static TransactionHubMoneyTransferFragment newInstance(TransactionHubViewInitializationParameters transactionHubViewInitializationParameters) {
		TransactionHubMoneyTransferFragment fragment = new TransactionHubMoneyTransferFragment();
		Bundle args = new Bundle();
		args.putParcelable("HubViewInitializationParameters", transactionHubViewInitializationParameters);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// It is assigned after super.onCreate, so it replaces any value the base class set during
		// its own creation.
		isQuickActionEnabled = false;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public final ArrayList<HubItem> getHubItems() {

		ArrayList<HubItem> items = new ArrayList<HubItem>();

		// The first argument is the string resource id that onHubItemSelected compares with
		// itemId, so a new entry here needs a matching branch there or tapping it does nothing.
		// The third numbers are not read in this class, except that 7 reappears as
		// parentHubItemKey in the send-money-to-phone branch.
		items.add(new HubItem(R.string.ic_operation_quick_money_transfer_text, R.drawable.transactionlist_quickmoneytransfer2, 6));
		items.add(new HubItem(R.string.ic_operation_money_transfer_between_my_accounts_text, R.drawable.transactionlist_moneytransfer, 2));
		items.add(new HubItem(R.string.ic_operation_money_transfer_text, R.drawable.transaction_list_money_transfer, 3));
		items.add(new HubItem(R.string.activity_title_money_transfer_via_name, R.drawable.transactionlist_moneytransfervianame, 4));
		items.add(new HubItem(R.string.ic_operation_eft_to_account_text, R.drawable.transactionlist_eft, 5));
		items.add(new HubItem(R.string.ic_operation_spo, R.drawable.transaction_spo_icon, 194));
		items.add(new HubItem(R.string.ic_operation_swift, R.drawable.transaction_swift_icon, 122));
		items.add(new HubItem(R.string.ic_operation_send_money_to_phone_text, R.drawable.transactionlist_cepbankmoneysend, 7));
		items.add(new HubItem(R.string.ic_operation_money_transfer_orders_menu_text, R.drawable.transactionlist_orders, 8));

		return items;
	}

	@Override
	public final void onHubItemSelected(HubItem item) {

		// One input bean is built per tap and carries fromQuickAction and accountQuickAction into
		// every openPage call below. The sub hub branches do not pass it on; only the
		// send-money-to-phone branch copies fromQuickAction back out of it.
		BaseInputBean input = new BaseGsonInput();
		input.setFromQuickAction(hubParameters.fromQuickAction);
		input.setAccountQuickAction(hubParameters.accountQuickAction);
		if (R.string.ic_operation_quick_money_transfer_text  == item.itemId) {
			
			// The quick money transfer page receives the quick-action values twice: once in the
			// input bean and once in its initialization parameters, which are passed in the output
			// bean slot.
			QuickMoneyTransferPageInitializationParameters quickMoneyTransferPageInitializationParameters = new QuickMoneyTransferPageInitializationParameters();
			quickMoneyTransferPageInitializationParameters.fromQuickAction = hubParameters.fromQuickAction;
			quickMoneyTransferPageInitializationParameters.accountQuickAction = hubParameters.accountQuickAction;
			
			BaseActivity thisActivity = (BaseActivity) getActivity();
			PageNavigator pageNavigator = new PageNavigator(new WeakReference<BaseActivity>(thisActivity));
			pageNavigator.openPage("cs//mntr/qmt/recordlist", input, (BaseOutputBean) quickMoneyTransferPageInitializationParameters);
			
		} else if (R.string.ic_operation_money_transfer_between_my_accounts_text  == item.itemId) {
			
			BaseActivity thisActivity = (BaseActivity) getActivity();
			PageNavigator pageNavigator = new PageNavigator(new WeakReference<BaseActivity>(thisActivity));
			// Pages without their own parameters pass null as the output bean.
			pageNavigator.openPage("cs//mntr/betweenaccounts/entry", input, (BaseOutputBean) null);
			
		} else if (R.string.ic_operation_money_transfer_text  == item.itemId) {

			BaseActivity thisActivity = (BaseActivity) getActivity();
			PageNavigator pageNavigator = new PageNavigator(new WeakReference<BaseActivity>(thisActivity));
			pageNavigator.openPage("cs//mntr/havale/entry", input, (BaseOutputBean) null);
			
		} else if (R.string.ic_operation_eft_to_account_text  == item.itemId) {

			BaseActivity thisActivity = (BaseActivity) getActivity();
			PageNavigator pageNavigator = new PageNavigator(new WeakReference<BaseActivity>(thisActivity));
			pageNavigator.openPage("cs//mntr/eft/entry", input, (BaseOutputBean) null);
			
		} else if (R.string.ic_operation_spo  == item.itemId) {

			//spo folderviewa gidiyoruz...
			TransactionHubViewInitializationParameters transactionHubViewInitializationParameters = new TransactionHubViewInitializationParameters();
			// SPO opens a nested sub hub rather than a page. Only the hub type and title are set,
			// so the quick-action values do not reach it.
			transactionHubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_SPO;
			transactionHubViewInitializationParameters.customPageTitle = getResources().getString(R.string.ic_operation_spo);
			
			// The activity is cast to TransactionsHubActivity, so the three sub hub branches work
			// only when this fragment is hosted by that activity; any other BaseActivity throws a
			// ClassCastException.
			TransactionsHubActivity transactionsHubActivity = (TransactionsHubActivity) getActivity();
			PageNavigator pageNavigator = new PageNavigator(new WeakReference<BaseActivity>(transactionsHubActivity));
			pageNavigator.openHub("cs//transactionsubhubview", transactionHubViewInitializationParameters);

		} else if (R.string.ic_operation_swift  == item.itemId) {

			//swift money transfers folderviewa git
			TransactionHubViewInitializationParameters transactionHubViewInitializationParameters = new TransactionHubViewInitializationParameters();
			transactionHubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_SWIFT_MONEY_TRANSFERS;
			// The flag chooses between the entry's own label and a list-style string for the sub
			// hub title. The send-money-to-phone branch uses the same switch.
			if (FeatureFlags.getInstance().isHubTitleEnabled()) {
				transactionHubViewInitializationParameters.customPageTitle = getResources().getString(R.string.ic_operation_swift);
			} else {
				transactionHubViewInitializationParameters.customPageTitle = getResources().getString(R.string.money_transfer_list_swift);
			}
			
			TransactionsHubActivity transactionsHubActivity = (TransactionsHubActivity) getActivity();
			PageNavigator pageNavigator = new PageNavigator(new WeakReference<BaseActivity>(transactionsHubActivity));
			pageNavigator.openHub("cs//transactionsubhubview", transactionHubViewInitializationParameters);
			
		} else if (R.string.ic_operation_send_money_to_phone_text  == item.itemId) {
			
			TransactionHubViewInitializationParameters transactionHubViewInitializationParameters = new TransactionHubViewInitializationParameters();
			transactionHubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_CEP_BANK;
			// This matches the 7 passed as the third argument when this entry was created in
			// getHubItems.
			transactionHubViewInitializationParameters.parentHubItemKey = 7;
			if (FeatureFlags.getInstance().isHubTitleEnabled()) {
			 transactionHubViewInitializationParameters.customPageTitle = getResources().getString(R.string.ic_operation_send_money_to_phone_text);
			} else {
			 transactionHubViewInitializationParameters.customPageTitle = getResources().getString(R.string.money_transfer_list_cepbank);
			}

			// fromQuickAction is read from the input bean, which was filled from hubParameters at
			// the top of the method, so both quick-action values here come from hubParameters.
			transactionHubViewInitializationParameters.fromQuickAction = input.getFromQuickAction();
			transactionHubViewInitializationParameters.accountQuickAction = hubParameters.accountQuickAction;
			
			TransactionsHubActivity transactionsHubActivity = (TransactionsHubActivity) getActivity();
			PageNavigator pageNavigator = new PageNavigator(new WeakReference<BaseActivity>(transactionsHubActivity));
			pageNavigator.openHub("cs//transactionsubhubview", transactionHubViewInitializationParameters);

		} else if (R.string.activity_title_money_transfer_via_name  == item.itemId) {

			BaseActivity thisActivity = (BaseActivity) getActivity();
			PageNavigator pageNavigator = new PageNavigator(new WeakReference<BaseActivity>(thisActivity));
			pageNavigator.openPage("cs//mntr/mntrtoname/entry", input, (BaseOutputBean) null);
			
		} else if (R.string.ic_operation_money_transfer_orders_menu_text  == item.itemId) {

			BaseActivity thisActivity = (BaseActivity) getActivity();
			PageNavigator pageNavigator = new PageNavigator(new WeakReference<BaseActivity>(thisActivity));
			pageNavigator.openPage("cs//mntr/orders/entry", input, (BaseOutputBean) null);
			
		}
	}

	@Override
	public final void prepareSubMenu() {
		// A sub menu item pointing to the main transaction hub route, together with the current
		// page title, is stored in the shared HubStateStore under two fixed keys. Any reader must
		// use the same key strings.
		HubStateStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//transactionhubview"));
		HubStateStore.put("SUB_MENU_TITLE", hubParameters.customPageTitle);
	}

	@Override
	public final String getFragmentTag() {
		return "TransactionHubMoneyTransferFragment";
	}
}
