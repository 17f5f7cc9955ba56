/*
 * Builds the login and security settings list from the service output. There are up to five rows
 * in fixed order: additional confirmation, application permissions, security warnings, a
 * dashboard-balance switch and a public-dashboard switch. Three of the rows are conditional, and
 * their null slots are dropped. Each row hands its click or toggle to a small listener class in
 * this package. As in QRSettingsActivity, the first call creates listArgs and later calls replace
 * the adapter's items.
 */
package com.solrotro.pfm.activity.settings;

import app.core.IntValued;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.model.ProfileRowType;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.settings.LoginAndSecuritySettingsPageEntryMobileOutput;

import java.util.ArrayList;
import java.util.List;

import o.FeatureFlags;
import app.core.PreferenceStore2;
import o.PublicDashboardToggleListener;
import app.core.SettingsRowViewProvider;
import app.core.SessionManager;
import app.core.SettingsRow;

public class SecuritySettingsActivity extends RecyclerViewListActivity {
	LoginAndSecuritySettingsPageEntryMobileOutput	output;
	
	boolean first = true;
	
	@Override
	public void applySavedData(BaseOutputBean in,BaseOutputBean out) {
		// Reads the second argument here, unlike QRSettingsActivity, which reads the first.
		output = (LoginAndSecuritySettingsPageEntryMobileOutput)out;
		// Fixed slots keep the row order stable; empty slots stay null and are filtered out below.
		SettingsRow[] settingsRows = new SettingsRow[5];
		
		SettingsRow additionalConfirmRow;
		// Shown only when the service output enables additional confirmation.
		if (output.additionalConfirmEnabled) {
			additionalConfirmRow = new SettingsRow();
			additionalConfirmRow.rowType = ProfileRowType.SIMPLE_ROW;
			additionalConfirmRow.title = getString(R.string.define_additional_confirmation);
			additionalConfirmRow.clickAction = new SecuritySettingsActivityAdditionalConfirmAction(this);
		}
		else {
			additionalConfirmRow = null;
		}
		settingsRows[0] = additionalConfirmRow;
		
		SettingsRow permissionsRow = new SettingsRow();
		permissionsRow.rowType = ProfileRowType.SIMPLE_ROW;
		permissionsRow.title = getString(R.string.page_title_application_permissions_list);
		permissionsRow.clickAction = new SecuritySettingsActivityPermissionsAction(this);
		settingsRows[1] = permissionsRow;
		
		// No rowType is set here, so this row keeps whatever default SettingsRow has.
		SettingsRow warningsRow = new SettingsRow();
		warningsRow.title = getString(R.string.profile_settings_security_warnings);
		warningsRow.clickAction = new SecuritySettingsActivityWarningsAction(this);
		settingsRows[2] = warningsRow;
		
		SettingsRow dashboardRow;
		// Shown only with facelift enabled; the switch is on when disableDashboardBalance is
		// false.
		if (SessionManager.getInstance().currentUserInfo.isFaceliftEnabled()) {
			dashboardRow = new SettingsRow();
			dashboardRow.rowType = ProfileRowType.SWITCH_ROW;
			dashboardRow.title = getString(R.string.profile_settings_dashboard_balance);
			dashboardRow.checked = !SessionManager.getInstance().currentUserInfo.disableDashboardBalance;
			dashboardRow.switchListener = new SecuritySettingsActivityDashboardToggleListener(this);
		}
		else {
			dashboardRow = null;
		}
		settingsRows[3] = dashboardRow;
		
		boolean showPublicDashboard = FeatureFlags.isPublicDashboardAvailable(this);
		// Falls back to the default preferences file when no name is configured
		String prefsName = PreferenceStore2.customPreferenceName;
		// A missing key reads as false, meaning the SME dashboard is off.
		boolean smeDashboardEnabled = (prefsName == null ? getSharedPreferences("com.solrotro.preferences", 0)
				: getSharedPreferences(prefsName, 0)).getBoolean("SME_DASHBOARD_ENABLED", false);
		// The row needs all three: the feature flag, a non-corporate user and the SME dashboard
		// off. For example, a corporate user never sees it, even with the flag on.
		if (showPublicDashboard) {
			showPublicDashboard = !SessionManager.getInstance().currentUserInfo.corporate && !smeDashboardEnabled;
		}
		
		SettingsRow publicDashboardRow;
		if (showPublicDashboard) {
			publicDashboardRow = new SettingsRow();
			publicDashboardRow.rowType = ProfileRowType.SWITCH_ROW;
			publicDashboardRow.title = getString(R.string.profile_settings_public_dashboard_balance);
			publicDashboardRow.checked = FeatureFlags.isPublicDashboardBalanceEnabled(this);
			publicDashboardRow.onText = getString(R.string.profile_settings_public_prod_exp_enabled);
			publicDashboardRow.offText = getString(R.string.profile_settings_public_prod_exp_disabled);
			publicDashboardRow.flagged = true;
			publicDashboardRow.switchListener = new PublicDashboardToggleListener(this, publicDashboardRow);
		}
		else {
			publicDashboardRow = null;
		}
		settingsRows[4] = publicDashboardRow;
		
		List contentList = new ArrayList();
		
		// Null slots are skipped. With additional confirmation off, no facelift and no public
		// dashboard, the list has two rows: permissions and warnings.
		for (SettingsRow settingsRow : settingsRows) {
			if (settingsRow != null) {
				contentList.add(settingsRow);
			}
		}
		
		BaseRecyclerViewAdapter.ListContainerModel currentContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", contentList, null);
		
		// Later builds swap the existing adapter's items; only the first build creates listArgs.
		if (!first) {
			((BaseRecyclerViewAdapter)recyclerView.getAdapter()).items = (ArrayList)currentContainer.list;
		}
		else {
			first = false;
			this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new SettingsRowViewProvider(this), 
			                                                    currentContainer);
		}
	} 

	@Override
	public IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_SECURITY_SETTINGS;
	}
}
