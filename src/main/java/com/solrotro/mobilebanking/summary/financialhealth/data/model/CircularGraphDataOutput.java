package com.solrotro.mobilebanking.summary.financialhealth.data.model;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

/**
 * One pie chart page: the amount in its middle (whole part, then the smaller fraction and
 * currency), the line under it and the slices.
 */
public class CircularGraphDataOutput extends BaseGsonOutput {
    public String inputText;
    public String smallFontText;
    public String inputDetailText;
    public List<CircularGraphDataItem> graphDataItem;

    public CircularGraphDataOutput(String inputText, String smallFontText, String inputDetailText, List<CircularGraphDataItem> graphDataItem) {
        this.inputText = inputText;
        this.smallFontText = smallFontText;
        this.inputDetailText = inputDetailText;
        this.graphDataItem = graphDataItem;
    }
}
