/*
 * Builds the investments menu of the transaction hub and routes a tap on each entry to its
 * destination. read() assembles the entries and shows some of them only when a flag allows it.
 * write() receives the tapped entry and picks an action by comparing its string resource id with
 * those same ids. An action opens a sub hub with a fresh
 * TransactionHubViewInitializationParameters, goes to a fixed route through setAlignmentMode,
 * calls a backend service through ServiceLauncher and navigates from its callback, or starts an
 * SSO request through a reflective proxy. The static factory stores the launch parameters in the
 * arguments bundle, and MediaBrowserCompat$MediaItem() reads them back to redirect deep-link
 * launches before it defers to the base class.
 */
package com.solrotro.pfm.fragments.transhub;

import android.content.Intent;
import android.os.Bundle;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MarketTrackingInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.cells.bean.QualifiedInvestorWebInitializationParameters;
import com.solrotro.pfm.activity.cells.qualifiedinvestor.QualifiedInvestorWebViewActivity;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.input.investments.qualifiedinvestor.QualifiedInvestorInput;
import com.solrotro.pfm.output.investments.qualifiedinvestor.QualifiedInvestorOutput;
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import o.ActionBasedJobInfoRoomDao_Impl;
import o.PurchaseAttributes;
import o.RegularGoldSavingConfirmInput;
import o.getRecentEventCount;
import o.hasPendingCommands;
import o.pack;
import o.performStop;
import o.pullGlows;
import o.setAlignmentMode;
import o.setCallbackParameters;
import o.setClickTimeServerInSeconds;
import o.setColumnOrderPreserved;
import o.setExitTransition;
import o.setProductDescription;

/**
 * A TransactionHubBaseFragment that supplies its entry list, its tap handling and its launch
 * behaviour by overriding hooks of the base class.
 */
public class TransactionHubInvestmentsFragment extends TransactionHubBaseFragment {

    /**
     * Parcels the parameters under the key "HubViewInitializationParameters".
     * MediaBrowserCompat$MediaItem() reads the same key, so the two strings must change together.
     * Creating the fragment through this factory is what makes sure the arguments bundle exists
     * and holds the parameters.
     */
    public static TransactionHubInvestmentsFragment MediaBrowserCompat$CustomActionResultReceiver(TransactionHubViewInitializationParameters transactionHubViewInitializationParameters) {
        TransactionHubInvestmentsFragment transactionHubInvestmentsFragment = new TransactionHubInvestmentsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("HubViewInitializationParameters", transactionHubViewInitializationParameters);
        transactionHubInvestmentsFragment.setArguments(bundle);
        return transactionHubInvestmentsFragment;
    }

    /**
     * Sets the inherited MediaBrowserCompat$MediaItem flag only after the base onCreate has run,
     * so this hub always finishes creation with it false, whatever the base onCreate set.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.MediaBrowserCompat$MediaItem = false;
    }

    /**
     * Returns a new list on each call, in insertion order. Each entry carries a string resource
     * id, 0 and a numeric key. Five entries are added unconditionally:
     * activity_title_fund_operations, ic_operation_etime_transactions_text,
     * activity_title_investment_extres, page_name_market and reuters_news. Example: a corporate
     * customer with every feature flag on still loses the elma_account_hub_name, stocks, etrader,
     * suitability test and smart savings entries, because each of those also requires corporate to
     * be false.
     */
    @Override
    public final ArrayList<RemoteActionCompatParcelizer> read() {
        ArrayList<RemoteActionCompatParcelizer> arrayList = new ArrayList<>();
        arrayList.add(new RemoteActionCompatParcelizer(R.string.activity_title_fund_operations, 0, 25));
        arrayList.add(new RemoteActionCompatParcelizer(R.string.ic_operation_etime_transactions_text, 0, 27));
        // The deposit account entry is hidden for corporate customers. The stocks entry below
        // repeats the same check, and it is evaluated again there rather than stored.
        if (!performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
            arrayList.add(new RemoteActionCompatParcelizer(R.string.elma_account_hub_name, 0, 0));
        }
        // Smart savings is the only entry built with the four-argument constructor, which passes
        // true as an extra value.
        if (isSmartSavingsAccountEnabled()) {
            arrayList.add(new RemoteActionCompatParcelizer(R.string.ic_operation_smart_savings_account_text, 0, 298, true));
        }
        if (!performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
            arrayList.add(new RemoteActionCompatParcelizer(R.string.ic_operation_stocks_base, 0, 28));
        }
        if (isViopEnabled()) {
            arrayList.add(new RemoteActionCompatParcelizer(R.string.ic_viop_title_text, 0, 260));
        }
        if (isInitialPublicOfferingEnabled()) {
            arrayList.add(new RemoteActionCompatParcelizer(R.string.ic_initial_public_offering, 0, 178));
        }
        // Needs both the etrader flag and a non-corporate customer. If reading the flag throws,
        // isEtraderEnabled() yields false and the entry is left out.
        if (isEtraderEnabled() && !performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
            arrayList.add(new RemoteActionCompatParcelizer(R.string.ic_etrader_operations, 0, 214));
        }
        if (isBondTbillEnabled()) {
            arrayList.add(new RemoteActionCompatParcelizer(R.string.ic_bondtbill_operations, 0, 240));
        }
        if (isEurobondEnabled()) {
            arrayList.add(new RemoteActionCompatParcelizer(R.string.ic_eurobond_operations, 0, 244));
        }
        if (isRepoEnabled()) {
            arrayList.add(new RemoteActionCompatParcelizer(R.string.ic_repo_title_text, 0, 280));
        }
        arrayList.add(new RemoteActionCompatParcelizer(R.string.activity_title_investment_extres, 0, 141));
        // conformityTestVisible and corporate are read here without a try block, unlike the
        // helper-backed flags, so an exception from performStop.write() propagates out of read().
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.conformityTestVisible) {
            arrayList.add(new RemoteActionCompatParcelizer(R.string.ic_operation_conformity_test_text, 0, 77));
        }
        if (isSuitabilityTestEnabled() && !performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
            arrayList.add(new RemoteActionCompatParcelizer(R.string.ic_suitabilitytest_title_text, 0, 284));
        }
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.isQualifiedInvestorActive()) {
            arrayList.add(new RemoteActionCompatParcelizer(R.string.ic_operation_qualified_investor_transactions, 0, 400));
        }
        // This entry reuses key 141, the same key as activity_title_investment_extres. write()
        // still tells the two apart because it compares string ids, not keys.
        arrayList.add(new RemoteActionCompatParcelizer(R.string.page_name_market, 0, 141));
        arrayList.add(new RemoteActionCompatParcelizer(R.string.reuters_news, 0, 142));
        return arrayList;
    }

    /**
     * Compares the tapped entry's MediaBrowserCompat$ItemReceiver with each string id that read()
     * can add. The first match runs, and an id that matches nothing does nothing. The sub hub
     * branches set customPageTitle from the same string resource as the entry and cast the host to
     * TransactionsHubActivity. The other branches only need a BaseActivity.
     */
    @Override
    public final void write(RemoteActionCompatParcelizer remoteActionCompatParcelizer) {
        if (R.string.ic_operation_stocks_base == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            // Stocks opens another sub hub, not a screen. Its parentHubItemKey of 28 equals the
            // key this entry was given in read().
            TransactionHubViewInitializationParameters transactionHubViewInitializationParameters = new TransactionHubViewInitializationParameters();
            transactionHubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_STOCK_TRANSACTIONS;
            transactionHubViewInitializationParameters.parentHubItemKey = 28;
            transactionHubViewInitializationParameters.customPageTitle = getResources().getString(R.string.ic_operation_stocks_base);
            // The host activity must be a TransactionsHubActivity or this cast throws
            // ClassCastException. setAlignmentMode receives the activity wrapped in a
            // WeakReference.
            new setAlignmentMode(new WeakReference<>((TransactionsHubActivity) getActivity())).read("cs//transactionsubhubview", transactionHubViewInitializationParameters);
        } else if (R.string.ic_initial_public_offering == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            // No parentHubItemKey is set here, so it keeps the default from
            // TransactionHubViewInitializationParameters. The bond, eurobond, etrader, viop and
            // repo branches also leave it unset.
            TransactionHubViewInitializationParameters transactionHubViewInitializationParameters2 = new TransactionHubViewInitializationParameters();
            transactionHubViewInitializationParameters2.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_INITIAL_PUBLIC_OFFERING;
            transactionHubViewInitializationParameters2.customPageTitle = getResources().getString(R.string.ic_initial_public_offering);
            new setAlignmentMode(new WeakReference<>((TransactionsHubActivity) getActivity())).read("cs//transactionsubhubview", transactionHubViewInitializationParameters2);
        } else if (R.string.ic_bondtbill_operations == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            TransactionHubViewInitializationParameters transactionHubViewInitializationParameters3 = new TransactionHubViewInitializationParameters();
            transactionHubViewInitializationParameters3.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_BONDTBILL;
            transactionHubViewInitializationParameters3.customPageTitle = getResources().getString(R.string.ic_bondtbill_operations);
            new setAlignmentMode(new WeakReference<>((TransactionsHubActivity) getActivity())).read("cs//transactionsubhubview", transactionHubViewInitializationParameters3);
        } else if (R.string.ic_eurobond_operations == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            TransactionHubViewInitializationParameters transactionHubViewInitializationParameters4 = new TransactionHubViewInitializationParameters();
            transactionHubViewInitializationParameters4.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_EUROBOND;
            transactionHubViewInitializationParameters4.customPageTitle = getResources().getString(R.string.ic_eurobond_operations);
            new setAlignmentMode(new WeakReference<>((TransactionsHubActivity) getActivity())).read("cs//transactionsubhubview", transactionHubViewInitializationParameters4);
        } else if (R.string.activity_title_investment_extres == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            // parentHubItemKey is 159 here, which differs from the key 141 this entry carries in
            // read().
            TransactionHubViewInitializationParameters transactionHubViewInitializationParameters5 = new TransactionHubViewInitializationParameters();
            transactionHubViewInitializationParameters5.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_VIEW_INVESTMENT_EXTRES;
            transactionHubViewInitializationParameters5.parentHubItemKey = 159;
            transactionHubViewInitializationParameters5.customPageTitle = getResources().getString(R.string.activity_title_investment_extres);
            new setAlignmentMode(new WeakReference<>((TransactionsHubActivity) getActivity())).read("cs//transactionsubhubview", transactionHubViewInitializationParameters5);
        } else if (R.string.activity_title_fund_operations == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            // Fund operations pick one of two ActionBasedJobInfoRoomDao_Impl entry points based on
            // the result of its write(). The true branch also passes "MENU" and false.
            if (ActionBasedJobInfoRoomDao_Impl.write()) {
                ActionBasedJobInfoRoomDao_Impl.read((BaseActivity) getActivity(), "MENU", false);
            } else {
                ActionBasedJobInfoRoomDao_Impl.write((BaseActivity) getActivity());
            }
        } else if (R.string.ic_etrader_operations == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            TransactionHubViewInitializationParameters transactionHubViewInitializationParameters6 = new TransactionHubViewInitializationParameters();
            transactionHubViewInitializationParameters6.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_ETRADER;
            transactionHubViewInitializationParameters6.customPageTitle = getResources().getString(R.string.ic_etrader_operations);
            new setAlignmentMode(new WeakReference<>((TransactionsHubActivity) getActivity())).read("cs//transactionsubhubview", transactionHubViewInitializationParameters6);
        } else if (R.string.ic_operation_etime_transactions_text == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            // The etime and deposit account entries open fixed routes directly, without a
            // parameters object.
            new setAlignmentMode(new WeakReference<>((BaseActivity) getActivity())).IconCompatParcelizer("cs//invst/etime/entryaccountlist");
        } else if (R.string.elma_account_hub_name == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            new setAlignmentMode(new WeakReference<>((BaseActivity) getActivity())).IconCompatParcelizer("cs//investments/elmadepositaccount/list");
        } else if (R.string.ic_operation_conformity_test_text == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            // The conformity test starts through getRecentEventCount, with null as the second
            // argument.
            getRecentEventCount.IconCompatParcelizer((BaseActivity) getActivity(), null);
        } else if (R.string.ic_operation_qualified_investor_transactions == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            // Sends an empty QualifiedInvestorInput. The flow continues only in the success
            // callback; failures go to the default error handling of ServiceLauncher.
            QualifiedInvestorInput qualifiedInvestorInput = new QualifiedInvestorInput();
            new ServiceLauncher(new WeakReference<>((BaseActivity) getActivity())).MediaBrowserCompat$CustomActionResultReceiver(qualifiedInvestorInput, new hasPendingCommands(), new ServiceLauncher.ItemReceiver() {
                @Override
                public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                    // The cast assumes the service answers with a QualifiedInvestorOutput. The
                    // output is held in a final local so the nested token callback can read its
                    // arkWebUrl.
                    final QualifiedInvestorOutput qualifiedInvestorOutput = (QualifiedInvestorOutput) baseOutputBean;
                    // Fetch the customer token first, then open the qualified investor web page with it
                    PurchaseAttributes.RemoteActionCompatParcelizer.IconCompatParcelizer((BaseActivity) TransactionHubInvestmentsFragment.this.getActivity(), new PurchaseAttributes.RemoteActionCompatParcelizer() {
                        @Override
                        public final void RemoteActionCompatParcelizer(ArkSecurityCustomerTokenOutput arkSecurityCustomerTokenOutput) {
                            // Combines the results of both asynchronous steps: the token from the
                            // inner callback and the URL from the outer one. The web page is then
                            // launched under the id "qualifiedInvestorWebViewActivityId".
                            QualifiedInvestorWebInitializationParameters qualifiedInvestorWebInitializationParameters = new QualifiedInvestorWebInitializationParameters();
                            qualifiedInvestorWebInitializationParameters.pageToOpen = QualifiedInvestorWebViewActivity.class;
                            qualifiedInvestorWebInitializationParameters.customerToken = arkSecurityCustomerTokenOutput;
                            qualifiedInvestorWebInitializationParameters.pageUrl = qualifiedInvestorOutput.arkWebUrl;
                            // getActivity() is evaluated when this callback runs, after both
                            // service replies have arrived. If the fragment has been detached by
                            // then, Android returns null and the WeakReference wraps null.
                            setColumnOrderPreserved.IconCompatParcelizer.MediaBrowserCompat$CustomActionResultReceiver().MediaBrowserCompat$CustomActionResultReceiver("qualifiedInvestorWebViewActivityId", qualifiedInvestorWebInitializationParameters, new WeakReference<BaseActivity>((BaseActivity) TransactionHubInvestmentsFragment.this.getActivity()));
                        }
                    });
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (R.string.page_name_market == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            // Requests the market list with a null input and a pullGlows instance. The raw output
            // is passed unchanged to the "cs//market/list" route, together with parameters set to
            // DASHBOARD.
            final pullGlows pullglows = new pullGlows();
            new ServiceLauncher(new WeakReference<>((BaseActivity) getActivity())).MediaBrowserCompat$CustomActionResultReceiver(null, pullglows, new ServiceLauncher.ItemReceiver() {
                @Override
                public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                    MarketTrackingInitializationParameters marketTrackingInitializationParameters = new MarketTrackingInitializationParameters();
                    marketTrackingInitializationParameters.initializationType = MarketTrackingInitializationParameters.MarketTrackingInitializationType.DASHBOARD;
                    new setAlignmentMode(new WeakReference<>((BaseActivity) TransactionHubInvestmentsFragment.this.getActivity())).IconCompatParcelizer("cs//market/list", baseOutputBean, marketTrackingInitializationParameters);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (R.string.reuters_news == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            // Opens the news list route with null parameters and true as the third argument.
            new setAlignmentMode(new WeakReference<>((BaseActivity) getActivity())).write("cs//reuters/list", null, true);
        } else if (R.string.ic_suitabilitytest_title_text == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            // The result callback is intentionally empty
            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new setCallbackParameters((BaseActivity) getActivity()))).callSuitabilityTestSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                // The object whose callSuitabilityTestSSO is called is a java.lang.reflect.Proxy.
                // SsoRedirectService is used only as an interface, and every call on it goes to
                // the invoke method of setCallbackParameters, which is built with the host
                // activity.
                @Override
                public final void MediaBrowserCompat$CustomActionResultReceiver(Object obj) {
                }
            });
        } else if (R.string.ic_viop_title_text == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            // The viop and repo branches follow the other sub hub branches and differ only in hub
            // type and title.
            TransactionHubViewInitializationParameters transactionHubViewInitializationParameters7 = new TransactionHubViewInitializationParameters();
            transactionHubViewInitializationParameters7.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_VIOP;
            transactionHubViewInitializationParameters7.customPageTitle = getResources().getString(R.string.ic_viop_title_text);
            new setAlignmentMode(new WeakReference<>((TransactionsHubActivity) getActivity())).read("cs//transactionsubhubview", transactionHubViewInitializationParameters7);
        } else if (R.string.ic_repo_title_text == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            TransactionHubViewInitializationParameters transactionHubViewInitializationParameters8 = new TransactionHubViewInitializationParameters();
            transactionHubViewInitializationParameters8.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_REPO;
            transactionHubViewInitializationParameters8.customPageTitle = getResources().getString(R.string.ic_repo_title_text);
            new setAlignmentMode(new WeakReference<>((TransactionsHubActivity) getActivity())).read("cs//transactionsubhubview", transactionHubViewInitializationParameters8);
        } else if (R.string.ic_operation_smart_savings_account_text == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new setCallbackParameters((BaseActivity) getActivity()))).callSmartSavingsAccountSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                // Smart savings uses the same proxy pattern, calling callSmartSavingsAccountSSO.
                // This callback is empty too, so nothing in this fragment reacts to the result.
                @Override
                public final void MediaBrowserCompat$CustomActionResultReceiver(Object obj) {
                }
            });
        }
    }

    @Override
    public final void RemoteActionCompatParcelizer() {
        // Stores two values through setExitTransition.read under fixed keys: the parent hub view
        // route wrapped in pack, and the title taken from the inherited onReceiveResult.
        // onReceiveResult must already be set when this runs, because its customPageTitle is read
        // directly.
        setExitTransition.read("SUB_MENU_ITEM", new pack("cs//transactionhubview"));
        setExitTransition.read("SUB_MENU_TITLE", onReceiveResult.customPageTitle);
    }

    @Override
    public final String IconCompatParcelizer() {
        // A fixed literal, so renaming the class does not change the value returned.
        return "TransactionHubInvestmentsFragment";
    }

    /**
     * Reads one flag and turns any exception into false, for example the NullPointerException
     * thrown when performStop.write() or its MediaBrowserCompat$CustomActionResultReceiver is
     * null. A missing configuration therefore hides the entry instead of crashing read(). The six
     * guarded helpers below follow the same pattern.
     */
    private static boolean isEtraderEnabled() {
        try {
            return performStop.write().MediaBrowserCompat$CustomActionResultReceiver.etraderEnabled;
        } catch (Exception unused) {
            return false;
        }
    }

    private static boolean isInitialPublicOfferingEnabled() {
        try {
            return performStop.write().MediaBrowserCompat$CustomActionResultReceiver.initialPublicOfferingEnabled;
        } catch (Exception unused) {
            return false;
        }
    }

    private static boolean isBondTbillEnabled() {
        try {
            return performStop.write().MediaBrowserCompat$CustomActionResultReceiver.bondTbillEnabled;
        } catch (Exception unused) {
            return false;
        }
    }

    private static boolean isEurobondEnabled() {
        try {
            return performStop.write().MediaBrowserCompat$CustomActionResultReceiver.eurobondEnabled;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Repo, viop and suitability call methods instead of reading fields, but the exception guard
     * works the same way.
     */
    private static boolean isRepoEnabled() {
        try {
            return performStop.write().MediaBrowserCompat$CustomActionResultReceiver.isRepoEnable();
        } catch (Exception unused) {
            return false;
        }
    }

    private static boolean isViopEnabled() {
        try {
            return performStop.write().MediaBrowserCompat$CustomActionResultReceiver.isViopEnabled();
        } catch (Exception unused) {
            return false;
        }
    }

    private static boolean isSuitabilityTestEnabled() {
        try {
            return performStop.write().MediaBrowserCompat$CustomActionResultReceiver.isSuitabilityTestEnable();
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Has no try block, unlike the guarded helpers. It creates the shared setProductDescription
     * instance lazily and then requires it to be non-null through
     * RegularGoldSavingConfirmInput.checkNotNull.
     */
    private static boolean isSmartSavingsAccountEnabled() {
        setProductDescription.read companion = setProductDescription.write;
        // Create the shared instance on first use
        if (setProductDescription.read() == null) {
            setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
        }
        // Read again after the null check, so an instance created just above is the one used.
        setProductDescription productDescription = setProductDescription.read();
        RegularGoldSavingConfirmInput.checkNotNull(productDescription);
        // Example: IconCompatParcelizer returns true for SMART_SAVINGS_ACCOUNT but corporate is
        // true, so the result is false and read() leaves out the smart savings entry.
        return productDescription.IconCompatParcelizer(DynamicTransactionHubType.SMART_SAVINGS_ACCOUNT) && !performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate;
    }

    /**
     * With no arguments this does nothing, not even the base behaviour. With arguments it requires
     * the parameters stored by the factory; a bundle without that key gives null, and reading
     * isInvestmentsFromDeeplink then throws NullPointerException.
     */
    @Override
    public final void MediaBrowserCompat$MediaItem() {
        if (getArguments() != null) {
            TransactionHubViewInitializationParameters transactionHubViewInitializationParameters = (TransactionHubViewInitializationParameters) getArguments().getParcelable("HubViewInitializationParameters");
            if (transactionHubViewInitializationParameters.isInvestmentsFromDeeplink) {
                // A deep-link launch skips the base behaviour. It navigates to the route returned
                // by NavigationUtils.write(), with the launcher's write field set to
                // FLAG_ACTIVITY_CLEAR_TOP combined with FLAG_ACTIVITY_SINGLE_TOP. getContext()
                // must be a BaseActivity for the cast to succeed.
                setAlignmentMode alignmentMode = new setAlignmentMode(new WeakReference<>((BaseActivity) getContext()));
                alignmentMode.write = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                alignmentMode.write(NavigationUtils.write(), null, false);
                return;
            }
            super.MediaBrowserCompat$MediaItem();
        }
    }

    /**
     * This hub always reports false, whatever the base class would return.
     */
    @Override
    public final boolean isBrowsable() {
        return false;
    }
}
