/*
 * Fills the transaction hub's applications list and reacts to taps on it. buildHubItems takes one
 * of three paths: the dynamic corporate menu, the fixed corporate list or the retail list. It
 * reads session feature flags, HubViewState, the shared ArkHubRegistry and the stored language.
 * onHubItemClicked maps a tapped item back to a route, a backend service call or an SSO redirect
 * by its title resource id or title text. Shared singletons are created on first use, and the back
 * and close callbacks record return targets in SubMenuState.
 */
package com.solrotro.pfm.fragments.transhub;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CepsifrematikRedirectDownloadParameters;
import com.solrotro.android.dialog.dynamic.Cancelable;
import com.solrotro.android.dialog.dynamic.DialogItem;
import com.solrotro.android.dialog.dynamic.DialogModel;
import com.solrotro.android.dialog.dynamic.DynamicDialog;
import com.solrotro.android.dialog.dynamic.Icon;
import com.solrotro.android.dialog.dynamic.Message;
import com.solrotro.android.dialog.dynamic.PrimaryButton;
import com.solrotro.android.dialog.dynamic.Title;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsifrematik.utils.CepSifrematikManager;
import com.solrotro.cepsifrematik.utils.CepsubeContentProviderClient;
import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationInput;
import com.solrotro.mobilebanking.corporate.accountaggregation.data.initialization.ConsentPageInitialization;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.corporate.dynamicmenu.DynamicApplicationsMenuUtils;
import com.solrotro.pfm.activity.corporate.dynamicmenu.output.ApplicationsMenuParameter;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.input.TokenApplicationAvailableInput;
import com.solrotro.pfm.input.accountsandproducts.TransCardsMobileInput;
import com.solrotro.pfm.input.applications.card.CardsHubMobileInput;
import com.solrotro.pfm.input.investments.currencyhedged.open.CurrencyHedgedDepositAccountOpenMobileInput;
import com.solrotro.pfm.input.investments.currencyhedged.open.DerivatedCurrencyHedgedProductsOpenEntryMobileInput;
import com.solrotro.pfm.input.investments.elma.depositaccount.open.ElmaDepositAccountOpenEntryMobileInput;
import com.solrotro.pfm.output.TokenApplicationAvailableOutput;
import com.solrotro.pfm.output.ark.TransactionHubArkParameterListMobileItem;
import com.solrotro.pfm.output.goaltracker.GoalTrackerMobileOutputContainer;
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import common.ActivityNavigator;
import common.AppInstallChecker;
import common.AppSession;
import common.ArkHubRegistry;
import common.ArrayFilters;
import common.CashAdvanceCardsReceiver;
import common.CashAdvanceConfig;
import common.CepSifrematikChecker;
import common.ChequeBookApplicationItemListener;
import common.ConsentRequestHandler;
import common.CreditApplicationHelper;
import common.CreditApplicationListReceiver;
import common.CreditApplicationListService;
import common.DialogAction;
import common.DialogActionListener;
import common.DtsApplicationItemListener;
import common.ElmaDepositAccountOpenEntryService;
import common.EmbeddedTokenStore;
import common.GoalTrackerListService;
import common.LetterApplicationItemListener;
import common.NetAccountOpeningItemListener;
import common.OtherBankAccountManager;
import common.OtherBankAuthCallback;
import common.PackageSuffix;
import common.Preconditions;
import common.PreferenceSettings;
import common.ResultCallback;
import common.ServiceInvocationHandler;
import common.SmeInsuranceItemListener;
import common.SubMenuItem;
import common.SubMenuState;
import common.TokenApplicationAvailableService;
import common.TransCardsService;

public class TransactionHubApplicationsFragment extends TransactionHubBaseFragment implements ConsentRequestHandler {
    /**
     * Set once in onCreate from the corporate dynamic-applications-menu flag. When it is true,
     * both list building and click handling consult DynamicApplicationsMenuUtils first.
     */
    private boolean useDynamicMenu = false;

    public static TransactionHubApplicationsFragment newInstance(TransactionHubViewInitializationParameters initializationParameters) {
        TransactionHubApplicationsFragment fragment = new TransactionHubApplicationsFragment();
        Bundle bundle = new Bundle();
        // The parameters are stored in the fragment arguments under
        // "HubViewInitializationParameters"; Android keeps fragment arguments across fragment
        // recreation.
        bundle.putParcelable("HubViewInitializationParameters", initializationParameters);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The flag is sampled only here, so a later flag change affects this fragment only once it
        // is created again.
        useDynamicMenu = AppSession.getInstance().featureFlags.isCorporateDynamicApplicationsMenuActive();
        // Clears the inherited hubInitialized field each time the fragment is created.
        hubInitialized = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final ArrayList<TransactionHubBaseFragment.HubItem> buildHubItems() {
        // Entries are appended in the order below, so each branch fixes the relative order of its
        // items in the returned list.
        ArrayList<TransactionHubBaseFragment.HubItem> items = new ArrayList<>();
        // With the dynamic menu active, the method returns the utils-built list at once. None of
        // the corporate, retail or trailing items are added then: other bank, test page, loans,
        // letters, cheque book, DTS, cash advance and tracking.
        if (useDynamicMenu) {
            // Shared helpers are created lazily on first use.
            if (DynamicApplicationsMenuUtils.getInstance() == null) {
                DynamicApplicationsMenuUtils.setInstance(new DynamicApplicationsMenuUtils());
            }
            DynamicApplicationsMenuUtils instance = DynamicApplicationsMenuUtils.getInstance();
            Preconditions.checkNotNull(instance);
            if (DynamicApplicationsMenuUtils.getInstance() == null) {
                DynamicApplicationsMenuUtils.setInstance(new DynamicApplicationsMenuUtils());
            }
            DynamicApplicationsMenuUtils menuUtils = DynamicApplicationsMenuUtils.getInstance();
            Preconditions.checkNotNull(menuUtils);
            // Menu items are built from the shared menuRoot, with this fragment passed to the
            // utils.
            return instance.buildMenuItems(this, menuUtils.menuRoot);
        } else if (AppSession.getInstance().featureFlags.corporate) {
            if (!HubViewState.fromAccountPage) {
                items.add(new HubItem(R.string.activity_title_card_application, 0, 126));
            }
            // The current-account item is highlighted in the corporate list, while the retail list
            // adds it without highlighting.
            HubItem newOpenAccountItem = new HubItem(R.string.activity_title_current_account_open, 0, 39);
            newOpenAccountItem.highlighted = true;
            items.add(newOpenAccountItem);
            // The time-deposit and foreign-currency header items follow with no further condition
            // in this branch.
            items.add(new HubItem(R.string.activity_title_etimedeposit_opening_account, 0, 38));
            items.add(new HubItem(R.string.imaged_hub_foreign_money_currency_account_header, 0, 299));

            // The hedged foreign-currency item and the Yuvam item each depend on their own feature
            // flag.
            if (AppSession.getInstance().featureFlags.isForeignMoneyCurrencyHedgedAccountActive()) {
                HubItem foreignCurrencyItem = new HubItem(R.string.activity_title_foreign_money_currency_account_open, 0, 287);
                foreignCurrencyItem.highlighted = true;
                items.add(foreignCurrencyItem);
            }

            if (AppSession.getInstance().featureFlags.isYuvamE2EActive()) {
                items.add(new HubItem(R.string.activity_title_yuvam_currency_account_open, 0, 288));
            }

            if (!HubViewState.fromAccountPage) {
                // The merchant application needs a non-guest session and
                // memberMerchantApplicationEnabled.
                if (!AppSession.isGuestMode() && AppSession.getInstance().featureFlags.memberMerchantApplicationEnabled) {
                    items.add(new HubItem(R.string.activity_title_member_merchant_application, 0, 237));
                }

                // The registry is created on first use; every registry read in this class is
                // preceded by this same guard.
                if (ArkHubRegistry.getInstance() == null) {
                    ArkHubRegistry.setInstance(new ArkHubRegistry());
                }
                ArkHubRegistry arkHubRegistryInstance = ArkHubRegistry.getInstance();
                Preconditions.checkNotNull(arkHubRegistryInstance);
                // SME insurance needs both a registry entry and isEnabled for that type. The
                // button title and new-badge flag come from the entry, and its listener is
                // SmeInsuranceItemListener, built with this fragment and the entry.
                TransactionHubArkParameterListMobileItem item = arkHubRegistryInstance.getItem(DynamicTransactionHubType.SME_INSURANCE);
                if (item != null) {
                    if (ArkHubRegistry.getInstance() == null) {
                        ArkHubRegistry.setInstance(new ArkHubRegistry());
                    }
                    ArkHubRegistry registry = ArkHubRegistry.getInstance();
                    Preconditions.checkNotNull(registry);
                    if (registry.isEnabled(DynamicTransactionHubType.SME_INSURANCE)) {
                        items.add(new HubItem(item.getButtonTitle(), item.isButtonNewBadgeVisible(), new SmeInsuranceItemListener(this, item)));
                    }
                }

                // Financial data transfer is highlighted and needs a non-guest session and
                // financialDataTransferActive.
                if (!AppSession.isGuestMode() && AppSession.getInstance().featureFlags.financialDataTransferActive) {
                    HubItem financialDataItem = new HubItem(R.string.activity_title_financial_data_transfer, 0, 291);
                    financialDataItem.highlighted = true;
                    items.add(financialDataItem);
                }
            }
        } else {
            // Retail list: the two account-opening items are always added. The card, credit card,
            // stock, pension, toll, insurance, ELMA and session-dependent items appear only when
            // the hub was not opened from an account page.
            if (!HubViewState.fromAccountPage) {
                items.add(new HubItem(R.string.activity_title_card_application, 0, 126));
            }

            items.add(new HubItem(R.string.activity_title_current_account_open, 0, 39));
            items.add(new HubItem(R.string.activity_title_etimedeposit_opening_account, 0, 38));
            if (!HubViewState.fromAccountPage) {
                // The credit-card title resource comes from CreditApplicationHelper, and
                // onHubItemClicked matches it through the same helper.
                items.add(new HubItem(CreditApplicationHelper.getCreditCardTitleRes(), 0, 111));
                items.add(new HubItem(R.string.ic_stock_account_openning, 0, 189));
                // The language is read under "languagePref" from the shared preferences named by
                // PreferenceSettings.preferencesName, or from "com.solrotro.preferences" when that
                // name is null.
                Context activity = getActivity();
                String preferencesName = PreferenceSettings.preferencesName;
                String language = (preferencesName == null ? activity.getSharedPreferences("com.solrotro.preferences", 0)
                        : activity.getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
                // A missing or empty value counts as "tr". With nothing stored the pension item is
                // shown, while a stored "en" hides it.
                if (TextUtils.isEmpty(language)) {
                    language = "tr";
                }
                if (language.equals("tr")) {
                    items.add(new HubItem(R.string.activity_title_pensionapplication, 0, 193));
                }
                items.add(new HubItem(R.string.activity_title_ogs_hgs_apply, 0, 42));
                items.add(new HubItem(R.string.activity_title_insurance_application, 0, 118));
                // The ELMA deposit item is added whenever this block runs; tapping it starts the
                // entry service whose result goes to TransactionHubApplicationsFragment$7.
                items.add(new HubItem(R.string.activity_title_elma_deposit_account_opening, 0, 0));
                if (!AppSession.isGuestMode()) {
                    // The goal tracker item needs a non-null goalTrackerContainer with
                    // goalTrackerVisible set.
                    if (AppSession.getInstance().featureFlags.goalTrackerContainer != null && AppSession.getInstance().featureFlags.goalTrackerContainer.goalTrackerVisible) {
                        items.add(new HubItem(R.string.goal_tracker_create, 0, 201));
                    }

                    if (ArkHubRegistry.getInstance() == null) {
                        ArkHubRegistry.setInstance(new ArkHubRegistry());
                    }
                    ArkHubRegistry registryInstance = ArkHubRegistry.getInstance();
                    Preconditions.checkNotNull(registryInstance);
                    // Net account opening is shown whenever the registry has an entry for it; here
                    // only the entry is checked, with no isEnabled call.
                    TransactionHubArkParameterListMobileItem item = registryInstance.getItem(DynamicTransactionHubType.NETACCOUNT_OPENING);
                    if (item != null) {
                        // Title and badge come from the registry entry, and the listener gets only
                        // this fragment.
                        items.add(new HubItem(item.getButtonTitle(), item.isButtonNewBadgeVisible(), new NetAccountOpeningItemListener(this)));
                    }

                    if (AppSession.getInstance().featureFlags.memberMerchantApplicationEnabled) {
                        items.add(new HubItem(R.string.activity_title_member_merchant_application, 0, 237));
                    }

                    if (!AppSession.isGuestMode() && AppSession.getInstance().featureFlags.financialDataTransferActive) {
                        HubItem financialDataItem = new HubItem(R.string.activity_title_financial_data_transfer, 0, 291);
                        financialDataItem.highlighted = true;
                        items.add(financialDataItem);
                    }
                }
            }
        }
        // The other-bank item is shared by the corporate and retail paths and is built only when
        // HubViewState.isAddOtherBankVisible is set.
        HubItem otherBankItem = null;
        if (HubViewState.isAddOtherBankVisible) {
            otherBankItem = new HubItem(R.string.Add_Other_Bank_Account, 0, 287);
            otherBankItem.highlighted = true;
        }

        // The contains check uses HubItem equality, so an equal item already in the list is not
        // added a second time.
        if (otherBankItem != null && !items.contains(otherBankItem)) {
            items.add(otherBankItem);
        }

        // The test-page item is offered only when GBApplication.getEnvironment() returns 0 or 1
        // and the registry has a TEST_PAGE entry.
        if (GBApplication.getEnvironment() == 0 || GBApplication.getEnvironment() == 1) {
            if (ArkHubRegistry.getInstance() == null) {
                ArkHubRegistry.setInstance(new ArkHubRegistry());
            }
            ArkHubRegistry registry = ArkHubRegistry.getInstance();
            Preconditions.checkNotNull(registry);
            TransactionHubArkParameterListMobileItem item = registry.getItem(DynamicTransactionHubType.TEST_PAGE);
            if (item != null) {
                // The lambda listener calls openTestPage on this fragment directly.
                items.add(new HubItem(item.getButtonTitle(), item.isButtonNewBadgeVisible(), () -> openTestPage()));
            }
        }

        // Commercial loan and loan limit items depend only on their session flags; this HubItem
        // constructor takes an extra boolean, true for the first and false for the second.
        if (AppSession.getInstance().featureFlags.commercialLoanActive) {
            items.add(new HubItem(R.string.activity_title_commercial_loan_utilization, 0, 0, true));
        }

        if (AppSession.getInstance().featureFlags.limitApplicationActive) {
            items.add(new HubItem(R.string.activity_title_loan_limit_application, 0, 298, false));
        }

        // Letter, cheque book and DTS items each need their flag plus a registry entry, and each
        // gets its own listener built with this fragment and that entry.
        if (AppSession.getInstance().featureFlags.letterApplicationActive) {
            if (ArkHubRegistry.getInstance() == null) {
                ArkHubRegistry.setInstance(new ArkHubRegistry());
            }
            ArkHubRegistry registry = ArkHubRegistry.getInstance();
            Preconditions.checkNotNull(registry);
            TransactionHubArkParameterListMobileItem item = registry.getItem(DynamicTransactionHubType.LETTER_APPLICATION);
            if (item != null) {
                items.add(new HubItem(item.getButtonTitle(), item.isButtonNewBadgeVisible(), new LetterApplicationItemListener(this, item)));
            }
        }

        if (AppSession.getInstance().featureFlags.chequeBookApplicationActive) {
            if (ArkHubRegistry.getInstance() == null) {
                ArkHubRegistry.setInstance(new ArkHubRegistry());
            }
            ArkHubRegistry registry = ArkHubRegistry.getInstance();
            Preconditions.checkNotNull(registry);
            TransactionHubArkParameterListMobileItem item = registry.getItem(DynamicTransactionHubType.CHEQUE_BOOK_APPLICATION);
            if (item != null) {
                items.add(new HubItem(item.getButtonTitle(), item.isButtonNewBadgeVisible(), new ChequeBookApplicationItemListener(this, item)));
            }
        }

        if (AppSession.getInstance().featureFlags.dtsApplicationActive) {
            if (ArkHubRegistry.getInstance() == null) {
                ArkHubRegistry.setInstance(new ArkHubRegistry());
            }
            ArkHubRegistry registry = ArkHubRegistry.getInstance();
            Preconditions.checkNotNull(registry);
            TransactionHubArkParameterListMobileItem item = registry.getItem(DynamicTransactionHubType.DTS_APPLICATION);
            if (item != null) {
                items.add(new HubItem(item.getButtonTitle(), item.isButtonNewBadgeVisible(), new DtsApplicationItemListener(this, item)));
            }
        }

        // Cash advance visibility comes from the shared CashAdvanceConfig, which is created here
        // if none exists yet.
        if (CashAdvanceConfig.getInstance() == null) {
            CashAdvanceConfig.setInstance(new CashAdvanceConfig());
        }
        CashAdvanceConfig cashAdvanceConfig = CashAdvanceConfig.getInstance();
        Preconditions.checkNotNull(cashAdvanceConfig);
        if (cashAdvanceConfig.cashAdvanceEnabled) {
            items.add(new HubItem(R.string.cash_advance, 0, 180));
        }

        // Application tracking is appended last, so it ends the list whenever the hub was not
        // opened from an account page.
        if (!HubViewState.fromAccountPage) {
            items.add(new HubItem(R.string.title_application_tracking, 0, 137));
        }

        return items;
    }

    /**
     * Nothing is released here when the hub is destroyed.
     */
    @Override
    public final void onHubDestroyed() {

    }

    @Override
    public final void onHubItemClicked(HubItem item) {
        // In dynamic-menu mode, the utils may take over the tap before any title matching is
        // tried.
        if (useDynamicMenu) {
            if (DynamicApplicationsMenuUtils.getInstance() == null) {
                DynamicApplicationsMenuUtils.setInstance(new DynamicApplicationsMenuUtils());
            }
            DynamicApplicationsMenuUtils instance = DynamicApplicationsMenuUtils.getInstance();
            Preconditions.checkNotNull(instance);
            // The parameter is looked up by the tapped item's title text within the
            // "MOBILE_MENU_CORP_APPLICATION" menu.
            ApplicationsMenuParameter menuParameter = instance.findMenuParameter(item.title, "MOBILE_MENU_CORP_APPLICATION");
            // The utils open the item and the method returns only when a parameter is found and
            // its redirect type differs from the NATIVEPAGE value. A missing parameter or a
            // NATIVEPAGE redirect falls through to the title matching below.
            if (menuParameter != null && (menuParameter == null || !menuParameter.getRedirectType().equals(DynamicApplicationsMenuUtils.PageType.NATIVEPAGE.getValue())) && useDynamicMenu) {
                if (DynamicApplicationsMenuUtils.getInstance() == null) {
                    DynamicApplicationsMenuUtils.setInstance(new DynamicApplicationsMenuUtils());
                }
                DynamicApplicationsMenuUtils menuUtils = DynamicApplicationsMenuUtils.getInstance();
                Preconditions.checkNotNull(menuUtils);
                FragmentActivity activity = getActivity();
                if (DynamicApplicationsMenuUtils.getInstance() == null) {
                    DynamicApplicationsMenuUtils.setInstance(new DynamicApplicationsMenuUtils());
                }
                Preconditions.checkNotNull(DynamicApplicationsMenuUtils.getInstance());
                // The page type passed to openNativeMenuItem is derived from the same redirect
                // type string.
                menuUtils.openNativeMenuItem(activity, menuParameter, DynamicApplicationsMenuUtils.toPageType(menuParameter.getRedirectType()));
                return;
            }
        }
        // Each branch matches the item either by title resource id or by comparing its title with
        // that resource's text. The first matching branch wins, and an item that matches no branch
        // does nothing.
        if (R.string.navigation_application_status == item.titleResId || item.title.equals(getString(R.string.navigation_application_status))) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            // Application status opens the summary page with no output and a true flag.
            new ActivityNavigator(new WeakReference(baseActivity)).showPage("cs//apptrck/summary", null, true);
        } else if (R.string.activity_title_card_application == item.titleResId || item.title.equals(getString(R.string.activity_title_card_application))) {
            CardsHubMobileInput cardsHubMobileInput = new CardsHubMobileInput();
            // The card family list is started with an input flagged setComeFromFixedVersion(true)
            // and a null output.
            cardsHubMobileInput.setComeFromFixedVersion(true);
            BaseActivity baseActivity = (BaseActivity) getActivity();
            new ActivityNavigator(new WeakReference(baseActivity)).startWithInput("cs//appl/cardfamilylist", (BaseInputBean) cardsHubMobileInput, (BaseOutputBean) null);
        } else if (R.string.activity_title_current_account_open == item.titleResId || item.title.equals(getString(R.string.activity_title_current_account_open))) {
            // Puts "OpenKolasPage" true into SubMenuState before navigating to the current-account
            // opening entry.
            SubMenuState.put("OpenKolasPage", Boolean.valueOf(true));
            BaseActivity baseActivity = (BaseActivity) getActivity();
            new ActivityNavigator(new WeakReference(baseActivity)).navigateTo("cs//appl/currentAccountopen/entry");
        } else if (R.string.activity_title_etimedeposit_opening_account == item.titleResId || item.title.equals(getString(R.string.activity_title_etimedeposit_opening_account))) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            new ActivityNavigator(new WeakReference(baseActivity)).navigateTo("cs//appl/etimedepositopen/entry");
        } else if (R.string.Add_Other_Bank_Account == item.titleResId || item.title.equals(getString(R.string.Add_Other_Bank_Account))) {
            // With otherBankAuthFlag set, the shared OtherBankAccountManager launches its flow
            // through a ServiceLauncher, with an OtherBankAuthCallback for this fragment.
            // Otherwise an info dialog is shown instead.
            if (HubViewState.otherBankAuthFlag) {
                ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference((BaseActivity) getActivity()));
                if (OtherBankAccountManager.getInstance() == null) {
                    OtherBankAccountManager.setInstance(new OtherBankAccountManager());
                }
                OtherBankAccountManager manager = OtherBankAccountManager.getInstance();
                Preconditions.checkNotNull(manager);
                manager.launch(serviceLauncher, new OtherBankAuthCallback(this));
            } else if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                DialogModel.Builder builder = new DialogModel.Builder();
                builder.title = new Title(getString(R.string.Other_Bank_Acc_Auth_Title));
                builder.message = new Message(getString(R.string.Other_Bank_Acc_Auth_Val));
                builder.icon = new Icon(R.drawable.dcs_icon_info_orange);
                Cancelable cancelable = new Cancelable(true, true, false);
                Preconditions.checkNotNullParameter(cancelable, "cancelable");
                builder.cancelable = cancelable;
                DialogItem[] dialogItems = {new PrimaryButton(0, R.string.Profile_Settings_Ok)};
                Preconditions.checkNotNullParameter(dialogItems, "dialogItems");
                // filterNotNull drops null entries, leaving the single OK button as the dialog's
                // only item.
                builder.items = ArrayFilters.filterNotNull(dialogItems);
                DynamicDialog dialog = DynamicDialog.create(builder.build());
                // The dismiss listener closes the dialog whatever action it is given.
                dialog.onDismissListener = new DialogActionListener() {
                    @Override
                    public final void onResult(DynamicDialog dynamicDialog, DialogAction action) {
                        dialog.dismiss();
                    }
                };
                dialog.show(getActivity().getSupportFragmentManager());
                return;
            }
        } else if (CreditApplicationHelper.getCreditTitleRes() == item.titleResId) {
            TransactionHubViewInitializationParameters initializationParameters = new TransactionHubViewInitializationParameters();
            initializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_CREDIT_APPLICATIONS;
            initializationParameters.parentHubItemKey = 83;
            initializationParameters.customPageTitle = getResources().getString(CreditApplicationHelper.getCreditTitleRes());
            BaseActivity baseActivity = (BaseActivity) getActivity();
            CreditApplicationHelper.openCreditHub(initializationParameters, new ActivityNavigator(new WeakReference(baseActivity)));
        } else if (CreditApplicationHelper.getCreditCardTitleRes() == item.titleResId || item.title.equals(getString(CreditApplicationHelper.getCreditCardTitleRes()))) {
            TransactionHubViewInitializationParameters initializationParameters = new TransactionHubViewInitializationParameters();
            initializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_CREDIT_APPLICATIONS_NW;
            initializationParameters.parentHubItemKey = 111;
            initializationParameters.customPageTitle = getResources().getString(CreditApplicationHelper.getCreditCardTitleRes());
            BaseActivity baseActivity = (BaseActivity) getActivity();
            CreditApplicationHelper.openCreditHub(initializationParameters, new ActivityNavigator(new WeakReference(baseActivity)));
        } else if (R.string.activity_title_ogs_hgs_apply == item.titleResId || item.title.equals(getString(R.string.activity_title_ogs_hgs_apply))) {
            // This branch casts the host to TransactionsHubActivity rather than BaseActivity, so
            // another host type would throw ClassCastException here.
            TransactionsHubActivity hubActivity = (TransactionsHubActivity) getActivity();
            new ActivityNavigator(new WeakReference(hubActivity)).navigateTo("cs//appl/hgsApply/firstEntry");
        } else if (R.string.activity_title_cepsifrematik_application == item.titleResId || item.title.equals(getString(R.string.activity_title_cepsifrematik_application))) {
            // Hands the host activity to the static token-app flow below.
            startCepsifrematikFlow((BaseActivity) getActivity());
        } else if (R.string.activity_title_pensionapplication == item.titleResId || item.title.equals(getString(R.string.activity_title_pensionapplication))) {
            // Pension and insurance both open the shared "cs//transactionsubhubview" route, each
            // with its own hub type, parent key and title, and with isHealthInsuranceVisible
            // false.
            TransactionHubViewInitializationParameters initializationParameters = new TransactionHubViewInitializationParameters();
            initializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_PENSION_APPLICATIONS;
            initializationParameters.parentHubItemKey = 212;
            initializationParameters.customPageTitle = getResources().getString(R.string.activity_title_pensionapplication);
            initializationParameters.isHealthInsuranceVisible = false;
            TransactionsHubActivity hubActivity = (TransactionsHubActivity) getActivity();
            new ActivityNavigator(new WeakReference(hubActivity)).navigateWithParameters("cs//transactionsubhubview", initializationParameters);
        } else if (R.string.activity_title_insurance_application == item.titleResId || item.title.equals(getString(R.string.activity_title_insurance_application))) {
            TransactionHubViewInitializationParameters initializationParameters = new TransactionHubViewInitializationParameters();
            initializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_INSURANCE_APPLICATIONS;
            initializationParameters.parentHubItemKey = 118;
            initializationParameters.customPageTitle = getResources().getString(R.string.activity_title_insurance_application);
            initializationParameters.isHealthInsuranceVisible = false;
            TransactionsHubActivity hubActivity = (TransactionsHubActivity) getActivity();
            new ActivityNavigator(new WeakReference(hubActivity)).navigateWithParameters("cs//transactionsubhubview", initializationParameters);
        } else if (R.string.igaranti_credit_card_application_title == item.titleResId || item.title.equals(getString(R.string.igaranti_credit_card_application_title))) {
            getActivity();
        } else if (R.string.igaranti_debit_card_application_title == item.titleResId || item.title.equals(getString(R.string.igaranti_debit_card_application_title))) {
            getActivity();
        } else if (R.string.activity_title_credit_application_list_landing_page_Nw == item.titleResId || R.string.activity_title_credit_application_list_landing_page_Nw_sme == item.titleResId || item.title.equals(getString(R.string.activity_title_credit_application_list_landing_page_Nw)) || item.title.equals(getString(R.string.activity_title_credit_application_list_landing_page_Nw_sme))) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            // The credit application list service is run with a null input, and its result goes to
            // a CreditApplicationListReceiver for the same activity.
            new ActivityNavigator(new WeakReference(baseActivity)).executeService(null, new CreditApplicationListService(), new CreditApplicationListReceiver(baseActivity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (R.string.title_application_tracking == item.titleResId || item.title.equals(getString(R.string.title_application_tracking))) {
            // Application tracking uses parent key 137, and its page title comes from a different
            // string resource than the item's own title.
            TransactionHubViewInitializationParameters initializationParameters = new TransactionHubViewInitializationParameters();
            initializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_APPLICATION_TRACKING;
            initializationParameters.parentHubItemKey = 137;
            initializationParameters.customPageTitle = getResources().getString(R.string.ic_group_accounts_and_cards_reference_title_text);
            TransactionsHubActivity hubActivity = (TransactionsHubActivity) getActivity();
            new ActivityNavigator(new WeakReference(hubActivity)).navigateWithParameters("cs//transactionsubhubview", initializationParameters);
        } else if (R.string.activity_title_standby_credit_application_qr_scanner_Nw == item.titleResId || item.title.equals(getString(R.string.activity_title_standby_credit_application_qr_scanner_Nw))) {
            // The QR scanner and the KMH info page are both opened through CreditApplicationHelper
            // with the host activity.
            CreditApplicationHelper.openQrScanner((BaseActivity) getActivity());
        } else if (R.string.activity_title_kmh_application_credit_info == item.titleResId || R.string.activity_title_kmh_application_credit_info_sme == item.titleResId || item.title.equals(getString(R.string.activity_title_kmh_application_credit_info)) || item.title.equals(getString(R.string.activity_title_kmh_application_credit_info_sme))) {
            CreditApplicationHelper.openKmhInfo((BaseActivity) getActivity());
        } else if (R.string.ic_stock_account_openning == item.titleResId || item.title.equals(getString(R.string.ic_stock_account_openning))) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            // The stock account opening page is shown with no output and a true flag.
            new ActivityNavigator(new WeakReference(baseActivity)).showPage("cs//invst/stock/stockaccountopening/step1", null, true);
        } else if (R.string.goal_tracker_create == item.titleResId || item.title.equals(getString(R.string.goal_tracker_create))) {
            // The user's goal list is fetched first; the receiver below then chooses between the
            // setup page and an error.
            BaseGsonInput baseGsonInput = new BaseGsonInput();
            ServiceLauncher launcher = new ServiceLauncher(new WeakReference((BaseActivity) getActivity()));
            GoalTrackerListService goalListService = new GoalTrackerListService();
            ServiceLauncher.ItemReceiver receiver = new ServiceLauncher.ItemReceiver() {
                @Override
                public final void onResult(BaseOutputBean outputBean) {
                    GoalTrackerMobileOutputContainer goalTrackerMobileOutputContainer = (GoalTrackerMobileOutputContainer) outputBean;
                    // Exactly three goals shows the goal_tracker_maximum_goals error. Any other
                    // count, for example two, sets the sub-menu return target to the discover hub
                    // and opens goal setup step one with the fetched container.
                    if (goalTrackerMobileOutputContainer.goalList.size() != 3) {
                        SubMenuState.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
                        SubMenuState.put("SUB_MENU_TITLE", TransactionHubApplicationsFragment.this.getString(R.string.tab_view_apply));
                        BaseActivity baseActivity = (BaseActivity) TransactionHubApplicationsFragment.this.getActivity();
                        new ActivityNavigator(new WeakReference(baseActivity)).showPage("cs//isube/dashboard/goaltrackersetup1", goalTrackerMobileOutputContainer, true);
                        return;
                    }
                    ErrorOutput errorOutput = new ErrorOutput();
                    errorOutput.setErrorType(ErrorOutput.ErrorType.COMMON_ERROR);
                    errorOutput.setExceptionInfo(((BaseActivity) TransactionHubApplicationsFragment.this.getActivity()).getResources().getString(R.string.goal_tracker_maximum_goals));
                    ((BaseActivity) TransactionHubApplicationsFragment.this.getActivity()).showError(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
                }
            };
            ServiceLauncher goalLauncher = launcher;
            goalLauncher.executeService(baseGsonInput, goalListService, receiver, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (R.string.activity_title_elma_deposit_account_opening == item.titleResId || item.title.equals(getString(R.string.activity_title_elma_deposit_account_opening))) {
            // Starts the ELMA entry service with an empty input;
            // TransactionHubApplicationsFragment$7 then chooses between the web page and the
            // native entry page from the response.
            new ServiceLauncher(new WeakReference((BaseActivity) getActivity())).executeService(new ElmaDepositAccountOpenEntryMobileInput(), new ElmaDepositAccountOpenEntryService(), new TransactionHubApplicationsFragment$7(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (R.string.activity_title_member_merchant_application == item.titleResId || item.title.equals(getString(R.string.activity_title_member_merchant_application))) {
            // SsoRedirectService is implemented at runtime by a java.lang.reflect.Proxy whose
            // ServiceInvocationHandler is bound to this activity. The returned call is subscribed
            // with a ResultCallback whose onSuccess is empty.
            BaseActivity baseActivity = (BaseActivity) getActivity();
            TransactionHubApplicationsFragment fragment = this;
            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new ServiceInvocationHandler(baseActivity)))
                    .callMemberMerchantApplicationSSO(new BaseGsonInput())
                    .subscribe(new ResultCallback() {
                        @Override
                        public final void onSuccess(Object result) {
                        }
                    });
        } else if (R.string.activity_title_financial_data_transfer == item.titleResId || item.title.equals(getString(R.string.activity_title_financial_data_transfer))) {
            // Same proxy pattern, calling the financial data transfer SSO.
            BaseActivity baseActivity = (BaseActivity) getActivity();
            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new ServiceInvocationHandler(baseActivity)))
                    .callFinancialDataTransferSSO(new BaseGsonInput())
                    .subscribe(new ResultCallback() {
                        @Override
                        public final void onSuccess(Object result) {
                        }
                    });
        } else if (R.string.activity_title_commercial_loan_utilization == item.titleResId || item.title.equals(getString(R.string.activity_title_commercial_loan_utilization))) {
            // Same proxy pattern, calling the credit application sub-hub SSO for commercial loans.
            BaseActivity baseActivity = (BaseActivity) getActivity();
            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new ServiceInvocationHandler(baseActivity)))
                    .callCreditApplicationSubHubSSO(new BaseGsonInput())
                    .subscribe(new ResultCallback() {
                        @Override
                        public final void onSuccess(Object result) {
                        }
                    });
        } else if (R.string.activity_title_glomo_component_test_page_opening == item.titleResId || item.title.equals(getString(R.string.activity_title_glomo_component_test_page_opening))) {
            // Opens the same registry test page as the environment-gated item built in
            // buildHubItems.
            openTestPage();
        } else if (R.string.activity_title_yuvam_currency_account_open == item.titleResId || item.title.equals(getString(R.string.activity_title_yuvam_currency_account_open))) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            // Yuvam account opening starts with an input built from an empty string and a null
            // output.
            new ActivityNavigator(new WeakReference(baseActivity)).navigateWithInput("cs//appl/yuvamaccountopen/entry", (BaseInputBean) new DerivatedCurrencyHedgedProductsOpenEntryMobileInput(""), (BaseOutputBean) null);
        } else if (R.string.imaged_hub_foreign_money_currency_account_header == item.titleResId || item.title.equals(getString(R.string.imaged_hub_foreign_money_currency_account_header))) {
            // Hedged foreign-currency opening passes the fixed code "VKY" in its input.
            CurrencyHedgedDepositAccountOpenMobileInput openMobileInput = new CurrencyHedgedDepositAccountOpenMobileInput("VKY");
            BaseActivity baseActivity = (BaseActivity) getActivity();
            new ActivityNavigator(new WeakReference(baseActivity)).navigateWithInput("cs//appl/foreignmoneycurrencyhedgeddepositopen/entry", (BaseInputBean) openMobileInput, (BaseOutputBean) null);
        } else if (R.string.cash_advance == item.titleResId || item.title.equals(getString(R.string.cash_advance))) {
            // Cash advance first loads the card list. It sends a first request with an empty
            // offset, totalLimitNeed true, virtualCardList false and a fixed session key. The
            // receiver keeps this same weak reference to the activity.
            WeakReference weakReference = new WeakReference((BaseActivity) getActivity());
            TransCardsMobileInput transCardsMobileInput = new TransCardsMobileInput();
            transCardsMobileInput.currentOffset = "";
            transCardsMobileInput.totalLimitNeed = true;
            transCardsMobileInput.firstRequest = true;
            transCardsMobileInput.virtualCardList = false;
            transCardsMobileInput.sessionKey = "ANDROIDtransCARDkey";
            BaseActivity baseActivity = (BaseActivity) weakReference.get();
            new ActivityNavigator(new WeakReference(baseActivity)).executeService(transCardsMobileInput, new TransCardsService(), new CashAdvanceCardsReceiver(weakReference), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (R.string.activity_title_loan_limit_application == item.titleResId) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            TransactionHubApplicationsFragment fragment = this;
            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new ServiceInvocationHandler(baseActivity)))
                    .callCreditLimitApplicationSSO(new BaseGsonInput())
                    .subscribe(new ResultCallback() {
                        @Override
                        public final void onSuccess(Object result) {
                        }
                    });
        }
    }

    /**
     * Looks up the TEST_PAGE web URL and opens it through the static ArkHubRegistry.open with the
     * registry's sourceId and two null trailing arguments. The activity and URL first pass
     * Preconditions.checkNotNullParameter.
     */
    public final void openTestPage() {
        if (ArkHubRegistry.getInstance() == null) {
            ArkHubRegistry.setInstance(new ArkHubRegistry());
        }
        ArkHubRegistry instance = ArkHubRegistry.getInstance();
        Preconditions.checkNotNull(instance);
        String arkWebUrl = instance.getArkWebUrl(DynamicTransactionHubType.TEST_PAGE);
        if (ArkHubRegistry.getInstance() == null) {
            ArkHubRegistry.setInstance(new ArkHubRegistry());
        }
        ArkHubRegistry registry = ArkHubRegistry.getInstance();
        Preconditions.checkNotNull(registry);
        BaseActivity activity = (BaseActivity) getActivity();
        Preconditions.checkNotNullParameter(activity, "baseActivity");
        Preconditions.checkNotNullParameter(arkWebUrl, "arkWebUrl");
        ArkHubRegistry.open(activity, arkWebUrl, registry.sourceId, null, null);
    }

    /**
     * Opens a registry page by key for the host activity, passing the registry's sourceId, two
     * nulls and the caller's source string.
     */
    public final void openArkPage(String pageKey, String source) {
        if (ArkHubRegistry.getInstance() == null) {
            ArkHubRegistry.setInstance(new ArkHubRegistry());
        }
        ArkHubRegistry instance = ArkHubRegistry.getInstance();
        Preconditions.checkNotNull(instance);
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (ArkHubRegistry.getInstance() == null) {
            ArkHubRegistry.setInstance(new ArkHubRegistry());
        }
        ArkHubRegistry sourceRegistry = ArkHubRegistry.getInstance();
        Preconditions.checkNotNull(sourceRegistry);
        instance.openPage(baseActivity, pageKey, sourceRegistry.sourceId, null, null, source);
    }

    /**
     * Static, so it needs only an activity. It sends TokenApplicationAvailableService the install
     * result for the package suffix plus the stored embedded token, then routes on the response.
     */
    public static void startCepsifrematikFlow(BaseActivity activity) {
        boolean installed;
        TokenApplicationAvailableInput tokenApplicationAvailableInput = new TokenApplicationAvailableInput();
        PackageSuffix cepsifrematikSuffix = PackageSuffix.of(PackageSuffix.cepsifrematikSuffix);
        // Any failure while checking is treated as "not installed".
        try {
            installed = AppInstallChecker.isInstalled(activity, cepsifrematikSuffix);
        } catch (Exception ignored) {
            installed = false;
        }
        tokenApplicationAvailableInput.cepsifrematikInstalled = installed;
        // The embedded token is read from EmbeddedTokenStore for this activity and sent together
        // with the install flag.
        tokenApplicationAvailableInput.embeddedToken = EmbeddedTokenStore.getEmbeddedToken(activity);
        new ServiceLauncher(new WeakReference(activity)).executeService(tokenApplicationAvailableInput, new TokenApplicationAvailableService(), new ServiceLauncher.ItemReceiver() {
            @Override
            public final void onResult(BaseOutputBean outputBean) {
                // When the service reports an embedded token, the redirect-download page opens
                // with the CepsubeToken source and no other check runs.
                if (((TokenApplicationAvailableOutput) outputBean).embeddedTokenExists) {
                    CepsifrematikRedirectDownloadParameters cepsifrematikRedirectDownloadParameters = new CepsifrematikRedirectDownloadParameters();
                    cepsifrematikRedirectDownloadParameters.cepsifrematikRedirectDownloadSource = CepsifrematikRedirectDownloadParameters.CepsifrematikRedirectDownloadSource.CepsifrematikRedirectDownloadSourceCepsubeToken;
                    new ActivityNavigator(new WeakReference(activity)).navigateWithParameters("cs//login/csmredirectdownload", cepsifrematikRedirectDownloadParameters);
                    return;
                }
                // The shared checker is refreshed for this activity before its appInstalled and
                // isOldVersion fields are read.
                CepSifrematikChecker.getInstance().refresh(activity);
                if (CepSifrematikChecker.getInstance().appInstalled) {
                    // If the app is installed and isOldVersion is set, the
                    // new_cepsifrematik_version_error message is shown and the flow stops. If it
                    // is installed and isOldVersion is clear, the redirect-download page opens
                    // with the OldVersion source.
                    if (CepSifrematikChecker.getInstance().isOldVersion) {
                        ErrorOutput errorOutput = new ErrorOutput();
                        errorOutput.setErrorType(ErrorOutput.ErrorType.COMMON_ERROR);
                        errorOutput.setExceptionInfo(activity.getResources().getString(R.string.new_cepsifrematik_version_error));
                        activity.showError(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
                        return;
                    }
                    CepsifrematikRedirectDownloadParameters oldVersionParameters = new CepsifrematikRedirectDownloadParameters();
                    oldVersionParameters.cepsifrematikRedirectDownloadSource = CepsifrematikRedirectDownloadParameters.CepsifrematikRedirectDownloadSource.CepsifrematikRedirectDownloadSourceOldVersion;
                    new ActivityNavigator(new WeakReference(activity)).navigateWithParameters("cs//login/csmredirectdownload", oldVersionParameters);
                    return;
                }
                // If the app is not installed, a null query, a null status or SIFIR opens the
                // application initial page; any other status shows token_already_exists_error.
                CepsubeContentProviderClient.CSQueryStatus query = CepSifrematikChecker.getInstance().getStatus(activity);
                if (query == null || query.getStatus() == null || query.getStatus() == CepSifrematikManager.Status.SIFIR) {
                    new ActivityNavigator(new WeakReference(activity)).navigateWithOutput("cs//login/csmapplicationinitial", (BaseOutputBean) null);
                    return;
                }
                ErrorOutput tokenExistsError = new ErrorOutput();
                tokenExistsError.setErrorType(ErrorOutput.ErrorType.COMMON_ERROR);
                tokenExistsError.setExceptionInfo(activity.getResources().getString(R.string.token_already_exists_error));
                activity.showError(tokenExistsError, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final void onBackNavigation() {
        // Sets the sub-menu return target. It is account balances when the hub was opened from an
        // account page, and the transaction hub with the custom page title otherwise. Nothing is
        // set when the hub was opened from cards.
        if (HubViewState.fromAccountPage) {
            SubMenuState.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/accountbalances"));
            SubMenuState.put("SUB_MENU_TITLE", getResources().getString(R.string.activity_title_account_balances));
        } else if (!HubViewState.fromCards) {
            SubMenuState.put("SUB_MENU_ITEM", new SubMenuItem("cs//transactionhubview"));
            SubMenuState.put("SUB_MENU_TITLE", HubViewState.customPageTitle);
        }
    }

    @Override
    public final void onCloseRequested() {
        // Marks the transaction as completed in SubMenuState unless the hub was opened from a
        // quick action.
        if (HubViewState != null && !HubViewState.fromQuickAction) {
            SubMenuState.put(TransactionCompleteActivity.TRANSACTION_COMPLETED_KEY, Boolean.valueOf(true));
        }
    }

    @Override
    public final void onConsentRequested(Activity activity) {
        // Opens the aggregation list through the inherited navigator. The input's only non-empty
        // field is "ACTIVE", and the initialization is ConsentPageInitialization(true).
        getNavigator().startWithInitialization("cs//settings/aggregationlist", new AccountAggregationInput("", "", "", "", "ACTIVE", ""), new ConsentPageInitialization(true));
    }

    @Override
    public final String getScreenName() {
        // Returns the same fixed name whatever hub type is shown.
        return "TransactionHubApplicationsFragment";
    }
}
