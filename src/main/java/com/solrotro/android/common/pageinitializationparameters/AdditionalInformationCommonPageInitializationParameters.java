/*
 * Bundles what a page receives for an additional confirmation step: a completion-page parameter
 * object, display texts, a sign method, a captcha bitmap and three confirmation outputs, each of
 * its own type. Callers fill the public fields directly, and the page reads them.
 */
package com.solrotro.android.common.pageinitializationparameters;

import android.graphics.Bitmap;

import com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters;
import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationWithMobileSignInfoMobileOutput;
import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationWithSMSInfoMobileOutput;
import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationWithSifrematikInfoMobileOutput;

public class AdditionalInformationCommonPageInitializationParameters extends NavigationCommonBasePageOutput {

    public TransactionsCompletePageInitializationParameters transCompParam;

    public String formattedDate;

    public String informationText;

    public String signMethod;

    /**
     * A primitive, so it reads false until a caller sets it.
     */
    public boolean transactionSignNeeded;

    public String transactionType;

    public Bitmap captchaImage;

    /**
     * Three separate sign-info fields. A caller may leave the ones it does not use as null.
     */
    public AdditionalConfirmationWithMobileSignInfoMobileOutput signWithMobileSignInfoOutput;
    public AdditionalConfirmationWithSifrematikInfoMobileOutput signWithSifrematikInfoOutput;
    public AdditionalConfirmationWithSMSInfoMobileOutput signWithSMSInfoOutput;


}
