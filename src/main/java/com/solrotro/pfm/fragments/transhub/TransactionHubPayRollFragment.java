/*
 * Supplies a two-item payroll sub-menu for the transaction hub and navigates to a payroll route
 * when an item is chosen. The static IconCompatParcelizer factory stores the initialization
 * parameters in the arguments, read lists the items, and write maps the chosen item's id to the
 * "recordmonitor" or "recordcancel" route through setAlignmentMode.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.setAlignmentMode;

public class TransactionHubPayRollFragment extends TransactionHubBaseFragment {

    /**
     * Uses the same argument key as the checks-and-notes fragment. This static method shares its
     * name with the instance IconCompatParcelizer() below and is told apart only by its parameter.
     */
    public static TransactionHubPayRollFragment IconCompatParcelizer(TransactionHubViewInitializationParameters initializationParameters) {
        TransactionHubPayRollFragment fragment = new TransactionHubPayRollFragment();
        Bundle args = new Bundle();
        args.putParcelable("HubViewInitializationParameters", initializationParameters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the inherited MediaBrowserCompat$MediaItem flag after base setup, the same as the
        // checks-and-notes fragment.
        MediaBrowserCompat$MediaItem = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final ArrayList<RemoteActionCompatParcelizer> read() {
        // Both items are always added, in this order, and both use the two-argument constructor
        // with no third number.
        ArrayList<RemoteActionCompatParcelizer> menuList = new ArrayList<>();

        menuList.add(new RemoteActionCompatParcelizer(R.string.ic_operation_corporate_cm_payroll_monitoring, 0));
        menuList.add(new RemoteActionCompatParcelizer(R.string.ic_operation_corporate_cm_payroll_approval_cancellation, 0));

        return menuList;
    }

    @Override
    public final void write(RemoteActionCompatParcelizer menuModel) {
        // An id that matches neither item is ignored. Both branches cast getActivity() to
        // BaseActivity and pass only a route, with no input or output beans.
        if (R.string.ic_operation_corporate_cm_payroll_monitoring == menuModel.MediaBrowserCompat$ItemReceiver) {
            setAlignmentMode navigationHelper = new setAlignmentMode(new WeakReference<BaseActivity>((BaseActivity) this.getActivity()));
            navigationHelper.IconCompatParcelizer("cs//corporate/mntr/payroll/recordmonitor");
        } else if (R.string.ic_operation_corporate_cm_payroll_approval_cancellation == menuModel.MediaBrowserCompat$ItemReceiver) {
            setAlignmentMode navigationHelper = new setAlignmentMode(new WeakReference<BaseActivity>((BaseActivity) this.getActivity()));
            navigationHelper.IconCompatParcelizer("cs//corporate/mntr/payroll/recordcancel");
        }
    }

    @Override
    public final String IconCompatParcelizer() {
        return "TransactionHubPayRollFragment";
    }
}
