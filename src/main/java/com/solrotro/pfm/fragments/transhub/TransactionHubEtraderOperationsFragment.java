/*
 * Lists five e-trader operations in the transaction hub and, for the one tapped, makes a
 * single-sign-on redirect call through SsoRedirectService. Each tap builds a dynamic Proxy for
 * that interface whose method calls go to a setCallbackParameters invocation handler created with
 * the host activity. It then calls the method matching the tapped title with an empty
 * BaseGsonInput and passes a setClickTimeServerInSeconds callback to RemoteActionCompatParcelizer
 * on the result. onStart and onStop make paired calls on performDestroy with the page name, and
 * the page reports itself as not browsable.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import o.performDestroy;
import o.setCallbackParameters;
import o.setClickTimeServerInSeconds;

public class TransactionHubEtraderOperationsFragment extends TransactionHubBaseFragment {
    /**
     * Stores the hub parameters in the arguments Bundle under the same key the other hub fragments
     * use.
     */
    public static TransactionHubEtraderOperationsFragment write(TransactionHubViewInitializationParameters hubViewInitializationParameters) {
        TransactionHubEtraderOperationsFragment fragment = new TransactionHubEtraderOperationsFragment();
        Bundle args = new Bundle();
        args.putParcelable("HubViewInitializationParameters", hubViewInitializationParameters);
        fragment.setArguments(args);
        return fragment;
    }

    public TransactionHubEtraderOperationsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in line with isBrowsable, which also answers false.
        this.browsable = false;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final ArrayList<TransactionHubBaseFragment.ActionItem> read() {
        ArrayList<ActionItem> actionItemList = new ArrayList();
        actionItemList.add(new ActionItem(R.string.ic_etrader_my_data_packages, 0, 215));
        actionItemList.add(new ActionItem(R.string.ic_etrader_buy_data_packages, 0, 216));
        actionItemList.add(new ActionItem(R.string.ic_etrader_information_update, 0, 217));
        actionItemList.add(new ActionItem(R.string.ic_etrader_overdue_fee_payment, 0, 218));
        actionItemList.add(new ActionItem(R.string.ic_etrader_my_data_package_cancel, 0, 219));
        return actionItemList;
    }

    @Override
    public final void write(TransactionHubBaseFragment.ActionItem actionItem) {
        if (R.string.ic_etrader_my_data_packages == actionItem.titleRes) {
            // The cast needs the fragment attached to a BaseActivity; that activity is handed to
            // the proxy's invocation handler, which receives the callMyMarketDataPackagesSSO call.
            BaseActivity baseActivity = (BaseActivity) TransactionHubEtraderOperationsFragment.this.getActivity();
            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), (new Class[]{SsoRedirectService.class}), new setCallbackParameters(baseActivity)
            )).callMyMarketDataPackagesSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override
                public final void MediaBrowserCompat$CustomActionResultReceiver(Object result) {
                }
            });
            return;
        }
        if (R.string.ic_etrader_buy_data_packages == actionItem.titleRes) {
            // Same proxy pattern as the branch above, differing only in calling
            // callBuyMarketDataPackagesSSO.
            BaseActivity baseActivity = (BaseActivity) TransactionHubEtraderOperationsFragment.this.getActivity();
            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), (new Class[]{SsoRedirectService.class}), new setCallbackParameters(baseActivity)
            )).callBuyMarketDataPackagesSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override
                public final void MediaBrowserCompat$CustomActionResultReceiver(Object result) {
                }
            });
            return;
        }
        if (R.string.ic_etrader_information_update == actionItem.titleRes) {
            // Same pattern again, calling callEtraderInformationUpdateSSO.
            BaseActivity baseActivity = (BaseActivity) TransactionHubEtraderOperationsFragment.this.getActivity();
            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), (new Class[]{SsoRedirectService.class}), new setCallbackParameters(baseActivity)
            )).callEtraderInformationUpdateSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override
                public final void MediaBrowserCompat$CustomActionResultReceiver(Object result) {
                }
            });
            return;
        }
        if (R.string.ic_etrader_overdue_fee_payment == actionItem.titleRes) {
            // Same pattern again, calling callEtraderOverdueFeePaymentSSO.
            BaseActivity baseActivity = (BaseActivity) TransactionHubEtraderOperationsFragment.this.getActivity();
            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), (new Class[]{SsoRedirectService.class}), new setCallbackParameters(baseActivity)
            )).callEtraderOverdueFeePaymentSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override
                public final void MediaBrowserCompat$CustomActionResultReceiver(Object result) {
                }
            });
            return;
        }
        if (R.string.ic_etrader_my_data_package_cancel == actionItem.titleRes) {
            // Same pattern again, calling callMyMarketDataPackageCancelSSO.
            BaseActivity baseActivity = (BaseActivity) TransactionHubEtraderOperationsFragment.this.getActivity();
            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), (new Class[]{SsoRedirectService.class}), new setCallbackParameters(baseActivity)
            )).callMyMarketDataPackageCancelSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override
                public final void MediaBrowserCompat$CustomActionResultReceiver(Object result) {
                }
            });
            return;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the call in onStop: both pass this fragment and the same page_name_etrader
        // string, each after the matching super call.
        performDestroy.MediaBrowserCompat$CustomActionResultReceiver.MediaBrowserCompat$CustomActionResultReceiver().read(this, TransactionHubEtraderOperationsFragment.this.getString(R.string.page_name_etrader));
    }

    @Override
    public void onStop() {
        super.onStop();
        performDestroy.MediaBrowserCompat$CustomActionResultReceiver.MediaBrowserCompat$CustomActionResultReceiver().MediaBrowserCompat$CustomActionResultReceiver(this, TransactionHubEtraderOperationsFragment.this.getString(R.string.page_name_etrader));
    }

    @Override
    public final String IconCompatParcelizer() {
        // A fixed identifier equal to the class's simple name.
        return "TransactionHubEtraderOperationsFragment";
    }

    @Override
    public final boolean isBrowsable() {
        // Returns false whatever the browsable field holds, so changing that field does not change
        // this answer.
        return false;
    }
}
