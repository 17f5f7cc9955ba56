/*
 * Handles the saving-insurance offer-list reply by picking which screen to open. If the reply has
 * at least one offer, it opens the offer-list page with the reply. Otherwise it opens the first
 * step of a new application.
 */
package com.solrotro.pfm.fragments.transhub;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceOfferListContainerMobileOutput;

import java.lang.ref.WeakReference;

import o.setAlignmentMode;

final class TransactionHubInsuranceApplicationsFragment$2 implements ServiceLauncher.ItemReceiver {
    final TransactionHubInsuranceApplicationsFragment fragment;

    TransactionHubInsuranceApplicationsFragment$2(TransactionHubInsuranceApplicationsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void RemoteActionCompatParcelizer(BaseOutputBean outputBean) {
        // A reply of another type throws ClassCastException here, while a null reply passes
        // through the cast.
        SavingInsuranceOfferListContainerMobileOutput savingInsuranceOfferListContainerMobileOutput = (SavingInsuranceOfferListContainerMobileOutput) outputBean;
        // A null reply, a null list and an empty list all lead to the step-1 page below.
        if (savingInsuranceOfferListContainerMobileOutput != null &&
                (savingInsuranceOfferListContainerMobileOutput.getInsuranceOfferListMobileOutputs() != null) &&
                (!savingInsuranceOfferListContainerMobileOutput.getInsuranceOfferListMobileOutputs().isEmpty())) {
            new setAlignmentMode(new WeakReference<>((BaseActivity) fragment.getActivity())).read("cs//appl/insurance/savinginsurance/savinginsuranceofferlist", savingInsuranceOfferListContainerMobileOutput);
            // Without this return, the offer list would open and the step-1 page would open as
            // well.
            return;
        }
        new setAlignmentMode(new WeakReference<>((BaseActivity) fragment.getActivity())).IconCompatParcelizer("cs//appl/insurance/savinginsurance/savinginsurancestep1");
    }
}
