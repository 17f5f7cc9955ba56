/*
 * Shared confirmation data: sign method, formatted date, a signing-needed flag and three nested
 * info objects for SMS, sifrematik and mobile sign.
 */
package com.solrotro.pfm.output.additionalconfirm;

import com.solrotro.android.bean.BaseGsonOutput;

public class AdditionalConfirmationBaseGsonOutput extends BaseGsonOutput {

    public String informationText;

    public String signMethod;

    public String formattedDate;

    public boolean transactionSignNeeded;

    /**
     * None of the three nested objects is initialized, so any channel not filled in stays null.
     */
    public AdditionalConfirmationWithSMSInfoMobileOutput signWithSMSInfoOutput;

    public AdditionalConfirmationWithSifrematikInfoMobileOutput signWithSifrematikInfoOutput;

    public AdditionalConfirmationWithMobileSignInfoMobileOutput signWithMobileSignInfoOutput;

}
