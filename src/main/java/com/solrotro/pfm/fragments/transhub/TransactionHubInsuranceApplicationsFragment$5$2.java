/*
 * Second step of the personal-accident insurance flow. It receives the customer token and builds
 * the web-page parameters from that token and the entry output captured in $5. It then launches
 * PersonalAccidentInsuranceWebViewActivity through the shared launcher, using the host activity of
 * the original fragment.
 */
package com.solrotro.pfm.fragments.transhub;

import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.cells.bean.PersonalAccidentInsuranceWebInitializationParameters;
import com.solrotro.pfm.activity.cells.personalaccidentinsurance.PersonalAccidentInsuranceWebViewActivity;
import com.solrotro.pfm.output.accountsandproducts.insurance.personalaccidentinsurance.PersonalAccidentInsuranceEntryMobileOutput;

import java.lang.ref.WeakReference;

import o.PurchaseAttributes;
import o.setColumnOrderPreserved;

final class TransactionHubInsuranceApplicationsFragment$5$2 implements PurchaseAttributes.RemoteActionCompatParcelizer {
    final TransactionHubInsuranceApplicationsFragment$5 parent;
    final PersonalAccidentInsuranceEntryMobileOutput output;

    TransactionHubInsuranceApplicationsFragment$5$2(TransactionHubInsuranceApplicationsFragment$5 parent, PersonalAccidentInsuranceEntryMobileOutput output) {
        super();
        this.parent = parent;
        this.output = output;
    }

    @Override
    public final void RemoteActionCompatParcelizer(ArkSecurityCustomerTokenOutput customerToken) {
        PersonalAccidentInsuranceWebInitializationParameters parameters = new PersonalAccidentInsuranceWebInitializationParameters();
        parameters.pageToOpen = PersonalAccidentInsuranceWebViewActivity.class;
        parameters.customerToken = customerToken;
        // The page URL comes from the entry reply that $5 received before it asked for the token.
        parameters.pageUrl = output.arkWebUrl;
        // Tags the launch with "insurance" as its origin.
        parameters.comeFrom = "insurance";
        setColumnOrderPreserved launcher = setColumnOrderPreserved.IconCompatParcelizer.MediaBrowserCompat$CustomActionResultReceiver();
        // The activity is reached through $5's fragment and wrapped in a WeakReference, as in the
        // other launches here.
        launcher.MediaBrowserCompat$CustomActionResultReceiver("personalAccidentInsuranceWebViewActivityId", parameters, new WeakReference<BaseActivity>(((BaseActivity) parent.fragment.getActivity())));
    }
}
