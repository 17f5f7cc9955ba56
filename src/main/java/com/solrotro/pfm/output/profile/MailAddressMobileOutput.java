/*
 * Holds one mail address record: its type, city, country, company, property, zip and reference
 * fields, a combined address string, and a selection flag that lists use through Selectable.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.Selectable;

public class MailAddressMobileOutput extends BaseGsonOutput implements Selectable
{

    public BigDecimal sequenceNum;
    public String addressQuality;
    public String addressType;
    public String addressTypeText;
    public BigDecimal cityCodeNum;
    public String cityName;
    public String companyName;
    public String confirmInd;
    public String countryCodeText;
    public String countryName;
    public String insuranceCountyName;
    public String mailingAddressType;
    public String propertyType;
    public String referenceId;
    public String instanceId;
    /**
     * residenceStartDate is stored as a BigDecimal rather than as a date type.
     */
    public BigDecimal residenceStartDate;
    public String zipCodeNumber;
    public String concatAdres;
    public String itemValue;

    /**
     * Being transient, this flag is skipped by Java serialization, so a deserialized copy starts
     * unselected.
     */
    public transient boolean selected;

    @Override
    public void setSelected(boolean selected)
    {
        this.selected = selected;

    }

    @Override
    public boolean isSelected()
    {
        return selected;
    }

}
