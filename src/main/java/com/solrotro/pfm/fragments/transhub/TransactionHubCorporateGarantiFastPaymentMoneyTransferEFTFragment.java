/*
 * Shows a two-entry submenu for EFT fast payments, monitoring and approval/cancellation, and sends
 * the user straight to a fixed route for whichever entry is chosen. Unlike the parent fast-payment
 * menu, it builds no parameters object: write(item) only hands a route string to a
 * setAlignmentMode helper. Instances come from the static factory, and
 * RemoteActionCompatParcelizer() records the route back to the main hub view along with the page
 * title.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.pack;
import o.setAlignmentMode;
import o.setExitTransition;

public class TransactionHubCorporateGarantiFastPaymentMoneyTransferEFTFragment extends TransactionHubBaseFragment {
    /**
     * The parameters travel in the arguments bundle under the shared
     * "HubViewInitializationParameters" key, so they survive fragment recreation.
     */
    public static TransactionHubCorporateGarantiFastPaymentMoneyTransferEFTFragment RemoteActionCompatParcelizer(TransactionHubViewInitializationParameters hubViewInitializationParameters) {
        TransactionHubCorporateGarantiFastPaymentMoneyTransferEFTFragment fragment = new TransactionHubCorporateGarantiFastPaymentMoneyTransferEFTFragment();
        Bundle                                   args     = new Bundle();
        args.putParcelable("HubViewInitializationParameters", hubViewInitializationParameters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared after the base onCreate has run, matching the sibling hub fragments.
        MediaBrowserCompat$MediaItem = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> read() {
        // Two entries in fixed order, each a string resource id plus 0. The ids double as the
        // match keys in write(item).
        ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> items = new ArrayList<>();
        items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_corporate_cm_fast_payment_eft_monitoring, 0));
        items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_corporate_cm_fast_payment_eft_approval_cancellation, 0));
        return items;
    }

    @Override
    public final void write(TransactionHubBaseFragment.RemoteActionCompatParcelizer item) {
        // Matching is by the entry's resource id. Each branch only calls IconCompatParcelizer with
        // a route and no input, and an unknown id is ignored.
        if (R.string.ic_operation_corporate_cm_fast_payment_eft_monitoring == item.MediaBrowserCompat$ItemReceiver) {

            // The cast here is only to BaseActivity, a wider requirement than the
            // TransactionsHubActivity cast used when opening sub-hubs.
            final BaseActivity     activity = (BaseActivity) getActivity();
            final setAlignmentMode helper   = new setAlignmentMode(new WeakReference<>(activity));
            helper.IconCompatParcelizer("cs//mntr/eft/monitor");

        } else if (R.string.ic_operation_corporate_cm_fast_payment_eft_approval_cancellation == item.MediaBrowserCompat$ItemReceiver) {

            final BaseActivity     activity = (BaseActivity) getActivity();
            final setAlignmentMode helper   = new setAlignmentMode(new WeakReference<>(activity));
            helper.IconCompatParcelizer("cs//mntr/orders/mntr/cancel/confirm");
        }
    }

    @Override
    public final void RemoteActionCompatParcelizer() {
        // Same back-navigation pair as the sibling hubs: the main hub view route and the page
        // title from the inherited onReceiveResult.
        setExitTransition.read("SUB_MENU_ITEM", new pack("cs//transactionhubview"));
        setExitTransition.read("SUB_MENU_TITLE", onReceiveResult.customPageTitle);
    }

    @Override
    public final String IconCompatParcelizer() {
        // Returns the simple class name, without its package.
        return TransactionHubCorporateGarantiFastPaymentMoneyTransferEFTFragment.class.getSimpleName();
    }

}
