/*
 * Runs one tabbed screen for QR-based cash withdrawal, cash deposit and money transfer, each a
 * page object that this activity creates, wires and forwards calls to. setPageData must run before
 * onCreateContent and createTabViews, because it stores the entry output and init parameters the
 * pages are built from and picks the first page type. The pageType field is the shared state: the
 * lifecycle, account, option and continue or cancel callbacks all go through currentPage(), which
 * reads it. Tabs are added only for listed operation types, so pageTypeForTab and tabForPageType
 * convert between tab positions and page types. A scanner result arriving in onActivityResult
 * fills the transfer form, switches to its tab and enables the transfer tracking event.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.ParamatikWithdrawAndDepositInitParameters;
import com.solrotro.android.common.pageinitializationparameters.QrWithdrawNavigationEnrtyPageOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.moneytransfers.qr.MoneyTransferWithQREntryMobileOutput;
import com.solrotro.pfm.output.paramatik.QROperationsEntryMobileOutput;
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import common.AccountContainerUtils;
import common.AccountFilterType;
import common.AccountSelectorCallbacks;
import common.ColorResolver;
import common.ContextProvider;
import common.PageNavigator;
import common.PreferenceConfig;
import common.QrDepositPage;
import common.QrDepositPage$2;
import common.QrDepositPage$4;
import common.QrMoneyTransferPage;
import common.QrMoneyTransferPage$2;
import common.QrMoneyTransferPage$3;
import common.QrOperationPage;
import common.QrOperationsCallback;
import common.QrWithdrawPage;
import common.QrWithdrawPage$1;
import common.QrWithdrawPage$5;
import common.RequiredValidator;
import common.SessionContext;
import common.ToolbarConfig;
import common.TrackingData;
import common.TrackingEvent;
import common.TransactionSummary;

public class QRWithdrawAndDepositMoneyActivity extends BaseTransactionActivity implements LocationListenerImpl.LocationUpdateListener, QrOperationsCallback, ContextProvider, AccountSelectorCallbacks.OnItemSelectedListener, AccountSelectorCallbacks.OnActionClickListener {

    /**
     * Every use in this class checks it for null first, so the screen works without location
     * updates.
     */
    public LocationListenerImpl locationListener;

    private QrWithdrawPage withdrawPage;

    private QrDepositPage depositPage;

    private QrMoneyTransferPage transferPage;

    /**
     * Page type of the shown page: 0 withdraw, 1 deposit, 2 transfer. currentPage() treats any
     * other value as withdraw.
     */
    private int pageType;

    /**
     * Entry data: its operationType list decides which tabs exist and the first page type, and
     * each page is built from it.
     */
    private QROperationsEntryMobileOutput entryOutput;
    private ParamatikWithdrawAndDepositInitParameters initParameters;
    private QrWithdrawNavigationEnrtyPageOutput navigationOutput;

    /**
     * Returned as is by isEnabled().
     */
    public boolean enabled = true;
    /**
     * Cleared by the first onPageStarted, so isFirstLoad() returns true only until the screen has
     * started once.
     */
    private boolean isFirstLoad = true;
    /**
     * Set only by a successful scanner result and cleared on each tab selection. getTrackingEvents
     * builds the transfer event only while it is set.
     */
    private boolean qrResultReceived = false;

    /**
     * Picks the page object for pageType. Before the pages are created this returns null.
     */
    private QrOperationPage currentPage() {
        if (pageType == 0) {
            return withdrawPage;
        } else if (pageType == 1) {
            return depositPage;
        } else if (pageType == 2) {
            return transferPage;
        }
        return withdrawPage;
    }

    /**
     * Maps a tab index to its page type by walking operationType with the same rules that
     * createTabViews uses to add tabs. Falls back to the index itself when no entry matches.
     */
    private int pageTypeForTab(int tabIndex) {
        // Counts only entries that createTabViews turns into tabs. Example: displayValues "0",
        // "2", "1" with trQrCodeActive true add tabs for 0 and 1 only, so tab 1 maps to type 1.
        // With the flag false, tab 1 would map to type 2.
        int tab = 0;
        if (entryOutput != null && entryOutput.operationType != null) {
            for (ComboOutputData data : entryOutput.operationType) {
                int type = Integer.valueOf(data.displayValue.trim()).intValue();
                if (type == 0 || type == 1 || (type == 2 && !SessionContext.getInstance().configuration.trQrCodeActive)) {
                    if (tab == tabIndex) {
                        return type;
                    }
                    tab++;
                }
            }
        }
        return tabIndex;
    }

    /**
     * The inverse of pageTypeForTab: the index of the tab that shows the given page type. Falls
     * back to the page type itself when no tab shows it.
     */
    private int tabForPageType(int type) {
        // Tries each tab index up to the entry count. Indexes past the last added tab fall back to
        // themselves in pageTypeForTab. Example: entries "0", "2", "1" with trQrCodeActive true
        // give tabForPageType(1) = 1 and tabForPageType(2) = 2.
        for (int tab = 0; entryOutput != null && entryOutput.operationType != null && tab < entryOutput.operationType.size(); tab++) {
            if (pageTypeForTab(tab) == type) {
                return tab;
            }
        }
        return type;
    }

    @Override
    public final String getPageName() {
        // Common prefix: the QR operations page name followed by the separator. The current page's
        // name is appended to it.
        String pageName = getString(R.string.page_name_qr_operations) + getResources().getString(R.string.page_name_separator);
        if (currentPage() instanceof QrMoneyTransferPage) {
            // The transfer page reports the camera name only while scannerOpening is set.
            // onOptionChanged sets the flag just around its getScreenName call.
            if (((QrMoneyTransferPage) currentPage()).scannerOpening) {
                return pageName + getString(R.string.page_name_money_transfer_with_qr_camera);
            } else {
                return pageName + currentPage().getPageName();
            }
        } else {
            return pageName + currentPage().getPageName();
        }
    }

    @Override
    public final boolean isFirstLoad() {
        if (this.isFirstLoad) {
            return true;
        }
        return false;
    }

    @Override
    public final void setPageData(BaseOutputBean output, BaseOutputBean baseOutputBean) {
        // The cast assumes the first bean is always a QROperationsEntryMobileOutput.
        entryOutput = (QROperationsEntryMobileOutput) output;
        // Withdraw stays the default when no entry is selected or operationType is null.
        pageType = 0;
        if (entryOutput.operationType != null) {
            // The first selected operation decides the initial tab
            for (ComboOutputData comboOutputData : entryOutput.operationType) {
                if (comboOutputData.isSelected()) {
                    pageType = Integer.parseInt(comboOutputData.displayValue);
                    break;
                }
            }
        }
        // Operation type 1 or 2 from the init parameters overrides the selected entry. Any other
        // value keeps it. A navigation output instead only supplies the quick-action flag used in
        // onCreateContent.
        if (baseOutputBean instanceof ParamatikWithdrawAndDepositInitParameters) {
            initParameters = (ParamatikWithdrawAndDepositInitParameters) baseOutputBean;
            if (1 == initParameters.operationType) {
                this.pageType = 1;
            } else if (2 == initParameters.operationType) {
                this.pageType = 2;
            }
        } else if (baseOutputBean instanceof QrWithdrawNavigationEnrtyPageOutput) {
            navigationOutput = (QrWithdrawNavigationEnrtyPageOutput) baseOutputBean;
        }
    }

    @Override
    public final void onCreateContent(Bundle bundle) {
        super.onCreateContent(bundle);
        // Each page gets its own inflated layout, this activity as host and the same entry output
        // and init parameters.
        withdrawPage = new QrWithdrawPage((ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_qr_withdraw_money, null), R.string.qr_withdraw_name, this, entryOutput, initParameters);
        depositPage = new QrDepositPage((ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_qr_deposit_money, null), R.string.qr_deposit_name, this, entryOutput, initParameters);
        transferPage = new QrMoneyTransferPage((ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_money_transfer_with_qr, null), R.string.qr_money_transfer_name, this, entryOutput, initParameters);
        // Only the withdraw and deposit pages receive the quick-action flag.
        if (this.navigationOutput != null) {
            withdrawPage.comeFromQuickAction = navigationOutput.comeFromQuickAction;
            depositPage.comeFromQuickAction = navigationOutput.comeFromQuickAction;
        }
    }

    @Override
    public final View[] createTabViews() {
        // Builds any page that onCreateContent has not created yet, using the tab header strings
        // as titles.
        if (withdrawPage == null) {
            withdrawPage = new QrWithdrawPage((ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_qr_withdraw_money, null), R.string.header_tab_withdraw_money, this, entryOutput, initParameters);
        }
        if (depositPage == null) {
            depositPage = new QrDepositPage((ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_qr_deposit_money, null), R.string.header_tab_deposit_money, this, entryOutput, initParameters);
        }
        if (transferPage == null) {
            transferPage = new QrMoneyTransferPage((ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_money_transfer_with_qr, null), R.string.activity_title_money_transfer_with_qr, this, entryOutput, initParameters);
        }
        // Each page is wired only while its view state reports not initialized, so repeated calls
        // do not add listeners again.
        if (!withdrawPage.getViewState().initialized) {
            QrWithdrawPage withdraw = withdrawPage;
            withdraw.initViews();
            withdraw.pageOpener.setOnPageOpenerClicked(new QrWithdrawPage$5(withdraw));
            withdraw.continueButton.setOnClickListener(new QrWithdrawPage$1(withdraw));
            // Without an account container the withdraw selector is left empty.
            if (withdraw.entryOutput.accountCardContainer != null) {
                withdraw.accountSelector.setAccountCardContainer(withdraw.entryOutput.accountCardContainer, AccountFilterType.QR_WITHDRAW);
            }
            String inputText = withdraw.inputView.getInputText();
            // Input that already holds non-blank text is handled at once, as if the user had just
            // filled it.
            if (inputText != null && !inputText.trim().equals("")) {
                withdraw.onInputFilled();
            }
        }
        if (!depositPage.getViewState().initialized) {
            QrDepositPage deposit = depositPage;
            deposit.pageOpener.setOnPageOpenerClicked(new QrDepositPage$4(deposit));
            deposit.continueButton.setOnClickListener(new QrDepositPage$2(deposit));
            // Deposits work on a copy of the container without prepaid cards
            AccountCardMobileContainerOutput accountCardMobileContainerOutput = AccountContainerUtils.copyOf(deposit.entryOutput.accountCardContainer);
            // Dropping the prepaid cards keeps them out of the deposit account choices.
            accountCardMobileContainerOutput.prepaidCardContainer = null;
            deposit.accountSelector.setAccountCardContainer(accountCardMobileContainerOutput, AccountFilterType.QR_DEPOSIT);
        }
        if (!transferPage.getViewState().initialized) {
            // The transfer form is shown and loaded here. The scanner result later fills it in
            // onActivityResult.
            transferPage.formContainer.setVisibility(View.VISIBLE);
            transferPage.load();
            transferPage.continueButton.setOnClickListener(new QrMoneyTransferPage$2(transferPage));
        }
        // The view array holds the page of each added tab, in tab order; with no tab it holds all
        // three pages in 0, 1, 2 order.
        View[] viewArr = new View[]{withdrawPage.rootView, depositPage.rootView, transferPage.rootView};
        List<View> tabViews = new ArrayList<>();
        // Each listed operation adds a tab in list order. Type 2 is added only when trQrCodeActive
        // is false, and values other than 0, 1 and 2 add nothing. The same rules drive
        // pageTypeForTab.
        if (!(entryOutput.operationType == null || entryOutput.operationType.size() <= 0)) {
            for (int i = 0; i < entryOutput.operationType.size(); i++) {
                if (Integer.valueOf(entryOutput.operationType.get(i).displayValue.trim()).intValue() == 0) {
                    addTab(withdrawPage.tabTitle);
                    tabViews.add(withdrawPage.rootView);
                } else if (Integer.valueOf(entryOutput.operationType.get(i).displayValue.trim()).intValue() == 1) {
                    addTab(depositPage.tabTitle);
                    tabViews.add(depositPage.rootView);
                } else if (Integer.valueOf(entryOutput.operationType.get(i).displayValue.trim()).intValue() == 2 && !SessionContext.getInstance().configuration.trQrCodeActive) {
                    addTab(transferPage.tabTitle);
                    tabViews.add(transferPage.rootView);
                }
            }
        }
        tabLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.white));
        tabLayout.setSelectedTabIndicatorColor(ColorResolver.getColor(this, R.color.greenQuinary));
        tabLayout.setTabTextColors(ColorResolver.getColor(this, R.color.textSecondary), ColorResolver.getColor(this, R.color.greenQuinary));
        setToolBarColor(true);
        String preferencesName = PreferenceConfig.preferencesName;
        // The language comes from the named preferences file when one is configured, otherwise
        // from the default file, and falls back to "tr".
        String languageFromSharedPrefs = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
        if (TextUtils.isEmpty(languageFromSharedPrefs)) {
            languageFromSharedPrefs = "tr";
        }
        // The active QR code flag and the English language get tab mode 1. Everything else gets
        // mode 0 with gravity 0.
        if (SessionContext.getInstance().configuration.trQrCodeActive) {
            tabLayout.setTabMode(1);
        } else if (languageFromSharedPrefs.equalsIgnoreCase("en")) {
            tabLayout.setTabMode(1);
        } else {
            tabLayout.setTabMode(0);
            tabLayout.setTabGravity(0);
        }
        // When operationType adds no tab, the three pages are returned in withdraw, deposit,
        // transfer order.
        return tabViews.isEmpty() ? viewArr : tabViews.toArray(new View[tabViews.size()]);
    }

    @Override
    public final void onTabSelected(String str, int i) {
        super.onTabSelected(str, i);
        // The tab index is mapped to the page type of the operation that added that tab.
        this.pageType = pageTypeForTab(getSelectedTabIndex());
        // A new tab discards any earlier scanner result, so the transfer tracking event stops.
        this.qrResultReceived = false;
        currentPage().onShown();
        if (!TextUtils.isEmpty(getScreenName())) {
            getScreenName();
        }

    }

    @Override
    public final boolean isBackEnabled() {
        return super.isBackEnabled();
    }

    @Override
    public final SingleAccountInfo getSelectedAccount() {
        // The following overrides forward to whichever page pageType selects, so their results
        // change with the tab.
        return currentPage().getSelectedAccount();
    }

    @Override
    public final TransactionSummary getTransactionSummary() {
        return currentPage().getTransactionSummary();
    }

    @Override
    public final void onContinue(Bundle bundle) {
        super.onContinue(bundle);
        // The base class runs first, then the current page continues its own flow.
        currentPage().onContinue();
    }

    @Override
    public final void onCancel() {
        super.onCancel();
        currentPage().onCancel();
    }

    @Override
    public final void onPageStarted() {
        if (locationListener != null) {
            // Location updates run only between onPageStarted and onPageStopped, and
            // onPageDestroyed releases the listener.
            locationListener.startUpdates();
        }
        if (isFirstLoad) {
            this.isFirstLoad = false;
        }
        // Reselects the tab of the stored page on every start, including after returning from the
        // scanner.
        selectTab(tabForPageType(pageType));
    }

    @Override
    public final void onPageStopped() {
        if (locationListener != null) {
            locationListener.stopUpdates();
        }
        if (currentPage() != null) {
            // Only the shown page is paused.
            currentPage().onPause();
        }
    }

    @Override
    public final void onPageDestroyed() {
        if (locationListener != null) {
            locationListener.release();
        }
    }

    @Override
    public final void onAccountSelected(AccountSelectorView view, Object item, int position, Object selectedItem, List<Integer> list) {
        currentPage().onAccountSelected(view, item, position, selectedItem, list);
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final int getTabValue(int i) {
        return currentPage().getTabValue(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the QR scanner
        if (requestCode == 1903 && resultCode == RESULT_OK) {
            MoneyTransferWithQREntryMobileOutput qrCodeAccInfo = data.getParcelableExtra("QR_ENTRY_OUTPUT");
            this.qrResultReceived = true;
            // Repeats the initial transfer setup from createTabViews, then fills and shows the
            // form fields with the scanned receiver, IBAN and process date.
            transferPage.formContainer.setVisibility(View.VISIBLE);
            transferPage.load();
            transferPage.continueButton.setOnClickListener(new QrMoneyTransferPage$2(transferPage));
            transferPage.qrEntryOutput = qrCodeAccInfo;
            transferPage.receiverNameView.setValueText(transferPage.qrEntryOutput.customerName);
            transferPage.receiverNameView.setLabelTextColorToDisabled();
            transferPage.continueButton.setVisibility(View.VISIBLE);
            transferPage.ibanView.setVisibility(View.VISIBLE);
            transferPage.ibanView.setValueText(transferPage.qrEntryOutput.ibanFormatted);
            transferPage.datePicker.setVisibility(View.VISIBLE);
            Context pageContext = transferPage.activity;
            String preferencesName = PreferenceConfig.preferencesName;
            String language = (preferencesName == null ? pageContext.getSharedPreferences("com.solrotro.preferences", 0) : pageContext.getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
            // The date picker uses the server date when a session exists, otherwise null, and a
            // locale from the stored language, which defaults to "tr".
            transferPage.datePicker.initialize(transferPage.activity, !SessionContext.hasNoSession() ? SessionContext.getInstance().getServerDate() : null, new Locale(TextUtils.isEmpty(language) ? "tr" : language));
            transferPage.datePicker.setText(transferPage.qrEntryOutput.processDate);
            transferPage.datePicker.setAfterValidateCalledListener(new QrMoneyTransferPage$3(transferPage));
            transferPage.amountView.setVisibility(View.VISIBLE);
            if (transferPage.amountView.infoView != null) {
                transferPage.amountView.infoView.setVisibility(View.GONE);
            }
            transferPage.amountView.addValidator(new RequiredValidator(transferPage.activity.getResources().getString(R.string.money_transfer_empty_err)));
            transferPage.amountView.setTransactionType(0);
            transferPage.amountView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.descriptionInputView);
            transferPage.amountView.setNextFocusDownId(AmountView.Field.SECOND_TEXT, R.id.descriptionInputView);
            transferPage.amountView.setMoneyTransferDailyLimitMaxValidatorInterface(transferPage);
            transferPage.amountView.setMoneyTransferUsableLimitMaxValidatorInterface(transferPage);
            transferPage.accountSelector.setVisibility(View.VISIBLE);
            transferPage.accountSelector.setHeaderTitle(transferPage.activity.getResources().getString(R.string.choose_account_card));
            // The selector takes its accounts from the scanned output, not from the entry output
            // used by the other pages.
            transferPage.accountSelector.setAccountCardContainer(transferPage.qrEntryOutput.accountContainer);
            transferPage.bindAccounts();
            transferPage.primaryOption.setVisibility(View.VISIBLE);
            transferPage.primaryOption.selectDefault();
            transferPage.primaryOption.setOnCheckedChangeListener(transferPage);
            transferPage.secondaryOption.setOnCheckedChangeListener(transferPage);
            transferPage.descriptionInput.setVisibility(View.VISIBLE);
            // Limits the description input to 35 characters.
            transferPage.descriptionInput.setMaxLength((int) 35);
            transferPage.descriptionInput.setImeOptions(6);
            // Moves to the transfer page and its tab. pageTypeForTab and tabForPageType find the
            // tab even when earlier types were skipped.
            pageType = 2;
            selectTab(tabForPageType(pageType));
            if (!TextUtils.isEmpty(getScreenName())) {
                getScreenName();
            }

        }
    }

    @Override
    public final void onOptionChanged(int i, boolean z) {
        // On the transfer page the option decides between opening the scanner and redisplaying the
        // page. The other pages handle the option change themselves.
        if (pageType == 2) {
            if (z) {
                // Report the camera page, then open the QR scanner
                ((QrMoneyTransferPage) currentPage()).scannerOpening = true;
                if (!TextUtils.isEmpty(getScreenName())) {
                    getScreenName();
                }
                ((QrMoneyTransferPage) currentPage()).scannerOpening = false;
                new PageNavigator(new WeakReference<>(this)).navigate("cs//moneytransfers/qr/scanner", null, true);
                return;
            }
            currentPage().onShown();
            return;
        }
        currentPage().onOptionChanged(i, z);
    }

    @Override
    public final void onLocationChanged(Location location) {
    }

    @Override
    public final void onActionClicked(String str) {
        // Only the add-account action is handled here. Every other action goes to the base class.
        if ("ADD_ACCOUNT_BUTTON".equals(str)) {
            openAddAccountPage();
        } else {
            super.onActionClicked(str);
        }
    }

    @Override
    public final List<TrackingEvent> getTrackingEvents() {
        // The event is built only when tab index 2 is selected, a scanner result was received and
        // the transfer page exists. Otherwise the method returns null.
        if (getSelectedTabIndex() == 2 && qrResultReceived && transferPage != null) {
            ViewWithErrorView dateView = transferPage.datePicker;
            String currency = "";
            String paymentDate = dateView != null ? dateView.getValueText() : "";
            AmountView amountView = transferPage.amountView;
            // Amount and date fall back to empty strings when their views or values are missing,
            // so the event is always built.
            String amount = amountView != null && amountView.getAmount() != null ? transferPage.amountView.getAmount().toPlainString() : "";
            ViewWithErrorView accountSelector = transferPage.accountSelector;
            if (accountSelector != null && accountSelector.getSelectedItem() != null) {
                Object selectedItem = transferPage.accountSelector.getSelectedItem();
                // Currency stays empty unless the selected item is a TransAccountMobileOutput.
                if (selectedItem instanceof TransAccountMobileOutput) {
                    currency = ((TransAccountMobileOutput) selectedItem).currency;
                }
            }
            TrackingData.Builder listBuilder = new TrackingData.Builder((byte) 0);
            listBuilder.key = Value.Custom.LIST_1.getName();
            TrackingData.Builder listValues = listBuilder.add(Value.Custom.AMOUNT.getName(), amount).add(Value.Custom.PAYMENT_DATE.getName(), paymentDate);
            TrackingData listData = new TrackingData(listValues, (byte) 0);
            TrackingData.Builder currencyBuilder = new TrackingData.Builder((byte) 0);
            currencyBuilder.key = Value.Evar.CURRENCY_TYPE.getName();
            currencyBuilder.value = currency;
            TrackingData currencyData = new TrackingData(currencyBuilder, (byte) 0);
            TrackingEvent event = new TrackingEvent("cs//moneytransfers/qr/ok");
            // Each full key is the event page name followed by the data key, so both entries
            // belong to the "cs//moneytransfers/qr/ok" event.
            listData.fullKey = event.pageName + listData.key;
            event.dataList.add(listData);
            currencyData.fullKey = event.pageName + currencyData.key;
            event.dataList.add(currencyData);
            return Collections.singletonList(event);
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasTabs() {
        // The remaining overrides return fixed values: tabs shown, no toolbar config, header view
        // or header listener, and this activity as its own context.
        return true;
    }

    @Override
    public final ToolbarConfig getToolbarConfig() {
        return null;
    }

    @Override
    public final View getHeaderView() {
        return null;
    }

    @Override
    public final View.OnClickListener getHeaderClickListener() {
        return null;
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final boolean isCancelable() {
        return true;
    }

    @Override
    public final boolean isSecure() {
        return true;
    }

}
