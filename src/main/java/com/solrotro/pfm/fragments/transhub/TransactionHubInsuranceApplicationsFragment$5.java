/*
 * First step of the personal-accident insurance flow. It takes the entry reply and asks
 * PurchaseAttributes for a customer token for the host activity, passing a $5$2 that holds the
 * reply so the token step can build the web page.
 */
package com.solrotro.pfm.fragments.transhub;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.accountsandproducts.insurance.personalaccidentinsurance.PersonalAccidentInsuranceEntryMobileOutput;

import o.PurchaseAttributes;

final class TransactionHubInsuranceApplicationsFragment$5 implements ServiceLauncher.ItemReceiver {
    final TransactionHubInsuranceApplicationsFragment fragment;

    TransactionHubInsuranceApplicationsFragment$5(TransactionHubInsuranceApplicationsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void RemoteActionCompatParcelizer(BaseOutputBean outputBean) {
        // A reply of any other type throws ClassCastException here.
        PersonalAccidentInsuranceEntryMobileOutput output = (PersonalAccidentInsuranceEntryMobileOutput) outputBean;
        PurchaseAttributes.IconCompatParcelizer(((BaseActivity) fragment.getActivity()), new TransactionHubInsuranceApplicationsFragment$5$2(this, output));
    }
}
