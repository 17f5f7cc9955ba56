/*
 * Builds the newer credit-applications hub list, dispatches taps on its entries, and patches the
 * first entry's badge from a service reply. onCreate may start a request whose ItemReceiver
 * callback writes BadgeIsActiveOutput.getActiveFlag() into item 0 of the adapter and redraws that
 * row; this relies on read() always putting a landing entry first. write() matches the tapped
 * item's MediaBrowserCompat$ItemReceiver against string resources and launches the matching flow
 * through ScreenTrackingAttributes or setAlignmentMode, so the resource ids used in read() and
 * write() must stay in step.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.dty.BadgeIsActiveOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.ScreenTrackingAttributes;
import o.ScreenTrackingAttributes$20;
import o.getCount;
import o.getNetwork;
import o.performStop;
import o.setAlignmentMode;
import o.setDefaultImpl;

public class TransactionHubCreditApplicationsNwFragment extends TransactionHubBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so this value is the one that stays.
        MediaBrowserCompat$MediaItem = false;

        // Marks the first item with the badge state returned by the service
        if (getCount.MediaBrowserCompat$CustomActionResultReceiver())
            isPlayable().RemoteActionCompatParcelizer(new BaseGsonInput(), new setDefaultImpl(), new ServiceLauncher.ItemReceiver() {
                @Override
                public final void RemoteActionCompatParcelizer(BaseOutputBean bean) {
                    try {
                        // The badge is applied only for a BadgeIsActiveOutput reply and only for
                        // non-SME customers; for SME customers item 0 is the _Nw_sme landing entry
                        // and keeps its state.
                        if (bean instanceof BadgeIsActiveOutput
                                && !(performStop.write().MediaBrowserCompat$CustomActionResultReceiver.kmhSmeCustomer)) {
                            // Index 0 can be used because read() adds a landing entry first in
                            // every case; notifyItemChanged(0) then rebinds just that row, so the
                            // new flag shows without rebuilding the list.
                            final TransactionHubBaseFragment.IconCompatParcelizer adapter = (TransactionHubBaseFragment.IconCompatParcelizer) TransactionHubCreditApplicationsNwFragment.this.write.getAdapter();
                            adapter.RemoteActionCompatParcelizer.get(0).MediaBrowserCompat$CustomActionResultReceiver = ((BadgeIsActiveOutput) bean).getActiveFlag();
                            adapter.notifyItemChanged(0);
                        }
                    } catch (Exception e) {
                    }
                }
            }, null);
    }

    public static TransactionHubCreditApplicationsNwFragment RemoteActionCompatParcelizer(
            TransactionHubViewInitializationParameters initializationParameters) {
        final TransactionHubCreditApplicationsNwFragment fragment = new TransactionHubCreditApplicationsNwFragment();
        final Bundle args = new Bundle();
        args.putParcelable("HubViewInitializationParameters", initializationParameters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final ArrayList<RemoteActionCompatParcelizer> read() {
        final ArrayList<RemoteActionCompatParcelizer> items = new ArrayList<>();

        // The SME and non-SME landing entries differ only in text; write() treats both alike.
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.kmhSmeCustomer)
            items.add(new RemoteActionCompatParcelizer(R.string.activity_title_credit_application_list_landing_page_Nw_sme, 0,
                    112));
        else
            items.add(new RemoteActionCompatParcelizer(R.string.activity_title_credit_application_list_landing_page_Nw, 0,
                    112));

        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.kmhApplVisible) {
            GBApplication.MediaBrowserCompat$MediaItem();
            if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.kmhSmeCustomer)
                items.add(new RemoteActionCompatParcelizer(R.string.activity_title_kmh_application_credit_info_sme, 0, 121));
            else
                items.add(new RemoteActionCompatParcelizer(R.string.activity_title_kmh_application_credit_info, 0, 121));
        }

        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.isTkmhAvailable()) {
            items.add(new RemoteActionCompatParcelizer(R.string.activity_title_installment_credit_application_hub, 0, 1001, true));
        }

        // This entry shares 112 with the landing entry; write() tells entries apart by string
        // resource only, so the shared number does not affect dispatch.
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.kredi24Visible) {
            GBApplication.MediaBrowserCompat$MediaItem();
            items.add(new RemoteActionCompatParcelizer(R.string.activity_title_standby_credit_application_qr_scanner_Nw,
                    0, 112));
        }

        // For non-corporate customers the mortgage entry is always added, and the vehicle-loan
        // entry only when isVehicleLoanActive(); corporate customers get neither. Example: a
        // non-corporate, non-SME customer with every flag on gets six entries: landing, KMH,
        // installment, QR scanner, vehicle loan, mortgage.
        if (!performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
            if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.isVehicleLoanActive())
                items.add(new RemoteActionCompatParcelizer(R.string.activity_title_vehicle_loan_application, 0, 311, true));
            items.add(new RemoteActionCompatParcelizer(R.string.mortgage_application_button, 0, 209));
        }

        return items;
    }

    @Override
    public final void write(RemoteActionCompatParcelizer item) {
        // An else-if chain on the tapped item's string resource: the first match wins and an
        // unmatched item launches nothing. The cast to BaseActivity assumes the host activity is
        // one.
        if (R.string.activity_title_credit_application_list_landing_page_Nw == item.MediaBrowserCompat$ItemReceiver || R.string.activity_title_credit_application_list_landing_page_Nw_sme == item.MediaBrowserCompat$ItemReceiver) {
            final BaseActivity activity = (BaseActivity) getActivity();
            // The activity is passed inside a WeakReference, so this launcher does not hold a
            // strong reference to it.
            new setAlignmentMode(new WeakReference<>(activity))
                    .MediaBrowserCompat$CustomActionResultReceiver(null, new getNetwork(), new ScreenTrackingAttributes$20(activity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (R.string.activity_title_credit_application_over_video == item.MediaBrowserCompat$ItemReceiver) {
            ScreenTrackingAttributes.read((BaseActivity) getActivity(), false);
        } else if (R.string.activity_title_standby_credit_application_qr_scanner_Nw == item.MediaBrowserCompat$ItemReceiver){
            ScreenTrackingAttributes.IconCompatParcelizer((BaseActivity) getActivity());
        } else if (R.string.activity_title_kmh_application_credit_info == item.MediaBrowserCompat$ItemReceiver || R.string.activity_title_kmh_application_credit_info_sme == item.MediaBrowserCompat$ItemReceiver)
            ScreenTrackingAttributes.RemoteActionCompatParcelizer((BaseActivity) getActivity());
        else if (R.string.mortgage_application_button == item.MediaBrowserCompat$ItemReceiver) {
            ScreenTrackingAttributes.read((BaseActivity) getActivity());
        } else if (R.string.activity_title_installment_credit_application_hub == item.MediaBrowserCompat$ItemReceiver)
            ScreenTrackingAttributes.read((BaseActivity) getActivity(), Boolean.FALSE);
        else if (R.string.activity_title_vehicle_loan_application == item.MediaBrowserCompat$ItemReceiver) {
            ScreenTrackingAttributes.write((BaseActivity) getActivity());
        }
    }

    @Override
    public final String IconCompatParcelizer() {
        return "TransactionHubCreditApplicationsNwFragment";
    }
}
