/*
 * Carries the installment option list passed to the constructor; only the reference is stored,
 * with no copy, so later changes the caller makes to that list show through here.
 */
package com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash;

import com.solrotro.android.bean.BaseOutputBean;

import java.util.ArrayList;

public class PostponeInstallmentCashInstallmentSelectionInitializationContainer extends BaseOutputBean {

    public PostponeInstallmentCashInstallmentSelectionInitializationContainer(ArrayList<PostponeInstallmentCashInstallmentOptionMobileOutput> installmentOptionsOutput) {
        this.installmentOptions = installmentOptionsOutput;
    }

    public ArrayList<PostponeInstallmentCashInstallmentOptionMobileOutput> installmentOptions;
}
