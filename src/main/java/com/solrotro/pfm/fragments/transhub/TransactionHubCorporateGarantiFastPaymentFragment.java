/*
 * Builds a two-entry submenu for fast corporate payments, one entry for transfers and one for
 * SWIFT, and opens a nested transaction sub-hub for whichever entry is picked. New instances come
 * from the static factory, which puts the hub parameters into the arguments bundle. read()
 * supplies the entries. write(item) turns the chosen entry into a fresh parameters object with its
 * own hub type and page title. RemoteActionCompatParcelizer() records the route back to the main
 * hub view, with the page title, through setExitTransition.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionsHubActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.pack;
import o.setAlignmentMode;
import o.setExitTransition;

public class TransactionHubCorporateGarantiFastPaymentFragment extends TransactionHubBaseFragment {
    /**
     * The parameters go into the arguments bundle under "HubViewInitializationParameters", the
     * same key every factory in these fragments uses, so Android restores them when it recreates
     * the fragment.
     */
    public static TransactionHubCorporateGarantiFastPaymentFragment RemoteActionCompatParcelizer(TransactionHubViewInitializationParameters hubViewInitializationParameters) {
        TransactionHubCorporateGarantiFastPaymentFragment fragment = new TransactionHubCorporateGarantiFastPaymentFragment();
        Bundle                                   args     = new Bundle();
        args.putParcelable("HubViewInitializationParameters", hubViewInitializationParameters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate returns, so the inherited flag is false for this fragment once
        // creation finishes.
        MediaBrowserCompat$MediaItem = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> read() {
        // Entries keep insertion order, and each pairs a string resource id with 0. That id is
        // what write(item) later matches on.
        ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> items = new ArrayList<>();
        items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_cm_transfer, 0));
        items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_cm_swift, 0));
        return items;
    }

    @Override
    public final void write(TransactionHubBaseFragment.RemoteActionCompatParcelizer item) {
        // Dispatch compares the chosen entry's stored resource id, and an id that matches neither
        // branch does nothing.
        if (R.string.ic_operation_cm_transfer == item.MediaBrowserCompat$ItemReceiver) {

            // A new parameters object is built on each tap and carries only hubType and
            // customPageTitle. The title text comes from the same resource id that identified the
            // entry.
            final TransactionHubViewInitializationParameters hubViewInitializationParameters = new TransactionHubViewInitializationParameters();
            hubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_CORPORATE_GARANTI_FAST_PAYMENT_MONEY_TRANSFERS_EFT;
            hubViewInitializationParameters.customPageTitle = getResources().getString(R.string.ic_operation_cm_transfer);
            // getActivity() is cast to TransactionsHubActivity, so this branch expects that host.
            // The helper holds the activity only through a WeakReference.
            final TransactionsHubActivity activity = (TransactionsHubActivity) getActivity();
            final setAlignmentMode        helper   = new setAlignmentMode(new WeakReference<>(activity));
            helper.read("cs//transactionsubhubview", hubViewInitializationParameters);

        } else if (R.string.ic_operation_cm_swift == item.MediaBrowserCompat$ItemReceiver) {

            final TransactionHubViewInitializationParameters hubViewInitializationParameters = new TransactionHubViewInitializationParameters();
            hubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_CORPORATE_GARANTI_FAST_PAYMENT_SWIFT;
            hubViewInitializationParameters.customPageTitle = getResources().getString(R.string.ic_operation_cm_swift);
            final TransactionsHubActivity activity = (TransactionsHubActivity) getActivity();
            final setAlignmentMode        helper   = new setAlignmentMode(new WeakReference<>(activity));
            helper.read("cs//transactionsubhubview", hubViewInitializationParameters);
        }
    }

    @Override
    public final void RemoteActionCompatParcelizer() {
        // Stores the main hub view route under "SUB_MENU_ITEM" and the inherited onReceiveResult's
        // customPageTitle under "SUB_MENU_TITLE".
        setExitTransition.read("SUB_MENU_ITEM", new pack("cs//transactionhubview"));
        setExitTransition.read("SUB_MENU_TITLE", onReceiveResult.customPageTitle);
    }

    @Override
    public final String IconCompatParcelizer() {
        // Returns the class's simple name, without its package.
        return TransactionHubCorporateGarantiFastPaymentFragment.class.getSimpleName();
    }

}
