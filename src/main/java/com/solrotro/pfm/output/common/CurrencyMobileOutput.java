/*
 * Describes one currency choice: its code, name, item value, display text and whether it is
 * selected.
 */
package com.solrotro.pfm.output.common;

import com.solrotro.android.bean.BaseGsonOutput;

public class CurrencyMobileOutput extends BaseGsonOutput {
    public String currencyCode;
    public String currencyName;
    public String itemValue;
    public String displayText;
    public boolean selected;

}
