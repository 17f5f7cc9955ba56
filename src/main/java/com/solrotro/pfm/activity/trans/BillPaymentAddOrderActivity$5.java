/*
 * Opens the firm-selection page on click, passing along the firm types and the selected firm that
 * the activity's firmSelector holds. The parameters mark the request as coming from recorded
 * payment operations, and navigation goes through a TransactionLauncher that holds the activity
 * only through a weak reference.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.solrotro.android.common.pageinitializationparameters.BillAddOrderFirmSelectionOpeningPageInitializationParameters;
import com.solrotro.pfm.output.payments.InvoiceFirmMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceFirmTypesMobileContainerOutput;

import java.lang.ref.WeakReference;

import app.core.RouteRegistry;
import app.core.TransactionLauncher;

final class BillPaymentAddOrderActivity$5 implements View.OnClickListener {
    final BillPaymentAddOrderActivity activity;

    BillPaymentAddOrderActivity$5(BillPaymentAddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BillAddOrderFirmSelectionOpeningPageInitializationParameters parameters = new BillAddOrderFirmSelectionOpeningPageInitializationParameters();
        parameters.isFromRecordedPaymentOperations = true;
        Object firmTypes = activity.firmSelector.getFirmTypes();
        // Values of other types, or null, are left out of the parameters rather than cast.
        if (firmTypes != null && firmTypes instanceof InvoiceFirmTypesMobileContainerOutput) {
            parameters.firmTypesFromBundle = (InvoiceFirmTypesMobileContainerOutput) firmTypes;
        }
        Object selectedFirm = activity.firmSelector.getSelectedFirm();
        if (selectedFirm != null && selectedFirm instanceof InvoiceFirmMobileOutput) {
            parameters.selectedFirmFromBundle = (InvoiceFirmMobileOutput) selectedFirm;
        }
        TransactionLauncher launcher = new TransactionLauncher(new WeakReference<>(activity));
        // The third argument is true when RouteRegistry finds a provider for the route and false
        // otherwise; the route and parameters are the same in both calls.
        if (RouteRegistry.findProvider("cs//payment/billaddorder/firmselection") != null) {
            launcher.launchServiceOrNavigate("cs//payment/billaddorder/firmselection", parameters, true);
            return;
        }
        launcher.launchServiceOrNavigate("cs//payment/billaddorder/firmselection", parameters, false);
    }
}
