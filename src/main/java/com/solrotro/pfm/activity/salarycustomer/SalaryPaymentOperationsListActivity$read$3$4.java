/*
 * Dialog action receiver for the branch-detail notice on firm items with status 6 or 7; read
 * ignores its int argument and always dismisses the dialog it holds.
 */
package com.solrotro.pfm.activity.salarycustomer;

import com.solrotro.android.dialog.GTDialog;

final class SalaryPaymentOperationsListActivity$read$3$4 implements GTDialog.CustomActionResultReceiver {
    final SalaryPaymentOperationsListActivity$read$3 owner;
    final GTDialog dialog;

    SalaryPaymentOperationsListActivity$read$3$4(SalaryPaymentOperationsListActivity$read$3 owner, GTDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public final void read(int paramInt) {
        this.dialog.dismiss();
    }
}
