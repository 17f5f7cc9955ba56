/*
 * Builds the stock blockage hub page. A factory stores the init parameters in the fragment
 * arguments, read() supplies two menu entries, and write() maps a tapped entry back to its
 * resource id and opens the matching route through setAlignmentMode. onStart and onStop pass the
 * same page-name string to the object returned by
 * performDestroy.MediaBrowserCompat$CustomActionResultReceiver(), and onResume sets the activity
 * title.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.performDestroy;
import o.setAlignmentMode;

/**
 * Transaction hub page for stock blockage operations
 */
public class TransactionHubBlockageFragment extends TransactionHubBaseFragment {

    /**
     * Stores param under the key "HubViewInitializationParameters", the same key the BondTbill and
     * Calculations factories use.
     */
    public static TransactionHubBlockageFragment read(TransactionHubViewInitializationParameters param) {
        TransactionHubBlockageFragment fragment = new TransactionHubBlockageFragment();
        Bundle args = new Bundle();
        args.putParcelable("HubViewInitializationParameters", param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns a new list on each call, with sorting first and accounts second; the string resource
     * id is what write() matches on.
     */
    @Override
    public final ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> read() {
        ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> menuList = new ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer>();
        menuList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_stock_blockage_sorting, 0x00, 0xce));
        menuList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_stock_blockage_accounts, 0x00, 0xcf));
        return menuList;
    }

    @Override
    public final void write(TransactionHubBaseFragment.RemoteActionCompatParcelizer menuItem) {
        // An item whose id matches neither entry is ignored. The host must be a BaseActivity, or
        // the cast throws ClassCastException.
        if (R.string.ic_operation_stock_blockage_sorting == menuItem.MediaBrowserCompat$ItemReceiver) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            new setAlignmentMode(new WeakReference<BaseActivity>(baseActivity)).write("cs//invst/stock/blockage/blockagesorting/entry", null, true);
        } else if (R.string.ic_operation_stock_blockage_accounts == menuItem.MediaBrowserCompat$ItemReceiver) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            new setAlignmentMode(new WeakReference<BaseActivity>(baseActivity)).write("cs//invst/stock/blockage/blockageaccouts/entry", null, true);
        }
    }

    /**
     * Returns the fully qualified class name, unlike the fixed simple names returned by the other
     * two hub pages.
     */
    @Override
    public final String IconCompatParcelizer() {
        return getClass().getName();
    }

    @Override
    public void onStart() {
        super.onStart();
        performDestroy.MediaBrowserCompat$CustomActionResultReceiver().read(this, getString(R.string.page_name_stock_blockage_operations));
    }

    /**
     * Uses the same page-name string as onStart, so the start and stop calls name the same page.
     */
    @Override
    public void onStop() {
        super.onStop();
        performDestroy.MediaBrowserCompat$CustomActionResultReceiver().MediaBrowserCompat$CustomActionResultReceiver(this, getString(R.string.page_name_stock_blockage_operations));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is reapplied from onReceiveResult.customPageTitle on every resume.
        getActivity().setTitle(onReceiveResult.customPageTitle);
    }
}
