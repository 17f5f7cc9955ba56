/*
 * Builds the fund-operations section of the transaction hub and routes taps on its entries. read()
 * assembles the entry list from the dynamic hub configuration held by setProductDescription and
 * from flags on performStop.write(). write() matches a tapped entry's title string resource to one
 * of six actions: two single sign-on redirects through a proxied SsoRedirectService, a service
 * call whose output picks the fund buy/sell screen, direct buy and sell launches through
 * setIsChecked, or a fund-activities route string. The factory stores the initialization
 * parameters in the fragment arguments under "HubViewInitializationParameters", so instances
 * should come from it rather than the bare constructor.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.constants.InvestmentConstants;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.output.ark.TransactionHubArkParameterListMobileItem;
import com.solrotro.pfm.output.investments.fund.FundBuySellDocumentsControlMobileOutput;
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import o.RegularGoldSavingConfirmInput;
import o.layoutChunk;
import o.performStop;
import o.setAlignmentMode;
import o.setCallbackParameters;
import o.setClickTimeServerInSeconds;
import o.setIsChecked;
import o.setProductDescription;

public class TransactionHubFundOperationsFragment extends TransactionHubBaseFragment {
    /**
     * Parcels the parameters into the arguments Bundle, which Android keeps when it re-creates the
     * fragment.
     */
    public static TransactionHubFundOperationsFragment IconCompatParcelizer(TransactionHubViewInitializationParameters transactionHubViewInitializationParameters) {
        TransactionHubFundOperationsFragment transactionHubFundOperationsFragment = new TransactionHubFundOperationsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("HubViewInitializationParameters", transactionHubViewInitializationParameters);
        transactionHubFundOperationsFragment.setArguments(bundle);
        return transactionHubFundOperationsFragment;
    }

    // Creates the dynamic hub configuration on first use, then checks whether fund orders are enabled.
    private static boolean isFundOrdersSsoEnabled() {
        setProductDescription.read companion = setProductDescription.write;
        if (setProductDescription.read() == null) {
            setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
        }
        setProductDescription productDescription = setProductDescription.read();
        RegularGoldSavingConfirmInput.checkNotNull(productDescription);
        // read() uses this result to decide whether the fund orders entry is shown at all.
        return productDescription.IconCompatParcelizer(DynamicTransactionHubType.FUND_ORDERS_SSO);
    }

    private static boolean isFundActivitiesFilterNewEnabled() {
        // Any exception while reading the flag, such as a missing configuration object, counts as
        // off, so write() keeps the older fund-activities route.
        try {
            return performStop.write().MediaBrowserCompat$CustomActionResultReceiver.fundActivitiesFilterNewEnabled;
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public final String IconCompatParcelizer() {
        // A fixed literal, so the tag stays the short class name whatever the runtime class is.
        return "TransactionHubFundOperationsFragment";
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so this false overrides whatever the base onCreate left in
        // the inherited field; the discount fragment does the same.
        MediaBrowserCompat$MediaItem = false;
    }

    public final ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> read() {
        ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> arrayList = new ArrayList<>();
        // The portfolio entry is always first. The third constructor argument is a numeric key;
        // the optional fourth is a badge value, taken from isButtonNewBadgeVisible or fixed true.
        arrayList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_funds_portfolio_text, 0, 240));
        setProductDescription.read companion = setProductDescription.write;
        if (setProductDescription.read() == null) {
            setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
        }
        setProductDescription productDescription = setProductDescription.read();
        RegularGoldSavingConfirmInput.checkNotNull(productDescription);
        // A non-null FUND_BUY_SELL item replaces the combined funds entry (key 25) with separate
        // buy and sell entries that share its badge setting. Example: item present and fund orders
        // enabled gives five entries, in order portfolio, buy, sell, fund orders, activities; item
        // absent and orders disabled gives three: portfolio, funds, activities.
        TransactionHubArkParameterListMobileItem fundBuySellItem = productDescription.RemoteActionCompatParcelizer(DynamicTransactionHubType.FUND_BUY_SELL);
        if (fundBuySellItem != null) {
            arrayList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.fund_buy_title, 0, 401, fundBuySellItem.isButtonNewBadgeVisible()));
            arrayList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.fund_sell_title, 0, 402, fundBuySellItem.isButtonNewBadgeVisible()));
        } else {
            arrayList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_funds_text, 0, 25));
        }
        if (isFundOrdersSsoEnabled()) {
            arrayList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_fund_orders_text, 0, 403, true));
        }
        // Fund activities is always appended last, whatever the flags say.
        arrayList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.activity_title_fund_activities, 0, 168));
        return arrayList;
    }

    public final void write(TransactionHubBaseFragment.RemoteActionCompatParcelizer remoteActionCompatParcelizer) {
        BaseActivity baseActivity = null;
        // Entries are told apart by title string resource id, so each title used in read() needs a
        // branch here; an entry whose title matches none does nothing.
        if (R.string.ic_operation_funds_portfolio_text == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            // Through java.lang.reflect.Proxy, every call on the SsoRedirectService interface goes
            // to the setCallbackParameters handler built with the host activity.
            BaseActivity baseActivity2 = (BaseActivity) getActivity();
            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new setCallbackParameters(baseActivity2))).callFundPortfolioSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                // Empty body: nothing in this fragment reacts to the redirect response.
                public final void MediaBrowserCompat$CustomActionResultReceiver(Object obj) {
                }
            });
        } else if (R.string.ic_operation_funds_text == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            // Calls the service with a layoutChunk input and handles its output in the callback;
            // the error mode is ErrorHandlingBehaviourDefault.
            new ServiceLauncher(new WeakReference((BaseActivity) getActivity())).MediaBrowserCompat$CustomActionResultReceiver(null, new layoutChunk(), new ServiceLauncher.ItemReceiver() {
                public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                    FundBuySellDocumentsControlMobileOutput fundBuySellDocumentsControlMobileOutput = (FundBuySellDocumentsControlMobileOutput) baseOutputBean;
                    // Decision order: corporate customers go straight to the buy/sell entry route;
                    // otherwise a non-blank digital approval id hands the output to setIsChecked;
                    // otherwise a null or empty documents list opens the entry route; otherwise
                    // the update-documents route receives the output. Example: an id of "  " trims
                    // to "", counts as blank, and the documents list decides.
                    if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
                        new setAlignmentMode(new WeakReference((BaseActivity) TransactionHubFundOperationsFragment.this.getActivity())).IconCompatParcelizer("cs//invst/fundbuysell/entry");
                    } else if (fundBuySellDocumentsControlMobileOutput.getDigitalApprovalInstanceId() != null && !fundBuySellDocumentsControlMobileOutput.getDigitalApprovalInstanceId().trim().equals("")) {
                        setIsChecked.RemoteActionCompatParcelizer(baseActivityOf(TransactionHubFundOperationsFragment.this), fundBuySellDocumentsControlMobileOutput);
                    } else if (fundBuySellDocumentsControlMobileOutput.getDocumentsList() == null || fundBuySellDocumentsControlMobileOutput.getDocumentsList().isEmpty()) {
                        new setAlignmentMode(new WeakReference((BaseActivity) TransactionHubFundOperationsFragment.this.getActivity())).IconCompatParcelizer("cs//invst/fundbuysell/entry");
                    } else {
                        // Only this branch passes the service output along with the route.
                        new setAlignmentMode(new WeakReference((BaseActivity) TransactionHubFundOperationsFragment.this.getActivity())).read("cs//invst/fundbuysell/updatedocuments", fundBuySellDocumentsControlMobileOutput);
                    }
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (R.string.fund_buy_title == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            // baseActivity stays null when the fragment is detached, and that null goes to
            // setIsChecked as is.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                baseActivity = (BaseActivity) activity;
            }
            // Sell below follows the same pattern with a different InvestmentConstants value.
            setIsChecked.MediaBrowserCompat$CustomActionResultReceiver(baseActivity, InvestmentConstants.fromMediaItemList);
        } else if (R.string.fund_sell_title == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            FragmentActivity activity2 = getActivity();
            if (activity2 != null) {
                baseActivity = (BaseActivity) activity2;
            }
            setIsChecked.read(baseActivity, InvestmentConstants.MediaBrowserCompat$ItemReceiver);
        } else if (R.string.ic_operation_fund_orders_text == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            BaseActivity baseActivity3 = (BaseActivity) getActivity();
            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new setCallbackParameters(baseActivity3))).callFundOrdersSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                public final void MediaBrowserCompat$CustomActionResultReceiver(Object obj) {
                }
            });
        } else if (R.string.activity_title_fund_activities == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            // The flag only picks the route string; both routes are launched with a null argument
            // and true.
            if (isFundActivitiesFilterNewEnabled()) {
                new setAlignmentMode(new WeakReference((BaseActivity) getActivity())).write("cs//appl/investments/fund/fundActivitiesnew", null, true);
            } else {
                new setAlignmentMode(new WeakReference((BaseActivity) getActivity())).write("cs//invst/fundop/fundactivitiesfilter", null, true);
            }
        }
    }

    /**
     * Static accessor used from the anonymous callback in write(); it returns null rather than
     * casting when the fragment has no activity, e.g. if the service answers after detachment.
     */
    static BaseActivity baseActivityOf(TransactionHubFundOperationsFragment transactionHubFundOperationsFragment) {
        FragmentActivity activity = transactionHubFundOperationsFragment.getActivity();
        if (activity != null) {
            return (BaseActivity) activity;
        }
        return null;
    }
}
