/*
 * Transaction hub page with one entry, the stock public-offering item, which starts an SSO
 * redirect when tapped. The factory puts the view parameters into the arguments, and the base
 * fragment gets the item list from read() and routes taps to write(). write() builds an
 * SsoRedirectService through a dynamic proxy bound to the hosting activity, sends an empty input
 * and hands the reply to the $3 callback. onStart and onStop report the same page name to the
 * performDestroy instance, so each start is paired with a stop.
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

public class TransactionHubInitialPublicOfferingFragment extends TransactionHubBaseFragment {

    /**
     * The base fragment reads the parameters under the "HubViewInitializationParameters" key, so
     * the key must match theirs.
     */
    public static TransactionHubInitialPublicOfferingFragment read(TransactionHubViewInitializationParameters transactionHubViewInitializationParameters) {
        TransactionHubInitialPublicOfferingFragment fragment = new TransactionHubInitialPublicOfferingFragment();
        Bundle args = new Bundle();
        args.putParcelable("HubViewInitializationParameters", transactionHubViewInitializationParameters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the inherited MediaBrowserCompat$MediaItem flag to false before the view exists.
        MediaBrowserCompat$MediaItem = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final boolean isBrowsable() {
        return false;
    }

    @Override
    public final ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> read() {
        ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> hubItems = new ArrayList<>();
        // The public-offering string id doubles as the item key that write() compares against.
        hubItems.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_stock_public_offering, 0, 179));
        return hubItems;
    }

    @Override
    public final void write(TransactionHubBaseFragment.RemoteActionCompatParcelizer hubItem) {
        // Taps on any item other than the public-offering one are ignored.
        if(R.string.ic_stock_public_offering == hubItem.MediaBrowserCompat$ItemReceiver) {
            // The host must be a BaseActivity, or the cast throws ClassCastException.
            BaseActivity activity = (BaseActivity) getActivity();
            // The SSO service is reached through a dynamic proxy bound to the activity
            SsoRedirectService service = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(),
                    new Class[]{SsoRedirectService.class}, new setCallbackParameters(activity));
            // The request carries an empty BaseGsonInput, and the $3 callback drops the reply.
            service.callStockPublicOfferingSSO(new BaseGsonInput())
                    .RemoteActionCompatParcelizer(new TransactionHubInitialPublicOfferingFragment$3(this));
        }
    }

    @Override
    public final String IconCompatParcelizer() {
        // Literal name rather than getClass(), so it must be edited by hand if the class is
        // renamed.
        return "TransactionHubInitialPublicOfferingFragment";
    }

    @Override
    public void onStart() {
        super.onStart();
        performDestroy.MediaBrowserCompat$CustomActionResultReceiver()
                .read(this, getString(R.string.page_name_public_offering));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Uses the same page-name string as onStart so the two calls refer to one page.
        performDestroy.MediaBrowserCompat$CustomActionResultReceiver()
                .MediaBrowserCompat$CustomActionResultReceiver(this, getString(R.string.page_name_public_offering));
    }

}
