/*
 * Shows the bond and treasury bill hub page, whose three entries each start a single sign-on
 * redirect instead of a local route. On each tap, write() builds a dynamic SsoRedirectService
 * proxy whose calls all go through a setCallbackParameters handler bound to the host activity. It
 * then invokes the entry's SSO method with an empty BaseGsonInput and registers a listener that
 * takes no action on the result. onCreate clears the inherited MediaBrowserCompat$MediaItem flag
 * and isBrowsable() returns false. onStart and onStop pass the page-name string to the object
 * returned by performDestroy.MediaBrowserCompat$CustomActionResultReceiver().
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

/**
 * Transaction hub page for bond and treasury bill operations, each opened through an SSO redirect
 */
public class TransactionHubBondTbillOperationsFragment extends TransactionHubBaseFragment {

    /**
     * Uses the same argument layout as the other hub factories, keeping param under
     * "HubViewInitializationParameters".
     */
    public static TransactionHubBondTbillOperationsFragment read(TransactionHubViewInitializationParameters param) {
        TransactionHubBondTbillOperationsFragment fragment = new TransactionHubBondTbillOperationsFragment();
        Bundle args = new Bundle();
        args.putParcelable("HubViewInitializationParameters", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any view exists; the Calculations page sets this same flag to true.
        this.MediaBrowserCompat$MediaItem = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final boolean isBrowsable() {
        return false;
    }

    /**
     * Lists three entries in purchase, sale, activities order, each with its own value in the
     * third constructor argument.
     */
    @Override
    public final ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> read() {
        ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> menuList = new ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer>();
        menuList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_bondtbill_purchase, 0x00, 0xf1));
        menuList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_bondtbill_sale_nw, 0x00, 0xf2));
        menuList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_bondtbill_activities, 0x00, 0xf3));
        return menuList;
    }

    @Override
    public final void write(TransactionHubBaseFragment.RemoteActionCompatParcelizer menuItem) {
        // Compares the item's id with each string resource in turn; an id matching none of them
        // does nothing.
        if (R.string.ic_bondtbill_purchase == menuItem.MediaBrowserCompat$ItemReceiver) {
            // Proxy.newProxyInstance returns an object implementing the SsoRedirectService
            // interface whose every method call is passed to the setCallbackParameters invocation
            // handler, so callBondTbillPurchaseSSO has no body of its own here.
            BaseActivity baseActivity = (BaseActivity) getActivity();
            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class},
                    new setCallbackParameters(baseActivity))).callBondTbillPurchaseSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override
                public final void MediaBrowserCompat$CustomActionResultReceiver(Object object) {

                }
            });
        } else if (R.string.ic_bondtbill_sale_nw == menuItem.MediaBrowserCompat$ItemReceiver) {
            // Same proxy pattern, calling the sales SSO method; a fresh proxy and handler are
            // built on every tap.
            BaseActivity baseActivity = (BaseActivity) getActivity();
            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class},
                    new setCallbackParameters(baseActivity))).callBondTbillSalesSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override
                public final void MediaBrowserCompat$CustomActionResultReceiver(Object object) {

                }
            });
        } else if (R.string.ic_bondtbill_activities == menuItem.MediaBrowserCompat$ItemReceiver) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class},
                    new setCallbackParameters(baseActivity))).callBondTbillActivitiesSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override
                public final void MediaBrowserCompat$CustomActionResultReceiver(Object object) {

                }
            });
        }
    }

    @Override
    public final String IconCompatParcelizer() {
        // A fixed string, so renaming the class does not change this value.
        return "TransactionHubBondTbillOperationsFragment";
    }

    @Override
    public void onStart() {
        super.onStart();
        performDestroy.MediaBrowserCompat$CustomActionResultReceiver().read(this, getString(R.string.page_name_bondt_bill_operations));
    }

    @Override
    public void onStop() {
        super.onStop();
        performDestroy.MediaBrowserCompat$CustomActionResultReceiver().MediaBrowserCompat$CustomActionResultReceiver(this, getString(R.string.page_name_bondt_bill_operations));
    }
}
