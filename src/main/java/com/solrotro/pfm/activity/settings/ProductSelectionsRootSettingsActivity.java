/*
 * Builds the rows of a preferences list from the profile service output, the init parameters and
 * session state, then hands them to the recycler list base class. applySavedData decides which
 * rows appear, in a fixed order: information channel, request payment channel, account and card,
 * product selection and digital account passbook when enabled, statement preferences, and digital
 * slip consent. Each row's click action is a separate class or an anonymous class that opens its
 * target through AccountDetailNavigator or a preference helper. The finished list is stored in
 * listArgs together with a SettingsRowViewProvider that draws the rows.
 */
package com.solrotro.pfm.activity.settings;

import android.text.TextUtils;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.DefinitionsActivityInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.model.ProfileRowType;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.input.accountsandproducts.account.accountpassbook.DigitalAccountPassbookMobileInput;
import com.solrotro.pfm.output.ark.TransactionHubArkParameterListMobileItem;
import com.solrotro.pfm.output.settings.ProfileAndSettingsEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import app.core.PreferenceStore2;
import app.core.SettingsRow.ClickAction;
import app.core.InformationChannelPreferenceAction;
import app.core.AccountDetailNavigator;
import app.core.RequestPaymentChannelPreference;
import app.core.SessionManager;
import app.core.SettingsRowViewProvider;
import app.core.SettingsRow;
import app.core.DynamicTransactionHubManager;

public class ProductSelectionsRootSettingsActivity extends RecyclerViewListActivity {

    /**
     * Copied from the init parameters in applySavedData. It stays false when the init data is of
     * another type or null, which hides the statement preferences row.
     */
    private boolean statementPreferencesVisible = false;

    @Override
    public final void applySavedData(BaseOutputBean serviceOutput, BaseOutputBean initData) {

        // instanceof is false for null, so missing init data simply keeps the default.
        if (initData instanceof DefinitionsActivityInitializationParameters) {
            statementPreferencesVisible = ((DefinitionsActivityInitializationParameters) initData)
                    .getStatementPreferencesVisibilityOutput().getVisible();
        }

        // Rows are appended in the order the checks below run.
        ArrayList settingsRows = new ArrayList<>();

        ProfileAndSettingsEntryMobileOutput profileAndContactSettingOutput = (ProfileAndSettingsEntryMobileOutput) serviceOutput;

        // Stays FALSE when the output or its feature flags are null, and also when roofPreference
        // is off.
        Boolean showInfoChannel = Boolean.FALSE;
        if (profileAndContactSettingOutput != null && profileAndContactSettingOutput.profileSettingsFeatureFlags != null) {
            boolean turkishSelected = false;
            if (profileAndContactSettingOutput.profileSettingsFeatureFlags.roofPreference) {
                // an unset language counts as Turkish
                String preferencesName = PreferenceStore2.customPreferenceName;
                // Reads languagePref from PreferenceStore2.customPreferenceName, or from
                // com.solrotro.preferences when that name is null.
                String language = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0)
                        : getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
                // An empty or missing languagePref counts as "tr" and gives true; a value such as
                // "en" gives false.
                turkishSelected = "tr".equals(TextUtils.isEmpty(language) ? "tr" : language);
            }
            showInfoChannel = turkishSelected;
        }

        // Both assignments store a non-null value, so unboxing here cannot fail.
        if(showInfoChannel) {
            SettingsRow roofPreferenceRow = new SettingsRow();
            roofPreferenceRow.rowType = ProfileRowType.SIMPLE_ROW;
            roofPreferenceRow.title = getString(R.string.information_channel_preference_text);
            roofPreferenceRow.clickAction = new InformationChannelPreferenceAction(this);

            settingsRows.add(roofPreferenceRow);
        }

        // The badge flag is read while the list is built, so it shows the state at that moment.
        if (RequestPaymentChannelPreference.isEnabled()) {
            SettingsRow requestPaymentChannelPreferenceRow = new SettingsRow();
            requestPaymentChannelPreferenceRow.rowType = ProfileRowType.SIMPLE_ROW;
            requestPaymentChannelPreferenceRow.title = getString(R.string.request_payment_channel_preference_text);
            requestPaymentChannelPreferenceRow.badgeVisible = RequestPaymentChannelPreference.isNewBadgeVisible();
            requestPaymentChannelPreferenceRow.clickAction = new ProductSelectionsRootSettingsActivity$3(this);

            settingsRows.add(requestPaymentChannelPreferenceRow);
        }

        // The four branches cover every combination of the SME dashboard and passbook flags. Each
        // branch starts with the same account and card row, adds product selection when the
        // dashboard is enabled, and adds the passbook row when the passbook is active. Example:
        // dashboard on and passbook off gives account card, then product selection. Both off gives
        // the account card row alone.
        if (SessionManager.getInstance().currentUserInfo.isSmeDashboardEnabled
                && SessionManager.getInstance().currentUserInfo.digitalAccountPassbookActive) {
            SettingsRow accountCardRow = new SettingsRow();
            accountCardRow.title = getString(R.string.account_card_preference_settings);
            accountCardRow.clickAction = new ProductSelectionsRootSettingsActivity$5(this);

            SettingsRow[] rows = {
                    accountCardRow,

                    createProductSelectionRow(),

                    createDigitalAccountPassbookRow(),
            };

            settingsRows.addAll(Arrays.asList(rows));
        } else if (SessionManager.getInstance().currentUserInfo.isSmeDashboardEnabled
                && !SessionManager.getInstance().currentUserInfo.digitalAccountPassbookActive) {
            SettingsRow accountCardRow = new SettingsRow();
            accountCardRow.title = getString(R.string.account_card_preference_settings);
            accountCardRow.clickAction = new ProductSelectionsRootSettingsActivity$5(this);

            SettingsRow[] rows = {
                    accountCardRow,

                    createProductSelectionRow(),
            };

            settingsRows.addAll(Arrays.asList(rows));
        } else if(!SessionManager.getInstance().currentUserInfo.isSmeDashboardEnabled
                && SessionManager.getInstance().currentUserInfo.digitalAccountPassbookActive) {
            SettingsRow accountCardRow = new SettingsRow();
            accountCardRow.title = getString(R.string.account_card_preference_settings);
            accountCardRow.clickAction = new ProductSelectionsRootSettingsActivity$5(this);

            SettingsRow[] rows = {
                    accountCardRow,

                    createDigitalAccountPassbookRow(),
            };

            settingsRows.addAll(Arrays.asList(rows));
        } else {
            SettingsRow rows = new SettingsRow();
            rows.title = getString(R.string.account_card_preference_settings);
            rows.clickAction = new ProductSelectionsRootSettingsActivity$5(this);

            settingsRows.add(rows);
        }

        // Corporate users never get this row, whatever the init parameters say.
        if (statementPreferencesVisible && !SessionManager.getInstance().currentUserInfo.corporate) {
            SettingsRow statementPreferenceSettingsRow = new SettingsRow();
            statementPreferenceSettingsRow.rowType = ProfileRowType.SIMPLE_ROW;
            statementPreferenceSettingsRow.title = getString(R.string.activity_title_statement_preference);
            statementPreferenceSettingsRow.clickAction = new ProductSelectionsRootSettingsActivity$7(this);

            settingsRows.add(statementPreferenceSettingsRow);
        }

        // Creates DynamicTransactionHubManager on first use, so isActive is never called on null.
        if (DynamicTransactionHubManager.getInstance() == null) {
            DynamicTransactionHubManager.setInstance(new DynamicTransactionHubManager());
        }
        DynamicTransactionHubManager hubParameters = DynamicTransactionHubManager.getInstance();
        // Uses the same corporate check as the statement row; createDigitalSlipConsentRow reads
        // the hub item of this same type.
        if (hubParameters.isAllowed(DynamicTransactionHubType.DIGITAL_SLIP_CONSENT)
                && !SessionManager.getInstance().currentUserInfo.corporate) {
            settingsRows.add(createDigitalSlipConsentRow());
        }

        BaseRecyclerViewAdapter.ListContainerModel dataModel =
                new BaseRecyclerViewAdapter.ListContainerModel(false , "0" , settingsRows , null);
        // listArgs is not declared in this class, so it comes from RecyclerViewListActivity; this
        // assignment is what applySavedData produces.
        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new SettingsRowViewProvider(this), dataModel);
    }

    /**
     * Used by the two branches where the SME dashboard is enabled. A click launches
     * cs//settings/productselection with an empty input through launchServiceAndFinish.
     */
    private SettingsRow createProductSelectionRow() {
        SettingsRow productSelectionRow = new SettingsRow();
        productSelectionRow.rowType = ProfileRowType.SIMPLE_ROW;
        productSelectionRow.title = getString(R.string.dashboard_product_preference);
        productSelectionRow.clickAction = new ClickAction() {

            @Override
            public void onClick() {
                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(ProductSelectionsRootSettingsActivity.this));
                launcher.launchServiceAndFinish("cs//settings/productselection",
                        (BaseInputBean) new BaseGsonInput(), (BaseOutputBean) null);
            }
        };
        return productSelectionRow;
    }

    /**
     * Used by the branches where the passbook is active. setFromAccountOpen(false) marks the
     * request as not coming from account opening.
     */
    private SettingsRow createDigitalAccountPassbookRow() {
        // Captured because inside the anonymous ClickAction this refers to the listener.
        final ProductSelectionsRootSettingsActivity self = this;

        SettingsRow digitalAccountPassbookRow = new SettingsRow();
        digitalAccountPassbookRow.rowType = ProfileRowType.SIMPLE_ROW;
        digitalAccountPassbookRow.title = getString(R.string.digital_account_passbook_preference);
        digitalAccountPassbookRow.clickAction = new ClickAction() {

            @Override
            public void onClick() {

                DigitalAccountPassbookMobileInput input = new DigitalAccountPassbookMobileInput();
                input.setFromAccountOpen(false);

                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(self));
                launcher.launchServiceAndFinish("cs//acandpr/accountpassbookpreference/entry",
                        (BaseInputBean) input, (BaseOutputBean) null);
            }
        };
        return digitalAccountPassbookRow;
    }

    private SettingsRow createDigitalSlipConsentRow() {
        // Repeats the null guard from applySavedData, so the method also works when called on its
        // own.
        if (DynamicTransactionHubManager.getInstance() == null) {
            DynamicTransactionHubManager.setInstance(new DynamicTransactionHubManager());
        }
        DynamicTransactionHubManager hubParameters = DynamicTransactionHubManager.getInstance();
        // applySavedData builds this row only after isAllowed passed for the same type; the row's
        // title and badge both come from this item.
        final TransactionHubArkParameterListMobileItem arkItem =
                hubParameters.getHubItem(DynamicTransactionHubType.DIGITAL_SLIP_CONSENT);

        SettingsRow digitalSlipConsentRow = new SettingsRow();
        digitalSlipConsentRow.rowType = ProfileRowType.SIMPLE_ROW;
        digitalSlipConsentRow.title = arkItem.getButtonTitle();
        digitalSlipConsentRow.badgeVisible = arkItem.isButtonNewBadgeVisible();
        digitalSlipConsentRow.clickAction = new ClickAction() {
            @Override
            public void onClick() {
                // Unlike the other rows, this one calls launchServiceOrNavigate with a null input
                // and true as the last argument.
                new AccountDetailNavigator(new WeakReference<>(ProductSelectionsRootSettingsActivity.this))
                        .launchServiceOrNavigate("cs//crds/dijitalslip/consent", null, true);
            }
        };
        return digitalSlipConsentRow;
    }

}
