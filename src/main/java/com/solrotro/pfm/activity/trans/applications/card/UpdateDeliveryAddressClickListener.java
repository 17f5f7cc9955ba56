/*
 * Click handler for the footer's update-delivery-address button. It logs the click and copies the
 * loaded detail's home and branch update flags into the address-list request. It also packs those
 * flags, the current delivery address, the barcode id and the query number into custom args. It
 * then opens the update-delivery-address service with the request and the args.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.pfm.output.applications.card.CardApplicationGetDeliveryAddressListMobileInput;
import com.solrotro.pfm.output.applications.card.CardApplicationUpdateDeliveryAddressCustomArgs;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

final class UpdateDeliveryAddressClickListener implements View.OnClickListener {
    final GarantiCepCardApplicationTrackingDetailsActivity detailsActivity;

    UpdateDeliveryAddressClickListener(GarantiCepCardApplicationTrackingDetailsActivity detailsActivity2) {
        detailsActivity = detailsActivity2;
    }

    @Override
    public final void onClick(View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        CardApplicationGetDeliveryAddressListMobileInput input = new CardApplicationGetDeliveryAddressListMobileInput();
        // The same two flags go into both the request and the custom args, so the service call and
        // the next screen see matching values. detailOutput is non-null here, because
        // onLayoutReady builds this footer only for a non-null detail.
        input.updateDeliveryHomeAddress = detailsActivity.detailOutput.updateHomeAddress;
        input.updateDeliveryBranch = detailsActivity.detailOutput.updateBranchAddress;
        CardApplicationUpdateDeliveryAddressCustomArgs customArgs = new CardApplicationUpdateDeliveryAddressCustomArgs();
        customArgs.updateHomeAddress = detailsActivity.detailOutput.updateHomeAddress;
        customArgs.updateBranchAddress = detailsActivity.detailOutput.updateBranchAddress;
        customArgs.deliveryAddress = detailsActivity.detailOutput.deliveryAddress;
        customArgs.barcodeId = detailsActivity.detailOutput.barcodeId;
        customArgs.queryNum = detailsActivity.detailOutput.queryNum;
        new AccountDetailNavigator(new WeakReference(detailsActivity)).launchServiceAndFinish("cs//cardapplicationtracking/updatedeliveryaddress", input, customArgs);
    }
}
