/*
 * Holds a single document line for the required documents list.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;

public class CreditAppRequiredDocumentsInfoMobileOutput extends BaseGsonOutput {
    public String documentLine;
}
