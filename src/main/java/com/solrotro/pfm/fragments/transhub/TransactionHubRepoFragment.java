/*
 * Shows a repo hub with three fixed entries, each opening a different repo flow through single
 * sign-on. read() supplies the items, and write(item) matches the tapped label id to one
 * SsoRedirectService call made through a dynamic proxy handled by setCallbackParameters. Every
 * success callback is empty. onStart and onStop report the same page name to the performDestroy
 * tracker.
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

public class TransactionHubRepoFragment extends TransactionHubBaseFragment {
    /**
     * Stores the parameters in the arguments Bundle so they are restored with the fragment.
     */
    public static TransactionHubRepoFragment IconCompatParcelizer(TransactionHubViewInitializationParameters viewInitParams) {
        TransactionHubRepoFragment fragment = new TransactionHubRepoFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("HubViewInitializationParameters", viewInitParams);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after the base onCreate so that false overrides the base value.
        MediaBrowserCompat$MediaItem = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The items list is rebuilt on each call, in a fixed order. Each entry passes 0 as its second
     * argument and a distinct number from 281 to 283 as its third.
     */
    @Override
    public final ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> read() {
        ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> items = new ArrayList<>();
        items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_repo_buy_text, 0, 281));
        items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_repo_orders_text, 0, 282));
        items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_repo_activity_text, 0, 283));
        return items;
    }

    @Override
    public final void write(TransactionHubBaseFragment.RemoteActionCompatParcelizer item) {
        // Matches the tapped label id against the three repo labels; each branch starts a
        // different SSO request with an empty input.
        if (R.string.ic_repo_buy_text == item.MediaBrowserCompat$ItemReceiver) {
            BaseActivity activity = (BaseActivity) getActivity();
            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(),
                    new Class[]{SsoRedirectService.class}, new setCallbackParameters(activity)))
                    .callRepoBuySSO(new BaseGsonInput())
                    .RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                        @Override
                        public final void MediaBrowserCompat$CustomActionResultReceiver(Object result) {}
                    });
            return;
        }
        if (R.string.ic_repo_orders_text == item.MediaBrowserCompat$ItemReceiver) {
            BaseActivity activity = (BaseActivity) getActivity();
            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(),
                    new Class[]{SsoRedirectService.class}, new setCallbackParameters(activity)))
                    .callRepoOrdersSSO(new BaseGsonInput())
                    .RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                        @Override
                        public final void MediaBrowserCompat$CustomActionResultReceiver(Object result) {}
                    });
            return;
        }
        if (R.string.ic_repo_activity_text == item.MediaBrowserCompat$ItemReceiver) {
            BaseActivity activity = (BaseActivity) getActivity();
            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(),
                    new Class[]{SsoRedirectService.class}, new setCallbackParameters(activity)))
                    .callRepoActivitySSO(new BaseGsonInput())
                    .RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                        @Override
                        public final void MediaBrowserCompat$CustomActionResultReceiver(Object result) {}
                    });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the repo page name through the tracker singleton. onStop sends the same name, so
        // the start and stop calls pair up.
        performDestroy tracker = performDestroy.MediaBrowserCompat$CustomActionResultReceiver;
        performDestroy.MediaBrowserCompat$CustomActionResultReceiver().read(this, getString(R.string.page_name_repo));
    }

    @Override
    public void onStop() {
        // Called after super.onStop, ending what onStart began for the same page name.
        super.onStop();
        performDestroy tracker = performDestroy.MediaBrowserCompat$CustomActionResultReceiver;
        performDestroy.MediaBrowserCompat$CustomActionResultReceiver()
                .MediaBrowserCompat$CustomActionResultReceiver(this, getString(R.string.page_name_repo));
    }

    @Override
    public final String IconCompatParcelizer() {
        return "TransactionHubRepoFragment";
    }

    @Override
    public final boolean isBrowsable() {
        return false;
    }
}
