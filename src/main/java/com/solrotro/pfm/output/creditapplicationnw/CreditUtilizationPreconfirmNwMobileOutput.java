/*
 * Holds pre-confirm account close data as public fields for five cases, A11, A12, T11, T12 and
 * T13, each with a show flag, a checkbox text and an OutputMobileData item. A case's fields are
 * not grouped together, so find them by suffix. Show flags default to false, so an unset case
 * reads as not shown.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

public class CreditUtilizationPreconfirmNwMobileOutput extends BaseGsonOutput {
    public OutputMobileData accountCloseA11OutputMobileData;
    public boolean showAccountCloseA11;
    public boolean showAccountCloseT11;
    public boolean showAccountCloseT12;
    public boolean showAccountCloseA12;
    public String accountCloseT11CheckboxText;
    public OutputMobileData accountCloseT11OutputMobileData;
    public String accountCloseT12CheckboxText;
    public OutputMobileData accountCloseT12OutputMobileData;
    public String accountCloseT13CheckboxText;
    public String accountCloseA12CheckboxText;
    public String accountCloseA11CheckboxText;
    public OutputMobileData accountCloseA12OutputMobileData;
    public OutputMobileData accountCloseT13OutputMobileData;
    public boolean showAccountCloseT13;
}
