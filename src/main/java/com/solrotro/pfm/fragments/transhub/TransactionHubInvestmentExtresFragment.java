/*
 * Investment extras hub page. It lists a view-transactions item for all users and an
 * access-preferences item for non-corporate users only, and it opens the matching page when one is
 * tapped. Navigation uses setAlignmentMode with the host activity held weakly. onStart and onStop
 * report the same page name as a pair.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.performDestroy;
import o.performStop;
import o.setAlignmentMode;
import o.setExitTransition;

public class TransactionHubInvestmentExtresFragment extends TransactionHubBaseFragment {

    /**
     * Uses the same argument key that the other hub fragments read.
     */
    public static TransactionHubInvestmentExtresFragment MediaBrowserCompat$CustomActionResultReceiver(TransactionHubViewInitializationParameters transactionHubViewInitializationParameters) {
        TransactionHubInvestmentExtresFragment fragment = new TransactionHubInvestmentExtresFragment();
        Bundle args = new Bundle();
        args.putParcelable("HubViewInitializationParameters", transactionHubViewInitializationParameters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the inherited MediaBrowserCompat$MediaItem flag to false, as the other hub pages
        // do.
        MediaBrowserCompat$MediaItem = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> read() {

        ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> hubItems = new ArrayList<>();
        hubItems.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_view, 0, 160));
        // Corporate users see only the view item, so the list has 1 entry for them and 2 for
        // everyone else.
        if(!performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate)
            hubItems.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_access_preferences, 0, 161));
        return hubItems;
    }


    @Override
    public void onStart() {
        super.onStart();
        performDestroy.MediaBrowserCompat$CustomActionResultReceiver()
                .read(this, getString(R.string.page_name_invesment_extres));
    }

    @Override
    public void onStop() {
        super.onStop();
        performDestroy.MediaBrowserCompat$CustomActionResultReceiver()
                .MediaBrowserCompat$CustomActionResultReceiver(this, getString(R.string.page_name_invesment_extres));
    }

    @Override
    public final void write(TransactionHubBaseFragment.RemoteActionCompatParcelizer hubItem) {
        if(R.string.ic_operation_view == hubItem.MediaBrowserCompat$ItemReceiver) {
            BaseActivity activity = (BaseActivity) getActivity();
            // The host must be a BaseActivity. Both pages are opened with a null second argument
            // and true as the third.
            new setAlignmentMode(new WeakReference<>(activity)).write("cs//invst/invstextre/invstextreviewfilter", null, true);
        }else if(R.string.ic_operation_access_preferences == hubItem.MediaBrowserCompat$ItemReceiver) {
            // Stores an empty value under "INVESTMENT_ACTIVITY_NAME" before the preferences page
            // opens, so the page does not see a value left from an earlier flow.
            setExitTransition.read("INVESTMENT_ACTIVITY_NAME", "");
            BaseActivity activity = (BaseActivity) getActivity();
            new setAlignmentMode(new WeakReference<>(activity)).write("cs//invst/invstextre/accesspreflist", null, true);
        }
    }

    @Override
    public final String IconCompatParcelizer() {
        // Literal class name, which must be kept in step with the class by hand.
        return "TransactionHubInvestmentExtresFragment";
    }
}
