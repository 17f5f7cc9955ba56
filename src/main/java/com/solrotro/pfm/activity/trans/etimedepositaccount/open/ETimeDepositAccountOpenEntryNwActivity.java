/*
 * Drives the entry page for opening a time deposit account: it takes the page data delivered to
 * onPageDataReceived, builds currency, amount, purpose and net-balance widgets from it in
 * createContentView, and sends the chosen values on to the rates step. createContentView reads
 * entryOutput without a null check, so page data has to arrive before the view is built. The
 * secure flag copied from that output picks between the secure and public rates routes. It also
 * decides whether the net balance for a newly chosen currency is fetched. When the digital-account
 * preference is blank, a no-data screen with a button to the passbook preference page is shown
 * instead.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.open;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.DigitalAccountPassbookPreferencePageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.ETimeDepositAccountOpenRatesPageInitParams;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.account.accountpassbook.DigitalAccountPassbookMobileInput;
import com.solrotro.pfm.input.investments.etimedepositaccount.open.ETimeDepositAccountOpenNetBalanceMobileInput;
import com.solrotro.pfm.input.investments.etimedepositaccount.open.ETimeDepositAccountOpenRatesMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.etimedepositaccount.open.ETimeDepositAccountOpenEntryMobileOutput;
import com.solrotro.pfm.output.investments.etimedepositaccount.open.ETimeDepositAccountOpenNetBalanceMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import core.AmountFormatter;
import core.AppConfig;
import core.ComboDialog;
import core.NoDataInfo;
import core.PageUrl;
import core.RequestOptions;
import core.SessionStore;
import core.TimeDepositRequests;
import core.TransactionLauncher;
import core.TransactionType;
import core.TransferRequestCallback;

public class ETimeDepositAccountOpenEntryNwActivity extends BaseTransactionEntryActivity {
    ComboDialog purposeDialog;
    private ComboDialog currencyDialog;
    private PrefilledSimpleViewWithHeader netBalanceView;
    /**
     * Copied from entryOutput when page data arrives; false until then.
     */
    boolean secure;
    ETimeDepositAccountOpenEntryMobileOutput entryOutput;
    private PageOpenerView showAllRatesOpener;
    SelectorView currencySelector;
    SelectorView purposeSelector;
    private AmountView amountView;

    @Override
    public final void onPageDataReceived(BaseOutputBean output, BaseOutputBean secondaryOutput) {
        // Only an entry output replaces entryOutput; any other output type leaves the previous
        // value and the secure flag as they were.
        if (output instanceof ETimeDepositAccountOpenEntryMobileOutput) {
            entryOutput = (ETimeDepositAccountOpenEntryMobileOutput) output;
            secure = entryOutput.secure;
        }
        // The application-wide screen name is set on every call, whatever type of output arrived.
        GBApplication.currentScreenName = "garanti.etimedepositstart";
    }

    @Override
    public final TransactionType getHowToType() {
        return HowToType.HOW_TO_TYPE_ETIME_DEPOSIT_OPEN;
    }

    @Override
    public void onResume() {
        super.onResume();
        // These session entries are rewritten on every resume, not just on first display.
        SessionStore.put("SUB_MENU_ITEM", new PageUrl("cs//dashboard/discoverhub"));
        SessionStore.put("SUB_MENU_TITLE", getString(R.string.tab_view_apply));
    }

    @Override
    public final View createContentView() {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_etime_deposit_account_open_entry_content, null);
        currencySelector = (SelectorView) viewGroup.findViewById(R.id.etime_deposit_open_public_currency_selector);
        netBalanceView = (PrefilledSimpleViewWithHeader) viewGroup.findViewById(R.id.net_total_balance);
        amountView = (AmountView) viewGroup.findViewById(R.id.etime_deposit_openingaccount_amountview);
        purposeSelector = (SelectorView) viewGroup.findViewById(R.id.etime_deposit_openingaccount_thp);
        showAllRatesOpener = (PageOpenerView) viewGroup.findViewById(R.id.e_time_deposit_account_open_show_all_rates_opener);
        // 8 is View.GONE; the net balance stays hidden until updateNetBalance finds a base net
        // balance to show.
        netBalanceView.setVisibility(8);
        currencyDialog = new ComboDialog(this, entryOutput.currencyCodeList);
        currencySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (ETimeDepositAccountOpenEntryNwActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    ETimeDepositAccountOpenEntryNwActivity.getCurrencyDialog(ETimeDepositAccountOpenEntryNwActivity.this).show();
                }
            }
        });
        // Selecting a currency updates the selector and the amount view's currency. In secure
        // mode, with a base net balance present, it also refetches that currency's net balance.
        currencyDialog.setOnItemSelectedListener(new ComboDialog.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(int i, Object item) {
                // The base class is notified before the selector's stored object and text change.
                ETimeDepositAccountOpenEntryNwActivity.this.onComboItemSelected();
                final ComboItem comboItem = (ComboItem) item;
                ETimeDepositAccountOpenEntryNwActivity.this.currencySelector.setDataObject(comboItem);
                ETimeDepositAccountOpenEntryNwActivity.this.currencySelector.setValueText(comboItem.displayName);
                ETimeDepositAccountOpenEntryNwActivity.getAmountView(ETimeDepositAccountOpenEntryNwActivity.this).setCurrency(comboItem.longDisplayText);
                if (ETimeDepositAccountOpenEntryNwActivity.isSecure(ETimeDepositAccountOpenEntryNwActivity.this) && ETimeDepositAccountOpenEntryNwActivity.this.entryOutput.baseNetBalance != null) {
                    // Fetch the net balance for the newly selected currency
                    if (ETimeDepositAccountOpenEntryNwActivity.this.secure) {
                        ETimeDepositAccountOpenNetBalanceMobileInput eTimeDepositAccountOpenNetBalanceMobileInput = new ETimeDepositAccountOpenNetBalanceMobileInput();
                        eTimeDepositAccountOpenNetBalanceMobileInput.currency = comboItem.longDisplayText;
                        // The response is cast straight to the net-balance output type. The
                        // currency captured from the selected item labels the result.
                        new ServiceLauncher(new WeakReference<>(ETimeDepositAccountOpenEntryNwActivity.this)).launch(eTimeDepositAccountOpenNetBalanceMobileInput, new RequestOptions(), new ServiceLauncher.ResponseListener() {
                            @Override
                            public final void onResponse(BaseOutputBean baseOutputBean) {
                                ETimeDepositAccountOpenNetBalanceMobileOutput eTimeDepositAccountOpenNetBalanceMobileOutput = (ETimeDepositAccountOpenNetBalanceMobileOutput) baseOutputBean;
                                ETimeDepositAccountOpenEntryNwActivity.this.updateNetBalance(comboItem.longDisplayText, eTimeDepositAccountOpenNetBalanceMobileOutput.netBalance);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                }
            }
        });
        // The initial currency is the item at the dialog's current selectedIndex, so the selector,
        // header and balance match what the dialog would show as chosen.
        ComboItem comboItem = entryOutput.currencyCodeList.get(currencyDialog.selectedIndex);
        currencySelector.setDataObject(comboItem);
        currencySelector.setValueText(comboItem.displayName);
        // Uses the base net balance from the page data for the initial currency; later currencies
        // use the fetched value.
        updateNetBalance(comboItem.longDisplayText, entryOutput.baseNetBalance);
        // With one currency there is nothing to choose, so the selector is hidden (8 is
        // View.GONE).
        if (entryOutput.currencyCodeList.size() == 1) {
            currencySelector.setVisibility(8);
        }
        amountView.setCheckOnFocusChanged(false);
        // With no purpose required, or no purpose list, the selector is hidden and purposeDialog
        // stays unset. Later code checks visibility before reading a purpose.
        if (!entryOutput.openPurposeRequired || entryOutput.openPurposes == null) {
            purposeSelector.setVisibility(8);
        } else {
            purposeSelector.setVisibility(0);
            purposeDialog = new ComboDialog(this, entryOutput.openPurposes);
            purposeDialog.setOnItemSelectedListener(new ComboDialog.OnItemSelectedListener() {
                @Override
                public final void onItemSelected(int i, Object item) {
                    ETimeDepositAccountOpenEntryNwActivity.this.onComboItemSelected();
                    // The purpose is looked up by index in openPurposes, so the dialog's items
                    // must be in the same order as that list.
                    ComboOutputData comboOutputData = ETimeDepositAccountOpenEntryNwActivity.this.entryOutput.openPurposes.get(i);
                    ETimeDepositAccountOpenEntryNwActivity.this.purposeSelector.setValueText(comboOutputData.displayName);
                    ETimeDepositAccountOpenEntryNwActivity.this.purposeSelector.setDataObject(comboOutputData);
                }
            });
            purposeSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if (ETimeDepositAccountOpenEntryNwActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        ETimeDepositAccountOpenEntryNwActivity.this.purposeDialog.show();
                    }
                }
            });
        }
        showAllRatesOpener.setOnPageOpenerClicked(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The rates request is sent only if the purpose selector is hidden or its
                // validate() passes.
                if (ETimeDepositAccountOpenEntryNwActivity.this.purposeSelector.getVisibility() == 8 || ETimeDepositAccountOpenEntryNwActivity.this.purposeSelector.validate()) {
                    // compareTo ignores scale, so an amount of 0.00 counts as zero and sets the
                    // warning flag to TRUE, while 0.01 sets it to FALSE.
                    if (ETimeDepositAccountOpenEntryNwActivity.getAmountView(ETimeDepositAccountOpenEntryNwActivity.this).getAmount().compareTo(new BigDecimal(0)) == 0) {
                        SessionStore.put("shouldShowAmountWarning", Boolean.TRUE);
                    } else {
                        SessionStore.put("shouldShowAmountWarning", Boolean.FALSE);
                    }
                    WeakReference reference = new WeakReference<>(ETimeDepositAccountOpenEntryNwActivity.this);
                    boolean secureCall = ETimeDepositAccountOpenEntryNwActivity.isSecure(ETimeDepositAccountOpenEntryNwActivity.this);
                    // The purpose code is sent only while the purpose selector is visible (0);
                    // otherwise null is passed. The same secure flag and weak reference go to both
                    // the request and its callback.
                    TimeDepositRequests.submitOpenRequest(reference, secureCall, ((ComboItem) ETimeDepositAccountOpenEntryNwActivity.this.currencySelector.getDataObject()).longDisplayText, ETimeDepositAccountOpenEntryNwActivity.getAmountView(ETimeDepositAccountOpenEntryNwActivity.this).getAmount(), ETimeDepositAccountOpenEntryNwActivity.this.purposeSelector.getVisibility() == 0 ? ((ComboOutputData) ETimeDepositAccountOpenEntryNwActivity.this.purposeSelector.getDataObject()).displayValue : null, null, new TransferRequestCallback(secureCall, reference));
                }
            }
        });
        return viewGroup;
    }

    /**
     * Does nothing unless the page data carries a base net balance. Otherwise it shows the view
     * and writes the currency into both the header and the value text.
     */
    private void updateNetBalance(final String currency, BigDecimal bigDecimal) {
        if (entryOutput.baseNetBalance != null) {
            netBalanceView.setVisibility(0);
            netBalanceView.setHeaderText(getString(R.string.e_time_deposit_account_open_net_balance, new Object[]{currency}));
            // The value is the amount formatted with the grouped two-decimal pattern, then a space
            // and the currency.
            netBalanceView.setValueText(new StringBuilder().append(AmountFormatter.format(bigDecimal, "###,###,###,###,##0.00")).append(" ").append(currency).toString());
            // The help listener is replaced on each call, so its explanation names the currency
            // from the most recent update.
            netBalanceView.setOnHelpButtonClicked(new PrefilledSimpleViewWithHeader.OnHelpButtonClickListener() {
                @Override
                public final void onHelpButtonClicked() {
                    ETimeDepositAccountOpenEntryNwActivity activity = ETimeDepositAccountOpenEntryNwActivity.this;
                    String title = activity.getResources().getString(R.string.explanation);
                    String description = ETimeDepositAccountOpenEntryNwActivity.this.getString(R.string.e_time_deposit_account_open_net_balance_description, currency);
                    activity.showInfoDialog(title, description == null ? activity.getResources().getString(R.string.server_err) : description);
                }
            });
        }
    }

    @Override
    public final void onProceed() {
        ETimeDepositAccountOpenRatesMobileInput eTimeDepositAccountOpenRatesMobileInput = new ETimeDepositAccountOpenRatesMobileInput();
        // getAmountText must parse as a decimal number, or the BigDecimal constructor throws
        // NumberFormatException.
        eTimeDepositAccountOpenRatesMobileInput.amount = new BigDecimal(amountView.getAmountText());
        eTimeDepositAccountOpenRatesMobileInput.currencyType = ((ComboItem) currencySelector.getDataObject()).longDisplayText;
        ETimeDepositAccountOpenRatesPageInitParams eTimeDepositAccountOpenRatesPageInitParams = new ETimeDepositAccountOpenRatesPageInitParams();
        eTimeDepositAccountOpenRatesPageInitParams.isSECURECall = this.secure;
        // The purpose code goes into both the request and the page parameters only when the
        // purpose selector is not hidden.
        if (purposeSelector.getVisibility() != 8) {
            eTimeDepositAccountOpenRatesMobileInput.purposeCode = ((ComboOutputData) purposeSelector.getDataObject()).displayValue;
            eTimeDepositAccountOpenRatesPageInitParams.purposeCode = eTimeDepositAccountOpenRatesMobileInput.purposeCode;
        }
        // Secure sessions go to the rates route and others to the public rates route, with the
        // same input and parameters.
        if (this.secure) {
            new TransactionLauncher(new WeakReference<>(this)).execute("cs//investments/etimedepositaccount/open/rates", (BaseInputBean) eTimeDepositAccountOpenRatesMobileInput, (BaseOutputBean) eTimeDepositAccountOpenRatesPageInitParams);
        } else {
            new TransactionLauncher(new WeakReference<>(this)).execute("cs//investments/etimedepositaccount/open/ratespublic", (BaseInputBean) eTimeDepositAccountOpenRatesMobileInput, (BaseOutputBean) eTimeDepositAccountOpenRatesPageInitParams);
        }
    }

    @Override
    public final NoDataInfo getNoDataInfo() {
        // The no-data state applies only when entryOutput exists, its digital-account preference
        // is non-null and blank after trimming, and the passbook feature is active in app
        // settings.
        NoDataInfo noDataInfo = new NoDataInfo(this.entryOutput != null && this.entryOutput.digitalAccountPreference != null && this.entryOutput.digitalAccountPreference.trim().equals("") && AppConfig.get().settings.digitalAccountPassbookActive, getString(R.string.no_account_passbook_preference_text), R.drawable.no_data_accounts, false);
        noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.DIGITAL_ACCOUNT_PASSBOOK_PREFERENCE;
        return noDataInfo;
    }

    @Override
    public final View.OnClickListener getNoDataButtonClickListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                DigitalAccountPassbookPreferencePageInitializationParameters digitalAccountPassbookPreferencePageInitializationParameters = new DigitalAccountPassbookPreferencePageInitializationParameters();
                digitalAccountPassbookPreferencePageInitializationParameters.fromPageTitleId = R.string.page_title_e_time_deposit_account_open_entry;
                digitalAccountPassbookPreferencePageInitializationParameters.fromPageUrl = "cs//appl/etimedepositopen/entry";
                digitalAccountPassbookPreferencePageInitializationParameters.isFromAccountPage = true;
                // The page parameters, holding this page's title id and route, are put in the
                // session store before the passbook preference entry page is launched.
                SessionStore.put("DIGITAL_ACCOUNT_PASSBOOK_PREFERENCE", digitalAccountPassbookPreferencePageInitializationParameters);
                DigitalAccountPassbookMobileInput digitalAccountPassbookMobileInput = new DigitalAccountPassbookMobileInput();
                digitalAccountPassbookMobileInput.setFromAccountOpen(true);
                new TransactionLauncher(new WeakReference<>(ETimeDepositAccountOpenEntryNwActivity.this)).execute("cs//acandpr/accountpassbookpreference/entry", (BaseInputBean) digitalAccountPassbookMobileInput, (BaseOutputBean) null);
            }
        };
    }

    @Override
    public final boolean isNoDataCheckEnabled() {
        return true;
    }

    /**
     * Static accessors let the anonymous listeners above reach this activity's private fields.
     */
    static ComboDialog getCurrencyDialog(ETimeDepositAccountOpenEntryNwActivity eTimeDepositAccountOpenEntryNwActivity) {
        return eTimeDepositAccountOpenEntryNwActivity.currencyDialog;
    }

    static boolean isSecure(ETimeDepositAccountOpenEntryNwActivity eTimeDepositAccountOpenEntryNwActivity) {
        return eTimeDepositAccountOpenEntryNwActivity.secure;
    }

    static AmountView getAmountView(ETimeDepositAccountOpenEntryNwActivity eTimeDepositAccountOpenEntryNwActivity) {
        return eTimeDepositAccountOpenEntryNwActivity.amountView;
    }
}
