/*
 * Describes one phone number offered in a selectable list. Its label is the preformatted number,
 * and its selection state is a public flag with no setter, so callers assign selected directly.
 */
package com.solrotro.pfm.output.payments.tax;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.SelectableTextItem;

public class PhoneNumberListMobileOutput extends BaseGsonOutput implements SelectableTextItem {

    public String phoneNumberFormatted;
    public String instanceId;
    public String mobileSignInd;
    public String operatorName;
    public String itemValue;
    public String filler;
    public BigDecimal sequenceNum;
    public String countryCodeNum;
    public String bagliAdres;
    public String smsPinFlag;
    public String addressType;
    public String recordType;
    public String communicationC;
    public String statusInd;
    public String referenceId;
    public String phoneNum;
    public boolean selected;
    public String internalNum;
    public boolean gsmNumber;

    @Override
    public String getTextItemToShow() {
        // Returns phoneNumberFormatted unchanged, so a null there reaches the list as null; the
        // raw number is held apart in phoneNum.
        return phoneNumberFormatted;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }
}
