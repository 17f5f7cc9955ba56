/*
 * Holds one labelled amount row with a key, a currency and a DataItems breakdown, plus display
 * fields such as type, overtime and alert flags.
 */
package com.solrotro.pfm.output.common;

import com.solrotro.android.bean.BaseGsonOutput;

public class Data extends BaseGsonOutput {

    public static final long serialVersionUID = 6237500287800109209L;

    public Data() {
    }

    /**
     * Leaves currency null; the five-argument constructor below also sets it.
     */
    public Data(final String key, final String label, final String amount, final DataItems items) {
        this.key = key;
        this.label = label;
        this.amount = amount;
        this.items = items;
    }

    public Data(final String key, final String label, final String amount, final DataItems items, final String currency) {
        this.key = key;
        this.label = label;
        this.amount = amount;
        this.items = items;
        this.currency = currency;
    }

    public String key = "";
    public String label = "";
    public String amount;
    public DataItems items;
    /**
     * No constructor sets lowerCaseLabel, so it stays empty until it is assigned.
     */
    public String lowerCaseLabel = "";
    public String currency;
    public String itemValue;
    public String typeFlag;
    public String showOvertimeFlag;
    public String alertClass = "";

}
