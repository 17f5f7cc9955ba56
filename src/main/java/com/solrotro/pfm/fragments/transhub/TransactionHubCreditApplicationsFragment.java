/*
 * Builds the entry list for a credit-applications hub screen and supplies a fixed name string for
 * it. The static factory stores the initialization parameters in the fragment's arguments. read()
 * assembles the entries from flags read through
 * performStop.write().MediaBrowserCompat$CustomActionResultReceiver, so the list reflects those
 * flags at the moment it is built.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.application.GBApplication;
import com.solrotro.cepsubesi.R;

import java.util.ArrayList;

import o.performStop;

public class TransactionHubCreditApplicationsFragment extends TransactionHubBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so this false replaces whatever value the superclass left in
        // MediaBrowserCompat$MediaItem.
        MediaBrowserCompat$MediaItem = false;
    }

    public static TransactionHubCreditApplicationsFragment read(
            TransactionHubViewInitializationParameters initializationParameters) {
        final TransactionHubCreditApplicationsFragment fragment = new TransactionHubCreditApplicationsFragment();
        final Bundle args = new Bundle();
        // The same "HubViewInitializationParameters" key is used by each hub factory in these
        // files.
        args.putParcelable("HubViewInitializationParameters", initializationParameters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final ArrayList<RemoteActionCompatParcelizer> read() {
        // Yields two to four entries in fixed order: the landing entry always, the video entry and
        // the KMH entry when their flags are set, and one tracking entry always.
        final ArrayList<RemoteActionCompatParcelizer> items = new ArrayList<>();

        items.add(new RemoteActionCompatParcelizer(R.string.activity_title_credit_application_list_landing_page, 0,
                81));

        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.videoCallFullSupportButtonVisible) {
            items.add(new RemoteActionCompatParcelizer(R.string.activity_title_credit_application_over_video, 0, 116));
        }

        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.kmhApplVisible) {
            GBApplication.MediaBrowserCompat$MediaItem();
            if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.kmhSmeCustomer)
                items.add(new RemoteActionCompatParcelizer(R.string.activity_title_kmh_application_credit_info_sme, 0, 121));
            else
                items.add(new RemoteActionCompatParcelizer(R.string.activity_title_kmh_application_credit_info, 0, 121));
        }

        // kmhApplVisible also picks the tracking entry: true adds the _Nw string with 113, false
        // adds the plain string with 82, so exactly one of them is present.
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.kmhApplVisible)
            items.add(new RemoteActionCompatParcelizer(R.string.activity_title_standby_credit_application_tracking_search_Nw, 0, 113));
        else
            items.add(new RemoteActionCompatParcelizer(R.string.activity_title_standby_credit_application_tracking_search, 0, 82));

        return items;
    }

    @Override
    public final void write(RemoteActionCompatParcelizer item) {
    }

    @Override
    public final String IconCompatParcelizer() {
        return "TransactionHubCreditApplicationsFragment";
    }
}
