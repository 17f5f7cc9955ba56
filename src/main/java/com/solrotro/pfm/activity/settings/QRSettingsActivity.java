/*
 * Builds a two-row list for public QR settings. The first row is a plain switch backed by the
 * PUBLIC_PARAMATIK_ENABLED preference. The second is a switch with an account selector that
 * controls showing an account QR. applySavedData takes the service result, reads the server's
 * hasPublicQRAccount flag and the stored PUBLIC_SHOW_ACCOUNT_QR_ENABLED value, then calls
 * buildList. Toggling the account switch sends a select or disable request, and the success
 * callbacks update accountQrEnabled and the stored preference together.
 */
package com.solrotro.pfm.activity.settings;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.model.ProfileRowType;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.settings.qr.SelectPublicQRAccountMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.settings.QRSettingsMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.SettingsRow.AccountBindListener;
import app.core.SettingsRow.AccountSwitchListener;
import app.core.AccountInfoProvider;
import app.core.EmptyStateModel;
import app.core.AccountSelectedListener;
import app.core.PreferenceStore2;
import app.core.SettingsRowViewProvider;
import o.RefreshCallback;
import app.core.AccountDetailNavigator;
import app.core.SessionManager;
import o.SettingsResponseCallback;
import app.core.SettingsRow;
import app.core.SettingsRow.SwitchListener;

public class QRSettingsActivity extends RecyclerViewListActivity implements AccountSelectedListener, AccountInfoProvider {
	/**
	 * Kept for the bind listener, which reads publicQRAccountContainer from it when the selector
	 * is first bound.
	 */
	QRSettingsMobileOutput	mobileOutput;
	
	/**
	 * True until buildList first runs; it decides between creating listArgs and replacing the
	 * adapter's items.
	 */
	boolean first = true;
	/**
	 * Cleared on the first bind, so the account selector is configured once even though buildList
	 * creates new rows on every switch change.
	 */
	boolean accountSelectionPending = true;
	/**
	 * Whether the server already holds a public QR account. It decides between storing "Y"
	 * directly and sending a select request, and it is sent as updateOperation.
	 */
	boolean accountQrEnabled = false;
	/**
	 * Mirrors the account switch; starts from the stored preference and follows each toggle
	 * immediately.
	 */
	boolean showAccountQr = false;

	@Override
	public void applySavedData(BaseOutputBean in,BaseOutputBean out) {
		mobileOutput = (QRSettingsMobileOutput)in;
		accountQrEnabled = mobileOutput.hasPublicQRAccount;
		// Falls back to the default preferences file when no name is configured
		String prefsName = PreferenceStore2.customPreferenceName;
		// Only the exact string "Y" counts as on; a missing key reads as null and so as false.
		showAccountQr = "Y".equals((prefsName == null ? getSharedPreferences("com.solrotro.preferences", 0)
				: getSharedPreferences(prefsName, 0)).getString("PUBLIC_SHOW_ACCOUNT_QR_ENABLED", null));
		buildList();
	}


	final void buildList() {
		List list = new ArrayList();
		
		SettingsRow row = new SettingsRow();
		row.rowType = ProfileRowType.SWITCH_ROW;
		row.title = getString(R.string.public_qr_operations_setting_text);
		String prefsName = PreferenceStore2.customPreferenceName;
		row.checked = "Y".equals((prefsName == null ? getSharedPreferences("com.solrotro.preferences", 0)
				: getSharedPreferences(prefsName, 0)).getString("PUBLIC_PARAMATIK_ENABLED", null));
		row.onText = getString(R.string.public_qr_operations_on_text);
		row.offText = getString(R.string.public_qr_operations_off_text);
		row.switchListener = new SwitchListener() {
			
			@Override
			public void onCheckedChanged(boolean toggleValue) {
				String prefsName = PreferenceStore2.customPreferenceName;
				// toggleValue is not read; the stored value is flipped instead, so a missing value
				// or "N" becomes "Y", and "Y" becomes "N".
				if (!"Y".equals((prefsName == null ? getSharedPreferences("com.solrotro.preferences", 0)
						: getSharedPreferences(prefsName, 0)).getString("PUBLIC_PARAMATIK_ENABLED", null))) {
					PreferenceStore2.putString3(QRSettingsActivity.this, "PUBLIC_PARAMATIK_ENABLED", "Y");
				}
				else {
					PreferenceStore2.putString3(QRSettingsActivity.this, "PUBLIC_PARAMATIK_ENABLED", "N");
				}
				
				// With first already false, the rebuild swaps the adapter's items, and
				// notifyDataSetChanged makes the list redraw with them.
				buildList();
				recyclerView.getAdapter().notifyDataSetChanged();
			}
		};
		
		list.add(row);
		
		row = new SettingsRow();
		row.rowType = ProfileRowType.SWITCH_ROW_WITH_ACCOUNT_SELECTION;
		row.title = getString(R.string.public_show_account_qr_setting);
		row.checked = showAccountQr;
		row.onText = getString(R.string.public_show_account_qr_on_text);
		row.offText = getString(R.string.public_show_account_qr_off_text);
		row.accountSwitchListener = new AccountSwitchListener() {
			@Override
			public void onToggled(boolean isChecked, final AccountSelectorView accountSelectorView) {
				// Set before any request is sent, so showAccountQr follows the switch whether or
				// not a request follows.
				showAccountQr = isChecked;
				// Turning the switch off with no registered account sends nothing and leaves the
				// preference unchanged.
				if (!isChecked) {
					if (accountQrEnabled) {
						disableAccountQr(QRSettingsActivity.this);  
					}
				}
				else {
					if (accountQrEnabled) {
						PreferenceStore2.putString3(QRSettingsActivity.this,
						                             "PUBLIC_SHOW_ACCOUNT_QR_ENABLED", "Y");  
					}
					else {
						// With no registered account, the account currently shown in the selector
						// is registered; if the selector shows none, nothing is sent.
						if (accountSelectorView.getDataObject() != null) {
							selectPublicQrAccount((TransAccountMobileOutput)accountSelectorView.getDataObject());
						}
					}
				} 
			}
		};
		row.accountBindListener = new AccountBindListener() {
			@Override
			public void onBind(AccountSelectorView accountSelectorView) {
				// One-time setup: the selector gets the server's account container and an empty
				// state.
				if (accountSelectionPending) {
					accountSelectionPending = false;
					accountSelectorView.customAccountsEnabled = true;
					accountSelectorView.customNoDataEnabled = true;
					
					accountSelectorView.setAccountCardContainer(mobileOutput.publicQRAccountContainer,  
					                                                 null);
					// For non-corporate users the empty state shows the account-opening message,
					// and the last argument, !isCorporate, is true; corporate users get the
					// money-transfer message.
					final boolean isCorporate = SessionManager.getInstance().currentUserInfo.corporate;
					EmptyStateModel noDataInfo = 
							new EmptyStateModel(
									true,
									(!SessionManager.getInstance().currentUserInfo.corporate) ? R.string.account_opening_no_data_msg : R.string.money_transfer_no_data_msg, 
									R.drawable.no_data_accounts, 
									!isCorporate);
					
					noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
					accountSelectorView.setCustomNoData(noDataInfo);
				}	
			}
		};
		
		list.add(row);
		
		BaseRecyclerViewAdapter.ListContainerModel currentContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", list, null);
	
		// Later builds reuse the existing adapter; only the first build creates listArgs with
		// SettingsRowViewProvider.
		if (!first) {
			((BaseRecyclerViewAdapter)recyclerView.getAdapter()).items = (ArrayList)currentContainer.list;
		}
		else {
			first = false;
			listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new SettingsRowViewProvider(this),  
			                                               currentContainer);
		}
	}
	

	/**
	 * Picking an account in the selector sends a select request for that account.
	 */
	@Override
	public void onEvent(AccountSelectorView accountSelectorView,
			Object selectedItem, int itemPosition, Object data,
			List<Integer> actionIds) {
		selectPublicQrAccount((TransAccountMobileOutput)selectedItem);
		
	}
	
	/**
	 * Sends the chosen account's itemValue. updateOperation is true when an account is already
	 * registered, so one request both registers and changes the account. On success it sets
	 * accountQrEnabled and stores "Y".
	 */
	private void selectPublicQrAccount(TransAccountMobileOutput selectedAccount) {
		SelectPublicQRAccountMobileInput input = new SelectPublicQRAccountMobileInput();
		input.account = selectedAccount.itemValue;
		input.updateOperation = accountQrEnabled;
		
		SettingsResponseCallback status = new SettingsResponseCallback();
		new AccountDetailNavigator(new WeakReference<>(QRSettingsActivity.this)).launch(input, status, 
		                                                         new ServiceLauncher.SuccessCallback() {
			
			@Override
			public void onSuccess(BaseOutputBean out) {
				accountQrEnabled = true;
				PreferenceStore2.putString3(QRSettingsActivity.this, 
				                             "PUBLIC_SHOW_ACCOUNT_QR_ENABLED", "Y");
			}
		},
				null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}


	/**
	 * Sends the disable request; DisableAccountQrListener updates the state on success.
	 */
	@Override
	public void onAccountSelected(AccountSelectorView accountSelectorView) {
		disableAccountQr(this);
	}
	
	
	/**
	 * Static and taking the activity explicitly, so both the switch listener and onAccountSelected
	 * can use it; the request carries no input.
	 */
	static void disableAccountQr(QRSettingsActivity activity) {
		RefreshCallback status = new RefreshCallback();		
		new AccountDetailNavigator(new WeakReference<>(activity)).launch(null, status, new DisableAccountQrListener(activity), null, 
		                                                                          ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault); 
	}
}
