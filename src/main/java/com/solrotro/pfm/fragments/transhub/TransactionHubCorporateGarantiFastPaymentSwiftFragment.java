/*
 * Shows a two-entry submenu for SWIFT fast payments, monitoring and record cancellation, and opens
 * a fixed route for the chosen entry through a setAlignmentMode helper that holds the activity
 * weakly. No parameters are built for the target screens. Instances come from the static factory.
 * RemoteActionCompatParcelizer() stores the main hub view route and the page title for navigating
 * back.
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

public class TransactionHubCorporateGarantiFastPaymentSwiftFragment extends TransactionHubBaseFragment {
    /**
     * Unlike its siblings, the static factory here is named IconCompatParcelizer. It is static and
     * takes the parameters, so it does not clash with the no-argument instance method of the same
     * name below.
     */
    public static TransactionHubCorporateGarantiFastPaymentSwiftFragment IconCompatParcelizer(TransactionHubViewInitializationParameters hubViewInitializationParameters) {
        TransactionHubCorporateGarantiFastPaymentSwiftFragment fragment = new TransactionHubCorporateGarantiFastPaymentSwiftFragment();
        Bundle                                   args     = new Bundle();
        args.putParcelable("HubViewInitializationParameters", hubViewInitializationParameters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared after super.onCreate, the same as in the other hub fragments.
        MediaBrowserCompat$MediaItem = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> read() {
        // The list order follows the add calls, and each entry's resource id is what write(item)
        // compares against.
        ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> items = new ArrayList<>();
        items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_corporate_cm_fast_payment_swift_monitoring, 0));
        items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_corporate_cm_fast_payment_swift_approval_cancellation, 0));
        return items;
    }

    @Override
    public final void write(TransactionHubBaseFragment.RemoteActionCompatParcelizer item) {
        // Only these two resource ids lead anywhere. Each sends a route with no input through
        // IconCompatParcelizer.
        if (R.string.ic_operation_corporate_cm_fast_payment_swift_monitoring == item.MediaBrowserCompat$ItemReceiver) {

            final BaseActivity     activity = (BaseActivity) getActivity();
            final setAlignmentMode helper   = new setAlignmentMode(new WeakReference<>(activity));
            helper.IconCompatParcelizer("cs//mntr/cashmanagement/swift/monitor");

        } else if (R.string.ic_operation_corporate_cm_fast_payment_swift_approval_cancellation == item.MediaBrowserCompat$ItemReceiver) {

            final BaseActivity     activity = (BaseActivity) getActivity();
            final setAlignmentMode helper   = new setAlignmentMode(new WeakReference<>(activity));
            helper.IconCompatParcelizer("cs//mntr/cashmanagement/swift/recordCancel");
        }
    }

    @Override
    public final void RemoteActionCompatParcelizer() {
        // Stores the main hub view route and the inherited page title under the two fixed keys
        // used by every hub here.
        setExitTransition.read("SUB_MENU_ITEM", new pack("cs//transactionhubview"));
        setExitTransition.read("SUB_MENU_TITLE", onReceiveResult.customPageTitle);
    }

    @Override
    public final String IconCompatParcelizer() {
        // Returns the simple class name, without its package.
        return TransactionHubCorporateGarantiFastPaymentSwiftFragment.class.getSimpleName();
    }

}
