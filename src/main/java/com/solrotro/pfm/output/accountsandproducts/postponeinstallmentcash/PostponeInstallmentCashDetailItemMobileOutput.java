/*
 * Describes one row of a payment detail list, with every value, amounts included, held as a
 * preformatted String rather than a number.
 */
package com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash;

import com.solrotro.android.bean.BaseGsonOutput;

public class PostponeInstallmentCashDetailItemMobileOutput extends BaseGsonOutput {
    public String paymentNo;
    public String paymentDate;
    public String paymentAmount;
    public String paymentMainAmount;
    public String paymentInterestAmount;
    public String paymentKKDF;
    public String paymentBSMV;
    /**
     * The explicit null is the same as the default for an uninitialised String field.
     */
    public String status = null;
}
