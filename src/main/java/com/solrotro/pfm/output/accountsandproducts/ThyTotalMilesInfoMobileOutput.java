/*
 * Holds the available miles as text, plus a warning message and whether to show it.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

public class ThyTotalMilesInfoMobileOutput extends BaseGsonOutput {
    public String availableMiles;
    public boolean isShowWarningMessage;
    public String warningMessage;
}
