/*
 * Click handler that opens the collateral-information page for one traffic insurance product. It
 * passes the product's collateralInfo and a request code that NavigationTarget looks up for the
 * same page key.
 */
package com.solrotro.android.widget;

import core.NavigationTarget;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceProductListItemMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

public final class TrafficInsurancePolicySelectionView$4 implements View.OnClickListener {
    final TrafficInsurancePolicySelectionView view;
    final TrafficInsuranceProductListItemMobileOutput output;

    public TrafficInsurancePolicySelectionView$4(TrafficInsurancePolicySelectionView view, TrafficInsuranceProductListItemMobileOutput output) {
        this.view = view;
        this.output = output;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        // The view's stored context is cast to BaseActivity, so the view must be created with such
        // an activity or a ClassCastException follows. The weak reference keeps the navigator from
        // holding the activity alive.
        new AccountDetailNavigator(new WeakReference<BaseActivity>((BaseActivity)this.view.IconCompatParcelizer)).navigateToPage("cs//appl/insurance/trafficinsurance/entry2productcollateralinfo", output.collateralInfo, null, NavigationTarget.findRequestCode("cs//appl/insurance/trafficinsurance/entry2productcollateralinfo"));
    }
}
