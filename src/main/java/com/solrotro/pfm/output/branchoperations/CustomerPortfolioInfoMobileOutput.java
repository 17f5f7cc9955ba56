/*
 * Holds account manager details: a visibility flag, the raw and formatted phone numbers, and a
 * display text.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;

public class CustomerPortfolioInfoMobileOutput extends BaseGsonOutput {

    public boolean showAccountManagerVisible;
    public String accountManagerPhoneNumber;
    public String accountManagerFormattedPhoneNumber;
    public String accountManagerText;
}
