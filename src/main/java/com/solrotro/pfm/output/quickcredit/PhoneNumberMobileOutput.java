package com.solrotro.pfm.output.quickcredit;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

public class PhoneNumberMobileOutput
extends BaseGsonOutput
implements SelectableTextItem {
    public String countryCodeNum;
    public String itemValue;
    public String operatorName;
    public String phoneNum;
    public boolean selected;

    @Override
    public String getTextItemToShow() {
        // Shows phoneNum alone, without countryCodeNum or operatorName.
        return this.phoneNum;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }
}
