/*
 * Builds a transaction-hub menu of six bond entries and sends a single-sign-on redirect request
 * for whichever entry is tapped. The static factory puts the initialization parameters into the
 * argument bundle. read() lists the items, and write(item) matches the item's string resource
 * against the same six resources, so the two methods must change together. onStart and onStop pass
 * this fragment and the eurobond page name to the object reached through performDestroy, pairing
 * the two calls across the fragment's visible lifetime.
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

public class TransactionHubEurobondOperationsFragment extends TransactionHubBaseFragment {



    /**
     * Parameters go into the argument bundle, not a constructor, because Android restores a
     * fragment's arguments when it recreates the fragment with its no-argument constructor.
     */
    public static TransactionHubEurobondOperationsFragment write(TransactionHubViewInitializationParameters aInitParams) {
        TransactionHubEurobondOperationsFragment ret = new TransactionHubEurobondOperationsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("HubViewInitializationParameters", aInitParams);
        ret.setArguments(bundle);

        return ret;
    }

    @Override
    public final String IconCompatParcelizer() {
        // The returned tag is a literal copy of the class's simple name, so renaming the class
        // does not change it.
        return "TransactionHubEurobondOperationsFragment";
    }

    @Override
    public final boolean isBrowsable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the inherited flag once per creation, before any view exists; the exchange
        // fragment does the same in its onCreate.
        MediaBrowserCompat$MediaItem = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public final ArrayList<RemoteActionCompatParcelizer> read() {

        // Each item pairs a string resource with 0 and a distinct number from 245 to 250. write()
        // branches only on the string resource, so a new entry here needs a matching branch there.
        ArrayList<RemoteActionCompatParcelizer> ret = new ArrayList<>();

        ret.add(new RemoteActionCompatParcelizer(R.string.ic_eurobond_purchase, 0, 245));
        ret.add(new RemoteActionCompatParcelizer(R.string.ic_eurobond_sale, 0, 246));
        ret.add(new RemoteActionCompatParcelizer(R.string.ic_eurobond_activities, 0, 247));
        ret.add(new RemoteActionCompatParcelizer(R.string.ic_ypbondtbill_purchase, 0, 248));
        ret.add(new RemoteActionCompatParcelizer(R.string.ic_ypbondtbill_sale, 0, 249));
        ret.add(new RemoteActionCompatParcelizer(R.string.ic_ypbondtbill_activities, 0, 250));
        return ret;
    }

    /**
     * Compares the item's string resource with each of the six resources used in read(), in order;
     * an item that matches none of them falls through every branch and nothing is sent.
     */
    @Override
    public final void write(RemoteActionCompatParcelizer aItem) {

        // each SSO call goes through a dynamic proxy bound to the current activity; the responses need no handling here
        if (R.string.ic_eurobond_purchase == aItem.MediaBrowserCompat$ItemReceiver) {
            // The proxy is built again on each tap with the activity current at that moment. The
            // cast requires the host to be a BaseActivity, otherwise a ClassCastException is
            // thrown before any request starts.
            SsoRedirectService service = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new setCallbackParameters((BaseActivity) getActivity()));
            // The request body is a new, empty BaseGsonInput, so nothing from the tapped item is
            // sent except the choice of service method.
            service.callEurobondPurchaseSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override public final void MediaBrowserCompat$CustomActionResultReceiver(Object result) {}
            });

        } else if (R.string.ic_eurobond_sale == aItem.MediaBrowserCompat$ItemReceiver) {
            SsoRedirectService service = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new setCallbackParameters((BaseActivity) getActivity()));
            service.callEurobondSalesSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override public final void MediaBrowserCompat$CustomActionResultReceiver(Object result) {}
            });
        } else if (R.string.ic_eurobond_activities == aItem.MediaBrowserCompat$ItemReceiver) {
            SsoRedirectService service = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new setCallbackParameters((BaseActivity) getActivity()));
            service.callEurobondActivitiesSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override public final void MediaBrowserCompat$CustomActionResultReceiver(Object result) {}
            });

        } else if (R.string.ic_ypbondtbill_purchase == aItem.MediaBrowserCompat$ItemReceiver) {
            SsoRedirectService service = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new setCallbackParameters((BaseActivity) getActivity()));
            service.callYPBondTbillPurchaseSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override public final void MediaBrowserCompat$CustomActionResultReceiver(Object result) {}
            });
        } else if (R.string.ic_ypbondtbill_sale == aItem.MediaBrowserCompat$ItemReceiver) {
            SsoRedirectService service = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new setCallbackParameters((BaseActivity) getActivity()));
            service.callYPBondTbillSalesSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override public final void MediaBrowserCompat$CustomActionResultReceiver(Object result) {}
            });
        } else if (R.string.ic_ypbondtbill_activities == aItem.MediaBrowserCompat$ItemReceiver) {
            SsoRedirectService service = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new setCallbackParameters((BaseActivity) getActivity()));
            service.callYPBondTbillActivitiesSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override public final void MediaBrowserCompat$CustomActionResultReceiver(Object result) {}
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the localized page_name_eurobond string; onStop passes the same fragment and string
        // to a different method, so both lines must keep the same resource for the pair to match.
        performDestroy.MediaBrowserCompat$CustomActionResultReceiver.MediaBrowserCompat$CustomActionResultReceiver().read(this,getString(R.string.page_name_eurobond));
    }

    @Override
    public void onStop() {
        super.onStop();
        performDestroy.MediaBrowserCompat$CustomActionResultReceiver.MediaBrowserCompat$CustomActionResultReceiver().MediaBrowserCompat$CustomActionResultReceiver(this,getString(R.string.page_name_eurobond));
    }
}
