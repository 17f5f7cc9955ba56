/*
 * Builds the mobile top-up section of the transaction hub, one entry per operator plus recorded
 * top-ups, and routes taps by numeric item key. For keys 145 and 147 a flag read from
 * performStop.write() chooses between opening a nested sub-hub and jumping straight to that
 * operator's top-up entry route. The sub-hub is described by a new
 * TransactionHubViewInitializationParameters carrying hub type, parent key and page title; key 146
 * always opens its sub-hub. The lifecycle methods set the activity title on resume and report page
 * start and stop to the performDestroy tracker in matching pairs.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionsHubActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.performDestroy;
import o.performStop;
import o.setAlignmentMode;

public class TransactionHubGSMTopUpFragment extends TransactionHubBaseFragment {
    /**
     * Any exception while reading the flag counts as off, so a key-147 tap falls back to the
     * direct top-up route.
     */
    private static boolean isVodafonePackageTopUpActive() {
        try {
            return performStop.write().MediaBrowserCompat$CustomActionResultReceiver.vodafonePackageTopUpActive;
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public final String IconCompatParcelizer() {
        // Returns the fully qualified class name, unlike the sibling fragments, which return a
        // fixed short name.
        return getClass().getName();
    }

    public final ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> read() {
        ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> arrayList = new ArrayList<>();
        // Keys 145 to 148 here must match the checks in write(); the first entry's badge argument
        // is the same flag write() uses to choose the sub-hub.
        arrayList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.activity_title_turk_telekom, 0, 145, isTurkTelekomPackageTopUpActive()));
        arrayList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.fragment_title_turkcell, 0, 146));
        arrayList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.fragment_title_vodafone, 0, 147));
        arrayList.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.fragment_title_gsm_recorded_transactions, 0, 148));
        return arrayList;
    }

    public final void write(TransactionHubBaseFragment.RemoteActionCompatParcelizer remoteActionCompatParcelizer) {
        // Branches compare the item's numeric key, not its title resource as the fund fragment
        // does.
        if (remoteActionCompatParcelizer.write == 145) {
            if (isTurkTelekomPackageTopUpActive()) {
                TransactionHubViewInitializationParameters transactionHubViewInitializationParameters = new TransactionHubViewInitializationParameters();
                transactionHubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_GSM_TOP_UP_TURK_TELEKOM;
                // parentHubItemKey records which entry opened the sub-hub, here 145.
                transactionHubViewInitializationParameters.parentHubItemKey = 145;
                transactionHubViewInitializationParameters.customPageTitle = getResources().getString(R.string.activity_title_turk_telekom);
                // The cast requires a TransactionsHubActivity host; any other host throws
                // ClassCastException.
                TransactionsHubActivity transactionsHubActivity = (TransactionsHubActivity) getActivity();
                new setAlignmentMode(new WeakReference(transactionsHubActivity)).read("cs//transactionsubhubview", transactionHubViewInitializationParameters);
                // The return skips the direct route below; without it, both screens would be
                // launched.
                return;
            }
            TransactionsHubActivity transactionsHubActivity2 = (TransactionsHubActivity) getActivity();
            // Flag off: go directly to the top-up entry route for this operator.
            new setAlignmentMode(new WeakReference(transactionsHubActivity2)).write("cs//pymnt/topup/turktelekom/topup/entry", null, true);
        } else if (remoteActionCompatParcelizer.write == 146) {
            // Key 146 has no flag and always opens its sub-hub.
            TransactionHubViewInitializationParameters transactionHubViewInitializationParameters2 = new TransactionHubViewInitializationParameters();
            transactionHubViewInitializationParameters2.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_GSM_TOP_UP_TURKCELL;
            transactionHubViewInitializationParameters2.parentHubItemKey = 146;
            transactionHubViewInitializationParameters2.customPageTitle = getResources().getString(R.string.fragment_title_turkcell);
            TransactionsHubActivity transactionsHubActivity3 = (TransactionsHubActivity) getActivity();
            new setAlignmentMode(new WeakReference(transactionsHubActivity3)).read("cs//transactionsubhubview", transactionHubViewInitializationParameters2);
        } else if (remoteActionCompatParcelizer.write == 147) {
            // Same structure as key 145, gated by its own flag and keyed 147.
            if (isVodafonePackageTopUpActive()) {
                TransactionHubViewInitializationParameters transactionHubViewInitializationParameters3 = new TransactionHubViewInitializationParameters();
                transactionHubViewInitializationParameters3.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_GSM_TOP_UP_VODAFONE;
                transactionHubViewInitializationParameters3.parentHubItemKey = 147;
                transactionHubViewInitializationParameters3.customPageTitle = getResources().getString(R.string.fragment_title_vodafone);
                TransactionsHubActivity transactionsHubActivity4 = (TransactionsHubActivity) getActivity();
                new setAlignmentMode(new WeakReference(transactionsHubActivity4)).read("cs//transactionsubhubview", transactionHubViewInitializationParameters3);
                return;
            }
            TransactionsHubActivity transactionsHubActivity5 = (TransactionsHubActivity) getActivity();
            new setAlignmentMode(new WeakReference(transactionsHubActivity5)).write("cs//pymnt/topup/vodafone/topup/entry", null, true);
        } else if (remoteActionCompatParcelizer.write == 148) {
            TransactionsHubActivity transactionsHubActivity6 = (TransactionsHubActivity) getActivity();
            new setAlignmentMode(new WeakReference(transactionsHubActivity6)).write("cs//pymnt/topup/recordedtopup/entry", null, true);
        }
    }

    /**
     * Any exception, e.g. missing configuration, returns false, which clears the badge in read()
     * and sends key-145 taps to the direct route.
     */
    private static boolean isTurkTelekomPackageTopUpActive() {
        try {
            return performStop.write().MediaBrowserCompat$CustomActionResultReceiver.isTurkTelekomPackageTopUpActive();
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Factory that parcels the parameters into the arguments Bundle under the same key the other
     * hub fragments use.
     */
    public static TransactionHubGSMTopUpFragment write(TransactionHubViewInitializationParameters transactionHubViewInitializationParameters) {
        TransactionHubGSMTopUpFragment transactionHubGSMTopUpFragment = new TransactionHubGSMTopUpFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("HubViewInitializationParameters", transactionHubViewInitializationParameters);
        transactionHubGSMTopUpFragment.setArguments(bundle);
        return transactionHubGSMTopUpFragment;
    }

    public void onResume() {
        super.onResume();
        // Reapplies the title on every resume, e.g. after returning from a screen launched by
        // write().
        getActivity().setTitle(onReceiveResult.customPageTitle);
    }

    public void onStart() {
        super.onStart();
        performDestroy pageTracker = performDestroy.MediaBrowserCompat$CustomActionResultReceiver;
        // Start and stop report the same page name string, so the tracker sees a matching begin
        // and end for this page.
        performDestroy.MediaBrowserCompat$CustomActionResultReceiver().read(this, getString(R.string.page_name_tl_package_topup_entry));
    }

    public void onStop() {
        super.onStop();
        performDestroy pageTracker = performDestroy.MediaBrowserCompat$CustomActionResultReceiver;
        performDestroy.MediaBrowserCompat$CustomActionResultReceiver().MediaBrowserCompat$CustomActionResultReceiver(this, getString(R.string.page_name_tl_package_topup_entry));
    }
}
