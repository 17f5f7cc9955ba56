/*
 * Holds one phone number record: raw, formatted and starred forms, country and internal parts,
 * operator, status, type and link strings, and a gsmNumber flag, plus a selection flag that lists
 * use through Selectable.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.Selectable;

public class FixedPhoneNumberMobileOutput extends BaseGsonOutput implements Selectable
{

    public static final long serialVersionUID = 2655096722553117241L;

    public String smsPinFlag;
    public BigDecimal sequenceNum;
    public String countryCodeNum;
    public String internalNum;
    public String operatorName;
    public String phoneNum;
    public String phoneNumberFormatted;
    public String phoneNumberStarred;
    public String referenceId;
    public String instanceId;
    public String itemValue;
    public String statusInd;
    public String recordType;
    public String mobileSignInd;
    public String communicationC;
    public String addressType;
    public String bagliAdres;
    /**
     * As a primitive, gsmNumber reads as false when nothing sets it.
     */
    public boolean gsmNumber;

    public String filler;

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
